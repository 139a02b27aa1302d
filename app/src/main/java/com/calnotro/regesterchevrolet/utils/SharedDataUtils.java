/*
 * Static wrappers over the default SharedPreferences: get and save overloads for int, boolean and
 * String, chosen by the type of the default or the value passed, plus one helper that requests a
 * single runtime permission. Writes use apply, so the in-memory values change at once and reach
 * disk asynchronously, and a get right after a save already sees the new value.
 */
package com.calnotro.regesterchevrolet.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.app.ActivityCompat;

/**
 * The values the app keeps between runs, in its default shared preferences.
 */
public class SharedDataUtils {

    /**
     * Fetches the default preferences on every call instead of caching them in a field.
     */
    private static SharedPreferences preferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Reading a key that was stored with another type throws ClassCastException, so each key must
     * keep one type across its get and save calls.
     */
    public static int getPreferences(Context context, String key, int defaultValue) {
        return preferences(context).getInt(key, defaultValue);
    }

    public static boolean getPreferences(Context context, String key, boolean defaultValue) {
        return preferences(context).getBoolean(key, defaultValue);
    }

    public static String getPreferences(Context context, String key, String defaultValue) {
        return preferences(context).getString(key, defaultValue);
    }

    public static void savePreferences(Context context, String key, int value) {
        preferences(context).edit().putInt(key, value).apply();
    }

    public static void savePreferences(Context context, String key, boolean value) {
        preferences(context).edit().putBoolean(key, value).apply();
    }

    public static void savePreferences(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).apply();
    }

    public static void requestPermission(Activity activity, String permission, Integer requestCode) {
        // Wraps the one permission in an array. The answer arrives in the activity's
        // onRequestPermissionsResult with this requestCode, and a null requestCode throws
        // NullPointerException on unboxing.
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
    }
}
