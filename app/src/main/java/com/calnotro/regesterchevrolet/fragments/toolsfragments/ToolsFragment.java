/*
 * Hosts a grid of tool shortcuts and routes taps on them: parking marker, a parking website, a
 * torch toggle, collision reports and a QR scanner. Navigation goes through the host activity's
 * OnFragmentChangeListener set in onAttach, so every screen switch needs that activity. On Android
 * M and later, torch taps run through a camera permission check. FLASHON and FLASHOFF serve as
 * request codes so that onRequestPermissionsResult can resume the same action after the prompt.
 * The scanner is started for result with request code 0, and onActivityResult passes its
 * SCAN_RESULT text to a dialog that opens it as a URL or hands it to ParkingDirection.
 */
package com.calnotro.regesterchevrolet.fragments.toolsfragments;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraManager;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.customtabs.CustomTabsIntent;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.calnotro.regesterchevrolet.R;
import com.calnotro.regesterchevrolet.WebViewFragment;
import com.calnotro.regesterchevrolet.dao.DBUser;
import com.calnotro.regesterchevrolet.dao.DBVehicle;
import com.calnotro.regesterchevrolet.database.DatabaseManager;
import com.calnotro.regesterchevrolet.database.IDatabaseManager;
import com.calnotro.regesterchevrolet.fragments.settingsfragments.UserProfileFragment;
import com.calnotro.regesterchevrolet.fragments.settingsfragments.VehicleFormFragment;
import com.calnotro.regesterchevrolet.listener.OnFragmentChangeListener;
import com.calnotro.regesterchevrolet.marketing.DealershipApplication;

import java.util.List;

public class ToolsFragment extends Fragment implements View.OnClickListener {
    private View rootView;
    private Context mContextTools;
    private Activity activity;
    private OnFragmentChangeListener mListenerTools;
    /**
     * The visibility of the two flash images is the only record of torch state kept here; onClick
     * swaps them.
     */
    private ImageView imgParkingMarker, imgCalculator, imgFlashLightOn, imgFlashLightOff, imgCollision, imgQrScanner, gasBuddy;
    private String contents;
    /**
     * Torch helper used by flashLightOn and flashLightOff below Android M.
     */
    private final Flash flash = new Flash();
    RelativeLayout root;
    private int flag = 0;
    private List<DBUser> user;
    Location locatTool;
    /**
     * Permission request codes. In both askForPermissionToolsFrag and onRequestPermissionsResult,
     * each one marks which torch action to run once CAMERA is granted.
     */
    private static final int FLASHON = 3453;
    private static final int FLASHOFF = 3433;
    private List<DBVehicle> vehicles;
    private IDatabaseManager databaseUSerManager;

    public ToolsFragment() {
        // Required empty public constructor
        Log.i("Constructor", "Empty");
    }

    private void initview() {
        root = rootView.findViewById(R.id.toolsRootLayout);
        imgParkingMarker = rootView.findViewById(R.id.parkingMarker);
        imgCalculator = rootView.findViewById(R.id.calculator);
        imgCollision = rootView.findViewById(R.id.collision_report);
        imgQrScanner = rootView.findViewById(R.id.qrScanner_image);
        imgFlashLightOn = rootView.findViewById(R.id.flash_on);
        imgFlashLightOff = rootView.findViewById(R.id.flash_off);
        gasBuddy = rootView.findViewById(R.id.gash_image);
        imgParkingMarker.setOnClickListener(this);
        imgCalculator.setOnClickListener(this);
        imgCollision.setOnClickListener(this);
        imgQrScanner.setOnClickListener(this);
        imgFlashLightOn.setOnClickListener(this);
        imgFlashLightOff.setOnClickListener(this);
        gasBuddy.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 0 matches the startActivityForResult call for the scanner in onClick; other
        // codes are ignored.
        if (requestCode == 0) {
            requestCodeTools(resultCode, data);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Resumes the torch action only if the first requested permission is now granted, judged
        // by the current permission state rather than by grantResults. A denial or an empty result
        // only logs.
        if (permissions.length > 0
                && ActivityCompat.checkSelfPermission(getActivity(), permissions[0]) == PackageManager.PERMISSION_GRANTED) {
            switch (requestCode) {
                case FLASHON: {
                    flashLightOn();
                    break;
                }
                case FLASHOFF: {
                    flashLightOff();
                    break;
                }
            }
        } else Log.i("Access denied", "Denied");
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A failed cast is only logged and leaves mListenerTools null. Every navigation call
            // in this class therefore requires the host activity to implement
            // OnFragmentChangeListener.
            mListenerTools = (OnFragmentChangeListener) activity;
        } catch (ClassCastException e) {
            Log.i("", " Tools fragment attachment issue : " + e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.tools, container, false);
        activity = getActivity();
        mContextTools = activity.getApplicationContext();
        databaseUSerManager = DatabaseManager.getInstance(mContextTools);//Initialize database Manager
        // Resets the activity title each time the view is built; the parking website tap replaces
        // it before navigating.
        getActivity().setTitle(getResources().getString(R.string.tools));
        initview();
        return rootView;
    }

    public void requestCodeTools(int resultCode, Intent data) {
        // Only a successful scan is handled, and a cancelled scan returns without a dialog. On
        // RESULT_OK the scanned text comes from the SCAN_RESULT extra.
        if (resultCode == Activity.RESULT_OK) {
            String value = data.getStringExtra("SCAN_RESULT");
            flag = 1;
            qrscanner(value);
        }
    }

    private void qrscanner(String value) {
        // The scanned text is kept in contents because the button listener below runs later and
        // reads it from there.
        contents = value;
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle);
        alertDialog.setTitle(" " + contents);
        // Because the dialog is not cancelable, it closes only through one of its two buttons.
        alertDialog.setCancelable(false).setPositiveButton(" Open url ", new DialogInterface.OnClickListener() {
            // Above API 15 the text must match Patterns.WEB_URL to open in a Custom Tab, so a
            // scanned plain word shows the Invalid URL toast. On API 15 and below the text goes to
            // ParkingDirection instead, with no URL check.
            public void onClick(DialogInterface dialog, int id) {
                //check the version of android which os follow.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                    //check url is valid or not
                    if (Patterns.WEB_URL.matcher(contents).matches()) {
                        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                        //Open url in intent
                        customTabsIntent.launchUrl(activity, Uri.parse(contents));
                    } else
                        Toast.makeText(getActivity(), "Invalid URL", Toast.LENGTH_SHORT).show();
                } else {
                    mListenerTools.fragmentChange(ParkingDirection.createInstance(contents));
                }
            }
        }).setNegativeButton("Cancel ", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });

        AlertDialog d = alertDialog.create();
        d.show();
        // The raw scanned text also appears as a long toast while the dialog is up.
        Toast.makeText(mContextTools, contents, Toast.LENGTH_LONG).show();
    }

    //Handle all View click Listener
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.parkingMarker: //parking marker
                prkingMarker();
                break;
            case R.id.calculator:
                // The title is set before navigating so the web view screen shows it; the
                // navigation call needs the host listener.
                getActivity().setTitle("Parkopedia");
                mListenerTools.fragmentChange(WebViewFragment.createInstance("https://en.parkopedia.ca/",getResources().getString(R.string.parkopedia)));
                break;
            case R.id.flash_off:
                // The icons swap before the torch call: tapping the off image shows the on image,
                // and the flash_on case does the reverse. Without a flash feature the icons stay
                // as they are and a snackbar explains why.
                if (getActivity().getPackageManager().hasSystemFeature("android.hardware.camera.flash")) {
                    imgFlashLightOn.setVisibility(View.VISIBLE);
                    imgFlashLightOff.setVisibility(View.INVISIBLE);

                    TorchOn();
                } else
                    DealershipApplication.showSnackBar(mContextTools, root, getResources().getString(R.string.flash_light_not_available));
                break;
            case R.id.flash_on:
                imgFlashLightOff.setVisibility(View.VISIBLE);
                imgFlashLightOn.setVisibility(View.INVISIBLE);
                torchOff();
                break;
            case R.id.collision_report:
                collisionReport();
                break;
            case R.id.qrScanner_image:
                // Starts an external scanner by intent action; the result returns to
                // onActivityResult with request code 0.
                Intent intent = new Intent("com.google.zxing.client.android.SCAN");
                DealershipApplication.firebaseAnalytics(activity, "QR SCANNER Screen");
                startActivityForResult(intent, 0);
                break;
        }
    }

    //Turn ON flash light
    public void TorchOn() {
        // From Android M the CAMERA permission is checked first and the torch runs only once it is
        // granted; older versions switch it on directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            askForPermissionToolsFrag(Manifest.permission.CAMERA, FLASHON);
        } else flashLightOn();
    }

    // flash light OFF
    public void torchOff() {
        // Same permission path as TorchOn, tagged with FLASHOFF so the off action resumes after
        // the prompt.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            askForPermissionToolsFrag(Manifest.permission.CAMERA, FLASHOFF);
        } else flashLightOff();
    }

    //Check gps is enable or not
    public static boolean isLocationEnabled(Context context) {
        // KitKat and later read LOCATION_MODE: any mode other than off counts as enabled, and a
        // missing setting counts as disabled. Older versions treat a non-empty list of allowed
        // providers as enabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int locationMode = 0;
            try {
                locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                return false;
            }
            return locationMode != Settings.Secure.LOCATION_MODE_OFF;
        } else {
            String locationProviders = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            return !TextUtils.isEmpty(locationProviders);
        }
    }

    //Parking marker
    private void prkingMarker() {
        // With location on, this opens the parking marker screen. Otherwise it offers the location
        // settings and does not navigate.
        if (isLocationEnabled(activity)) mListenerTools.fragmentChange(ParkingMarkerFragment.createInstance());
        else askUserToOpenGPSTools();
    }

    //LightOn
    public void flashLightOn() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // From Android M the torch is switched through CameraManager on the first camera
                // id in the list. An empty list or a camera error throws and is caught below, so
                // the Torch On snackbar does not appear.
                CameraManager cameraManager = (CameraManager) getActivity().getSystemService(Context.CAMERA_SERVICE);
                String cameraId = cameraManager.getCameraIdList()[0];
                cameraManager.setTorchMode(cameraId, true);
            } else flash.on();
            DealershipApplication.showSnackBar(mContextTools, root, "Torch On");
        } catch (Exception e) {
            Log.e("Exception", String.valueOf(e));
        }
    }

    public void askForPermissionToolsFrag(String permission, Integer requestCode) {
        // If the permission is already held, the matching torch action runs at once. Otherwise the
        // request goes out, and onRequestPermissionsResult resumes the action with the same code.
        // Any other request code does nothing here.
        if (ContextCompat.checkSelfPermission(getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
            requestToolsPermission(permission, requestCode);
        } else {
            switch (requestCode) {
                case FLASHON: {
                    flashLightOn();
                    break;
                }
                case FLASHOFF: {
                    flashLightOff();
                    break;
                }
            }
        }
    }

    public void requestToolsPermission(String permission, Integer requestCode) {
        // Both branches send the same single-permission request with the given code.
        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permission)) {
            requestPermissions(new String[]{permission}, requestCode);
        } else {
            requestPermissions(new String[]{permission}, requestCode);
        }
    }

    //LightOff
    public void flashLightOff() {
        try {
            // Unlike flashLightOn, the snackbar comes before the switch, so it appears even when
            // the switch then throws; the catch also shows a toast.
            DealershipApplication.showSnackBar(mContextTools, root, "Torch Off");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                CameraManager cameraManager = (CameraManager) getActivity().getSystemService(Context.CAMERA_SERVICE);
                String cameraId = cameraManager.getCameraIdList()[0];
                cameraManager.setTorchMode(cameraId, false);
            } else flash.off();
        } catch (Exception e) {
            Log.i("Exception", String.valueOf(e));
            Toast.makeText(getContext(), "Exception flashLightOn()", Toast.LENGTH_SHORT).show();
        }
    }

    //collision report
    private void collisionReport() {
        //Get users from local database
        user = databaseUSerManager.listUsers();
        // Users and vehicles are only checked for null, so an empty list counts as present and
        // goes straight to the collision screen.
        vehicles = DatabaseManager.getInstance(mContextTools).listVehicle();
        // When both lists are present, the collision info screen opens. A missing user list
        // prompts for a user profile and skips the vehicle prompt, so no users and no vehicles
        // shows only the user profile dialog.
        if (user != null && vehicles != null)
            mListenerTools.fragmentChange(CollisionIfoFragment.createInstance());
        else {
            if (user == null) {
                // user Profile Fragment
                createUSerProfileInfo();
                Log.i("user count :", "user profile function ");
            }
            if (user != null && vehicles == null) {
                Log.i("Vechile count :", "vechile profile function ");
                //Vehicle profile fragment
                createVechileProfileInfo();
            }
        }
    }

    public void askUserToOpenGPSTools() {
        // Open Settings starts the system location settings screen, and Cancel just closes the
        // dialog. The parking marker is not opened either way.
        new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle)
                .setTitle("Location not available, Open GPS?")
                .setMessage("Activate GPS to use use location services?")
                .setPositiveButton("Open Settings", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //This will request users to turn on GPS service
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        getActivity().startActivity(intent);
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                }).show();
    }

    public void createUSerProfileInfo() {
        // Confirms before leaving for the user profile form: Create navigates through the host
        // listener, and Cancel just closes the dialog.
        new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle)
                .setTitle("Create User Profile Info ?")
                .setMessage("Create User Profile Info ?")
                .setPositiveButton("Create", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mListenerTools.fragmentChange(UserProfileFragment.createInstance());
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                }).show();
    }

    public void createVechileProfileInfo() {
        // Same confirmation as createUSerProfileInfo, leading to the vehicle form instead.
        new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle)
                .setTitle("Create Vehicle Profile Info ?")
                .setMessage("Create Vehicle Profile Info ?")
                .setPositiveButton("Create", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mListenerTools.fragmentChange(VehicleFormFragment.createInstance());
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                }).show();
    }

}
