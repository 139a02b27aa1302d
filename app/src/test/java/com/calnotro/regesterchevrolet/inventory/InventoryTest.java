/*
 * Robolectric tests for the inventory screens against a local test dealer server started fresh for
 * each test. Searches start from Home's inventory tile. Because Robolectric does not launch
 * started activities, helpers take the intent each screen started and build the next activity from
 * it: InventorySearch, then InventoryListTab, then a tab's InventoryList, then
 * InventoryCarDetails. Steps wait on the server's received requests or on filled views, then check
 * tab counts, list rows, spinner items and dialogs. Further tests check that refused or
 * unreachable requests close their dialogs and that synced results survive recreation.
 */
package com.calnotro.regesterchevrolet.inventory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.calnotro.regesterchevrolet.MainActivity;
import com.calnotro.regesterchevrolet.R;
import com.calnotro.regesterchevrolet.TestApp;
import com.calnotro.regesterchevrolet.TestServer;
import com.calnotro.regesterchevrolet.fragments.inventoryfragments.ImageViewerFragment;
import com.calnotro.regesterchevrolet.fragments.inventoryfragments.InventoryFragment;
import com.calnotro.regesterchevrolet.fragments.settingsfragments.UserProfileFragment;
import com.calnotro.regesterchevrolet.marketing.DealershipApplication;
import com.calnotro.regesterchevrolet.utils.SharedDataUtils;
import com.google.gson.JsonObject;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import dealerserver.DealerServer;

/** Inventory: search from Home's tile, All/New/Used results, vehicle details, test drive, request info. */
@RunWith(RobolectricTestRunner.class)
public class InventoryTest {

    /**
     * A fresh test dealer server for each test. Tests read the JSON bodies it received by request
     * name and can make it refuse requests.
     */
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
    public void searchByMakeAndPriceFromHomeShowsTheVehicleAndSendsTestDriveAndRequestInfo() throws Exception {
        // A stored user with a phone number lets the test drive and request info buttons send at
        // once, instead of offering to create a profile.
        TestApp.saveUser("ann@example.com", "4165550123");

        InventorySearch search = openSearch();
        Spinner make = search.findViewById(R.id.make);
        Spinner year = search.findViewById(R.id.year);
        // Both spinners list "All" first, and years are listed newest first.
        assertEquals("[All, Chevrolet, Ford, Honda, Hyundai, Toyota]", items(make));
        assertEquals("[All, 2025, 2024, 2022, 2021, 2020, 2019, 2018]", items(year));
        pick(make, "Chevrolet");
        Spinner model = search.findViewById(R.id.model);
        // Picking a make asks the server for that make's models, with the make as cMake. It also
        // narrows the years to those of the make: four plus All.
        TestServer.waitFor(() -> model.getCount() > 1 && year.getCount() == 5);
        assertEquals("[All, Colorado, Cruze, Equinox, Malibu, Silverado 1500, Tahoe, Trax]", items(model));
        assertEquals("Chevrolet", server.received(DealershipApplication.INV_GET_MODEL).get(0).get("cMake").getAsString());
        assertEquals("[All, 2025, 2024, 2020, 2018]", items(year));
        // The price range "< $40,000" is sent as a maxPrice of "40000".
        pick(search.findViewById(R.id.priceRange), "< $40,000");

        results(search);
        JsonObject sent = server.received("SearchInventory").get(0);
        assertEquals("Chevrolet", sent.get("make").getAsString());
        assertEquals("40000", sent.get("maxPrice").getAsString());
        // The tab labels hold the counts: 5 in All, split into 3 New and 2 Used.
        assertEquals("5 3 2", count("All") + " " + count("New") + " " + count("Used"));

        InventoryList list = list("All");
        ListView cars = list.findViewById(R.id.carList);
        assertEquals(5, cars.getCount());
        // The row is built straight from the adapter to read the name and the formatted price.
        View row = cars.getAdapter().getView(0, null, cars);
        assertEquals("2025 Chevrolet Equinox", ((TextView) row.findViewById(R.id.carName)).getText().toString());
        assertEquals("$38,495", ((TextView) row.findViewById(R.id.carPrice)).getText().toString());

        // Opening row 0 fetches the vehicle by its stock number. The caption puts two spaces after
        // "Stock #".
        InventoryCarDetails details = details(list, 0);
        assertEquals("2025 Chevrolet Equinox", text(details, R.id.headerText));
        assertEquals("3GNAXUEG5SL100002", text(details, R.id.vin_value));
        assertEquals("Stock #  N25002", text(details, R.id.stock_caption));
        assertEquals("N25002", server.received("GetInventoryByStockValue").get(0).get("StockNo").getAsString());

        // With a stored user, the test drive is sent at once with the user id, stock number, make,
        // model and year, and then a thank-you dialog shows.
        details.findViewById(R.id.schedule_test_drive).performClick();
        TestServer.waitFor(() -> server.received("SumbitInventoryTestDrive").size() == 1);
        TestServer.waitFor(() -> RuntimeEnvironment.getApplication().getString(R.string.inventory_thankyou).equals(dialogMessage()));
        JsonObject drive = server.received("SumbitInventoryTestDrive").get(0);
        assertEquals("7 N25002 Chevrolet Equinox 2025", drive.get("userId").getAsString() + " "
                + drive.get("StockNo").getAsString() + " " + drive.get("cMake").getAsString() + " "
                + drive.get("SModel").getAsString() + " " + drive.get("year").getAsString());

        // Request info sends the stock number together with firstName and email fields.
        details.findViewById(R.id.request_info).performClick();
        TestServer.waitFor(() -> server.received("SubmitRequestInfo").size() == 1);
        TestServer.waitFor(() -> RuntimeEnvironment.getApplication().getString(R.string.thankyou_requestinfo).equals(dialogMessage()));
        JsonObject info = server.received("SubmitRequestInfo").get(0);
        assertEquals("N25002 Ann ann@example.com", info.get("stockNo").getAsString() + " "
                + info.get("firstName").getAsString() + " " + info.get("email").getAsString());
    }

    @Test
    public void clearedSearchListsAllAndDetailsShowPhotosZoomCallAndOfferTheProfileWithoutUser() throws Exception {
        InventorySearch search = openSearch();
        // A make and a stock number text are set first. Clear must then restore the full make list
        // with a second make request, select "All" and empty the text.
        pick(search.findViewById(R.id.make), "Ford");
        ((EditText) search.findViewById(R.id.editInp)).setText("U21");
        search.findViewById(R.id.clearBtn).performClick();
        TestServer.waitFor(() -> server.received(DealershipApplication.INV_GET_MAKE).size() == 2);
        TestServer.waitFor(() -> ((Spinner) search.findViewById(R.id.make)).getCount() == 6);
        assertEquals("All", ((Spinner) search.findViewById(R.id.make)).getSelectedItem());
        assertEquals("", text(search, R.id.editInp));

        Intent tabIntent = results(search);
        // With nothing filtered, the result intent carries all=true and every vehicle is listed:
        // 12, split 6 and 6.
        assertTrue(tabIntent.getBooleanExtra("all", false));
        assertEquals("12 6 6", count("All") + " " + count("New") + " " + count("Used"));

        InventoryCarDetails details = details(list("All"), 0);
        assertEquals("2025 Chevrolet Silverado 1500", text(details, R.id.headerText));
        // The left arrow is hidden on the first photo. One step right shows it and hides the right
        // arrow, so this vehicle has two photos.
        View left = details.findViewById(R.id.leftArrow);
        View right = details.findViewById(R.id.rightArrow);
        assertEquals(View.GONE, left.getVisibility());
        right.performClick();
        assertEquals(View.VISIBLE, left.getVisibility());
        assertEquals(View.GONE, right.getVisibility());

        // With CALL_PHONE granted, Call starts ACTION_CALL to the dealer's number.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        details.findViewById(R.id.call).performClick();
        Intent call = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:9055550100", call.getDataString());

        // Without a stored user, the test drive is not sent. A dialog offers to create the profile
        // instead, and its positive button shows UserProfileFragment inside the details activity.
        details.findViewById(R.id.schedule_test_drive).performClick();
        AlertDialog offer = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Create User Profile Info ?", shadowOf(offer).getMessage().toString());
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(server.received("SumbitInventoryTestDrive").isEmpty());
        assertTrue(fragment(details) instanceof UserProfileFragment);

        // back to the details, which ask the server again for the vehicle
        details.onBackPressed();
        // The reload resets the photo position to the first photo, so the left arrow is hidden
        // again.
        TestServer.waitFor(() -> server.received("GetInventoryByStockValue").size() == 2
                && details.findViewById(R.id.leftArrow).getVisibility() == View.GONE);
        details.findViewById(R.id.rightArrow).performClick();
        // Zoom opens ImageViewerFragment on the current photo, the second one, with the vehicle's
        // title as its description.
        details.findViewById(R.id.zoom).performClick();
        idle();
        ImageViewerFragment viewer = (ImageViewerFragment) fragment(details);
        assertEquals("2025 Chevrolet Silverado 1500", text(details, R.id.image_description));
        assertTrue(viewer.getArguments().getString("image").endsWith("/images/N25001-2.png"));
    }

    @Test
    public void serverFiltersByMakeModelYearAndPriceAndResultsSplitNewAndUsed() throws Exception {
        InventorySearch search = openSearch();
        Spinner year = search.findViewById(R.id.year);
        pick(search.findViewById(R.id.make), "Chevrolet");
        // Each pick narrows the next spinner. Picking Equinox cuts the years to 2025 and 2020.
        TestServer.waitFor(() -> ((Spinner) search.findViewById(R.id.model)).getCount() > 1 && year.getCount() == 5);
        pick(search.findViewById(R.id.model), "Equinox");
        TestServer.waitFor(() -> year.getCount() == 3);
        assertEquals("[All, 2025, 2020]", items(year));
        pick(year, "2020");
        // "< $30,000" is sent as minPrice "0" and maxPrice "30000", with make, model and year as
        // picked.
        pick(search.findViewById(R.id.priceRange), "< $30,000");

        results(search);
        JsonObject sent = server.received("SearchInventory").get(0);
        assertEquals("Chevrolet Equinox 2020 0 30000", sent.get("make").getAsString() + " "
                + sent.get("model").getAsString() + " " + sent.get("year").getAsString() + " "
                + sent.get("minPrice").getAsString() + " " + sent.get("maxPrice").getAsString());
        // The single match is used, so New is empty and Used lists it.
        assertEquals("1 0 1", count("All") + " " + count("New") + " " + count("Used"));
        ListView used = list("Used").findViewById(R.id.carList);
        assertEquals(1, used.getCount());
        assertEquals("2020 Chevrolet Equinox", ((TextView) used.getAdapter().getView(0, null, used)
                .findViewById(R.id.carName)).getText().toString());
        assertEquals(0, ((ListView) list("New").findViewById(R.id.carList)).getCount());

        // After clearing, only "> $50,000" is set and it is sent as minPrice "50000". This is the
        // second search, so its request is index 1.
        search.findViewById(R.id.clearBtn).performClick();
        TestServer.waitFor(() -> ((Spinner) search.findViewById(R.id.make)).getCount() == 6);
        pick(search.findViewById(R.id.priceRange), "> $50,000");
        results(search);
        assertEquals("50000", server.received("SearchInventory").get(1).get("minPrice").getAsString());
        assertEquals("3 3 0", count("All") + " " + count("New") + " " + count("Used"));
    }

    @Test
    public void stockNumberFiltersTheServerSearchAndTheListedVehicles() throws Exception {
        InventorySearch search = openSearch();
        ((EditText) search.findViewById(R.id.editInp)).setText("U");
        // The stock number text goes both into the result intent and into the server request. Six
        // vehicles match "U", all of them used.
        Intent tabIntent = results(search);
        assertEquals("U", tabIntent.getStringExtra("stockNumber"));
        assertEquals("U", server.received("SearchInventory").get(0).get("stockNumber").getAsString());
        assertEquals("6 0 6", count("All") + " " + count("New") + " " + count("Used"));

        InventoryList list = list("Used");
        ListView cars = list.findViewById(R.id.carList);
        // Typing into InventoryListTab's static search field filters the shown rows. Lowercase
        // "u20" matches "U20012", so the filter ignores case, and the tab label becomes the
        // filtered count.
        InventoryListTab.search.setText("u20");
        idle();
        assertEquals(2, cars.getCount());
        assertEquals("2", count("Used"));
        // the All tab, shown after the typing, keeps the typed filter
        assertEquals(2, ((ListView) list("All").findViewById(R.id.carList)).getCount());
        assertEquals("2", count("All"));

        // Row 1 of the filtered list opens details for that row's stock number.
        Intent open = clickRow(list, 1);
        assertEquals("U20012", open.getStringExtra("stockNo"));
        InventoryCarDetails details = showDetails(open);
        assertEquals("2020 Chevrolet Equinox", text(details, R.id.headerText));
    }

    @Test
    public void searchWithNoMatchShowsTheNoDataText() throws Exception {
        InventorySearch search = openSearch();
        pick(search.findViewById(R.id.make), "Toyota");
        // Toyota has a single model, so the model spinner holds All plus that model. Combined with
        // "> $50,000", nothing matches.
        TestServer.waitFor(() -> ((Spinner) search.findViewById(R.id.model)).getCount() == 2);
        pick(search.findViewById(R.id.priceRange), "> $50,000");

        results(search);
        assertEquals("0 0 0", count("All") + " " + count("New") + " " + count("Used"));
        InventoryList list = list("All");
        assertEquals(0, ((ListView) list.findViewById(R.id.carList)).getCount());
        TextView noData = list.findViewById(R.id.noData);
        // An empty result shows the no-data text instead of rows.
        assertEquals(View.VISIBLE, noData.getVisibility());
        assertEquals(list.getString(R.string.inventory_no_data), noData.getText().toString());
    }

    @Test
    public void yearSetBackToAllAfterTheMakeWasSetBackToAllSearchesEveryYear() throws Exception {
        InventorySearch search = openSearch();
        Spinner make = search.findViewById(R.id.make);
        Spinner year = search.findViewById(R.id.year);
        // A down touch is sent to the make spinner before the picks, as a user's tap would.
        make.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        pick(make, "Chevrolet");
        TestServer.waitFor(() -> year.getCount() == 5);
        // Setting the make back to All must bring all six makes and eight years back.
        pick(make, "All");
        TestServer.waitFor(() -> make.getCount() == 6 && year.getCount() == 8);
        pick(year, "2020");
        pick(year, "All");

        results(search);
        // With the year back on All, the request's year is empty and every vehicle is found.
        assertEquals("", server.received("SearchInventory").get(0).get("year").getAsString());
        assertEquals("12 6 6", count("All") + " " + count("New") + " " + count("Used"));
    }

    @Test
    public void listKeepsTheVehiclesAfterOneWithoutPhotosMilesOrColourAndAsksToCallWithoutAPrice() throws Exception {
        results(openSearch());
        // The All tab's content intent carries the vehicles as a JSON string under "data". The
        // test edits that JSON and starts a list from an edited copy of the intent.
        Intent content = shadowOf(shadowOf(InventoryListTab.mTabHost).getSpecByTag("All")).getContentAsIntent();
        JSONArray vehicles = new JSONArray(content.getStringExtra("data"));
        // Vehicle 0 gets the price "0". Vehicle 1 loses its photos, miles and colour and gets an
        // empty price. Vehicle 2 gets a formatted price.
        vehicles.getJSONObject(0).put("list", "0");
        JSONObject bare = vehicles.getJSONObject(1);
        bare.remove("imageaddresses");
        bare.remove("miles");
        bare.remove("color");
        bare.put("list", "");
        vehicles.getJSONObject(2).put("list", "$38,495");

        InventoryList list = Robolectric.buildActivity(InventoryList.class,
                new Intent(content).putExtra("data", vehicles.toString())).setup().get();
        ListView cars = list.findViewById(R.id.carList);
        // All 12 rows remain, so the bare vehicle does not stop the rows after it from showing.
        assertEquals(12, cars.getCount());
        StringBuilder prices = new StringBuilder();
        for (int i = 0; i < 3; i++) {
            prices.append(((TextView) cars.getAdapter().getView(i, null, cars).findViewById(R.id.carPrice)).getText()).append(';');
        }
        // Both "0" and an empty price show "Call for quote"; a given price shows as it is.
        assertEquals("Call for quote;Call for quote;$38,495;", prices.toString());
        // The last row still opens details with its own stock number.
        assertEquals(vehicles.getJSONObject(11).getString("stock_number"), clickRow(list, 11).getStringExtra("stockNo"));
    }

    @Test
    public void detailsWithoutTheDealersNumberOrWithRefusedRequestsDoNotCrashOrKeepTheSpinner() throws Exception {
        TestApp.saveUser("ann@example.com", "4165550123");
        // not started through the splash, so the dealer's basic info (its sales number) is not stored
        Intent open = new Intent(RuntimeEnvironment.getApplication(), InventoryCarDetails.class)
                .putExtra("stockNo", "N25002").putExtra("make", "Chevrolet").putExtra("year", "2025");
        InventoryCarDetails details = showDetails(open);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        details.findViewById(R.id.call).performClick();
        // Without the dealer's stored number, Call starts nothing and must not crash.
        assertNull(shadowOf(details).getNextStartedActivity());

        server.refuse("SumbitInventoryTestDrive", 2);
        server.refuse("SubmitRequestInfo", 2);
        // For each button, the refused request must bring the network toast. After two seconds of
        // looper time, the dialog shown for that request must be closed.
        for (int button : new int[] {R.id.schedule_test_drive, R.id.request_info}) {
            ShadowToast.reset();
            details.findViewById(button).performClick();
            Dialog spinner = ShadowDialog.getLatestDialog();
            TestServer.waitFor(() -> "Network issue please try after sometime".equals(ShadowToast.getTextOfLatestToast()));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertFalse(spinner.isShowing());
        }

        // A refused vehicle request gives no toast to wait for. A finished-request listener on the
        // app's request queue shows when its answer came back.
        server.refuse("GetInventoryByStockValue", 2);
        List<Object> answered = new ArrayList<>();
        DealershipApplication.getInstance().getRequestQueue().addRequestFinishedListener(request -> answered.add(request));
        Robolectric.buildActivity(InventoryCarDetails.class, open).setup();
        Dialog spinner = ShadowDialog.getLatestDialog();
        TestServer.waitFor(() -> !answered.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(spinner.isShowing());
    }

    @Test
    public void inventorySyncRefusedOrUnreachableClosesTheSyncDialogAndKeepsTheSyncedMakes() throws Exception {
        MainActivity main = TestApp.startToHome(true);
        Dialog synced = openInventory(main);
        TestServer.waitFor(() -> !synced.isShowing());
        // The first sync offers six makes in the make spinner of the fragment shown.
        assertEquals(6, makes(main));

        // the makes of the inventory synced before stay offered
        server.refuse("GetInventoryAll", 2);
        // Resetting the daily sync preference makes the next open sync again. assertNotSame shows
        // that a new dialog appeared.
        SharedDataUtils.savePreferences(main, "daily_dealer_sync", 0);
        Dialog refused = openInventory(main);
        assertNotSame(synced, refused);
        TestServer.waitFor(() -> !refused.isShowing());
        assertEquals(6, makes(main));

        // With the server stopped, the request cannot connect. The dialog must still close, and
        // the makes stay.
        server.stop();
        Dialog unreachable = openInventory(main);
        assertNotSame(refused, unreachable);
        TestServer.waitFor(() -> !unreachable.isShowing());
        assertEquals(6, makes(main));
    }

    private static int makes(MainActivity main) {
        // Counts the items of the make spinner in the fragment shown in the frame container.
        return ((Spinner) fragment(main).getView().findViewById(R.id.make_spinner)).getCount();
    }

    @Test
    public void resultTabsOfTheSyncedInventoryKeepTheirVehiclesWhenTheScreenIsRecreated() throws Exception {
        TestApp.startToHome(true);
        // A second MainActivity is built under a controller so that it can be recreated later.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Dialog sync = openInventory(controller.get());
        TestServer.waitFor(() -> !sync.isShowing());
        fragment(controller.get()).getView().findViewById(R.id.search).performClick();
        idle();
        // The three result tabs hold 6, 6 and 12 vehicles.
        assertEquals("[6, 6, 12]", tabCounts(controller.get()));

        // recreate saves state, destroys the activity and builds it again from that state.
        controller.recreate();
        // MainActivity shows Home again when it is created; back returns to the results
        controller.get().getSupportFragmentManager().popBackStackImmediate();
        idle();
        // After recreation, the tabs must hold the same counts again.
        assertEquals("[6, 6, 12]", tabCounts(controller.get()));
    }

    /** InventoryFragment, the older inventory search, in MainActivity; the dialog it shows while it syncs. */
    private static Dialog openInventory(MainActivity main) {
        main.fragmentChange(new InventoryFragment());
        idle();
        Dialog sync = ShadowDialog.getLatestDialog();
        // The sync dialog must be a ProgressDialog. It is returned so that callers can wait for it
        // to close.
        assertTrue(sync instanceof ProgressDialog);
        return sync;
    }

    /** The vehicle counts of InventoryTabView's tabs, smallest first. */
    private static String tabCounts(MainActivity main) {
        List<Integer> counts = new ArrayList<>();
        for (Fragment tab : fragment(main).getChildFragmentManager().getFragments()) {
            counts.add(((RecyclerView) tab.getView().findViewById(R.id.inventory_all_view)).getAdapter().getItemCount());
        }
        // Sorting makes the string independent of the order in which the child manager lists the
        // tabs.
        Collections.sort(counts);
        return counts.toString();
    }

    private static Fragment fragment(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    /** Home's inventory tile, then InventorySearch once makes and years have arrived. */
    private InventorySearch openSearch() throws Exception {
        MainActivity main = TestApp.startToHome(true);
        main.findViewById(R.id.inventory_image).performClick();
        InventorySearch search = Robolectric.buildActivity(InventorySearch.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        TestServer.waitFor(() -> ((Spinner) search.findViewById(R.id.make)).getCount() > 1
                && ((Spinner) search.findViewById(R.id.year)).getCount() > 1);
        return search;
    }

    /** Search, and the result screen it opens once the server's answer has made the tabs. */
    private Intent results(InventorySearch search) {
        // Counting the search requests made before the click lets the wait tell this search from
        // earlier ones, as when a test searches twice.
        int asked = server.received("SearchInventory").size();
        search.findViewById(R.id.searchBtn).performClick();
        // The search screen starts the tabs for a result, and that intent is used to build
        // InventoryListTab by hand.
        Intent tabIntent = shadowOf(search).getNextStartedActivityForResult().intent;
        Robolectric.buildActivity(InventoryListTab.class, tabIntent).setup();
        TestServer.waitFor(() -> server.received("SearchInventory").size() > asked
                && InventoryListTab.mTabHost.findViewWithTag("Used") != null);
        return tabIntent;
    }

    private static String count(String tab) {
        // The tab label is found by its tag and holds the count as text.
        return ((TextView) InventoryListTab.mTabHost.findViewWithTag(tab)).getText().toString();
    }

    /**
     * A result tab's list. Robolectric's TabHost keeps the tabs without starting their activities,
     * so the list is started from the tab's intent, as the TabHost would.
     */
    private static InventoryList list(String tab) {
        Intent content = shadowOf(shadowOf(InventoryListTab.mTabHost).getSpecByTag(tab)).getContentAsIntent();
        InventoryList list = Robolectric.buildActivity(InventoryList.class, content).setup().get();
        idle();
        return list;
    }

    private static Intent clickRow(InventoryList list, int position) {
        // The click goes through the list's item click handling. The details intent is what the
        // list then started for a result.
        shadowOf((ListView) list.findViewById(R.id.carList)).performItemClick(position);
        return shadowOf(list).getNextStartedActivityForResult().intent;
    }

    private static InventoryCarDetails details(InventoryList list, int position) {
        return showDetails(clickRow(list, position));
    }

    /** The details screen, once GetInventoryByStockValue has answered and the views are filled. */
    private static InventoryCarDetails showDetails(Intent open) {
        InventoryCarDetails details = Robolectric.buildActivity(InventoryCarDetails.class, open).setup().get();
        // The vehicle answer has arrived once the VIN view is filled.
        TestServer.waitFor(() -> details.findViewById(R.id.vin_value) != null
                && !text(details, R.id.vin_value).isEmpty());
        return details;
    }

    private static Object fragment(InventoryCarDetails details) {
        return details.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    private static void pick(Spinner spinner, String item) {
        // Items are compared with equals. A missing item fails with the list of items the spinner
        // does hold.
        for (int i = 0; i < spinner.getCount(); i++) {
            if (item.equals(spinner.getItemAtPosition(i))) {
                spinner.setSelection(i);
                idle();
                return;
            }
        }
        throw new AssertionError(item + " not in " + items(spinner));
    }

    private static String items(Spinner spinner) {
        StringBuilder all = new StringBuilder();
        for (int i = 0; i < spinner.getCount(); i++) {
            // Joins the items with ", " inside brackets, for example "[All, 2025, 2020]".
            all.append(i == 0 ? "" : ", ").append(spinner.getItemAtPosition(i));
        }
        return "[" + all + "]";
    }

    private static String dialogMessage() {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // Returns null when there is no dialog or the latest one is closed, so a wait for a
        // message only succeeds while the dialog shows.
        return dialog == null || !dialog.isShowing() ? null : String.valueOf(shadowOf(dialog).getMessage());
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void idle() {
        // Runs the work posted to the main looper that is due now.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
