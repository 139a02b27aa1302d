/*
 * An ImageView drawn as a colored badge. init reads three preferences, builds a solid-color
 * background shape from "header_color" and tints the image with "shape_text_color". The
 * "icon_shape" value picks a rectangle for "square" and an oval for anything else. Only the
 * attribute constructors call init.
 */
package com.calnotro.regesterchevrolet.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import com.calnotro.regesterchevrolet.utils.SharedDataUtils;

public class IconImageView extends ImageView {

    private Context mContext;

    public IconImageView(Context context) {
        super(context);
        mContext = context;
    }

    public IconImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(context, attrs);
    }

    public IconImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init(context, attrs);
    }

    public void init(Context context, AttributeSet attrs) {
        try {

            String shapeTextColor = SharedDataUtils.getPreferences(mContext, "shape_text_color", null);
            String headerColor = SharedDataUtils.getPreferences(mContext, "header_color", null);
            String shape = SharedDataUtils.getPreferences(mContext, "icon_shape", null);

            // Both gradient stops use the same color, so the BOTTOM_TOP orientation has no visible
            // effect and the fill is solid.
            GradientDrawable gd = new GradientDrawable(
                    GradientDrawable.Orientation.BOTTOM_TOP,
                    new int[]{Color.parseColor(headerColor), Color.parseColor(headerColor)});
            if (shape.equals("square"))
                gd.setShape(GradientDrawable.RECTANGLE);
            else
                gd.setShape(GradientDrawable.OVAL);
            // The 10-pixel corner radius rounds the rectangle; GradientDrawable does not apply it
            // to ovals.
            gd.setCornerRadius(10f);
            setBackgroundDrawable(gd);
            setColorFilter(Color.parseColor(shapeTextColor));

        } catch (Exception e) {
            // A missing shape value or an unparsable color is logged here. Steps that already ran
            // stay in place: if only "shape_text_color" fails to parse, the background has already
            // been set.
            Log.i("col exception", "::" + e);
        }


    }

}
