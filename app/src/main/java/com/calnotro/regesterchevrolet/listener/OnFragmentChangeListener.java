package com.calnotro.regesterchevrolet.listener;

import android.support.v4.app.Fragment;

/**
 * Hosts implement fragmentChange to show the fragment they are given.
 */
public interface OnFragmentChangeListener {
    void fragmentChange(Fragment fragment);
}
