/*
 * Every test gets a fresh DealerServer before it runs and has it stopped afterwards, so requests
 * recorded by server.received belong only to that test. Each test reaches Home through
 * TestApp.startToHome, then clicks views or calls activity callbacks. After each step it idles the
 * main looper, because fragment transactions and click handlers post work that must run before
 * frame_container holds the new fragment. Assertions read the current fragment, stored
 * preferences, database rows, and the requests the server recorded.
 */
package com.calnotro.regesterchevrolet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;

import com.calnotro.regesterchevrolet.database.DatabaseHelper;
import com.calnotro.regesterchevrolet.fragments.DealFragment;
import com.calnotro.regesterchevrolet.fragments.HomeFragment;
import com.calnotro.regesterchevrolet.marketing.DealershipApplication;
import com.calnotro.regesterchevrolet.utils.SharedDataUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import dealerserver.DealerServer;

/** The start, and the toolbar's back and home buttons. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private DealerServer server;

    @Before
    public void startServer() {
        server = TestServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * startToHome(false) answers the first-run dialog with Don't Allow, which is why the
     * notification preference is expected to be 0.
     */
    @Test
    public void launcherReachesHomeWithDealerInfoAndSavesTheNotificationChoice() throws Exception {
        MainActivity main = TestApp.startToHome(false);

        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof HomeFragment);
        assertEquals(View.GONE, main.findViewById(R.id.toolbar).getVisibility());
        assertNotNull(((ImageView) main.findViewById(R.id.deals_image)).getDrawable());
        assertEquals(1, DatabaseHelper.getAllDetails("basicinfo").size());
        // The -1 default tells a missing preference apart from a stored 0.
        assertEquals(0, SharedDataUtils.getPreferences(main, "push_noti", -1));
        // Exactly one dealer-info request means the start sequence fetches it once, not once per
        // screen.
        assertEquals(1, server.received("GetDealerInfo").size());
        assertEquals(main.getString(R.string.server_url) + "/pages/facebook", SharedDataUtils.getPreferences(main, "facebook_url", ""));
        assertEquals("collision@regesterchevrolet.example", SharedDataUtils.getPreferences(main, "collision_center_email", ""));
    }

    /**
     * The first startToHome gets the splash and first-run dialog out of the way. The second
     * activity then gets an "id" extra with no type, and must still fall back to Home rather than
     * open a detail screen.
     */
    @Test
    public void aStartWithExtrasButNoTypeShowsHome() throws Exception {
        TestApp.startToHome(false);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("id", "12");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, start).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof HomeFragment);
    }

    @Test
    public void backAndHomeButtonsReturnToHomeAndBackAtTheRootLeaves() throws Exception {
        MainActivity main = TestApp.startToHome(true);
        assertEquals(1, SharedDataUtils.getPreferences(main, "push_noti", -1));

        main.findViewById(R.id.ic_team).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof HomeFragment);

        main.findViewById(R.id.ic_team).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.home).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof HomeFragment);

        // Back at the root must leave the app. The loop skips any other intents the activity
        // started until it finds an ACTION_MAIN one. If none turns up, leave is null and the
        // assertion throws.
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        Intent leave = shadowOf(main).getNextStartedActivity();
        while (leave != null && !Intent.ACTION_MAIN.equals(leave.getAction())) {
            leave = shadowOf(main).getNextStartedActivity();
        }
        assertTrue(leave.hasCategory(Intent.CATEGORY_HOME));
    }

    /**
     * The first deals tap, with no saved user, raises a dialog; its positive button is tapped to
     * dismiss it. A user is then saved behind Home's back and the activity goes through pause,
     * stop, restart, start and resume. The second tap reaching DealFragment shows that Home
     * re-reads the stored profile on return instead of using what it read at creation.
     */
    @Test
    public void homeReadsTheProfileAgainWhenTheUserComesBackToIt() throws Exception {
        MainActivity main = TestApp.startToHome(true);
        main.findViewById(R.id.deals_image).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // the profile screen saves the profile, and the user comes back to this Home
        TestApp.saveUser("ann.lee@example.com", "4165550142");
        // The shadow keeps its ActivityController in a private field named "controller", read here
        // so the same instance can be driven through its lifecycle.
        ActivityController<MainActivity> controller = ReflectionHelpers.getField(shadowOf(main), "controller");
        controller.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.deals_image).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof DealFragment);
    }

    /**
     * The AsyncTask executor is replaced by a list, so the team screen's downloads are queued but
     * not run until after Home has replaced that screen. Running them afterwards checks that
     * finished downloads are still written to the image cache once their screen is gone. External
     * storage is marked mounted first so the cache directory can be used.
     */
    @Test
    public void teamImagesAreKeptWhenHomeIsLeftBeforeTheyArrive() throws Exception {
        MainActivity main = TestApp.startToHome(true);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);

        List<Runnable> downloads = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(downloads::add);

        main.findViewById(R.id.ic_team).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.home).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        downloads.forEach(Runnable::run);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof HomeFragment);
        File cache = new File(DealershipApplication.STORAGE_ROOT_PATH + "/" + main.getString(R.string.app_name) + "/.imagecache/");
        // Eight cached files are expected once every queued download has run.
        assertEquals(8, cache.list().length);
    }
}
