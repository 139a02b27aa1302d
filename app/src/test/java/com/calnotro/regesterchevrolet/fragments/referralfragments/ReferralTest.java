/*
 * Robolectric tests of the refer-a-friend form against a test server, with a saved user and a
 * vehicle of owner id "7". The first test picks a sales rep in a RecyclerView chooser, picks a
 * contact through an in-process ContentProvider registered for the contacts authority, submits the
 * form, and checks both the body the server received and the dialog that follows. The second test
 * checks that a missing name and a malformed email each show an error and send nothing. row() lays
 * the list out at a fixed size so that view holders exist before a row is looked up.
 */
package com.calnotro.regesterchevrolet.fragments.referralfragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.calnotro.regesterchevrolet.MainActivity;
import com.calnotro.regesterchevrolet.R;
import com.calnotro.regesterchevrolet.TestApp;
import com.calnotro.regesterchevrolet.TestServer;
import com.calnotro.regesterchevrolet.dao.DBVehicle;
import com.calnotro.regesterchevrolet.database.DatabaseManager;
import com.calnotro.regesterchevrolet.fragments.HomeFragment;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import dealerserver.DealerServer;

/** Refer a friend: the form's checks, the contact picker, the sales rep chooser, the sending. */
@RunWith(RobolectricTestRunner.class)
public class ReferralTest {

    private DealerServer server;
    private MainActivity main;

    @Before
    public void startServerWithSavedUserAndVehicle() {
        server = TestServer.start();
        Application app = RuntimeEnvironment.getApplication();
        TestApp.saveUser("ann.lee@example.com", "4165550142");
        // The vehicle's owner id "7" is what the sent referral carries as user_id.
        DatabaseManager.getInstance(app).insertVehicle(
                new DBVehicle(null, "7", "Chevrolet", "Equinox", "2019", "Automatic", "42000", "", "", "", ""));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aFriendPickedFromContactsIsReferredToTheChosenSalesRep() throws Exception {
        // No contacts app here: a provider of the contacts authority holds the one contact picked.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        openForm();

        main.findViewById(R.id.btn_pick_rep_name).performClick();
        idle();
        assertTrue(current() instanceof SelectSalesRepFragment);
        RecyclerView reps = (RecyclerView) main.findViewById(R.id.sales_rep_list);
        // Position 0 is a "Sales" header row, so the rep who is picked sits at position 2.
        assertEquals("Sales", ((TextView) row(reps, 0).findViewById(R.id.txtHeader)).getText().toString());
        View david = row(reps, 2);
        assertEquals("David Okafor", ((TextView) david.findViewById(R.id.dealsValue)).getText().toString());
        // Tapping the row's radio button chooses the rep and returns to the form.
        david.findViewById(R.id.dealsText).performClick();
        idle();
        assertTrue(current() instanceof ReferralFormFragment);
        assertEquals("David Okafor", text(R.id.refereral_sales_rep));

        // Opened again, the chooser checks David's row; scrolled off and reused for the next rep, the row is unchecked.
        main.findViewById(R.id.btn_pick_rep_name).performClick();
        idle();
        reps = (RecyclerView) main.findViewById(R.id.sales_rep_list);
        RadioButton davidsButton = (RadioButton) row(reps, 2).findViewById(R.id.dealsText);
        assertTrue(davidsButton.isChecked());
        // Rebinding the holder at position 2 with item 3 acts as recycling; the reused button must
        // then come out unchecked, because item 3 is not the chosen rep.
        reps.getAdapter().bindViewHolder(reps.findViewHolderForAdapterPosition(2), 3);
        assertFalse(davidsButton.isChecked());
        // Back leaves the chooser without changing the chosen rep.
        main.onBackPressed();
        idle();
        assertTrue(current() instanceof ReferralFormFragment);

        main.findViewById(R.id.pick_refereral_name).performClick();
        Intent pick = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The returned contact URI ends in "5", the _ID of the single row the provider gives for
        // contact queries.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "5")));
        idle();
        assertEquals("Sam Rivera", text(R.id.refereral_name));
        // The provider's number has brackets, a space and a dash; the form shows only its digits.
        assertEquals("4165550188", text(R.id.refereral_phoneno));
        assertEquals("sam.rivera@example.com", text(R.id.refereral_email));

        ((EditText) main.findViewById(R.id.refereral_comments)).setText("Looking for a pickup truck");
        // The dialog that exists before the submit is kept, so the wait ends only when a new
        // dialog appears.
        AlertDialog firstRun = ShadowAlertDialog.getLatestAlertDialog();
        main.findViewById(R.id.btn_submit_refferal).performClick();
        TestServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != firstRun);

        AlertDialog sent = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.refferal_alert_title), shadowOf(sent).getTitle().toString());
        // The first body the server received for SubmitReferral.
        JsonObject referral = server.received("SubmitReferral").get(0);
        assertEquals("7", referral.get("user_id").getAsString());
        assertEquals("Ann", referral.get("referrer_name").getAsString());
        assertEquals("Sam Rivera", referral.get("referee_name").getAsString());
        assertEquals("4165550188", referral.get("referee_phone").getAsString());
        assertEquals("sam.rivera@example.com", referral.get("referee_email").getAsString());
        assertEquals("David Okafor", referral.get("sales_rep").getAsString());
        assertEquals("Looking for a pickup truck", referral.get("referrer_notes").getAsString());

        // Confirming the sent dialog returns the app to Home.
        sent.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(current() instanceof HomeFragment);
    }

    @Test
    public void anEmptyNameOrABadEmailIsRefused() throws Exception {
        openForm();
        type(R.id.refereral_phoneno, "4165550188");
        type(R.id.refereral_email, "sam.rivera@example.com");
        type(R.id.refereral_sales_rep, "David Okafor");
        type(R.id.refereral_comments, "Looking for a pickup truck");

        // Submitted with no name, the name field shows its error.
        main.findViewById(R.id.btn_submit_refferal).performClick();
        idle();
        assertEquals("Enter Name #", error(R.id.name_Error));

        type(R.id.refereral_name, "Sam Rivera");
        // The address has no dot after the @ part, so the email check refuses it.
        type(R.id.refereral_email, "sam.rivera@example");
        main.findViewById(R.id.btn_submit_refferal).performClick();
        idle();
        assertEquals(main.getString(R.string.ivalid_email), error(R.id.email_error));
        // Submitting again clears the name error, now that a name is filled in.
        assertEquals(null, ((TextInputLayout) main.findViewById(R.id.name_Error)).getError());
        // Neither refused submit reached the server.
        assertTrue(server.received("SubmitReferral").isEmpty());
    }

    private void openForm() throws Exception {
        main = TestApp.startToHome(true);
        main.findViewById(R.id.referral_image).performClick();
        idle();
        assertTrue(current() instanceof ReferralFormFragment);
    }

    private Fragment current() {
        return main.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    private void type(int id, String value) {
        ((EditText) main.findViewById(id)).setText(value);
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * String.valueOf turns a missing error into the text "null" instead of throwing.
     */
    private String error(int id) {
        return String.valueOf(((TextInputLayout) main.findViewById(id)).getError());
    }

    private static View row(RecyclerView list, int position) {
        // An exact 1080 by 4000 measure and layout make the list create holders for the rows that
        // fit; without layout, findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The device's contacts: one contact, Sam Rivera, with a phone number and an email address. */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor;
            // Matching by prefix also catches URIs with a path or id appended after the phone or
            // email content URI.
            if (uri.toString().startsWith(ContactsContract.CommonDataKinds.Phone.CONTENT_URI.toString())) {
                cursor = new MatrixCursor(new String[] {ContactsContract.CommonDataKinds.Phone.NUMBER});
                cursor.addRow(new Object[] {"(416) 555-0188"});
            } else if (uri.toString().startsWith(ContactsContract.CommonDataKinds.Email.CONTENT_URI.toString())) {
                cursor = new MatrixCursor(new String[] {ContactsContract.CommonDataKinds.Email.DATA});
                cursor.addRow(new Object[] {"sam.rivera@example.com"});
            } else {
                // Any other URI, such as the picked contact's URI, gets the contact row with its
                // id, name and a has-phone flag of "1".
                cursor = new MatrixCursor(new String[] {ContactsContract.Contacts._ID,
                        ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts.HAS_PHONE_NUMBER});
                cursor.addRow(new Object[] {"5", "Sam Rivera", "1"});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // No write or type support is needed: these return null or 0.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
