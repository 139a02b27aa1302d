/*
 * A Button that replaces its background with the submit_btn drawable when built with attributes,
 * as layout inflation does. The one-argument constructor skips init and keeps the default
 * background.
 */
package com.calnotro.regesterchevrolet.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.Button;

import com.calnotro.regesterchevrolet.R;

public class ButtonView extends Button
{

    private Context mContext;

    public ButtonView(Context context)
    {
        super(context);
        mContext  = context;
    }

    public ButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(context, attrs);
    }

    public ButtonView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init(context,attrs);
    }

    public void init(Context context, AttributeSet attrs)
    {
        try
        {
            setBackgroundDrawable(getResources().getDrawable(R.drawable.submit_btn));
        }
        catch (Exception e)
        {
            // Any failure to load the drawable is only logged, so the button keeps its previous
            // background.
            Log.i("", ""+e);
        }

    }
}
