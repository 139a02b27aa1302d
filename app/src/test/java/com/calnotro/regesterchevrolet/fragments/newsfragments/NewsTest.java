/*
 * Robolectric tests of the news screen against a test server that is started and stopped around
 * each test. The first test opens the news tile, checks that the web view loads the page under the
 * server's URL, then recreates the activity and goes back to check that the news screen and its
 * page come back. The second test adds the news list fragment directly while the server refuses
 * GetNews, waits for the request to finish, and checks that it was sent once and that no loading
 * dialog is left showing.
 */
package com.calnotro.regesterchevrolet.fragments.newsfragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import com.calnotro.regesterchevrolet.MainActivity;
import com.calnotro.regesterchevrolet.R;
import com.calnotro.regesterchevrolet.TestApp;
import com.calnotro.regesterchevrolet.TestServer;
import com.calnotro.regesterchevrolet.marketing.DealershipApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;

import dealerserver.DealerServer;

/** News: the dealer's Facebook page, stored by the start, in a web view. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    private DealerServer server;

    @Before
    public void startServer() {
        server = TestServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void newsShowsTheDealersFacebookPage() throws Exception {
        MainActivity main = TestApp.startToHome(true);

        main.findViewById(R.id.news_image).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof NewsTabview);
        assertEquals("News", main.getTitle().toString());
        WebView page = (WebView) main.findViewById(R.id.webView);
        // Built from the server_url resource, so the page comes from the test server.
        String facebook = main.getString(R.string.server_url) + "/pages/facebook";
        assertEquals(facebook, shadowOf(page).getLastLoadedUrl());

        // made again as after a rotation: the activity opens Home over the restored news screen
        ActivityController<MainActivity> controller = ReflectionHelpers.getField(shadowOf(main), "controller");
        main = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        // After recreation Home is on top of the restored news screen, so one back press is needed
        // to reach it.
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof NewsTabview);
        assertEquals(facebook, shadowOf((WebView) main.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    /** The news list (NewsFragment, which no tab opens today) on a refused answer. */
    @Test
    public void refusedNewsLeaveNoSpinner() throws Exception {
        MainActivity main = TestApp.startToHome(true);
        AtomicBoolean answered = new AtomicBoolean();
        // The listener runs when any request finishes, failed ones included, so the wait below
        // ends once the refused answer has come back.
        DealershipApplication.getInstance().getRequestQueue().addRequestFinishedListener(request -> answered.set(true));
        server.refuse("GetNews", 2);

        main.addFragment(new NewsFragment(), 4);
        TestServer.waitFor(answered::get);
        // Moves the looper clock on by 2100 ms, so tasks the failure handling posted with a delay
        // up to that time run before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));

        // A single received request shows that GetNews was not sent again within that time.
        assertEquals(1, server.received("GetNews").size());
        // A latest dialog must exist for this check, so the screen did show one; it must be
        // dismissed after the refusal.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
