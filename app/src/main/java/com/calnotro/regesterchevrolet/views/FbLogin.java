/*
 * Extends LoginButton and only passes the three standard view constructors through, so it can be
 * inflated from XML. A click reports the sign-in as cancelled to the registered callback.
 */
package com.calnotro.regesterchevrolet.views;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.login.widget.LoginButton;

/**
 * The Facebook login button of the settings screen.
 */
public class FbLogin extends LoginButton {

    public FbLogin(Context context) {
        super(context);
    }

    public FbLogin(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FbLogin(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
