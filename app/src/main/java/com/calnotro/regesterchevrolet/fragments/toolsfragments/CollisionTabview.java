/*
 * Shows one collision's details as tabs over a ViewPager, with one page per tab built by the inner
 * pager adapter. The collision id is kept in the fragment's argument bundle by setCollisionId and
 * read back in onCreateView, so it must be set before the view is created. An id of -1 starts with
 * only the accident info tab. When setTabListenerView is called, the other three tabs are added
 * and the pager gets a new adapter sized to the new tab count. The accident info page receives
 * this fragment as its CollisionTabListener, so it can make that call.
 */
package com.calnotro.regesterchevrolet.fragments.toolsfragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calnotro.regesterchevrolet.R;
import com.calnotro.regesterchevrolet.listener.CollisionTabListener;
import com.calnotro.regesterchevrolet.views.TabLayoutView;

/**
 * Fragment showing the tabbed views of a collision.
 */
public class CollisionTabview extends Fragment implements CollisionTabListener {

    private Activity activityCollision;
    private View rootView;
    private TabLayoutView tabLayoutCollision;
    private Context mContext;
    /**
     * Copied from the arguments in onCreateView and read by the adapter's getItem. The value -1
     * selects the single-tab layout.
     */
    private long collisionId;
    private CollisionTabListener collisionTabListener;
    Toolbar toolbar;
    TextView title;

    /**
     * The Long is unboxed when passed to setCollisionId, so a null id throws a
     * NullPointerException.
     */
    public static CollisionTabview createInstance(Long collisionId) {
        CollisionTabview mFragment = new CollisionTabview();
        mFragment.setCollisionId(collisionId);
        return mFragment;
    }

    /**
     * get collision Id.
     * @return collisionId
     */
    public long getCollisionId() {
        return collisionId;
    }

    /**
     * set collision id, kept in the arguments so that a recreated fragment shows the same collision.
     * @param collisionId the collision id
     */
    public void setCollisionId(long collisionId) {
        this.collisionId = collisionId;
        // A newly constructed fragment has no bundle yet. Later calls reuse the existing bundle
        // and only overwrite the key.
        if (getArguments() == null) {
            setArguments(new Bundle());
        }
        getArguments().putLong("collisionId", collisionId);
    }

    public void setValue(Long id) {
        setCollisionId(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.collision_tab, container, false);
        // Needs setCollisionId to have run first; without it getArguments() returns null here.
        // Reading from the bundle rather than the field lets a recreated fragment keep its id.
        collisionId = getArguments().getLong("collisionId");
        activityCollision = getActivity();
        mContext = activityCollision.getApplicationContext();
        // Handed to each AccidentInfo page in getItem, so that page can call back into
        // setTabListenerView.
        collisionTabListener = this;
        getActivity().setTitle(getResources().getString(R.string.collision_info));
        initViewCollision();
        return rootView;
    }


    /**
     * Sets up the tabs and the pager; all tabs are shown only for an existing collision (id != -1).
     */
    private void initViewCollision() {
        tabLayoutCollision = (TabLayoutView) rootView.findViewById(R.id.tabs);
        toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        title = (TextView) getActivity().findViewById(R.id.headerText);

        // For example, id 5 gives four scrollable tabs and a pager with four pages, while id -1
        // gives one tab and one page.
        if (collisionId != -1) {
            tabLayoutCollision.addTab(tabLayoutCollision.newTab().setText(getResources().getString(R.string.tab_accidentInfo)));
            tabLayoutCollision.setTabGravity(TabLayout.GRAVITY_CENTER);

            tabLayoutCollision.addTab(tabLayoutCollision.newTab().setText(getResources().getString(R.string.tab_other_driver_info)));
            tabLayoutCollision.addTab(tabLayoutCollision.newTab().setText(getResources().getString(R.string.tab_police_info)));
            tabLayoutCollision.addTab(tabLayoutCollision.newTab().setText(getResources().getString(R.string.tab_addition_info)));
            tabLayoutCollision.setTabGravity(TabLayout.GRAVITY_CENTER);

            tabLayoutCollision.setTabMode(TabLayout.MODE_SCROLLABLE);
        } else {
            tabLayoutCollision.addTab(tabLayoutCollision.newTab().setText(getResources().getString(R.string.tab_accidentInfo)));
            tabLayoutCollision.setTabGravity(TabLayout.GRAVITY_CENTER);
        }


        //Creating our pager adapter
        final ViewPager viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);
        // The tab count is read after the tabs are added, so the number of pages equals the number
        // of tabs.
        ViewPageAdapterCollision adapterCollision = new ViewPageAdapterCollision(getChildFragmentManager(), tabLayoutCollision.getTabCount(), mContext);

        //Adding adapter to pager
        viewPager.setAdapter(adapterCollision);

        //Adding onTabSelectedListener to swipe views
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayoutCollision));
        // Tab positions map one-to-one onto adapter positions. Together with the page-change
        // listener above, this keeps tab selection and swipes in step in both directions.
        tabLayoutCollision.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                Log.i("", "Collision tab view onTabUnselected");
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                Log.i("", "Collision tab view onTabReselected");
            }
        });
    }

    @Override
    public void setTabListenerView(int collisionId) {
        // The int widens to long and is written to the arguments. If the fragment is recreated,
        // onCreateView then sees an id other than -1 and builds all four tabs.
        setCollisionId(collisionId);
        // Expects the single-tab layout; each call appends three more tabs.
        addTabView();
        //Creating our pager adapter
        final ViewPager viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);
        // The adapter's page count is fixed when it is constructed, so a new adapter is needed to
        // expose the new tab count, here four.
        ViewPageAdapterCollision adapterCollision = new ViewPageAdapterCollision(getChildFragmentManager(), tabLayoutCollision.getTabCount(), mContext);

        //Adding adapter to pager
        viewPager.setAdapter(adapterCollision);

        //Adding onTabSelectedListener to swipe views
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayoutCollision));
        tabLayoutCollision.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                Log.d("", "Collision tab view onTabUnselected");
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                Log.d("", "Collision tab view onTabReselected");

            }
        });
        // The tab bar is looked up through the activity's view tree. The null checks make this a
        // no-op when no such view or no second tab exists. Otherwise the second tab, other driver
        // info, is selected, and the tab listener moves the pager to position 1.
        TabLayout tabLayout = (TabLayout) getActivity().findViewById(R.id.tabs);
        if (tabLayout != null && tabLayout.getTabAt(1) != null)
            tabLayout.getTabAt(1).select();

    }

    /**
     * Adds the other driver, police and additional info tabs.
     */
    private void addTabView() {
        tabLayoutCollision.addTab(tabLayoutCollision.newTab().setText(getResources().getString(R.string.tab_other_driver_info)));
        tabLayoutCollision.addTab(tabLayoutCollision.newTab().setText(getResources().getString(R.string.tab_police_info)));
        tabLayoutCollision.addTab(tabLayoutCollision.newTab().setText(getResources().getString(R.string.tab_addition_info)));
        tabLayoutCollision.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayoutCollision.setTabGravity(TabLayout.GRAVITY_CENTER);
    }

    /**
     * An inner, non-static class, so getItem can read the enclosing fragment's collision id and
     * listener at the moment each page is built.
     */
    public class ViewPageAdapterCollision extends FragmentStatePagerAdapter {
        int mNumOfTabs;
        Context context;

        public ViewPageAdapterCollision(FragmentManager fm, int collisionNoOfTabPages, Context mContext) {
            super(fm);
            this.mNumOfTabs = collisionNoOfTabPages;
            this.context = mContext;
        }

        @Override
        public Fragment getItem(int position) {

            // Position 0 is accident info, 1 other driver, 2 police and 3 additional info. Any
            // other position returns null, which only a count above four could request.
            switch (position) {

                case 0:
                    AccidentInfo accidentInfo = new AccidentInfo();
                    // Only the accident info page gets the listener, which lets it trigger the
                    // switch from one tab to four.
                    accidentInfo.setVal(getCollisionId(), collisionTabListener);
                    return accidentInfo;
                case 1:
                    OtherDriverInfo otherDriver = new OtherDriverInfo();
                    otherDriver.setVal(getCollisionId());
                    return otherDriver;
                case 2:
                    PoliceInfo policeInfo = new PoliceInfo();
                    policeInfo.setVal(getCollisionId());
                    return policeInfo;
                case 3:
                    AdditionalInfo additionalInfo = new AdditionalInfo();
                    // Reads the outer field directly; it holds the same value that getCollisionId
                    // returns.
                    additionalInfo.setVal(collisionId);
                    return additionalInfo;
                default:
                    return null;
            }
        }

        @Override
        public int getCount() {
            // Fixed at construction from the tab count.
            return mNumOfTabs;
        }

    }
}
