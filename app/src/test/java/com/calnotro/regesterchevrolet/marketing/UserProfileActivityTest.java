/*
 * Drives the profile form that Home's service tile opens when no profile exists, against a fresh
 * test server per test. The first test follows a valid submission through the
 * createOrUpdateProfile request, the user_id preference, a getVehicleProfile request with that id,
 * the local user row, and the start of MainActivity. The second test submits invalid input twice
 * on one form and checks the field errors. It also checks that no profile request went out and no
 * local row exists.
 */
package com.calnotro.regesterchevrolet.marketing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import com.calnotro.regesterchevrolet.MainActivity;
import com.calnotro.regesterchevrolet.R;
import com.calnotro.regesterchevrolet.TestApp;
import com.calnotro.regesterchevrolet.TestServer;
import com.calnotro.regesterchevrolet.dao.DBUser;
import com.calnotro.regesterchevrolet.database.DatabaseManager;
import com.calnotro.regesterchevrolet.utils.SharedDataUtils;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import dealerserver.DealerServer;

/** A first profile, created from Home's "create profile" dialog. */
@RunWith(RobolectricTestRunner.class)
public class UserProfileActivityTest {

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
    public void homeDialogOpensTheFormAndTheProfileIsSavedWithTheServersId() throws Exception {
        UserProfileActivity form = openFormFromHome();
        fill(form, "jane", "doe", "555 010 0123", "Jane@Example.com");
        form.findViewById(R.id.submit).performClick();
        // The wait is only for getVehicleProfile. The assertions below then treat the create
        // request, the stored id and the user row as already in place.
        TestServer.waitFor(() -> !server.received("getVehicleProfile").isEmpty());

        JsonObject sent = server.received("createOrUpdateProfile").get(0);
        assertEquals("Jane", sent.get("firstName").getAsString());
        assertEquals("jane@example.com", sent.get("email").getAsString());
        int userId = SharedDataUtils.getPreferences(form, "user_id", 0);
        // The test name ties this 1 to the id the server answered with. The getVehicleProfile
        // request must carry the same stored value.
        assertEquals(1, userId);
        assertEquals(userId, server.received("getVehicleProfile").get(0).get("userId").getAsInt());
        DBUser user = DatabaseManager.getInstance(form).getByUserId(userId);
        assertEquals("jane", user.getPersonal_profile_first_name());
        assertEquals("555 010 0123", user.getPersonal_profile_mobile());
        // A successful save ends by starting MainActivity, as recorded on the form's shadow.
        assertEquals(MainActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anEmptyNameOrABadPhoneIsRefusedAndNothingIsSent() throws Exception {
        UserProfileActivity form = openFormFromHome();
        fill(form, "", "Doe", "555 010 0123", "jane@example.com");
        form.findViewById(R.id.submit).performClick();
        // An empty first name puts the invalid_fname text on its layout. The phone and email are
        // valid, so this error alone comes from the name.
        assertEquals(form.getString(R.string.invalid_fname),
                ((TextInputLayout) form.findViewById(R.id.first_name_layout)).getError());

        // fill overwrites all four fields, so this second submit fixes the name and isolates the
        // "12-34" phone.
        fill(form, "Jane", "Doe", "12-34", "jane@example.com");
        form.findViewById(R.id.submit).performClick();
        assertEquals(form.getString(R.string.phone_no),
                ((TextInputLayout) form.findViewById(R.id.phone_number_layout)).getError());

        // The wait gives the form's requests time to reach the server before the check below that
        // no profile request arrived.
        TestServer.waitFor(() -> server.received("GetDealerInfo").size() == 3);
        assertTrue(server.received("createOrUpdateProfile").isEmpty());
        // 1 is the id a successful save received in the other test, so a null here means no row
        // was written.
        assertNull(DatabaseManager.getInstance(form).getByUserId(1));
    }

    /** Home's service tile without a profile: the dialog's Create opens the profile form. */
    private UserProfileActivity openFormFromHome() throws Exception {
        MainActivity main = TestApp.startToHome(true);
        main.findViewById(R.id.service_image).performClick();
        // Idling the main looper lets the tile click show its dialog before getLatestDialog reads
        // it.
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A second idle lets the positive button's activity start get recorded on the main
        // activity's shadow.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(main).getNextStartedActivity();
        // The form is built from the recorded intent, so whatever the dialog put on it reaches the
        // form as in the app.
        return Robolectric.buildActivity(UserProfileActivity.class, next).setup().get();
    }

    private static void fill(UserProfileActivity form, String first, String last, String phone, String email) {
        ((EditText) form.findViewById(R.id.firstname)).setText(first);
        ((EditText) form.findViewById(R.id.lastname)).setText(last);
        ((EditText) form.findViewById(R.id.phoneUser)).setText(phone);
        ((EditText) form.findViewById(R.id.emailUser)).setText(email);
    }
}
