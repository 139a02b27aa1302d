/*
 * RelativeLayout that paints itself with the app_background drawable when inflated with
 * attributes. The single-argument constructor skips init, so an instance built that way keeps the
 * default background.
 */
package com.calnotro.regesterchevrolet.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.RelativeLayout;

import com.calnotro.regesterchevrolet.R;

public class LayoutRelativeBackground extends RelativeLayout {

    public LayoutRelativeBackground(Context context) {
        super(context);
    }

    public LayoutRelativeBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public LayoutRelativeBackground(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * A failure while loading or setting the drawable is only logged, so inflation carries on and
     * the view has no custom background.
     */
    public void init(Context context, AttributeSet attrs) {
        try {
            setBackgroundDrawable(getResources().getDrawable(R.drawable.app_background));
        } catch (Exception e) {
            Log.i("col exception", "::" + e);
        }
    }
}
