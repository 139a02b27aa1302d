package com.calnotro.regesterchevrolet.Widget;

import android.app.Activity;
import android.util.Log;

/**
 * Logs an uncaught exception and closes the screen it happened on.
 */
public class ExceptionHandler implements Thread.UncaughtExceptionHandler {

    private final Activity activity;

    public ExceptionHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable exception) {
        Log.e("ExceptionHandler", "Uncaught exception in " + thread.getName(), exception);
        activity.finish();
    }
}
