/*
 * A TextView that takes its text color from the "header_text_color" preference when inflated with
 * attributes. The plain constructor leaves the default color.
 */
package com.calnotro.regesterchevrolet.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

import com.calnotro.regesterchevrolet.utils.SharedDataUtils;

public class HeaderTextView extends TextView
{

    private Context mContext;

    public HeaderTextView(Context context)
    {
        super(context);
        mContext  = context;
    }

    public HeaderTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(context, attrs);
    }

    public HeaderTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init(context,attrs);
    }

    public void init(Context context, AttributeSet attrs)
    {
        try
        {
            // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB". Any other string,
            // or no value at all, throws; the error is logged below and the XML text color stays.
            setTextColor(Color.parseColor(SharedDataUtils.getPreferences(mContext, "header_text_color", null)));
        }
        catch (Exception e)
        {
            Log.i("col exception","::"+e);
        }


    }
}
