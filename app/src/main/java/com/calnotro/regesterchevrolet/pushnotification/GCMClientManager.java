/*
 * Obtains a push registration token for the app, caches it, and reports the outcome to a handler
 * the caller supplies. registerIfNeeded first checks Google Play services, then reads a token
 * saved in the package-named private SharedPreferences. A saved token is passed back at once as
 * not new. An empty one starts a background task that requests a token from InstanceID, saves it
 * and calls back on the UI thread. The task reaches the handler through a field that
 * registerIfNeeded sets before starting it.
 */
package com.calnotro.regesterchevrolet.pushnotification;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;

import java.io.IOException;

public class GCMClientManager {

    public static final String TAG = "GCMClientManager";
    public static final String PROPERTY_REG_ID = "registration_id";
    /**
     * Request code given to the Play services error dialog, so the hosting activity can recognise
     * its result.
     */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

    private GoogleCloudMessaging gcm;
    private Activity activity;
    /**
     * Holds the token read from preferences, and is later overwritten by the background task with
     * the fetched token.
     */
    private String regid;
    private String projectNumber;

    public GCMClientManager(Activity activity, String projectNumber) {
        this.activity = activity;
        this.projectNumber = projectNumber;
        gcm = GoogleCloudMessaging.getInstance(activity);
    }

    /**
     * Set on every registerIfNeeded call, so a second call while a task is pending replaces the
     * handler that task will notify.
     */
    RegistrationCompletedHandler handlerDoInBack;

    public void registerIfNeeded(final RegistrationCompletedHandler handler) {
        this.handlerDoInBack = handler;
        // When Play services are missing or need an update, no task runs and neither handler
        // method is called; only a dialog or a log line results.
        if (checkPlayServices()) {
            regid = getRegistrationId(getContext());
            if (regid.isEmpty()) {
                new DownloadFilesTask().execute(null, null, null);
            } else {
                Log.i(TAG, regid);
                // false marks a token reused from storage rather than freshly fetched.
                handler.onSuccess(regid, false);
            }
        } else {
            Log.i(TAG, "No valid Google Play Services APK found.");
        }
    }

    private class DownloadFilesTask extends AsyncTask<Void, Void, String> {
        private String failure;

        @Override
        protected String doInBackground(Void... params) {
            String msg = "";
            try {
                if (gcm == null) {
                    gcm = GoogleCloudMessaging.getInstance(getContext());
                }

                InstanceID instanceID = InstanceID.getInstance(getContext());
                // This is a blocking network call, which is why it runs in doInBackground; an
                // IOException here skips the save below.
                regid = instanceID.getToken(projectNumber, GoogleCloudMessaging.INSTANCE_ID_SCOPE, null);

                //Persist the regID - no need to register again.
                SharedPreferences.Editor editor = getGCMPreferences(getContext()).edit();
                editor.putString(PROPERTY_REG_ID, regid);
                editor.apply();
            } catch (IOException ex) {
                msg = ex + "";
                Log.i("", msg);
                // A non-null failure takes priority in onPostExecute, even though regid is still
                // returned.
                failure = msg;
            }
            return regid;
        }


        @Override
        protected void onPostExecute(String msg) {

            // Runs on the UI thread. onSuccess with true is called only when no IOException
            // occurred and a non-null token came back; with a null token and no failure, neither
            // callback fires.
            if (failure != null) {
                handlerDoInBack.onFailure(failure);
            } else if (msg != null) {
                handlerDoInBack.onSuccess(msg, true);
            }

        }
    }


    /**
     * Gets the current registration ID for application on GCM service, if there is one.
     * <p>
     * If result is empty, the app needs to register.
     *
     * @return registration ID, or empty string if there is no existing
     * registration ID.
     */
    private String getRegistrationId(Context context) {
        SharedPreferences prefs = getGCMPreferences(context);
        String registrationId = prefs.getString(PROPERTY_REG_ID, "");
        if (registrationId.isEmpty()) {
            Log.i(TAG, "Registration not found.");
            return "";
        }

        return registrationId;
    }

    private SharedPreferences getGCMPreferences(Context context) {
        return getContext().getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }


    /**
     * Check the device to make sure it has the Google Play Services APK. If
     * it doesn't, display a dialog that allows users to download the APK from
     * the Google Play Store or enable it in the device's system settings.
     */
    private boolean checkPlayServices() {
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getContext());
        if (resultCode != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                GooglePlayServicesUtil.getErrorDialog(resultCode, getActivity(), PLAY_SERVICES_RESOLUTION_REQUEST).show();
            } else {
                Log.i(TAG, "This device is not supported.");

            }
            return false;
        }
        return true;
    }

    private Activity getActivity() {
        return activity;
    }

    private Context getContext() {
        return activity;
    }


    public interface RegistrationCompletedHandler {
        public void onSuccess(String registrationId, boolean isNewRegistration);

        public void onFailure(String ex);
    }
}
