/*
 * Robolectric tests that drive MainActivity from the home screen into the dealer info screen,
 * against a local test server that is started before each test and stopped after it. openInfo
 * starts the app, taps the info tile, runs the main looper and waits until a dealer longitude has
 * been stored, so the map check sees this run's geocoded values. Taps on a phone number first make
 * the screen ask for CALL_PHONE; grantCallAndTakeIntent answers that request and then takes the
 * call intent. The last test checks that leaving during image downloads, and an image cache path
 * that cannot be used as a folder, leave the info screen working.
 */
package com.calnotro.regesterchevrolet.fragments.informationfragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.webkit.WebView;
import android.widget.TextView;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;

import dealerserver.DealerServer;

/** Dealer info: details, hours, phones and emails, website, roadside assistance and the map. */
@RunWith(RobolectricTestRunner.class)
public class DealerInfoTest {

    private DealerServer server;
    /**
     * Set by openInfo or by a test itself, and read by every helper below.
     */
    private MainActivity main;

    @Before
    public void startServer() {
        server = TestServer.start();
        // Clearing the stored coordinates makes openInfo's wait end only on a value that comes
        // from this test's server answer, not on one left by an earlier test.
        DealershipApplication.setDealerLatitude(null);
        DealershipApplication.setDealerLongitude(null);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void dealerDetailsHoursPhonesEmailsAndWebsite() throws Exception {
        openInfo();

        assertEquals("Regester Chevrolet", text(R.id.dealer_name));
        assertEquals("1250 Lakeshore Road, Springfield, ON L5E 1E9", text(R.id.address));
        assertEquals("Your neighbourhood Chevrolet dealer", text(R.id.tagline_text));
        assertEquals("9:00 AM - 8:00 PM", text(R.id.sales_hour_monday));
        assertEquals("8:00 AM - 2:00 PM", text(R.id.service_hour_saturday));
        assertEquals("Closed", text(R.id.parts_hour_saturday));
        assertEquals("9055550110", text(R.id.service_No));

        // The tap does not call directly: it first asks for CALL_PHONE, and the helper grants that
        // before the call intent appears.
        main.findViewById(R.id.service_No).performClick();
        assertEquals("tel:9055550110", grantCallAndTakeIntent().getDataString());

        main.findViewById(R.id.parts_email).performClick();
        // The started intent wraps the mail intent under EXTRA_INTENT, as a chooser does, so the
        // SENDTO intent is read from that extra.
        Intent mail = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("parts@regesterchevrolet.example", mail.getData().getSchemeSpecificPart());

        main.findViewById(R.id.website).performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        // The address is built from the server_url resource, so it points at the test server's
        // page.
        assertEquals(main.getString(R.string.server_url) + "/pages/website", web.getDataString());
    }

    @Test
    public void roadsideAssistanceCallsAndTheMapShowsTheGeocodedPlace() throws Exception {
        openInfo();

        main.findViewById(R.id.dealerLocationMap).performClick();
        // The fragment transaction started by the tap runs only once the main looper is idled.
        idle();
        assertTrue(current() instanceof MapFragment);
        String map = shadowOf((WebView) main.findViewById(R.id.webView)).getLastLoadedUrl();
        // The URL must end with the latitude and longitude that openInfo waited for; passing the
        // URL as the message shows it on failure.
        assertTrue(map, map.endsWith("q=43.5731,-79.5696"));

        // Back pops the map and returns to the info screen, where the roadside button can be
        // found.
        main.onBackPressed();
        idle();
        main.findViewById(R.id.roadside).performClick();
        idle();
        assertTrue(current() instanceof RoadsideAssistanceFragment);
        assertTrue(text(R.id.dealTo).startsWith("Roadside assistance is available 24 hours a day"));
        assertEquals("8005550199", text(R.id.Asis_no));
        main.findViewById(R.id.Asis_no).performClick();
        assertEquals("tel:8005550199", grantCallAndTakeIntent().getDataString());
    }

    @Test
    public void staffImageSavesThatCannotHappenDoNotCrash() throws Exception {
        // Storage reported as mounted makes the app try to save the staff images.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        main = TestApp.startToHome(true);
        // AsyncTask work runs at once on the calling thread instead of a pool, so the downloads
        // are not left queued.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);

        // the user leaves before the downloads end
        main.findViewById(R.id.info_image).performClick();
        main.getSupportFragmentManager().executePendingTransactions();
        assertTrue(current() instanceof DealerInfoFragment);
        // The screen is popped at once, before its downloads have been handled.
        main.getSupportFragmentManager().popBackStackImmediate();
        idle();

        // a file stands where the image cache folder goes, so no image file opens
        File cache = new File(DealershipApplication.STORAGE_ROOT_PATH + "/" + main.getString(R.string.app_name), ".imagecache");
        // Waits until the first visit has made the folder, so the loop below can list it and then
        // turn it into a file.
        TestServer.waitFor(cache::isDirectory);
        // Files are deleted first because File.delete fails on a folder that is not empty.
        for (File image : cache.listFiles()) {
            image.delete();
        }
        // createNewFile puts an ordinary file where the folder should be, so opening an image file
        // under it fails on the second visit.
        assertTrue(cache.delete() && cache.createNewFile());
        main.findViewById(R.id.info_image).performClick();
        idle();
        assertTrue(current() instanceof DealerInfoFragment);
        // Removes the file so the path is free again for later tests.
        cache.delete();
    }

    private void openInfo() throws Exception {
        main = TestApp.startToHome(true);
        main.findViewById(R.id.info_image).performClick();
        idle();
        assertTrue(current() instanceof DealerInfoFragment);
        assertEquals("Dealer Info", main.getTitle().toString());
        // The map test needs the geocoded coordinates, and they arrive only after the server
        // answers.
        TestServer.waitFor(() -> DealershipApplication.getDelaerLongitude() != null);
    }

    /** The user allows phone calls when asked; the call the screen then starts. */
    private Intent grantCallAndTakeIntent() {
        // The first entry of the activity's latest permission request must be CALL_PHONE.
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, asked.requestedPermissions[0]);
        // The permission is granted on the application before the result is delivered, so a
        // permission check made while handling the result passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});
        // getNextStartedActivity takes the intent off the queue, so the next call sees only
        // intents started later.
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        return call;
    }

    private Fragment current() {
        // The fragment in frame_container is the screen that is showing.
        return main.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private static void idle() {
        // Runs the main-looper tasks that are due now, such as the fragment transactions that
        // clicks post.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
