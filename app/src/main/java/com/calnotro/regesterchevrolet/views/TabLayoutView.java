/*
 * TabLayout that, when inflated with attributes, takes its tab text, indicator and background
 * colors from stored preference strings. The keys are header_text_color and header_color, and each
 * string is parsed with Color.parseColor.
 */
package com.calnotro.regesterchevrolet.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.util.Log;

import com.calnotro.regesterchevrolet.utils.SharedDataUtils;

public class TabLayoutView extends TabLayout {
    public TabLayoutView(Context context) {
        super(context);
    }

    public TabLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public TabLayoutView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public void init(Context context, AttributeSet attrs) {
        try {
            // Only the enabled state is listed, so an enabled tab shows this one color whether it
            // is selected or not.
            int[][] states = new int[][]{
                    new int[]{android.R.attr.state_enabled}, // enabled
            };
            int[] colors = new int[]{
                    android.graphics.Color.parseColor(SharedDataUtils.getPreferences(context, "header_text_color", null)),
            };
            ColorStateList csl = new ColorStateList(states, colors);
            setTabTextColors(csl);
            // The calls run in order, so if a later parseColor throws on an unreadable string,
            // colors already set stay applied and the rest keep their defaults.
            setSelectedTabIndicatorColor(Color.parseColor(SharedDataUtils.getPreferences(context, "header_text_color", null)));
            setBackgroundColor(Color.parseColor(SharedDataUtils.getPreferences(context, "header_color", null)));
        } catch (Exception e) {
            Log.i("col exception", "::" + e);
        }
    }
}
