package com.calnotro.regesterchevrolet.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * A "Loading..." spinner dialog that can't be cancelled by the user.
 */
public class DoProgressDialog {

    private final ProgressDialog dialog;

    public DoProgressDialog(Context context) {
        dialog = new ProgressDialog(context);
        dialog.setMessage("Loading...");
        dialog.setCancelable(false);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
