/*
 * Each test starts a DealerServer, saves user 7, and reaches the deal screens through Home's deals
 * tile. Each test also registers a request-queue listener that keeps a count of requests queued
 * but not yet finished. awaitAnswers uses that count to wait until every answer, success or
 * failure, has been handled, before checking screens, spinners and messages. list waits for a
 * fragment and its adapter. row forces a layout so view holders exist, and recreateAndGoBack
 * replaces main with a rebuilt activity, so stored view references go stale after it. The server's
 * record of received requests checks what the app sent, including the saved user's id.
 */
package com.calnotro.regesterchevrolet.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.calnotro.regesterchevrolet.MainActivity;
import com.calnotro.regesterchevrolet.R;
import com.calnotro.regesterchevrolet.TestApp;
import com.calnotro.regesterchevrolet.TestServer;
import com.calnotro.regesterchevrolet.dao.DBUser;
import com.calnotro.regesterchevrolet.dao.DBVehicle;
import com.calnotro.regesterchevrolet.database.DatabaseManager;
import com.calnotro.regesterchevrolet.fragments.servicefragments.ServiceOnlineBooking;
import com.calnotro.regesterchevrolet.fragments.settingsfragments.VehicleFormFragment;
import com.calnotro.regesterchevrolet.marketing.DealershipApplication;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import dealerserver.DealerServer;

/** Deal categories and lists, a deal's details and My Quote: all from Home's deals tile. */
@RunWith(RobolectricTestRunner.class)
public class DealsTest {

    private DealerServer server;
    private MainActivity main;
    /**
     * Rises on REQUEST_QUEUED and falls on REQUEST_FINISHED, so zero means no request sent since
     * setup is still outstanding.
     */
    private final AtomicInteger unanswered = new AtomicInteger();

    @Before
    public void startServerWithSavedUser() {
        server = TestServer.start();
        TestApp.saveUser("ann.lee@example.com", "4165550142");
        // Registered on the application-wide request queue, so requests from every screen are
        // counted, including ones whose screen has already been left.
        DealershipApplication.getInstance().getRequestQueue().addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) {
                unanswered.incrementAndGet();
            } else if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) {
                unanswered.decrementAndGet();
            }
        });
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void categoriesWithCountsAndACategoryOpensItsDeals() throws Exception {
        RecyclerView categories = openDeals();

        // Row 1 shows a category name with its deal count; row 4's count of 0 is used again by the
        // no-deals test.
        assertEquals("Service specials", text(row(categories, 1), R.id.dealsText));
        assertEquals("2", text(row(categories, 1), R.id.dealsValue));
        assertEquals("0", text(row(categories, 4), R.id.dealsValue));
        assertEquals("1", server.received("GetAllDealCategories").get(0).get("dealerId").getAsString());

        row(categories, 2).performClick();
        // Tapping row 2 opens that category's list. The title is the category name followed by "
        // Deals", and the request carries categoryId 2.
        RecyclerView deals = list(R.id.deal_list, DealListFragment.class);
        assertEquals(2, deals.getAdapter().getItemCount());
        assertEquals("Equinox lease offer", text(row(deals, 0), R.id.dealsText));
        assertEquals("New vehicle offers Deals", main.getTitle().toString());
        assertEquals("2", server.received("GetDealsByCategory").get(0).get("categoryId").getAsString());

        // After recreation the list and title are rebuilt from restored state, not from a fresh
        // category choice.
        recreateAndGoBack();
        assertEquals("Equinox lease offer", text(row(list(R.id.deal_list, DealListFragment.class), 0), R.id.dealsText));
        assertEquals("New vehicle offers Deals", main.getTitle().toString());

        // a category the server sends without a name
        main.onBackPressed();
        idle();
        // Row 5 is a category the server sends without a name; tapping it must still load its
        // deals.
        row(list(R.id.deals_list, DealFragment.class), 5).performClick();
        assertEquals("Certified pre-owned warranty", text(row(list(R.id.deal_list, DealListFragment.class), 0), R.id.dealsText));
    }

    @Test
    public void aCategoryWithoutDealsSaysSoAndStays() throws Exception {
        RecyclerView categories = openDeals();

        // A category with a count of 0 shows a message and stays on DealFragment, and no deals
        // request is sent for it.
        row(categories, 4).performClick();
        idle();

        assertTrue(current() instanceof DealFragment);
        assertNotNull(shown(main.getWindow().getDecorView(), "No deal available in trade-in events"));
        assertTrue(server.received("GetDealsByCategory").isEmpty());
    }

    @Test
    public void dealDetailsShareAndBookAnAppointment() throws Exception {
        row(openDeals(), 1).performClick();
        row(list(R.id.deal_list, DealListFragment.class), 1).performClick();
        // The wait covers both the details answer and the image. The image is fetched through
        // URL.getContent, which TestServer answers with a stream.
        TestServer.waitFor(() -> current() instanceof DealInfoFragment
                && ((ImageView) main.findViewById(R.id.dealImage)).getDrawable() != null);

        assertEquals("Winter tire package", text(main, R.id.dealTitle));
        assertEquals("15% off winter tire and wheel packages, installation included.", text(main, R.id.dealDes));
        assertEquals("Valid From  :  2026-01-01", text(main, R.id.dealFrom));
        assertEquals("Valid To      :  2026-03-31", text(main, R.id.dealTo));
        JsonObject sent = server.received("GetDealDetails").get(0);
        assertEquals("12", sent.get("dealId").getAsString());
        // userId comes from the user saved in setup.
        assertEquals("7", sent.get("userId").getAsString());
        assertNoSpinnerLeft();

        recreateAndGoBack();
        TestServer.waitFor(() -> "Winter tire package".equals(text(main, R.id.dealTitle)));
        // Every details request, including any sent while rebuilding after recreation, must still
        // name deal 12.
        for (JsonObject again : server.received("GetDealDetails")) {
            assertEquals("12", again.get("dealId").getAsString());
        }

        main.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        String shared = share.getStringExtra(Intent.EXTRA_TEXT);
        // The shared text is built from the dealer's website page, then the description, and ends
        // with the ValidTo date.
        assertTrue(shared, shared.contains("/pages/website\n15% off winter tire") && shared.endsWith("ValidTo:2026-03-31"));

        main.findViewById(R.id.btn_book_appointment).performClick();
        idle();
        assertTrue(current() instanceof ServiceOnlineBooking);
    }

    @Test
    public void myQuoteSendsTheChosenVehicleAndMileageAndThanks() throws Exception {
        DatabaseManager users = DatabaseManager.getInstance(RuntimeEnvironment.getApplication());
        DBUser user = users.getByUserId(7);
        // A first name containing & checks that the quote request carries the saved name
        // unchanged.
        user.setPersonal_profile_first_name("Ann & Bo");
        users.updateUser(user);
        openQuoteAndPickTheSavedVehicle();

        EditText mileage = (EditText) main.findViewById(R.id.milageEdit);
        // Picking the Equinox fills mileage with its saved 42000; it is changed to 43500 so the
        // request shows the edited value.
        assertEquals("42000", mileage.getText().toString());
        mileage.setText("43500");
        // The dialog already showing is captured so the wait below can tell when a new one, the
        // thank-you, appears.
        AlertDialog firstRun = ShadowAlertDialog.getLatestAlertDialog();
        main.findViewById(R.id.chkBtn).performClick();
        TestServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != firstRun);

        assertEquals(main.getString(R.string.thankyou_quote), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        JsonObject sent = server.received("SubmitQuoteRequest").get(0);
        assertEquals("7", sent.get("userId").getAsString());
        assertEquals("Equinox", sent.get("model").getAsString());
        assertEquals("2019", sent.get("year").getAsString());
        assertEquals("43500", sent.get("mileage").getAsString());
        assertEquals("Ann & Bo", sent.get("firstName").getAsString());
    }

    @Test
    public void myQuoteRefusesAnEmptyMileage() throws Exception {
        openQuoteAndPickTheSavedVehicle();

        ((EditText) main.findViewById(R.id.milageEdit)).setText("");
        main.findViewById(R.id.chkBtn).performClick();
        idle();

        TextInputLayout error = (TextInputLayout) main.findViewById(R.id.millageError);
        assertEquals(main.getString(R.string.mileage), String.valueOf(error.getError()));
        assertTrue(server.received("SubmitQuoteRequest").isEmpty());
    }

    @Test
    public void myQuoteWithoutAVehicleOffersToCreateOne() throws Exception {
        RecyclerView categories = openDeals();

        // The last row of the category list is the My Quote footer; with no saved vehicle it
        // offers to create one instead of opening the quote form.
        row(categories, categories.getAdapter().getItemCount() - 1).performClick();
        idle();
        assertTrue(current() instanceof DealFragment);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Create Vehicle Profile Info ?", shadowOf(dialog).getTitle().toString());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(current() instanceof VehicleFormFragment);
    }

    @Test
    public void myQuoteLeftBeforeTheAnswerArrives() throws Exception {
        openQuoteAndPickTheSavedVehicle();

        // The screen is popped straight after the submit, before any answer. The test passes if
        // the late answer is handled without a crash, DealFragment stays current, and exactly one
        // request was sent.
        main.findViewById(R.id.chkBtn).performClick();
        main.getSupportFragmentManager().popBackStackImmediate();
        awaitAnswers();

        assertTrue(current() instanceof DealFragment);
        assertEquals(1, server.received("SubmitQuoteRequest").size());
    }

    @Test
    public void refusedAnswersLeaveNoSpinnerAndShareWaitsForTheDeal() throws Exception {
        row(openDeals(), 1).performClick();
        RecyclerView deals = list(R.id.deal_list, DealListFragment.class);
        // While refusals are set, each request fails and the app must dismiss its spinner and show
        // the network message.
        server.refuse("GetDealDetails", 2);
        row(deals, 1).performClick();
        awaitAnswers();
        assertNoSpinnerLeft();
        assertNotNull(shown(main.getWindow().getDecorView(), "Network issue please try after some time"));
        // Clears earlier started activities so the null check below only reflects what the share
        // tap started; without loaded details, share starts nothing.
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.share).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());

        server.refuse("GetDealsByCategory", 2);
        main.onBackPressed();
        main.onBackPressed();
        awaitAnswers();
        // A failed category load leaves the user on DealListFragment.
        row(list(R.id.deals_list, DealFragment.class), 2).performClick();
        awaitAnswers();
        assertTrue(current() instanceof DealListFragment);
        assertNoSpinnerLeft();

        server.refuse("GetAllDealCategories", 2);
        main.onBackPressed();
        awaitAnswers();
        assertTrue(current() instanceof DealFragment);
        assertNoSpinnerLeft();
        // This failure message differs by one space from the details one above, and shown matches
        // exact text only.
        assertNotNull(shown(main.getWindow().getDecorView(), "Network issue please try after sometime"));
    }

    /** Home, the deals tile, and the category list once the server has answered. */
    private RecyclerView openDeals() throws Exception {
        // Also assigns main, which the other helpers read.
        main = TestApp.startToHome(true);
        main.findViewById(R.id.deals_image).performClick();
        return list(R.id.deals_list, DealFragment.class);
    }

    /** With two saved vehicles of one make: the deals footer (My Quote), and the second, the Equinox, picked in its spinner. */
    private void openQuoteAndPickTheSavedVehicle() throws Exception {
        // Both vehicles belong to user "7", the user saved in setup, and are stored before the app
        // starts so the quote screen lists them.
        DatabaseManager.getInstance(RuntimeEnvironment.getApplication()).insertVehicle(
                new DBVehicle(null, "7", "Chevrolet", "Malibu", "2021", "Automatic", "15000", "", "", "", ""));
        DatabaseManager.getInstance(RuntimeEnvironment.getApplication()).insertVehicle(
                new DBVehicle(null, "7", "Chevrolet", "Equinox", "2019", "Automatic", "42000", "", "", "", ""));
        RecyclerView categories = openDeals();
        row(categories, categories.getAdapter().getItemCount() - 1).performClick();
        idle();
        assertTrue(current() instanceof VechileQuoteFragment);
        ((Spinner) main.findViewById(R.id.vechile_spinner)).setSelection(2);
        idle();
    }

    /**
     * A non-null adapter on the view means the fragment has filled its list; waitFor fails after
     * 15 seconds otherwise.
     */
    private RecyclerView list(int id, Class<? extends Fragment> screen) {
        TestServer.waitFor(() -> screen.isInstance(current())
                && ((RecyclerView) main.findViewById(id)).getAdapter() != null);
        return (RecyclerView) main.findViewById(id);
    }

    private Fragment current() {
        return main.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    /** The row at this adapter position, once the list is laid out. */
    private static View row(RecyclerView list, int position) {
        // RecyclerView creates view holders only during layout. The 4000-pixel height lays out
        // enough rows for every position the tests ask for; a position not laid out would make
        // findViewHolderForAdapterPosition return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A visible text view showing exactly this text (e.g. a snackbar's), or null. */
    private static TextView shown(View view, String text) {
        // Depth-first search returning the first text view whose text equals the given string
        // exactly.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = shown(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Runs the main looper until the app has handled the answer to every request it sent. */
    private void awaitAnswers() {
        // Inherits waitFor's 15-second limit, so a request that never finishes fails the test.
        TestServer.waitFor(() -> unanswered.get() == 0);
    }

    /** Once the delayed dismissals have run, no dialog shown so far (progress spinners included) is left on screen. */
    private static void assertNoSpinnerLeft() {
        // Advancing the clock 2.1 seconds runs dismissals posted with a delay. Then every dialog
        // shown during the test, progress spinners included, must be closed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
    }

    /** The activity made again as after a rotation (it opens Home over the restored screens), then back to the screen left. */
    private void recreateAndGoBack() {
        // recreate returns a new activity instance, so main is reassigned; views found on the old
        // one no longer belong to the screen.
        ActivityController<MainActivity> controller = ReflectionHelpers.getField(shadowOf(main), "controller");
        main = controller.recreate().get();
        idle();
        main.onBackPressed();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
