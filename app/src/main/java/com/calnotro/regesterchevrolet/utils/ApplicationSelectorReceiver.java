/*
 * Logs the application label of each component carried in a received broadcast's extras, on KitKat
 * and later.
 */
package com.calnotro.regesterchevrolet.utils;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

public class ApplicationSelectorReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Bundle extras = intent.getExtras();
            for (String key : extras.keySet()) {
                try {
                    // Each extra is taken to be a ComponentName. A value of another type, or a
                    // package that cannot be found, throws inside the try, gets printed, and the
                    // loop moves on to the next key.
                    ComponentName selected = (ComponentName) intent.getExtras().get(key);
                    PackageManager pm = context.getPackageManager();

                    // log the label of the application the user picked
                    String label = (String) pm.getApplicationLabel(pm.getApplicationInfo(selected.getPackageName(), PackageManager.GET_META_DATA));
                    Log.i("Selected Application:",label);


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
