/*
 * A RelativeLayout that tints its own XML background with the "drawer_bg_color" preference. init
 * runs from the attribute constructors after super has applied the layout's background, so the
 * tint lands on that drawable. The plain constructor skips init.
 */
package com.calnotro.regesterchevrolet.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.RelativeLayout;

import com.calnotro.regesterchevrolet.utils.SharedDataUtils;

public class DrawerBackgroundRelativeLayout extends RelativeLayout
{

    private Context mContext;

    public DrawerBackgroundRelativeLayout(Context context)
    {
        super(context);
        mContext  = context;
    }

    public DrawerBackgroundRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(context, attrs);
    }

    public DrawerBackgroundRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init(context,attrs);
    }

    public void init(Context context, AttributeSet attrs)
    {
        try {
            Drawable drawable = getBackground();
            String headerColor = SharedDataUtils.getPreferences(mContext,"drawer_bg_color",null);
            // MULTIPLY multiplies the background's color by the stored color. For example, a white
            // background takes the stored color exactly, while black stays black.
            drawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor(headerColor), PorterDuff.Mode.MULTIPLY));
        }
        catch (Exception e)
        {
            // If the layout has no background or the color does not parse, the error is only
            // logged and the background stays untinted.
            Log.i("col exception","::"+e);
        }


    }
}
