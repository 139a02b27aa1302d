/*
 * Shows inventory search results as three swipeable pages, All, Used and New, each backed by a
 * list fetched from the inventory database. onCreateView copies the search arguments into fields.
 * initView then builds a TabLayoutView with a custom header view per tab, plus a ViewPager whose
 * inner adapter creates each page. Tab taps move the pager and swipes move the tabs, so the two
 * stay in step. The adapter shares the fragment's fields: creating a page runs a query, stores the
 * list in a field and redraws every tab's count from those fields.
 */
package com.calnotro.regesterchevrolet.fragments.inventoryfragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calnotro.regesterchevrolet.R;
import com.calnotro.regesterchevrolet.dao.Inventory_dao;
import com.calnotro.regesterchevrolet.database.DatabaseManager;
import com.calnotro.regesterchevrolet.database.IDatabaseFavoriteManager;
import com.calnotro.regesterchevrolet.database.IDatabaseInventoryManager;
import com.calnotro.regesterchevrolet.listener.HeaderTabText;
import com.calnotro.regesterchevrolet.marketing.DealershipApplication;
import com.calnotro.regesterchevrolet.views.TabLayoutView;

import java.util.List;

public class InventoryTabView extends Fragment {
    private View rootView;
    /**
     * Header views for the three tabs; each is a separate inflation of custom_tab_view holding a
     * title TextView and a count TextView.
     */
    private View allView, usedVeiw, newView, favouriteView;
    private TextView tvAllHeaderTextview, tvUsedHeaderTextview, tvNewHeaderTextview;
    private TextView tvAllcountTextview, tvUsedcountTextview, newcountTextview, tvFavouritecountTextview;
    /**
     * Search criteria copied from the fragment arguments; minPrice and maxPrice stay as strings
     * and are parsed to long only when a page is queried.
     */
    private String location, make, model, year, minPrice, maxPrice, StockNo;
    /**
     * Per-page query results, null until the adapter builds that page; setTabTitle reads them to
     * show the counts.
     */
    List<Inventory_dao> allInventoryList, usedInventoryList, newInventoryList;
    private Activity activity;
    private IDatabaseInventoryManager databaseInventoryManager;
    private IDatabaseFavoriteManager databaseFavoriteManager;
    private Context mContext;
    String   stockNumber;
    String[] stockArray;
    HeaderTabText tabChangeListener;

    /**
     * Returns a fragment with no arguments, so callers must call setArguments before it is shown,
     * since the pages read location and the price bounds set from there.
     */
    public static InventoryTabView createInstance(){
        return new InventoryTabView();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstance) {
        rootView = inflater.inflate(R.layout.inventory_tab, viewGroup, false);
        activity = getActivity();
        mContext = activity.getApplicationContext();
        // Both database interfaces are filled from DatabaseManager.getInstance with the
        // application context.
        databaseInventoryManager = DatabaseManager.getInstance(mContext);
        databaseFavoriteManager = DatabaseManager.getInstance(mContext);
        getActivity().setTitle(getResources().getString(R.string.inventory_result));
        Bundle bundle = getArguments();
        if (bundle != null){
            // A stock number, when present, overrides every other filter: each page then loads
            // inventory by that id instead of running the filtered search.
            StockNo = bundle.getString("StockNo");
            location = bundle.getString("location");
            // A missing location falls back to the All locations label; this default is applied
            // only when arguments exist.
            if (location == null){
                location = "All locations";
            }
            make = bundle.getString("make");
            // The model filter is read from the key smodel, not model.
            model = bundle.getString("smodel");
            year = bundle.getString("year");
            minPrice = bundle.getString("minPrice");
            maxPrice = bundle.getString("maxPrice");
        }
        DealershipApplication.firebaseAnalytics(activity,"Inventory List Screen");
        // initView needs rootView and the fields above, so it runs after inflation and argument
        // parsing.
        initView();
        return rootView;
    }
    private void initView() {
        // Inflated with no parent so each view can be handed to its tab through setCustomView
        // further down.
        allView = getActivity().getLayoutInflater().inflate(R.layout.custom_tab_view, null);
        usedVeiw = getActivity().getLayoutInflater().inflate(R.layout.custom_tab_view, null);
        newView = getActivity().getLayoutInflater().inflate(R.layout.custom_tab_view, null);

        tvAllHeaderTextview = (TextView) allView.findViewById(R.id.tab_text);
        tvAllcountTextview = (TextView) allView.findViewById(R.id.tab_count);
        tvNewHeaderTextview = (TextView) newView.findViewById(R.id.tab_text);
        newcountTextview = (TextView) newView.findViewById(R.id.tab_count);
        tvUsedHeaderTextview = (TextView) usedVeiw.findViewById(R.id.tab_text);
        tvUsedcountTextview = (TextView) usedVeiw.findViewById(R.id.tab_count);

        TabLayoutView tabLayoutView = (TabLayoutView) rootView.findViewById(R.id.tabs);
        tabLayoutView.addTab(tabLayoutView.newTab().setText(getResources().getString(R.string.all)));
        tabLayoutView.addTab(tabLayoutView.newTab().setText(getResources().getString(R.string.used)));
        tabLayoutView.addTab(tabLayoutView.newTab().setText(getResources().getString(R.string.new_txt)));
        final ViewPager viewPagerInventoryTab = (ViewPager) rootView.findViewById(R.id.viewpager);
        // A limit of 3 with three pages keeps every page within range, so the adapter builds all
        // of them early and each tab's count fills in without the user swiping to it.
        viewPagerInventoryTab.setOffscreenPageLimit(3);
        // The tab count is 3, taken from the tabs added above; the adapter constructor at once
        // writes All, Used and New with (0) into the header TextViews, so those views must be
        // found before this call.
        final ViewPageAdapterInventoryTab adapter = new ViewPageAdapterInventoryTab
                (getChildFragmentManager(), tabLayoutView.getTabCount(), mContext);
        viewPagerInventoryTab.setAdapter(adapter);
        // Swipes update the selected tab; the listener set below does the reverse, moving to the
        // page whose tab was tapped.
        viewPagerInventoryTab.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayoutView));
        // Custom views replace the plain text set by newTab().setText; tab order 0, 1, 2 must
        // match the position order in getItem.
        tabLayoutView.getTabAt(0).setCustomView(allView);
        tabLayoutView.getTabAt(1).setCustomView(usedVeiw);
        tabLayoutView.getTabAt(2).setCustomView(newView);
        tabLayoutView.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPagerInventoryTab.setCurrentItem(tab.getPosition());
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                Log.i("", "on tab unselected");
            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                Log.i("", "on tab re selected");
            }
        });
    }
    /**
     * Pager adapter that queries the database each time it creates a page and keeps the tab
     * headers' counts in step with the results.
     */
    public class ViewPageAdapterInventoryTab extends FragmentStatePagerAdapter {
        int mNumOfTabs;
        Context context;

        public ViewPageAdapterInventoryTab(FragmentManager fm, int NumOfTabs, Context context) {
            super(fm);
            this.mNumOfTabs = NumOfTabs;
            this.context = context;
            setTabTitle();
        }
        /**
         * Writes every tab's label and count from the three list fields, using (0) for a list
         * still null; for example, a used list of 12 items gives the count text " (12) ".
         */
        private void setTabTitle() {
            if (allInventoryList != null) {
                tvAllHeaderTextview.setText("All");
                tvAllcountTextview.setText(" ("+allInventoryList.size()+") ");
            } else {
                tvAllHeaderTextview.setText("All");
                tvAllcountTextview.setText(" (0) ");
            }
            if (usedInventoryList != null) {
                tvUsedHeaderTextview.setText("Used");
                tvUsedcountTextview.setText(" ("+usedInventoryList.size()+") ");
            } else {
                tvUsedHeaderTextview.setText("Used");
                tvUsedcountTextview.setText(" (0) ");
            }
            if (newInventoryList != null) {
                tvNewHeaderTextview.setText("New");
                newcountTextview.setText(" ("+newInventoryList.size()+") ");
            } else {
                tvNewHeaderTextview.setText("New");
                newcountTextview.setText(" (0) ");
            }
        }

        @Override
        public Fragment getItem(int position) {

            // Positions follow the tab order: 0 All, 1 Used, 2 New; any other position yields
            // null, but getCount limits positions to below the tab count of 3.
            switch (position) {
                case 0:
                    return callInventoryAllTab();
                case 1:
                    return callInventoryUsedTab();
                case 2:
                    return callInventoryNewTab();
                default:
                    break;
            }
            return null;
        }

        private Fragment callInventoryAllTab() {
            InventoryAllTab inventoryAllTab = new InventoryAllTab();
            // With a stock number the All page shows only what getInventoryById returns. Otherwise
            // the filtered search runs with type All: minPrice and maxPrice must be numeric text
            // or Long.parseLong throws NumberFormatException, and location is non-null only when
            // arguments were supplied.
            if (StockNo != null){
                allInventoryList = databaseInventoryManager.getInventoryById(StockNo);
            }else {
                if (!location.equalsIgnoreCase("All locations")) {
                    if (location.equalsIgnoreCase("All locations")) {
                        allInventoryList = databaseInventoryManager.listInventory();
                    } else {
                        allInventoryList = databaseInventoryManager.getCustomInventory(location, make, model, year,
                                "All", Long.parseLong(minPrice), Long.parseLong(maxPrice));
                    }
                } else {
                    allInventoryList = databaseInventoryManager.getCustomInventory(location, make, model, year,
                            "All", Long.parseLong(minPrice), Long.parseLong(maxPrice));
                }
            }
            // Refreshes all three headers, not just this page's, because setTabTitle rewrites
            // every tab from whichever lists are loaded so far.
            setTabTitle();
            return inventoryAllTab.createInstance(allInventoryList, tabChangeListener);
        }

        private Fragment callInventoryUsedTab() {
            InventoryAllTab inventoryUsedTab = new InventoryAllTab();
            // Same lookup as the All page with type U; the id lookup ignores the type, so with a
            // stock number all three pages get the same rows.
            if (StockNo != null){
                usedInventoryList = databaseInventoryManager.getInventoryById(StockNo);
            }else {
                if (!location.equalsIgnoreCase("All locations")) {
                    if (location.equalsIgnoreCase("All locations")) {
                        usedInventoryList = databaseInventoryManager.getInventoryInfo("U");
                    } else {
                        usedInventoryList = databaseInventoryManager.getCustomInventory(location, make, model, year,
                                "U", Long.parseLong(minPrice), Long.parseLong(maxPrice));
                    }
                } else {
                    usedInventoryList = databaseInventoryManager.getCustomInventory(location, make, model, year,
                            "U", Long.parseLong(minPrice), Long.parseLong(maxPrice));
                }
            }
            setTabTitle();
            return inventoryUsedTab.createInstance(usedInventoryList, tabChangeListener);
        }
        private Fragment callInventoryNewTab() {
            InventoryAllTab inventoryNewTab = new InventoryAllTab();
            if (StockNo != null){
                // The New page uses type N, and its results are wrapped by the same
                // InventoryAllTab fragment class as the other two pages.
                newInventoryList = databaseInventoryManager.getInventoryById(StockNo);
            }else {
                if (!location.equalsIgnoreCase("All locations")) {
                    if (location.equalsIgnoreCase("All locations")) {
                        newInventoryList = databaseInventoryManager.getInventoryInfo("N");
                    } else {
                        newInventoryList = databaseInventoryManager.getCustomInventory(location, make, model, year,
                                "N", Long.parseLong(minPrice), Long.parseLong(maxPrice));
                    }
                } else {
                    newInventoryList = databaseInventoryManager.getCustomInventory(location, make, model, year,
                            "N", Long.parseLong(minPrice), Long.parseLong(maxPrice));
                }
            }
            setTabTitle();
            return inventoryNewTab.createInstance(newInventoryList, tabChangeListener);
        }

        @Override
        public int getCount() {
            // Returns the tab count passed in, 3 from initView, which bounds the positions passed
            // to getItem.
            return mNumOfTabs;
        }
    }
}
