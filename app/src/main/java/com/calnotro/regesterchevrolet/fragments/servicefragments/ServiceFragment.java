/*
 * Builds the service screen: it inflates the layout, sets the activity title, then fills a tab
 * strip with three tabs and backs it with a ViewPager whose pages come from the nested adapter.
 * The adapter's page count is taken from the tab count, so each tab maps to one page position.
 * Tabs and pager are linked both ways: swiping updates the selected tab through the page-change
 * listener, and picking a tab moves the pager. onResume only logs the name of the top back stack
 * entry.
 */
package com.calnotro.regesterchevrolet.fragments.servicefragments;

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

import com.calnotro.regesterchevrolet.R;
import com.calnotro.regesterchevrolet.marketing.DealershipApplication;
import com.calnotro.regesterchevrolet.views.TabLayoutView;

/**
 * Service Fragment class.
 */

public class ServiceFragment extends Fragment {

    /**
     * Holds the inflated layout, which addTabLayouts searches for the tab strip and the pager, so
     * onCreateView must set it before calling initView.
     */
    private View rootView;
    Activity activity;
    Context mContext;

    public ServiceFragment() {
        // Required empty public constructor
    }

    public static ServiceFragment createInstance(){
        return new ServiceFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_service, container, false);
        activity =  getActivity();
        mContext = activity.getApplicationContext();
        getActivity().setTitle(getResources().getString(R.string.service));
        initView();
        return rootView;
    }

    private void initView() {
        addTabLayouts();
    }

    private void addTabLayouts() {
        TabLayoutView tabLayout = (TabLayoutView) rootView.findViewById(R.id.tabs);
        // The tab order here must match the positions in ViewPageAdapter.getItem: 0 is online
        // booking, 1 is appointment and 2 is feedback.
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.tab_online_booking)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.tab_appintment)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.tab_feedback)));
        final ViewPager viewPagerServices = (ViewPager) rootView.findViewById(R.id.viewpager);
        // With three tabs the limit is 3, which reaches every other page, so pages already built
        // stay alive while the user moves between tabs.
        viewPagerServices.setOffscreenPageLimit(tabLayout.getTabCount());
        //Creating our pager adapter
        ViewPageAdapter adapter = new ViewPageAdapter(getChildFragmentManager(), tabLayout.getTabCount(),mContext);
        //Adding adapter to pager
        viewPagerServices.setAdapter(adapter);
        //Keeping the selected tab in sync with page swipes
        viewPagerServices.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // Selecting a tab drives the pager, and the page-change listener above handles the other
        // direction; unselect and reselect only log.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPagerServices.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                Log.i("","on tab unselected Service");
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                Log.i("","on tab reselected Service ");
            }
        });
    }

    /**
     * Builds each page through the child fragment manager passed in, and its page count is fixed
     * when it is constructed.
     */
    public class ViewPageAdapter extends FragmentStatePagerAdapter {

        int mNumOfTabs;
        Context context;

        public ViewPageAdapter(FragmentManager fm, int NumOfTabs, Context context) {
            super(fm);
            this.mNumOfTabs = NumOfTabs;
            this.context = context;
        }

        @Override
        public Fragment getItem(int position) {

            // Positions 0 to 2 follow the tab order, and with a count of 3 the pager asks for no
            // other position.
            switch (position) {
                case 0:
                    ServiceOnlineBooking serviceOnlineBooking = new ServiceOnlineBooking();
                    // Each time the adapter builds the online booking page, it also passes the
                    // activity and a screen name to the application's analytics call.
                    DealershipApplication.firebaseAnalytics(activity,"Online Booking Screen");
                    return serviceOnlineBooking;
                case 1:
                    return new AppointmentFragment();
                case 2:
                    return new FeedbackFragment();
                default:
                    return null;
            }
        }

        @Override
        public int getCount() {
            return mNumOfTabs;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentManager fm = getFragmentManager();
        if (fm != null) {
            // The top entry is at count minus one, so with two entries the name at index 1 is
            // logged.
            if (fm.getBackStackEntryCount() >= 1)
                Log.i("TOP ON BACK STACK", fm.getBackStackEntryAt(fm.getBackStackEntryCount() - 1).getName());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
