/*
 * Robolectric tests that drive MainActivity's Tools screen against a local test dealer server,
 * which is started before each test and stopped after it. Each test begins on the Tools screen
 * with a stored user whose email is also saved as a preference. The tests then click tiles, type
 * into fields and answer dialogs, idling the main looper after clicks so that posted work runs
 * before the assertions. Collision report tests move through the report's tab pages and check the
 * rows DatabaseManager keeps, the JSON bodies the server received and the snackbars found by
 * walking the window's view tree. A helper rebuilds the activity from saved state to check what
 * survives recreation.
 */
package com.calnotro.regesterchevrolet.fragments.toolsfragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Instrumentation;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.calnotro.regesterchevrolet.MainActivity;
import com.calnotro.regesterchevrolet.R;
import com.calnotro.regesterchevrolet.TestApp;
import com.calnotro.regesterchevrolet.TestServer;
import com.calnotro.regesterchevrolet.WebViewFragment;
import com.calnotro.regesterchevrolet.dao.DBAccident;
import com.calnotro.regesterchevrolet.database.DatabaseManager;
import com.calnotro.regesterchevrolet.utils.SharedDataUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import dealerserver.DealerServer;

/** Parking marker, Parkopedia, flashlight, QR scan result and collision reports: the Tools tiles. */
@RunWith(RobolectricTestRunner.class)
public class ToolsTest {

    /**
     * The test dealer server for the current test. It is started in openTools and stopped in
     * stopServer, so each test gets its own.
     */
    private DealerServer server;
    /**
     * The activity under test. recreate replaces it with a rebuilt one, so helpers always read it
     * through this field rather than keeping a copy.
     */
    private MainActivity main;

    @Before
    public void openTools() throws Exception {
        server = TestServer.start();
        TestApp.saveUser("ann@example.com", null);
        // The email is stored both with the user and as the "email" preference. The collision
        // report test expects this address as the email recipient.
        SharedDataUtils.savePreferences(RuntimeEnvironment.getApplication(), "email", "ann@example.com");
        main = TestApp.startToHome(true);
        // Every test starts from the Tools screen, opened from Home's tools tile.
        click(R.id.tools_image);
    }

    @After
    public void stopServer() {
        // This runs after every test, failed ones included, because JUnit always runs @After
        // methods.
        server.stop();
    }

    @Test
    public void parkingMarkerKeepsTheCurrentLocationAndShowsTheWayToIt() {
        // Location is enabled and a last known GPS fix is set for Park Here to use. The fix shows
        // as "43.65, -79.38" and becomes the destination of the directions URL.
        LocationManager locationManager = (LocationManager) main.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setLocationEnabled(true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(43.65);
        here.setLongitude(-79.38);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        click(R.id.parkingMarker);
        click(R.id.parkHere);
        assertEquals("43.65, -79.38", ((TextView) main.findViewById(R.id.parkingSpot)).getText().toString());
        assertTrue(snackbars().contains(main.getString(R.string.tools_parking_spot_saved)));

        // Find Car loads a maps directions URL whose destination is the saved latitude and
        // longitude, joined by a comma without a space.
        click(R.id.findCar);
        WebView web = main.findViewById(R.id.webView);
        assertEquals("https://www.google.com/maps/dir/?api=1&destination=43.65,-79.38",
                shadowOf(web).getLastLoadedUrl());

        // The activity is rebuilt from saved state and returned to the named back stack entry. The
        // WebView must still show the same directions URL, so the saved spot survives recreation.
        recreate("2");
        assertEquals("https://www.google.com/maps/dir/?api=1&destination=43.65,-79.38",
                shadowOf((WebView) main.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void parkingMarkerWithLocationOffAsksToOpenTheSettings() {
        // With location off, the parking marker saves no spot and shows a dialog instead. The
        // dialog's positive button must start the system location source settings screen.
        shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(false);

        click(R.id.parkingMarker);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Location not available, Open GPS?", shadowOf(dialog).getTitle().toString());
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
    }

    @Test
    public void calculatorTileOpensParkopedia() {
        // The calculator tile replaces the frame container with a WebViewFragment. The fragment's
        // header reads Parkopedia and it loads the parking site's URL.
        click(R.id.calculator);

        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof WebViewFragment);
        assertEquals("Parkopedia", ((TextView) main.findViewById(R.id.headerText)).getText().toString());
        assertEquals("https://en.parkopedia.ca/", shadowOf((WebView) main.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void loanCalculatorShowsTheAmortizedMonthlyPaymentAlsoWithADecimalComma() {
        // The loan calculator is opened directly through fragmentChange rather than from a tile.
        // The looper is then idled so its views exist before calculate types into them.
        main.fragmentChange(CalculatorFragment.createInstance());
        shadowOf(Looper.getMainLooper()).idle();
        // The expected text is payment formatted in Locale.US with grouping. For 20000 over 36
        // months at 6 %, the monthly rate is 0.005 and the payment is 100 / (1 - 1.005^-36) ≈
        // 608.44, so "$608.44".
        assertEquals(String.format(Locale.US, "$%,.2f", payment(20000, 0.06, 36)), calculate("20000", "36"));

        // With Germany as the default locale, which writes a decimal comma, the shown payment must
        // still equal the US-formatted value. Here 12 months gives 100 / (1 - 1.005^-12) ≈
        // 1721.33, so "$1,721.33".
        Locale before = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            assertEquals(String.format(Locale.US, "$%,.2f", payment(20000, 0.06, 12)), calculate("20000", "12"));
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void flashlightTurnsTheTorchOnAndOff() {
        // The device gets a flash feature and one camera "0" whose characteristics report a flash.
        // CAMERA is denied so that the first tap has to ask for it.
        shadowOf(main.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(back).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        CameraManager cameraManager = (CameraManager) main.getSystemService(Context.CAMERA_SERVICE);
        shadowOf(cameraManager).addCamera("0", back);
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);

        // Tapping the off icon requests CAMERA. The test grants it and hands the grant to the
        // activity itself, as the system would after its dialog.
        click(R.id.flash_off);
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        // Once the grant arrives, camera "0"'s torch is on, a "Torch On" snackbar shows, and the
        // on icon is visible in place of the off one.
        assertTrue(snackbars().contains("Torch On"));
        assertTrue(shadowOf(cameraManager).getTorchMode("0"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.flash_on).getVisibility());

        // Tapping the on icon turns the torch off again and brings the off icon back.
        click(R.id.flash_on);
        assertFalse(shadowOf(cameraManager).getTorchMode("0"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.flash_off).getVisibility());
    }

    @Test
    public void flashlightOnADeviceWithoutFlashSaysItIsNotAvailable() {
        // No flash feature or camera is set up here. The tap therefore only shows the
        // not-available snackbar, and the on icon stays invisible.
        click(R.id.flash_off);

        assertTrue(snackbars().contains(main.getString(R.string.flash_light_not_available)));
        assertEquals(View.INVISIBLE, main.findViewById(R.id.flash_on).getVisibility());
    }

    @Test
    public void qrScanResultOpensTheUrlInACustomTabOrSaysItIsInvalid() {
        // The scan result's dialog title is the scanned text with a leading space. Its positive
        // button starts an ACTION_VIEW intent for that URL.
        scan("https://www.example.com/offer");
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(" https://www.example.com/offer", shadowOf(dialog).getTitle().toString());
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse("https://www.example.com/offer"), opened.getData());

        // Text that is not a URL still gets the dialog, but its positive button only shows an
        // "Invalid URL" toast.
        scan("not a url");
        press((AlertDialog) ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("Invalid URL", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newCollisionReportIsSavedThroughItsFourTabsAndSentToTheCollisionCentre() throws Exception {
        // Roadside opens a new, empty report. The activity is then recreated and returned to the
        // named entry, so the report's tabs must be rebuilt from saved state.
        click(R.id.collision_report);
        click(R.id.roadside);
        recreate("110");
        CollisionTabview report = (CollisionTabview) main.getSupportFragmentManager().findFragmentById(R.id.frame_container);
        TabLayout tabs = main.findViewById(R.id.tabs);
        // A new report shows only its first tab until the accident info is saved.
        assertEquals(1, tabs.getTabCount());

        View accident = page(report, AccidentInfo.class);
        type(accident, R.id.address, "100 King St W");
        type(accident, R.id.vehicleType, "Malibu");
        type(accident, R.id.weather, "Rain");
        type(accident, R.id.description, "Hit from behind at the light");
        // A small file in the app's external files directory serves as the photo picked from the
        // library. Its absolute path is what the report must store.
        File photo = new File(main.getExternalFilesDir(null), "bumper.jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        accident.findViewById(R.id.accidentImage1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The picker's result is delivered back with the file's URI.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1); // Choose from Library
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        accident.findViewById(R.id.accidentInfoSubmit).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The first listed accident must hold the typed address, the picked file's path and the
        // profile id "7" the test expects.
        DBAccident saved = DatabaseManager.getInstance(main).listAccidentIfo().get(0);
        assertEquals("100 King St W", saved.getCollision_address());
        assertEquals(photo.getAbsolutePath(), saved.getCollision_accident_image_path1());
        assertEquals("7", saved.getPersonal_profile_user_id());
        // Saving adds the other three tabs and moves the selection to the second one, the other
        // driver's page.
        assertEquals(4, tabs.getTabCount());
        assertEquals(1, tabs.getSelectedTabPosition());

        View driver = page(report, OtherDriverInfo.class);
        fillOtherDriverInfo(driver);
        // The other driver's info is sent with the saved accident's id as CollisionID. The tab
        // only reaches position 2 after the answer arrives.
        TestServer.waitFor(() -> tabs.getSelectedTabPosition() == 2);
        assertEquals(saved.getId().longValue(), server.received("submitOtherDriverInfo").get(0).get("CollisionID").getAsLong());
        assertEquals("CAAB 123", server.received("submitOtherDriverInfo").get(0).get("CollisionOtherDriverPlate").getAsString());
        assertEquals("P-998", server.received("submitOtherDriverInfo").get(0).get("CollisionOtherDriverInsuranceNo").getAsString());

        View police = page(report, PoliceInfo.class);
        type(police, R.id.officerName, "Gray & Lee");
        type(police, R.id.phoneNumber, "4165550122");
        type(police, R.id.badge, "4471");
        type(police, R.id.report, "TPS-2024-1");
        police.findViewById(R.id.submit).performClick();
        // Police info moves to the last tab after its answer. The officer name containing an
        // ampersand must reach the request unchanged.
        TestServer.waitFor(() -> tabs.getSelectedTabPosition() == 3);
        assertEquals("4471", server.received("submitPoliceInfo").get(0).get("CollisionPoliceBatch").getAsString());
        assertEquals("Gray & Lee", server.received("submitPoliceInfo").get(0).get("CollisionPoliceName").getAsString());

        View additional = page(report, AdditionalInfo.class);
        type(additional, R.id.witness_1_name, "Cy Poe");
        type(additional, R.id.witness_1_phone, "4165550133");
        type(additional, R.id.witness_2_name, "Di Fox");
        type(additional, R.id.witness_2_phone, "4165550144");
        additional.findViewById(R.id.submit).performClick();
        // Submit on the last page starts a send-multiple email to the stored user's address. The
        // picked photo is attached, and the text body holds fields from all four pages.
        Intent email = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, email.getAction());
        assertEquals("ann@example.com", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertTrue(email.getParcelableArrayListExtra(Intent.EXTRA_STREAM).contains(Uri.fromFile(photo)));
        String body = email.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(body.contains("Collision Address  : 100 King St W"));
        assertTrue(body.contains("Collision OtherDrivername : Bob Roe"));
        assertTrue(body.contains("Collision PoliceBatch : 4471"));
        assertTrue(body.contains("Collision Witness 2 Name : Di Fox"));

        // The collision centre button sends the witness info. After that, the database row must
        // hold the fields of every page.
        additional.findViewById(R.id.collision_center).performClick();
        TestServer.waitFor(() -> server.received("submitAddnlInfo").size() == 1);
        assertEquals("Cy Poe", server.received("submitAddnlInfo").get(0).get("CollisionWitness1Name").getAsString());
        DBAccident complete = DatabaseManager.getInstance(main).getAccidentById(saved.getId());
        assertEquals("Bob Roe", complete.getCollision_other_driver_name());
        assertEquals("Gray & Lee", complete.getCollision_police_name());
        assertEquals("Di Fox", complete.getCollision_witness_2_name());
    }

    @Test
    public void collisionListHidesTheNewReportRowAtThreeDeletesAReportAndOpensOne() {
        DatabaseManager reports = DatabaseManager.getInstance(main);
        // Three reports are inserted directly for profile "7"; they differ only in their date and
        // time.
        for (int i = 0; i < 3; i++) {
            DBAccident accident = new DBAccident();
            accident.setPersonal_profile_user_id("7");
            accident.setCollision_date_time("2024-05-0" + (i + 1) + " 09:00");
            accident.setCollision_address("Main St");
            accident.setCollision_vechile_type("Malibu");
            accident.setCollision_weather("Sun");
            accident.setCollision_description("Scratch");
            reports.insertAccidentInfo(accident);
        }

        click(R.id.collision_report);
        RecyclerView list = main.findViewById(R.id.collision_list);
        // With three reports the list shows three rows and hides the new report row.
        assertEquals(3, list.getChildCount());
        assertEquals(View.GONE, main.findViewById(R.id.roadside).getVisibility());

        // Deleting row 1 after confirming leaves the first and third reports, in insertion order.
        // With fewer than three reports, the new report row shows again.
        list.getChildAt(1).findViewById(R.id.delete_report).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        press((AlertDialog) ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        List<DBAccident> left = reports.listAccidentIfo();
        assertEquals(2, left.size());
        assertEquals("2024-05-03 09:00", left.get(1).getCollision_date_time());
        assertEquals(2, list.getChildCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.roadside).getVisibility());

        // Opening the second remaining row loads that report with all four tabs. The accident page
        // shows the report's own date and time.
        list.getChildAt(1).findViewById(R.id.roadsideTxt).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CollisionTabview report = (CollisionTabview) main.getSupportFragmentManager().findFragmentById(R.id.frame_container);
        assertEquals(4, ((TabLayout) main.findViewById(R.id.tabs)).getTabCount());
        assertEquals("2024-05-03 09:00", ((EditText) page(report, AccidentInfo.class).findViewById(R.id.dateTime)).getText().toString());
    }

    @Test
    public void refusedPoliceInfoIsNeitherKeptNorAdvancedAndSaysSo() {
        // The server refuses police info submissions here. The snackbar must say so, the tab must
        // stay on the police page, and no police name may be stored.
        server.refuse("submitPoliceInfo", 2);
        saveReport();
        CollisionTabview report = openReport();
        TabLayout tabs = main.findViewById(R.id.tabs);
        // Selecting tab 2 makes the pager create the police page before page looks for it.
        tabs.getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();

        fillPoliceInfo(page(report, PoliceInfo.class));
        TestServer.waitFor(() -> snackbars().contains("Police info is not updated"));
        assertEquals(2, tabs.getSelectedTabPosition());
        assertNull(DatabaseManager.getInstance(main).listAccidentIfo().get(0).getCollision_police_name());
    }

    @Test
    public void leavingTheReportBeforeTheServerAnswersKeepsTheAnswerWithoutCrashing() {
        saveReport();
        CollisionTabview report = openReport();
        View driver = page(report, OtherDriverInfo.class);
        fillOtherDriverInfo(driver);
        // The report is left right after submitting, before the answer arrives. The answer must
        // still be written to the database without a crash.
        main.getSupportFragmentManager().popBackStackImmediate();
        TestServer.waitFor(() -> DatabaseManager.getInstance(main).listAccidentIfo().get(0).getCollision_other_driver_name() != null);

        // A second back leaves the list, so openReport can start again from the Tools screen.
        main.getSupportFragmentManager().popBackStackImmediate();
        report = openReport();
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        fillPoliceInfo(page(report, PoliceInfo.class));
        main.getSupportFragmentManager().popBackStackImmediate();
        TestServer.waitFor(() -> DatabaseManager.getInstance(main).listAccidentIfo().get(0).getCollision_police_name() != null);
    }

    /** Opens the first saved collision report from the collision list. */
    private CollisionTabview openReport() {
        // Row 0 is the first saved report; clicking its text opens it in a CollisionTabview.
        click(R.id.collision_report);
        ((RecyclerView) main.findViewById(R.id.collision_list)).getChildAt(0).findViewById(R.id.roadsideTxt).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (CollisionTabview) main.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    /**
     * Inserts the single report used by the refusal and leave tests, for profile "7" with its
     * accident page already filled. Such a report opens with all four tabs.
     */
    private void saveReport() {
        DBAccident accident = new DBAccident();
        accident.setPersonal_profile_user_id("7");
        accident.setCollision_date_time("2024-05-01 09:00");
        accident.setCollision_address("Main St");
        accident.setCollision_vechile_type("Malibu");
        accident.setCollision_weather("Sun");
        accident.setCollision_description("Scratch");
        DatabaseManager.getInstance(main).insertAccidentInfo(accident);
    }

    /**
     * Fills all six other driver fields and submits; callers wait for the answer themselves.
     */
    private static void fillOtherDriverInfo(View driver) {
        type(driver, R.id.driverName, "Bob Roe");
        type(driver, R.id.phoneNo, "4165550111");
        type(driver, R.id.driverLicence, "R1234-56789");
        type(driver, R.id.licencePlateTxt, "CAAB 123");
        type(driver, R.id.insuranceCompany, "Acme Insurance");
        type(driver, R.id.policy, "P-998");
        driver.findViewById(R.id.otherInfoSubmit).performClick();
    }

    private static void fillPoliceInfo(View police) {
        type(police, R.id.officerName, "Const. Gray");
        type(police, R.id.phoneNumber, "4165550122");
        type(police, R.id.badge, "4471");
        type(police, R.id.report, "TPS-2024-1");
        police.findViewById(R.id.submit).performClick();
    }

    /** Saves the activity's state and builds it again from it, as the system does on rotation, then goes back to the named screen. */
    private void recreate(String backStackName) {
        Bundle state = new Bundle();
        // Instrumentation calls onSaveInstanceState into the bundle, and setup then passes that
        // bundle to the new activity's creation.
        new Instrumentation().callActivityOnSaveInstanceState(main, state);
        main = Robolectric.buildActivity(MainActivity.class, main.getIntent()).setup(state).get();
        // Flag 0 pops every entry above the named one and leaves the named one shown.
        main.getSupportFragmentManager().popBackStackImmediate(backStackName, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Fills the loan calculator at 6 % a year with no down payment, trade-in or tax, and gives the monthly payment it shows. */
    private String calculate(String amount, String months) {
        // Fields are looked up from the window's decor view, since the calculator fragment itself
        // is not held.
        View calculator = main.getWindow().getDecorView();
        type(calculator, R.id.amount, amount);
        type(calculator, R.id.period, months);
        type(calculator, R.id.downpay, "0");
        type(calculator, R.id.tradein, "0");
        type(calculator, R.id.interest, "6");
        type(calculator, R.id.hst, "0");
        click(R.id.calculate);
        return ((EditText) calculator.findViewById(R.id.monthly)).getText().toString();
    }

    /** The standard amortized monthly payment of a loan. */
    private static double payment(double principal, double yearlyRate, int months) {
        // A yearly rate of 0.06 gives a monthly rate of 0.005. The payment is principal*rate
        // divided by one minus 1.005 raised to minus the month count.
        double rate = yearlyRate / 12;
        return principal * rate / (1 - Math.pow(1 + rate, -months));
    }

    /** Taps the QR tile and answers the scanner app's request with the scanned text, as the system does. */
    private void scan(String contents) {
        click(R.id.qrScanner_image);
        Intent request = shadowOf(main).getNextStartedActivity();
        // The scanner request must use the SCAN action. The scanned text is delivered back under
        // the SCAN_RESULT extra.
        assertEquals("com.google.zxing.client.android.SCAN", request.getAction());
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", contents));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void press(AlertDialog dialog, int button) {
        // The button itself is clicked, so the dialog's listener runs; idling then lets whatever
        // it posted run.
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view of the report's tab page of the given class (the pager keeps the pages next to the current one). */
    private static View page(CollisionTabview report, Class<? extends Fragment> tab) {
        // Only pages the pager has created are attached, so this finds the current tab and its
        // neighbours. Any other page ends in the AssertionError.
        for (Fragment fragment : report.getChildFragmentManager().getFragments()) {
            if (tab.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError(tab.getSimpleName() + " is not shown");
    }

    private static void type(View page, int fieldId, String text) {
        ((EditText) page.findViewById(fieldId)).setText(text);
    }

    private void click(int viewId) {
        // Each click is followed by idling, so fragment transactions and posted work finish before
        // the caller checks.
        main.findViewById(viewId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the snackbars on the screen. */
    private List<String> snackbars() {
        // The view tree is walked depth-first from the decor view, so every snackbar on the screen
        // is listed.
        List<String> texts = new ArrayList<>();
        collect(main.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A snackbar text view is recorded and not searched further; any other container is
        // searched child by child.
        if (view.getId() == android.support.design.R.id.snackbar_text) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
