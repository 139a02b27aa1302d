package com.calnotro.regesterchevrolet.libraries;

import android.content.Context;
import android.widget.ProgressBar;

/**
 * The spinning progress indicator shown in the app's progress dialog.
 */
public class MaterialProgressbar extends ProgressBar {

    public MaterialProgressbar(Context context) {
        super(context);
        setIndeterminate(true);
    }
}
