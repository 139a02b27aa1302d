/*
 * Robolectric tests of the Service tile's three tabs: online booking, appointment and feedback.
 * Each test starts a test server, stores user USER with two vehicles and the user_id preference,
 * starts at Home and opens the Service tile. tab() selects a tab the way a tap does and returns
 * the view of the child fragment that shows it. The appointment and feedback tests fill the form,
 * submit it, wait for a showing dialog and check the JSON body the server received. Other tests
 * check that a vehicle must be chosen first and that answers arriving after the user has left do
 * not break the app.
 */
package com.calnotro.regesterchevrolet.fragments.servicefragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.calnotro.regesterchevrolet.MainActivity;
import com.calnotro.regesterchevrolet.R;
import com.calnotro.regesterchevrolet.TestApp;
import com.calnotro.regesterchevrolet.TestServer;
import com.calnotro.regesterchevrolet.dao.DBUser;
import com.calnotro.regesterchevrolet.dao.DBVehicle;
import com.calnotro.regesterchevrolet.database.DatabaseManager;
import com.calnotro.regesterchevrolet.fragments.HomeFragment;
import com.calnotro.regesterchevrolet.utils.SharedDataUtils;
import com.google.gson.JsonObject;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import com.wdullaer.materialdatetimepicker.time.Timepoint;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import dealerserver.DealerServer;

/** Online booking, appointment and feedback: the Service tile's three tabs. */
@RunWith(RobolectricTestRunner.class)
public class ServiceTest {

    /**
     * Used as the user row's id, the vehicles' owner id, the user_id preference and the expected
     * userId in sent bodies.
     */
    private static final int USER = 7;

    private DealerServer server;
    private MainActivity main;

    /** The Service tile needs a saved profile and vehicles (creating them is tested on its own). */
    @Before
    public void openServiceWithAProfileAndTwoVehicles() throws Exception {
        server = TestServer.start();
        DatabaseManager db = DatabaseManager.getInstance(RuntimeEnvironment.getApplication());
        db.insertUser(new DBUser(null, USER, "Jane", "Doe", "jane@example.com", null, null, "5550100123",
                null, "1 Main St", "A1A 1A1", null, null, null, null));
        // The first vehicle saved is the one spinner position 1 picks in the tests.
        db.insertVehicle(new DBVehicle(3L, String.valueOf(USER), "Chevrolet", "Malibu", "2019", "Automatic",
                "42000", "", "1G1ZD5ST0KF000001", "", null));
        db.insertVehicle(new DBVehicle(4L, String.valueOf(USER), "GMC", "Terrain", "2018", "Automatic",
                "61000", "", "3GKALTEV0JL000002", "", null));
        // The user id is saved as a preference as well as in the user row.
        SharedDataUtils.savePreferences(RuntimeEnvironment.getApplication(), "user_id", USER);
        main = TestApp.startToHome(true);
        main.findViewById(R.id.service_image).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void onlineBookingTabLoadsTheDealersBookingPage() {
        WebView page = (WebView) tab(0, ServiceOnlineBooking.class).findViewById(R.id.webView);
        assertEquals(main.getString(R.string.online_booking_url), shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void appointmentWithVehicleDateTimeAndNotesIsSentAndThanked() {
        View form = tab(1, AppointmentFragment.class);
        ((Spinner) form.findViewById(R.id.toolbar_spinner)).setSelection(1);
        ((EditText) form.findViewById(R.id.vechileEdit)).setText("Oil change");
        ((EditText) form.findViewById(R.id.instructionEdit)).setText("Check the brakes too");

        form.findViewById(R.id.licenseinfo_calendar_button1).performClick();
        DatePickerDialog date = (DatePickerDialog) shownPicker();
        // The month argument counts from zero, so 5 is sent as month 06 in AppointmentDate.
        date.onDayOfMonthSelected(2030, 5, 10);
        // The date is taken only when OK in the picker's dialog is clicked.
        date.getDialog().findViewById(R.id.ok).performClick();
        form.findViewById(R.id.licenseinfo_calendar_button2).performClick();
        TimePickerDialog time = (TimePickerDialog) shownPicker();
        ((RadialPickerLayout) time.getDialog().findViewById(R.id.time_picker)).setTime(new Timepoint(9, 30, 0));
        time.getDialog().findViewById(R.id.ok).performClick();

        form.findViewById(R.id.submit).performClick();
        // The thanks dialog shows only after the answer has been handled, so the body is read
        // after this wait.
        AlertDialog thanks = waitForDialog();
        JsonObject sent = server.received("submitApplnInfo").get(0);
        assertEquals(USER, sent.get("userId").getAsInt());
        assertEquals("Chevrolet", sent.get("AppointmentMake").getAsString());
        assertEquals("1G1ZD5ST0KF000001", sent.get("vin").getAsString());
        assertEquals("Malibu", sent.get("AppointmentModel").getAsString());
        assertEquals("2019", sent.get("AppointmentCarYear").getAsString());
        assertEquals("2030-06-10", sent.get("AppointmentDate").getAsString());
        assertEquals("09:30:00", sent.get("AppointmentTime").getAsString());
        assertEquals("Oil change", sent.get("AppointmentService").getAsString());
        assertEquals("Check the brakes too", sent.get("AppointmentAdditionalInfo").getAsString());

        assertEquals(main.getString(R.string.thankyou_service), shadowOf(thanks).getMessage());
        thanks.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming the thanks returns the app to Home.
        assertTrue(current() instanceof HomeFragment);
    }

    @Test
    public void feedbackWithFourRatingsAndACommentIsSentAndThanked() {
        View form = tab(2, FeedbackFragment.class);
        ((Spinner) form.findViewById(R.id.toolbar_spinner)).setSelection(1);
        // One button per rating group; the checks below show the mapping: _2 gives Poor, _3
        // Average, _1 Very Poor and _5 Excellent.
        for (int rating : new int[] {R.id.status_btn_2, R.id.status_two_3, R.id.status_three_1, R.id.status_four_5}) {
            form.findViewById(rating).performClick();
        }
        ((EditText) form.findViewById(R.id.instructionEdit)).setText("Quick and friendly");

        form.findViewById(R.id.submit).performClick();
        AlertDialog thanks = waitForDialog();
        JsonObject sent = server.received("SubmitCustomerFeedback").get(0);
        assertEquals(USER, sent.get("userId").getAsInt());
        assertEquals("Chevrolet", sent.get("make").getAsString());
        assertEquals("Malibu", sent.get("model").getAsString());
        assertEquals("2019", sent.get("year").getAsString());
        assertEquals("Poor", sent.get("courtesy").getAsString());
        assertEquals("Average", sent.get("quality").getAsString());
        assertEquals("Very Poor", sent.get("timeline").getAsString());
        assertEquals("Excellent", sent.get("overall").getAsString());
        assertEquals("Quick and friendly", sent.get("comments").getAsString());
        assertEquals(main.getString(R.string.thankyou_feedback), shadowOf(thanks).getMessage());

        // back to feedback: the ratings show Excellent again, and a comment may hold '&'
        thanks.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the thanks the form is reset, with the last button of each group checked again.
        assertTrue(((RadioButton) form.findViewById(R.id.status_btn_5)).isChecked());
        ((Spinner) form.findViewById(R.id.toolbar_spinner)).setSelection(1);
        ((EditText) form.findViewById(R.id.instructionEdit)).setText("Smith & Sons did well");
        form.findViewById(R.id.submit).performClick();
        waitForDialog();
        // The second feedback body received, from this resubmit.
        sent = server.received("SubmitCustomerFeedback").get(1);
        for (String rating : new String[] {"courtesy", "quality", "timeline", "overall"}) {
            assertEquals(rating, "Excellent", sent.get(rating).getAsString());
        }
        assertEquals("Smith & Sons did well", sent.get("comments").getAsString());
    }

    @Test
    public void appointmentAndFeedbackAskForAVehicleFirst() {
        // With no vehicle chosen, the submit shows a snackbar asking for one.
        tab(1, AppointmentFragment.class).findViewById(R.id.submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(main.getString(R.string.select_vechile),
                ((TextView) main.findViewById(R.id.snackbar_text)).getText().toString());
        tab(2, FeedbackFragment.class).findViewById(R.id.submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Neither form sent a request without a vehicle.
        assertTrue(server.received("submitApplnInfo").isEmpty());
        assertTrue(server.received("SubmitCustomerFeedback").isEmpty());
    }

    @Test
    public void answersArrivingAfterTheUserLeftAreHarmless() {
        View form = tab(1, AppointmentFragment.class);
        ((Spinner) form.findViewById(R.id.toolbar_spinner)).setSelection(1);
        ((EditText) form.findViewById(R.id.vechileEdit)).setText("Oil change");
        form.findViewById(R.id.submit).performClick();
        // The user leaves before the appointment answer has come back.
        leaveAndWaitForTheAnswerTo("submitApplnInfo");

        // The Service tile is opened again so the feedback tab can be tried the same way.
        main.findViewById(R.id.service_image).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        form = tab(2, FeedbackFragment.class);
        ((Spinner) form.findViewById(R.id.toolbar_spinner)).setSelection(1);
        form.findViewById(R.id.submit).performClick();
        leaveAndWaitForTheAnswerTo("SubmitCustomerFeedback");
        // The app is still at Home once both late answers have been delivered.
        assertTrue(current() instanceof HomeFragment);
    }

    // ---- helpers

    private Fragment current() {
        return main.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    /** Selects the service tab as a tap does, and returns the view of its fragment. */
    private View tab(int index, Class<? extends Fragment> type) {
        ((TabLayout) current().getView().findViewById(R.id.tabs)).getTabAt(index).select();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment child : current().getChildFragmentManager().getFragments()) {
            if (type.isInstance(child)) {
                return child.getView();
            }
        }
        // Fails the test when no child fragment of the requested type exists.
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    private android.app.DialogFragment shownPicker() {
        shadowOf(Looper.getMainLooper()).idle();
        // The pickers are framework DialogFragments, so they are found in getFragmentManager under
        // the tag the form uses, not in the support manager.
        return (android.app.DialogFragment) main.getFragmentManager().findFragmentByTag("AppCompatAlertDialogStyle");
    }

    /** The user leaves at once; the server gets the request and its answer is delivered. */
    private void leaveAndWaitForTheAnswerTo(String webservice) {
        // Pops right after the submit, before the answer has been handled.
        main.getSupportFragmentManager().popBackStackImmediate();
        TestServer.waitFor(() -> !server.received(webservice).isEmpty());
        // After the server has logged the request, one second of real time is allowed for its
        // answer to be delivered.
        long delivered = System.currentTimeMillis() + 1000;
        TestServer.waitFor(() -> System.currentTimeMillis() > delivered);
    }

    private static AlertDialog waitForDialog() {
        // Waits for a dialog that both exists and is showing, since an older dialog can already be
        // the latest one.
        TestServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return ShadowAlertDialog.getLatestAlertDialog();
    }
}
