/*
 * An ImageView whose image is tinted with the "drawer_text_color" preference. Only the attribute
 * constructors run init.
 */
package com.calnotro.regesterchevrolet.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import com.calnotro.regesterchevrolet.utils.SharedDataUtils;

public class DrawerIconImageView extends ImageView
{

    private Context mContext;

    public DrawerIconImageView(Context context)
    {
        super(context);
        mContext  = context;
    }

    public DrawerIconImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(context, attrs);
    }

    public DrawerIconImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init(context,attrs);
    }

    public void init(Context context, AttributeSet attrs)
    {
        try
        {
            int color = Color.parseColor(SharedDataUtils.getPreferences(mContext, "drawer_text_color", null));
            // setColorFilter(int) uses SRC_ATOP, so every opaque pixel of the icon takes the
            // stored color while its transparency is kept. This matches the icon to the drawer
            // text.
            setColorFilter(color);
        }
        catch (Exception e)
        {
            // Parse failures are logged and leave the image unfiltered.
            Log.i("col exception","::"+e);
        }


    }
}
