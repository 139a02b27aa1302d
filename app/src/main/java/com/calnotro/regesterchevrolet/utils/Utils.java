package com.calnotro.regesterchevrolet.utils;

import android.content.Context;
import android.graphics.Color;

import com.calnotro.regesterchevrolet.model.HomeLogin;
import com.google.gson.Gson;

public class Utils {

    private static final String USER = "home_login_user";

    /**
     * Returns the colour darkened by the factor (0 to 1).
     */
    public static int darker(int color, float factor) {
        return Color.argb(Color.alpha(color),
                Math.max((int) (Color.red(color) * factor), 0),
                Math.max((int) (Color.green(color) * factor), 0),
                Math.max((int) (Color.blue(color) * factor), 0));
    }

    /**
     * Returns the signed-in user's stored login data, or null when none is stored.
     */
    public static HomeLogin getUser(Context context) {
        String user = SharedDataUtils.getPreferences(context, USER, null);
        return user == null ? null : new Gson().fromJson(user, HomeLogin.class);
    }

    public static void saveUser(Context context, HomeLogin user) {
        SharedDataUtils.savePreferences(context, USER, new Gson().toJson(user));
    }
}
