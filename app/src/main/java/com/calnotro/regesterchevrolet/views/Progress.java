/*
 * Shows a small, uncancellable, transparent-framed dialog holding a MaterialProgressbar, and
 * closes it later through Handler-posted delays. showProgress returns the dialog so the caller can
 * later pass it to dismissProgress. Both paths cast the stored context to Activity, so an Activity
 * must be passed to the constructor.
 */
package com.calnotro.regesterchevrolet.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.ViewGroup;
import android.view.Window;

import com.calnotro.regesterchevrolet.libraries.MaterialProgressbar;

public class Progress {

    private Context mContext;

    public Progress(Context context){
        mContext =context;
    }

    public Dialog showProgress(){
        final Dialog pDialog = new Dialog(mContext);
        pDialog.setCancelable(false);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The 100 by 100 size is in pixels, not dp.
        pDialog.setContentView(new MaterialProgressbar(mContext), new ViewGroup.LayoutParams(100, 100));
        pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        pDialog.show();

        // Dismiss automatically after five seconds, unless its screen is gone
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The Activity cast throws ClassCastException if the stored context is not an
                // Activity.
                if (!((Activity) mContext).isDestroyed()) {
                    pDialog.dismiss();
                }
            }
        }, 5000);

        return pDialog;
    }

    public void dismissProgress(final Dialog pDialog) {
        // A null dialog, or one already closed by the five-second timer, is ignored.
        if (pDialog != null && pDialog.isShowing()) {
            Runnable dismissRunnable = new Runnable() {
                @Override
                public void run() {
                    if (!((Activity) mContext).isDestroyed()) {
                        pDialog.dismiss();
                    }
                }
            };
            Handler dismissHandler = new Handler();
            // The dismissal happens two seconds after this call, not at once. The same
            // destroyed-Activity check guards it.
            dismissHandler.postDelayed(dismissRunnable, 2000);
        }
    }

}
