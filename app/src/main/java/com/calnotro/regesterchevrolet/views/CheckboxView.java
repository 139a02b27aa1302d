/*
 * A check box whose box tint follows a stored theme color. init reads the "header_color"
 * preference, parses it and installs a two-state tint list. Only the attribute constructors call
 * init, so a box built in code keeps the default tint.
 */
package com.calnotro.regesterchevrolet.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.AttributeSet;
import android.util.Log;

import com.calnotro.regesterchevrolet.utils.SharedDataUtils;

public class CheckboxView extends AppCompatCheckBox
{

    private Context mContext;

    public CheckboxView(Context context)
    {
        super(context);
        mContext  = context;
    }

    public CheckboxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(context, attrs);
    }

    public CheckboxView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init(context,attrs);
    }

    public void init(Context context, AttributeSet attrs)
    {
        try
        {
            String color = SharedDataUtils.getPreferences(mContext,"header_color",null);
            int headColor = Color.parseColor(color);
            // Android matches these state sets in order, and a negative attribute means the state
            // must be absent. Unchecked boxes therefore draw white and checked boxes draw the
            // header color.
            ColorStateList colorStateList = new ColorStateList(
                    new int[][]{

                            new int[]{-android.R.attr.state_checked}, // unchecked
                            new int[]{android.R.attr.state_checked}  // checked
                    },
                    new int[]{

                            Color.WHITE,
                            headColor
                    }
            );
            setSupportButtonTintList(colorStateList);
        }
        catch (Exception e)
        {
            // A missing or unparsable color ends up here and leaves the tint unchanged.
            Log.i("", ""+e);
        }

    }
}
