/*
 * Bundles a support-library Fragment with a title and a long count. All three are set once in the
 * constructor and exposed only through getters. The fields are package-private and not final, so
 * code in this package can still change them.
 */
package com.calnotro.regesterchevrolet.model;

import android.support.v4.app.Fragment;

public class TabItem {

        Fragment fragment;
        String title;
        long count;

        public TabItem(Fragment fragment, String title, long count) {
            this.fragment = fragment;
            this.title = title;
            this.count = count;
        }

        public Fragment getFragment() {
            return fragment;
        }

        public String getTitle() {
            return title;
        }

        public long getCount() {
            return count;
        }




}
