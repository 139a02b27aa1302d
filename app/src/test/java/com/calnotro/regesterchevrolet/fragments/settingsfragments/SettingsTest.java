/*
 * Drives the settings screens of the running app end to end under Robolectric, against a local
 * test server that records each request body by name and can be told to refuse some. Before each
 * test a profile for user 7 and the matching "user_id" preference are stored, home is opened and
 * the customize button tapped, so every test starts on the customize screen. The tests act only
 * through the helpers below, which click a view and then drain the main looper, type text, pick
 * dates and hand back camera or gallery results. They then check what the server received, what
 * the database kept and what the screen shows. Conditions that depend on a server answer are
 * awaited with TestServer.waitFor rather than asserted at once.
 */
package com.calnotro.regesterchevrolet.fragments.settingsfragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.calnotro.regesterchevrolet.MainActivity;
import com.calnotro.regesterchevrolet.R;
import com.calnotro.regesterchevrolet.TestApp;
import com.calnotro.regesterchevrolet.TestServer;
import com.calnotro.regesterchevrolet.WebViewFragment;
import com.calnotro.regesterchevrolet.dao.DBInsurance;
import com.calnotro.regesterchevrolet.dao.DBLicenceInfo;
import com.calnotro.regesterchevrolet.dao.DBUser;
import com.calnotro.regesterchevrolet.dao.DBVehicle;
import com.calnotro.regesterchevrolet.database.DatabaseManager;
import com.calnotro.regesterchevrolet.marketing.DealershipApplication;
import com.calnotro.regesterchevrolet.utils.SharedDataUtils;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import dealerserver.DealerServer;

/** Settings: profile edit, vehicles, licence and plates, insurance, the settings toggles. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * The one user every test works as: it is stored in the database and the preference, it is
     * expected in each sent "userId", and it is the key of the kept insurance row.
     */
    private static final int USER = 7;

    /**
     * A new server is started before each test and stopped after it, so received() only returns
     * requests made by the current test.
     */
    private DealerServer server;
    private MainActivity main;
    /**
     * The app's database instance for the test application; the tests read it to see what the app
     * kept locally.
     */
    private DatabaseManager db;

    /** A saved profile (creating one is tested in UserProfileActivityTest): the local user and the "user_id" the code reads. */
    @Before
    public void startWithAProfile() throws Exception {
        server = TestServer.start();
        db = DatabaseManager.getInstance(RuntimeEnvironment.getApplication());
        // The stored last name "Doe" is what the refused-profile test expects to survive a failed
        // edit.
        db.insertUser(new DBUser(null, USER, "Jane", "Doe", "jane@example.com", null, null, "5550100123",
                null, "1 Main St", "A1A 1A1", null, null, null, null));
        // The app reads the user from this preference; the refusal tests check that it is still 7
        // afterwards.
        SharedDataUtils.savePreferences(RuntimeEnvironment.getApplication(), "user_id", USER);
        main = TestApp.startToHome(true);
        // Tapping the customize image opens CustomizeFragment, which is the screen most submits
        // are expected to return to.
        click(main.findViewById(R.id.customize_image));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void userProfileFragmentResendsTheEditedProfile() {
        // a tap on the phone field sends nothing; Cancel goes back without sending
        click(R.id.user_profile);
        type(R.id.lastname, "Smith");
        click(R.id.phoneUser);
        click(R.id.cancel);
        assertTrue(current() instanceof CustomizeFragment);

        click(R.id.user_profile);
        // Reopening the form after Cancel fills it again from the stored profile.
        assertEquals("Jane", text(R.id.firstname));
        type(R.id.lastname, "Smith");
        // The '&' checks that the address reaches the JSON body unchanged.
        type(R.id.addressUser, "Main St & 5th Ave");
        click(R.id.submit);
        TestServer.waitFor(() -> current() instanceof CustomizeFragment);

        // Bodies are listed in arrival order; index 0 is this submit, because the phone tap and
        // Cancel sent nothing.
        JsonObject sent = server.received("createOrUpdateProfile").get(0);
        assertEquals(USER, sent.get("userId").getAsInt());
        assertEquals("Smith", sent.get("lastName").getAsString());
        assertEquals("Main St & 5th Ave", sent.get("address").getAsString());
        assertEquals("Smith", db.getByUserId(USER).getPersonal_profile_last_name());
        // Exactly one row for the user shows that the edit updated the stored profile rather than
        // adding a second one.
        assertEquals(1, db.getByUserListId(USER).size());

        // the push flag resends the stored profile
        click(R.id.pushNotiCheck);
        // The toggle stores 0 under "push_noti" (-1 is the default for a missing key). The second
        // createOrUpdateProfile carries the edited address, so it was built from the profile as
        // saved just before.
        TestServer.waitFor(() -> SharedDataUtils.getPreferences(main, "push_noti", -1) == 0);
        assertEquals(2, server.received("createOrUpdateProfile").size());
        assertEquals("Main St & 5th Ave", server.received("createOrUpdateProfile").get(1).get("address").getAsString());
    }

    @Test
    public void vehiclesAreAddedWithAPhotoEditedAndDeletedOnTheServerAndLocally() throws Exception {
        // no vehicle yet: the form opens; its photo comes from the camera
        click(R.id.vehicle_profile);
        // A year one past the current year (for example N+1 when the clock reads N) must be
        // refused with the R.string.years error on the year layout before anything is sent.
        fillVehicle("Chevrolet", "Malibu", String.valueOf(Calendar.getInstance().get(Calendar.YEAR) + 1), "42000");
        click(R.id.submit);
        assertEquals(main.getString(R.string.years), String.valueOf(((TextInputLayout) main.findViewById(R.id.year_layout)).getError()));
        type(R.id.year, "2019");
        click(R.id.addImage);
        // Item 0 of the source dialog leads to the camera. Item 1, used below, leads to the
        // gallery, as the delivered actions confirm.
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(0);
        Bitmap photo = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
        // The capture result returns the bitmap under the "data" extra. The saved vehicle must
        // then point at an image file that exists on disk.
        deliver(MediaStore.ACTION_IMAGE_CAPTURE, new Intent().putExtra("data", photo));
        click(R.id.submit);
        TestServer.waitFor(() -> current() instanceof CustomizeFragment);
        DBVehicle first = db.listVehicle().get(0);
        // The first local vehicle gets id 1, which the edit and delete steps below rely on.
        assertEquals(1L, (long) first.getId());
        assertTrue(new File(first.getVehicle_image()).exists());

        // the list offers an "Add Vehicle" row; this photo comes from the gallery
        click(R.id.vehicle_profile);
        // With one vehicle stored, row 1 is the "Add Vehicle" row.
        click(row(1).findViewById(R.id.listItemText));
        fillVehicle("Chevrolet", "Tahoe", "2021", "9000");
        // the splash does not ask for reading storage: the form asks for it, the user grants it and picks again
        click(R.id.addImage);
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(1);
        // The first gallery tap only asks for the permission and starts no activity, so the choice
        // is made again after the grant.
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        click(R.id.addImage);
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(1);
        // A real JPEG file gives the delivered Uri something readable; the vehicle must keep
        // exactly this path.
        File picked = File.createTempFile("picked", ".jpg");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The gallery request is started as a chooser, so deliver checks ACTION_CHOOSER here.
        deliver(Intent.ACTION_CHOOSER, new Intent().setData(Uri.fromFile(picked)));
        click(R.id.submit);
        TestServer.waitFor(() -> db.listVehicle().size() == 2);
        assertEquals(picked.getPath(), db.getVehicleById(2L).getVehicle_image());

        // a row opens the vehicle for editing; the local row keeps its id
        TestServer.waitFor(() -> current() instanceof VehicleProfileFragment);
        click(row(0).findViewById(R.id.listItemText));
        // The stored "42000" is shown with grouping as "42,000". Compare the "42000 km" shown
        // unchanged in the refusal test.
        assertEquals("42,000", text(R.id.mileage));
        type(R.id.model, "Malibu LT");
        click(R.id.submit);
        TestServer.waitFor(() -> "Malibu LT".equals(db.getVehicleById(1L).getVehicle_profile_model()));
        // Saving an edit without picking a new photo keeps the first image path.
        assertEquals(first.getVehicle_image(), db.getVehicleById(1L).getVehicle_image());

        // The requests arrive in the order add, add, edit, so index 1 is the second vehicle.
        List<JsonObject> sent = server.received("SubmitVehicleProfile");
        assertEquals(USER, sent.get(0).get("userId").getAsInt());
        assertEquals("Tahoe", sent.get(1).get("model").getAsString());

        // delete the first: asked, sent to the server, then gone locally
        TestServer.waitFor(() -> current() instanceof VehicleProfileFragment);
        // The row's delete icon first opens a confirmation, and nothing is sent until its positive
        // button is pressed.
        click(row(0).findViewById(R.id.img_rv_list_delete));
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.waitFor(() -> db.getVehicleById(1L) == null);
        JsonObject deleted = server.received("DeleteVehicleProfile").get(0);
        // The vehicle id is sent as the string "1", not as a number.
        assertEquals("1", deleted.get("vehicleId").getAsString());
        assertEquals(1, db.listVehicle().size());
    }

    @Test
    public void driverLicenceAndThreePlatesAreSentAndKeptAPlateIsSavedAgainUnderItsKey() throws Exception {
        click(R.id.driver_info);
        // listRL opens the driver licence form. listRL1 adds a plate, and listRL02 opens the
        // second stored plate.
        click(R.id.listRL);
        type(R.id.licence, "D1234567");
        // Months are zero-based as in the date picker, so (2030, 4, 15) must be sent as
        // "2030/5/15".
        pickDate(2030, 4, 15);
        click(R.id.licence_submit);
        TestServer.waitFor(() -> current() instanceof DriverInfoFragment);
        JsonObject licence = server.received("submitDriverProfile").get(0);
        assertEquals("D1234567", licence.get("DriverLicense").getAsString());
        assertEquals("2030/5/15", licence.get("LicenseExpiration").getAsString());
        // The licence number is also kept in the "Licence_info" preferences under "license_plate".
        assertEquals("D1234567",
                main.getSharedPreferences("Licence_info", Activity.MODE_PRIVATE).getString("license_plate", null));

        for (String plate : new String[] {"ABC 123", "DEF 456", "GHI 789"}) {
            // a new plate's key is the time of day in seconds (the wall clock): a user takes longer than that per plate
            Thread.sleep(1100);
            click(R.id.listRL1);
            type(R.id.licence, plate);
            pickDate(2031, 0, 1);
            click(R.id.licence_submit);
            TestServer.waitFor(() -> current() instanceof DriverInfoFragment);
        }
        // After three plates the third label reads "License Plate #3- GHI 789" and the add row is
        // hidden.
        assertEquals("License Plate #3- GHI 789", text(R.id.third));
        assertEquals(View.GONE, main.findViewById(R.id.listRL1).getVisibility());
        // Index 0 is the licence and indexes 1 to 3 are the plates. The third plate's request also
        // carries the first plate, so each plate request sends all plates saved so far.
        JsonObject third = server.received("submitDriverProfile").get(3);
        assertEquals("ABC 123", third.get("PlateNo1").getAsString());
        assertEquals("GHI 789", third.get("PlateNo3").getAsString());

        // Snapshot taken before the edit, so the edited plate's id can be compared afterwards.
        List<DBLicenceInfo> plates = db.getLicence();
        click(R.id.listRL02);
        type(R.id.licence, "XYZ 999");
        // No date is picked here; the plate is saved again with only its number changed.
        click(R.id.licence_submit);
        TestServer.waitFor(() -> current() instanceof DriverInfoFragment);
        assertEquals("XYZ 999", server.received("submitDriverProfile").get(4).get("PlateNo2").getAsString());
        assertEquals(3, db.getLicence().size());
        assertEquals("XYZ 999", db.getLicence().get(1).getDriverlicense());
        // The count stays 3 and the second row keeps its id, so the edit replaced the plate under
        // its key instead of adding one.
        assertEquals(plates.get(1).getId(), db.getLicence().get(1).getId());

        // the licence sent again sends the three plates too
        click(R.id.listRL);
        // The unchanged licence is resubmitted, and its request (index 5) must carry the current
        // plates, including the edited second one.
        click(R.id.licence_submit);
        TestServer.waitFor(() -> current() instanceof DriverInfoFragment);
        JsonObject again = server.received("submitDriverProfile").get(5);
        assertEquals("XYZ 999", again.get("PlateNo2").getAsString());
        assertEquals("GHI 789", again.get("PlateNo3").getAsString());
    }

    @Test
    public void insuranceIsSentKeptShownAgainAndSavedAgainUnderTheSameKey() {
        click(R.id.insurance_info);
        fillInsurance();
        click(R.id.update);
        // Saving insurance returns to the customize screen.
        TestServer.waitFor(() -> current() instanceof CustomizeFragment);
        JsonObject sent = server.received("submitInsuranceProfile").get(0);
        assertEquals(USER, sent.get("userId").getAsInt());
        assertEquals("P-100", sent.get("InsurancePolicyNo").getAsString());

        click(R.id.insurance_info);
        // Reopening fills the form from the kept insurance.
        assertEquals("Acme Insurance", text(R.id.policy_vendor));
        // The '&' checks that the vendor reaches the JSON body unchanged.
        type(R.id.policy_vendor, "Smith & Sons");
        type(R.id.policy_no, "P-200");
        click(R.id.update);
        TestServer.waitFor(() -> current() instanceof CustomizeFragment);
        assertEquals("Smith & Sons", server.received("submitInsuranceProfile").get(1).get("InsuranceVendor").getAsString());
        List<DBInsurance> kept = db.listInsurance(USER);
        assertEquals(1, kept.size());
        // The single kept row uses the user id as its id, and the second save overwrote it rather
        // than adding a row.
        assertEquals(USER, (long) kept.get(0).getId());
        assertEquals("P-200", kept.get(0).getPersonal_profile_insurance_policy_no());
        assertEquals("Smith & Sons", kept.get(0).getPersonal_profile_insurance_vendor());
    }

    @Test
    public void pushFacebookTwitterRateTheAppAndThePrivacyPolicy() {
        click(R.id.pushNotiCheck);
        TestServer.waitFor(() -> SharedDataUtils.getPreferences(main, "push_noti", -1) == 0);
        JsonObject sent = server.received("createOrUpdateProfile").get(0);
        // The first toggle turns push off and sends the flag as the string "false" inside a full
        // profile update.
        assertEquals("false", sent.get("pushNotifFlag").getAsString());
        assertEquals(USER, sent.get("userId").getAsInt());

        // no account signs in with the stand-ins: the choice is kept, the sign-in is cancelled
        click(R.id.fbCheck);
        click(R.id.twitterCheck);
        // Each choice is stored as 1 although the sign-in does not complete.
        assertEquals(1, SharedDataUtils.getPreferences(main, "fb_check", 0));
        assertEquals(1, SharedDataUtils.getPreferences(main, "twit_check", 0));
        // Both sign-in failure log entries are checked with tag and message exactly as the app
        // writes them.
        assertEquals("Login", ShadowLog.getLogsForTag("Faild : ").get(0).msg);
        assertEquals("Faild ", ShadowLog.getLogsForTag("Login : ").get(0).msg);
        click(R.id.twitterCheck);
        // The default 1 makes a missing key fail the check, so the second tap must store 0.
        assertEquals(0, SharedDataUtils.getPreferences(main, "twit_check", 1));

        click(R.id.rate_my_app);
        Intent store = shadowOf(main).getNextStartedActivity();
        // Rating opens the store's market URI built from the app's own package name.
        assertEquals("market://details?id=" + main.getPackageName(), store.getDataString());

        click(R.id.policy);
        assertTrue(current() instanceof WebViewFragment);
        String loaded = shadowOf((WebView) main.findViewById(R.id.webView)).getLastLoadedUrl();
        // The loaded URL is passed as the assertion message so a failure shows what was loaded.
        assertTrue(loaded, loaded.endsWith("/pages/privacy"));
    }

    @Test
    public void aRefusedPushFlagOrProfileKeepsTheUserIdAndTheLocalProfile() {
        // Both the push toggle and the profile submit below are answered with a refusal.
        server.refuse("createOrUpdateProfile", 2);
        click(R.id.pushNotiCheck);
        // A refusal is shown as a snackbar. The user id must still be 7 afterwards.
        TestServer.waitFor(() -> main.findViewById(R.id.snackbar_text) != null);
        assertEquals(USER, SharedDataUtils.getPreferences(main, "user_id", 0));
        // Moves the main looper clock five seconds on so the first snackbar is dismissed before
        // the next one is looked for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        click(R.id.user_profile);
        type(R.id.lastname, "Smith");
        click(R.id.submit);
        TestServer.waitFor(() -> main.findViewById(R.id.snackbar_text) != null);
        // The refused submit shows "profile is not updated".
        assertEquals("profile is not updated", text(R.id.snackbar_text));
        assertEquals(USER, SharedDataUtils.getPreferences(main, "user_id", 0));
        // The refused submit leaves the stored last name as "Doe", so the local profile is only
        // changed after the server accepts.
        assertEquals("Doe", db.getByUserId(USER).getPersonal_profile_last_name());
    }

    @Test
    public void leavingBeforeTheAnswerKeepsTheSavedProfileAndPushFlag() {
        click(R.id.user_profile);
        type(R.id.lastname, "Smith");
        // performClick without idling, then an immediate pop, leaves the form before the answer is
        // handled.
        main.findViewById(R.id.submit).performClick();
        main.getSupportFragmentManager().popBackStackImmediate();
        // The accepted answer still updates the stored profile after the form is gone.
        TestServer.waitFor(() -> "Smith".equals(db.getByUserId(USER).getPersonal_profile_last_name()));
        assertTrue(current() instanceof CustomizeFragment);

        main.findViewById(R.id.pushNotiCheck).performClick();
        main.getSupportFragmentManager().popBackStackImmediate();
        TestServer.waitFor(() -> SharedDataUtils.getPreferences(main, "push_noti", -1) == 0);
        assertEquals(USER, SharedDataUtils.getPreferences(main, "user_id", 0));
    }

    @Test
    public void aVehicleTheServerRefusesToSaveOrDeleteStaysAsItWasAndTheSpinnerGoes() {
        // Inserted directly with mileage "42000 km", so nothing has been sent for this vehicle.
        db.insertVehicle(new DBVehicle(1L, String.valueOf(USER), "Chevrolet", "Malibu", "2019", "", "42000 km", "", "", "", null));
        server.refuse("SubmitVehicleProfile", 2);
        server.refuse("DeleteVehicleProfile", 2);
        // The listener is registered before any request, so the answer counts below start at zero.
        List<String> answered = answers();
        click(R.id.vehicle_profile);
        click(row(0).findViewById(R.id.listItemText));
        assertEquals("42000 km", text(R.id.mileage));
        type(R.id.model, "Malibu LT");
        click(R.id.submit);
        // The latest dialog after submitting is the progress spinner, kept to check that the
        // refusal closes it.
        Dialog spinner = ShadowDialog.getLatestDialog();
        TestServer.waitFor(() -> answered.size() == 1);
        // Two seconds of main looper time let the refusal's handling and dismissal run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(spinner.isShowing());
        assertEquals("Vehicle Profile is not saved", text(R.id.snackbar_text));
        // The refused save leaves the stored model as "Malibu".
        assertEquals("Malibu", db.getVehicleById(1L).getVehicle_profile_model());

        // Back to the list, where the row's delete icon is reached.
        main.getSupportFragmentManager().popBackStackImmediate();
        shadowOf(Looper.getMainLooper()).idle();
        click(row(0).findViewById(R.id.img_rv_list_delete));
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog deleting = ShadowDialog.getLatestDialog();
        TestServer.waitFor(() -> answered.size() == 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(deleting.isShowing());
        assertEquals("Chevrolet", db.getVehicleById(1L).getVehicle_profile_make());
        // Two items remain: the kept vehicle and the "Add Vehicle" row.
        assertEquals(2, ((RecyclerView) main.findViewById(R.id.vehicleList)).getAdapter().getItemCount());
    }

    @Test
    public void answersArrivingAfterTheUserLeftAreKeptWithoutACrash() {
        List<String> answered = answers();
        click(R.id.insurance_info);
        fillInsurance();
        submitAndLeave(R.id.update);
        // With no screen change to wait for, the finished-request count shows when the answer has
        // been handled.
        TestServer.waitFor(() -> answered.size() == 1);
        assertEquals("P-100", db.listInsurance(USER).get(0).getPersonal_profile_insurance_policy_no());

        click(R.id.driver_info);
        click(R.id.listRL);
        type(R.id.licence, "D1234567");
        pickDate(2030, 4, 15);
        // After leaving the licence form the driver info list is on screen, so listRL1 can be
        // tapped next.
        submitAndLeave(R.id.licence_submit);
        TestServer.waitFor(() -> answered.size() == 2);
        click(R.id.listRL1);
        type(R.id.licence, "ABC 123");
        pickDate(2031, 0, 1);
        submitAndLeave(R.id.licence_submit);
        TestServer.waitFor(() -> answered.size() == 3);
        assertEquals("ABC 123", db.getLicence().get(0).getDriverlicense());

        // Back from the driver info list to the customize screen.
        main.getSupportFragmentManager().popBackStackImmediate();
        click(R.id.vehicle_profile);
        fillVehicle("Chevrolet", "Malibu", "2019", "42000");
        submitAndLeave(R.id.submit);
        TestServer.waitFor(() -> answered.size() == 4);
        // The vehicle answered after the form was left is still kept locally.
        assertEquals("Malibu", db.listVehicle().get(0).getVehicle_profile_model());
    }

    // ---- helpers

    private Fragment current() {
        // Whatever fragment frame_container holds, which is how the tests tell which screen is
        // showing.
        return main.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    private void click(int id) {
        click(main.findViewById(id));
    }

    private static void click(View view) {
        view.performClick();
        // Runs everything the click posted to the main looper, so the screen has settled before
        // the next check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sets the text without idling; the value is read when submit is clicked.
     */
    private void type(int id, String value) {
        ((EditText) main.findViewById(id)).setText(value);
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private void fillInsurance() {
        type(R.id.policy_vendor, "Acme Insurance");
        type(R.id.policy_no, "P-100");
        type(R.id.agent_name, "Sam Agent");
        type(R.id.agent_phone, "5550100999");
        type(R.id.agent_mail, "sam@acme.example");
    }

    private void fillVehicle(String make, String model, String year, String mileage) {
        type(R.id.make, make);
        type(R.id.model, model);
        type(R.id.year, year);
        type(R.id.mileage, mileage);
    }

    private View row(int position) {
        // findViewHolderForAdapterPosition only returns bound rows, so this relies on the list
        // having been laid out by earlier idling.
        return ((RecyclerView) main.findViewById(R.id.vehicleList)).findViewHolderForAdapterPosition(position).itemView;
    }

    /** The camera or the gallery answers the form's request as the system delivers it. */
    private void deliver(String action, Intent result) {
        // Takes the next activity started for a result, and the assertion checks that it is the
        // camera or gallery request being answered.
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(action, request.intent.getAction());
        // The result is sent back against the same intent with RESULT_OK, which the form handles
        // like a real answer.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, result);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the calendar and picks a day as the user does. */
    private void pickDate(int year, int month, int day) {
        click(R.id.licenseinfo_calendar_button);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is zero-based, so (2030, 4, 15) is the fifteenth of the fifth month.
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The addresses of the requests whose answer the app has handled from now on, in order. */
    private static List<String> answers() {
        List<String> answered = new ArrayList<>();
        // The listener on the app's request queue records each request's URL once its answer has
        // been handled. The returned list grows in finishing order.
        DealershipApplication.getInstance().getRequestQueue().addRequestFinishedListener(request -> answered.add(request.getUrl()));
        return answered;
    }

    /** Taps the button and leaves the screen at once, before the answer arrives. */
    private void submitAndLeave(int id) {
        // No idling between the click and the pop, so the fragment is gone before the answer
        // returns.
        main.findViewById(id).performClick();
        main.getSupportFragmentManager().popBackStackImmediate();
    }
}
