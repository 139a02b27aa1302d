package com.calnotro.regesterchevrolet.listener;

/**
 * One callback, onBackPressed, which returns a boolean to its caller.
 */
public interface OnBackPressedListener {
    boolean onBackPressed();
}
