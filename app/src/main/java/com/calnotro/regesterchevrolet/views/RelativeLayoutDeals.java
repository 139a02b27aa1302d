/*
 * RelativeLayout whose attribute-taking constructors run after the superclass has applied any XML
 * background. They then read that background as a GradientDrawable inside a try block that logs
 * failures.
 */
package com.calnotro.regesterchevrolet.views;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.RelativeLayout;

public class RelativeLayoutDeals extends RelativeLayout {
    private Context mContext;

    public RelativeLayoutDeals(Context context) {
        super(context);
        mContext = context;
    }

    public RelativeLayoutDeals(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(context, attrs);
    }

    public RelativeLayoutDeals(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init(context, attrs);
    }

    public void init(Context context, AttributeSet attrs) {
        try {
            // This runs after super(), so getBackground returns the XML background. A non-gradient
            // drawable throws ClassCastException, which is logged, while a null background casts
            // without error.
            GradientDrawable back = (GradientDrawable)getBackground();
        } catch (Exception e) {
            Log.i("col Relative layout ex", "::" + e);
        }
    }
}
