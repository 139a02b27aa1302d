/*
 * Supplies the pages of a swipeable pager. Page 0 is a SocialWebLoadView given the "fb_url" value
 * read through DatabaseHelper, and any other position returns null. The page count comes from the
 * constructor rather than from the cases handled in getItem.
 */
package com.calnotro.regesterchevrolet.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.calnotro.regesterchevrolet.database.DatabaseHelper;
import com.calnotro.regesterchevrolet.fragments.newsfragments.SocialWebLoadView;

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

        switch (position) {
            case 0:
                // The value is read when getItem builds the page, not when the adapter is
                // constructed.
                String fbUrl = DatabaseHelper.getDetailBasedOnTable("fb_url");
                SocialWebLoadView fragment = new SocialWebLoadView();
                fragment.fbUrl(fbUrl);
                return fragment;
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        // Returns the tab count passed to the constructor unchanged.
        return mNumOfTabs;
    }
}
