/*
 * Shows a news screen made of a view pager of child fragments driven by a tab strip that holds one
 * hidden tab. onCreateView inflates the layout, keeps the activity and its application context,
 * sets the activity title, and then calls initView. initView links the tabs and the pager both
 * ways. Selecting a tab may change the title and log an analytics screen name before the pager
 * moves to that tab's position.
 */
package com.calnotro.regesterchevrolet.fragments.newsfragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calnotro.regesterchevrolet.R;
import com.calnotro.regesterchevrolet.adapter.ViewPageAdapter;
import com.calnotro.regesterchevrolet.marketing.DealershipApplication;
import com.calnotro.regesterchevrolet.views.TabLayoutView;

public class NewsTabview extends Fragment {
    private View rootView;
    private Context mContext;
    private Activity activity;
    /**
     * Current screen title, set on creation and again when a selected tab's text matches a known
     * name.
     */
    String Title;
    public NewsTabview() {
        // Required empty public constructor
    }
    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.collision_tab, container, false);
        activity = getActivity();
        // The application context, not the activity, is handed to the adapter below.
        mContext = activity.getApplicationContext();
        Title = getResources().getString(R.string.news);
        getActivity().setTitle(Title);
        initView();
        return rootView;
    }
    private void initView() {
        final TabLayoutView tabLayoutView = (TabLayoutView) rootView.findViewById(R.id.tabs);
        // The tab strip is hidden, so the user cannot tap a tab to switch pages.
        tabLayoutView.setVisibility(View.GONE);
        tabLayoutView.addTab(tabLayoutView.newTab().setText(getResources().getString(R.string.facebook)));
        final ViewPager viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);
        // The limit equals the tab count, which is one here.
        viewPager.setOffscreenPageLimit(tabLayoutView.getTabCount());
        // Pages are managed by the child fragment manager, so they are tied to this fragment
        // rather than the activity.
        final ViewPageAdapter adapter = new ViewPageAdapter (getChildFragmentManager(), tabLayoutView.getTabCount(), mContext);
        viewPager.setAdapter(adapter);
        // This keeps the tabs following pager swipes, and the listener below keeps the pager
        // following tab selection.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayoutView));
        tabLayoutView.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Matching uses the tab's displayed text, ignoring case. Text that matches neither
                // name leaves the title alone, but the pager still moves.
                if (tab.getText().toString().equalsIgnoreCase("News")){
                    Title = getResources().getString(R.string.news);
                    getActivity().setTitle(Title);
                    DealershipApplication.firebaseAnalytics(activity,"News Detail Screen");
                }else if (tab.getText().toString().equalsIgnoreCase("Facebook")){
                    Title = getResources().getString(R.string.facebook);
                    getActivity().setTitle(Title);
                    DealershipApplication.firebaseAnalytics(activity,"Facebook Screen");
                }
                viewPager.setCurrentItem(tab.getPosition());
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                Log.i("Tab","Unselected");
            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                Log.i("Tab","ReSelected");
            }
        });
    }
}
