/*
 * Shows the launch screen, prepares local settings, and then opens MainActivity after a fixed
 * delay. onCreate registers for push messages, sets a default colour, starts a dealer-info fetch
 * and saves design and link preferences. storeDesignSetupInLocalDb runs once straight away and
 * again when the fetch reports back, so the stored links come from whatever the database holds at
 * each moment. A saved "false_login" flag decides the route. When the flag is true, navigation is
 * scheduled at once. Otherwise the permission list is checked first, and navigation is scheduled
 * either immediately or from the permission-result callback.
 */
package com.calnotro.regesterchevrolet.marketing;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.calnotro.regesterchevrolet.ColorOptionsView;
import com.calnotro.regesterchevrolet.MainActivity;
import com.calnotro.regesterchevrolet.R;
import com.calnotro.regesterchevrolet.Widget.CallAPI;
import com.calnotro.regesterchevrolet.Widget.GetBasicAPIDetails;
import com.calnotro.regesterchevrolet.database.DatabaseHelper;
import com.calnotro.regesterchevrolet.pushnotification.GCMClientManager;
import com.calnotro.regesterchevrolet.utils.DownloadImage;
import com.calnotro.regesterchevrolet.utils.SharedDataUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Splash extends Activity {
    /**
     * Delay in milliseconds before MainActivity opens, shared by the saved-flag path in onCreate
     * and by startHomeActivity.
     */
    private static final int SPLASH_TIME = 3500;
    RelativeLayout bg;
    ImageView splashLogoImage;
    private Context mContext;
    private String projectNumber = "YOUR_GCM_SENDER_ID";
    boolean boolValue;
    /**
     * These are checked together by checkPermissions, and any that are missing are requested in
     * one dialog whose result comes back tagged with CODE.
     */
    private String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_CALENDAR, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS};
    /**
     * onRequestPermissionsResult matches this request code to send results to splashPermission;
     * storeSplashAndBackgroundImage uses the same code for its own request.
     */
    public static final int CODE = 2909;
    String facebookURL, twitterURL, collisionEmail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.splash);
        registerPushNotification();

        // Set default colors.
        ColorOptionsView.colorSet("#00FF00");
        ProgressDialog progressDialog = new ProgressDialog(this);

        // Spinner progress bar dialog message
        progressDialog.setMessage("Loading...");
        bg = (RelativeLayout) findViewById(R.id.splashImage);
        // The default of false applies when the key has never been saved, so a first run always
        // goes through the permission check.
        boolValue = SharedDataUtils.getPreferences(this, "false_login", false);
        bg.setBackgroundResource(R.drawable.splash_background);

        splashLogoImage = (ImageView) findViewById(R.id.splashImageLogo);
        storeBasicDealerInfo();
        // This first call runs synchronously with the database's current contents, before the
        // fetch started on the line above has finished.
        storeDesignSetupInLocalDb();

        // When the saved flag is true, permissions are not checked at all and MainActivity opens
        // after SPLASH_TIME.
        if (boolValue) {
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    Intent i = new Intent(Splash.this, MainActivity.class);
                    startActivity(i);
                    // close this activity
                    finish();
                }
            }, SPLASH_TIME);

        } else {
            isStoragePermissionGranted();
        }
    }


    private void storeBasicDealerInfo() {
        // The cast only succeeds if the manifest declares DealershipApplication as the application
        // class.
        DealershipApplication application = (DealershipApplication) getApplication();
        application.setDatabaseName("RegesterChevrolet");
        // The data string passed to onTaskFinished is ignored; the callback only re-runs
        // storeDesignSetupInLocalDb so the link and email preferences are rewritten from the
        // database after the fetch.
        new GetBasicAPIDetails(new CallAPI.CallAPIFinishedListener() {
            @Override
            public void onTaskFinished(String data) {
                // the fetch has stored the social links and collision email by now
                storeDesignSetupInLocalDb();
            }
        }, this, false).execute();
    }


    /**
     * Returns true and schedules MainActivity when every listed permission is already held, or
     * below SDK 23 where permissions are granted at install. Returns false after starting the
     * request, which leaves navigation to onRequestPermissionsResult.
     */
    public boolean isStoragePermissionGranted() {

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (checkPermissions(this, CODE)) {
                Log.v("Permission is granted1", "Permission is granted2");
                startHomeActivity();
                return true;
            } else {
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            Log.v("Permission is granted3", "Permission is granted");
            startHomeActivity();
            return true;
        }
    }


    // Requests all permissions not yet granted in a single call; returns true if none are missing
    private boolean checkPermissions(Activity activity, int code) {
        // For example, if only CAMERA and READ_CONTACTS are missing, this list holds those two and
        // a single requestPermissions call asks for both.
        List<String> permissionsRequired = new ArrayList<>();
        for (String permission : this.permissions) {
            int havePermissions = ContextCompat.checkSelfPermission(activity, permission);
            if (havePermissions != PackageManager.PERMISSION_GRANTED) {
                permissionsRequired.add(permission);
            }
        }

        if (!permissionsRequired.isEmpty()) {
            ActivityCompat.requestPermissions(activity, permissionsRequired.toArray(new String[permissionsRequired.size()]), code);
            return false;
        }

        return true;
    }


    public void registerPushNotification() {

        // Only onSuccess changes state; a failure is logged and the app continues without a stored
        // token.
        new GCMClientManager(this, projectNumber).registerIfNeeded(new GCMClientManager.RegistrationCompletedHandler() {

            @Override
            public void onSuccess(String registrationId, boolean isNewRegistration) {

                Log.d("Registration id", registrationId);
                // The token is kept under "notification_token" in the private "pushtokenpref"
                // file; apply writes it to disk asynchronously.
                SharedPreferences notification_token_storage = getSharedPreferences("pushtokenpref", MODE_PRIVATE);
                SharedPreferences.Editor editor = notification_token_storage.edit();
                editor.putString("notification_token", registrationId);
                editor.apply();
            }

            @Override
            public void onFailure(String ex) {
                Log.i("On failure", ex);
            }
        });
    }


    //Set values locally which will be picked in app
    private void storeDesignSetupInLocalDb() {
        // Integer.toHexString on an ARGB int puts alpha first with no zero padding, so opaque
        // white (0xFFFFFFFF) is stored as "#ffffffff".
        SharedDataUtils.savePreferences(mContext, "header_color", "#" + Integer.toHexString(getResources().getColor(R.color.grey)));
        SharedDataUtils.savePreferences(mContext, "bg_color", "#" + Integer.toHexString(getResources().getColor(R.color.grey)));
        SharedDataUtils.savePreferences(mContext, "header_text_color", "#" + Integer.toHexString(getResources().getColor(R.color.white)));
        SharedDataUtils.savePreferences(mContext, "shape_text_color", "#" + Integer.toHexString(getResources().getColor(R.color.white)));
        // These reads return whatever the database holds when the method runs, which can differ
        // between the first call and the call made after the fetch.
        facebookURL = DatabaseHelper.getDetailBasedOnTable("fb_url");
        twitterURL = DatabaseHelper.getDetailBasedOnTable("twitter_url");
        collisionEmail = DatabaseHelper.getDetailBasedOnTable("collision_email");
        SharedDataUtils.savePreferences(mContext, "facebook_url", facebookURL);
        SharedDataUtils.savePreferences(mContext, "collision_center_email", collisionEmail);
        SharedDataUtils.savePreferences(mContext, "twitter_url", twitterURL);
        SharedDataUtils.savePreferences(mContext, "online_appointment_booking_url", getResources().getString(R.string.online_booking_url));
        // Stored as the integer 1, not as a string.
        SharedDataUtils.savePreferences(mContext, "server_flag", 1);
    }


    /**
     * Each image URL is built by appending its relative path to the same base address, then handed
     * to its own DownloadImage task keyed "splash_image" or "background_image". On SDK 23 and
     * above, if the app cannot write system settings, a storage permission request is also made.
     * In every branch the downloads start right away without waiting for the request's answer.
     */
    public void storeSplashAndBackgroundImage(String splash_image_url, String bg_image_url) throws IOException {
        Log.i("Splash image", "https://uat.app-backend.example/" + splash_image_url);
        Log.i("Background Image", "https://uat.app-backend.example/" + bg_image_url);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.System.canWrite(this)) {
                requestPermissions(new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
                }, CODE);
                new DownloadImage(mContext, "splash_image").execute("https://uat.app-backend.example/" + splash_image_url);
                new DownloadImage(mContext, "background_image").execute("https://uat.app-backend.example/" + bg_image_url);
            } else {
                new DownloadImage(mContext, "splash_image").execute("https://uat.app-backend.example/" + splash_image_url);
                new DownloadImage(mContext, "background_image").execute("https://uat.app-backend.example/" + bg_image_url);
            }
        } else {
            new DownloadImage(mContext, "splash_image").execute("https://uat.app-backend.example/" + splash_image_url);
            new DownloadImage(mContext, "background_image").execute("https://uat.app-backend.example/" + bg_image_url);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Results with any request code other than CODE are ignored.
        switch (requestCode) {
            case CODE:
                splashPermission(grantResults);
                break;
        }
    }

    public void splashPermission(int[] grantResults) {
        // Only the first entry of grantResults is checked, and both branches call
        // startHomeActivity, so refusing a permission does not stop the app from moving on.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Log.e("Permission", "Granted");
            startHomeActivity();
        } else {
            Log.e("Permission", "Denied");
            startHomeActivity();
        }
    }

    private void startHomeActivity() {
        // The Handler is created on the UI thread, so the Runnable runs there after SPLASH_TIME,
        // then opens MainActivity and closes the splash.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(Splash.this, MainActivity.class));
                finish();
            }
        }, SPLASH_TIME);
    }

}
