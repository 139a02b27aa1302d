package com.calnotro.regesterchevrolet.Widget;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a short toast with the message.
 */
public class DoToast {

    public DoToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
