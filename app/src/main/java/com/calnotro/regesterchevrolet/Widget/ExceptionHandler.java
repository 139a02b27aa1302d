package com.calnotro.regesterchevrolet.Widget;

import android.app.Activity;
import android.util.Log;

/**
 * Logs an uncaught exception, closes the screen it happened on and hands the exception on to the
 * default handler it replaced.
 */
public class ExceptionHandler implements Thread.UncaughtExceptionHandler {

    private final Activity activity;
    /**
     * Captured when the object is built, so this handler has to be constructed before it is
     * installed as the default. Otherwise it would capture itself and call itself forever.
     */
    private final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();

    public ExceptionHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable exception) {
        Log.e("ExceptionHandler", "Uncaught exception in " + thread.getName(), exception);
        // The screen is finished before delegating, because the default handler may end the
        // process and nothing after it would run.
        activity.finish();
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, exception);
        }
    }
}
