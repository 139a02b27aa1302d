/*
 * Button whose background comes from one color string shared by all instances: colorSet replaces
 * it and init applies it, so a change reaches only views initialized afterwards.
 */
package com.calnotro.regesterchevrolet;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.Button;

/**
 * This class is used to set the background color based on the set color
 */
public class ColorOptionsView extends Button {

    private static String col = "#FF0000";

    /**
     * Skips init, so this view keeps its default background.
     */
    public ColorOptionsView(Context context) {
        super(context);
    }

    public ColorOptionsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ColorOptionsView(Context context, AttributeSet attrs,
                            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public static void colorSet(String col) {
        ColorOptionsView.col = col;
    }

    public void init() {
        try {
            // An unparseable string is logged and leaves the background unchanged.
            this.setBackgroundColor(Color.parseColor(col));
        } catch (Exception e) {
            Log.i("", "color option view " + e);
        }
    }
}
