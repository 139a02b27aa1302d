/*
 * Tints the radio button white when enabled and grey when disabled on API 21 and later, when the
 * button is inflated from XML. Older versions keep the default button look, because
 * setButtonTintList is only called after the SDK check.
 */
package com.calnotro.regesterchevrolet.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.AttributeSet;

import com.calnotro.regesterchevrolet.R;

public class RadioButtonView extends AppCompatRadioButton {
    private Context mContext;

    public RadioButtonView(Context context) {
        super(context);
        mContext = context;
    }

    public RadioButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(context, attrs);
    }

    public RadioButtonView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init(context, attrs);
    }

    public void init(Context context, AttributeSet attrs) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Each state spec is matched in order against the button's current states. For an
            // enabled button, the first spec (not enabled) fails, so the second spec matches and
            // gives white. A disabled button matches the first spec and gets grey. Every state
            // falls into one of the two specs.
            ColorStateList colorStateList = new ColorStateList(new int[][] { new int[] { -android.R.attr.state_enabled }, // disabled
                    new int[] {
                            android.R.attr.state_enabled} // enabled
            },

                    new int[] {
                            getResources().getColor(R.color.grey), //disabled
                            Color.WHITE // enabled
                    }
            );

            setButtonTintList(colorStateList);
        }
    }
}
