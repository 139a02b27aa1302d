/*
 * Edits the first part of a collision report: it loads a saved DBAccident by id into five text
 * fields and five photo slots, checks that every text field is filled, and inserts or updates the
 * record through IDatabaseAccidentManager. The id comes from the arguments set in setVal; -1 means
 * a new report, which starts with the current date and time and, once inserted, passes its new id
 * to the parent fragment through CollisionTabListener. Tapping a photo slot records its index and
 * offers camera or gallery, and the returned image's file path is stored in that slot and redrawn.
 * Photo paths stay in memory until a save writes them.
 */
package com.calnotro.regesterchevrolet.fragments.toolsfragments;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.calnotro.regesterchevrolet.R;
import com.calnotro.regesterchevrolet.dao.DBAccident;
import com.calnotro.regesterchevrolet.database.DatabaseManager;
import com.calnotro.regesterchevrolet.database.IDatabaseAccidentManager;
import com.calnotro.regesterchevrolet.listener.CollisionTabListener;
import com.calnotro.regesterchevrolet.listener.GetImageListener;
import com.calnotro.regesterchevrolet.marketing.DealershipApplication;
import com.calnotro.regesterchevrolet.utils.GetImageRealpathFromGallery;
import com.calnotro.regesterchevrolet.utils.SharedDataUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * First tab of a collision report: date and time, address, vehicle, weather, description and photos.
 * A new report (id -1) is saved here first; its new id is handed on to the other tabs.
 */
public class AccidentInfo extends Fragment implements View.OnClickListener {

    /**
     * Request code for the camera permission prompt, checked in onRequestPermissionsResult.
     */
    private static final int MY_REQUEST_CODE = 2345;
    /**
     * Photo slot view ids in slot order; index i matches accidentImages[i], accidentImagePaths[i]
     * and image path i+1 of DBAccident, e.g. index 0 is image path 1.
     */
    private static final int[] ACCIDENT_IMAGE_IDS = {R.id.accidentImage1, R.id.accidentImage2,
            R.id.accidentImage3, R.id.accidentImage4, R.id.accidentImage5};

    private Activity activity;
    private View rootView;
    private Context mContext;
    /**
     * selectImage is the photo slot (0 to 4) being filled; requestCamera (0) and selectFile (1)
     * are the request codes that onActivityResult uses to tell camera results from gallery
     * results.
     */
    private int selectImage = 0, requestCamera = 0, selectFile = 1;
    private int userId;
    private EditText etDateTime, etAddress, etVehicle, etWeather, etDescription;
    private TextInputLayout tiDateTimeError, tiAddressError, tiVehicleError, tiWeatherError, tiDescriptionError;
    private ImageView[] accidentImages = new ImageView[ACCIDENT_IMAGE_IDS.length];
    /**
     * A null entry is a slot without a photo; setImages skips it and setAccidentValues stores the
     * null.
     */
    private String[] accidentImagePaths = new String[ACCIDENT_IMAGE_IDS.length];
    private Button save;
    private String dateTimeValue, addressValue, vehicleValue, weatherValue, descriptionValue;
    private IDatabaseAccidentManager databaseManager;
    /**
     * -1 marks a report not yet in the database; any other value is an existing record's id.
     */
    private long idValue;
    private CollisionTabListener collisionTabListener;
    RelativeLayout root;

    GetImageRealpathFromGallery getImageRealpathFromGallery = new GetImageRealpathFromGallery();
    GetImageListener getImageListener;

    // the id is kept in the arguments, so that a recreated tab shows the same collision
    public void setVal(long id, CollisionTabListener listener) {
        idValue = id;
        collisionTabListener = listener;
        Bundle arguments = new Bundle();
        arguments.putLong("idValue", id);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.accident_info, container, false);
        // A tab created without setVal has no arguments, so getArguments() would be null here.
        idValue = getArguments().getLong("idValue");
        // the tab view holding this page, also when the page is recreated without setVal
        collisionTabListener = (CollisionTabListener) getParentFragment();
        activity = getActivity();
        // The application context serves the database, preferences and permission check; the
        // activity itself is kept for dialogs and toasts.
        mContext = activity.getApplicationContext();
        databaseManager = DatabaseManager.getInstance(mContext);
        getImageListener = getImageRealpathFromGallery;
        initView();
        return rootView;
    }

    private void initView() {
        root = (RelativeLayout) rootView.findViewById(R.id.accidentRootLayout);
        // The user id stored in preferences, 0 if none is stored; it is written on every saved
        // record.
        userId = SharedDataUtils.getPreferences(mContext, "user_id", 0);
        etDateTime = (EditText) rootView.findViewById(R.id.dateTime);
        etAddress = (EditText) rootView.findViewById(R.id.address);
        etVehicle = (EditText) rootView.findViewById(R.id.vehicleType);
        etWeather = (EditText) rootView.findViewById(R.id.weather);
        etDescription = (EditText) rootView.findViewById(R.id.description);

        //textInputLayouts showing field errors
        tiDateTimeError = (TextInputLayout) rootView.findViewById(R.id.dateTime_layout);
        tiAddressError = (TextInputLayout) rootView.findViewById(R.id.address_layout);
        tiVehicleError = (TextInputLayout) rootView.findViewById(R.id.vehicle_layout);
        tiWeatherError = (TextInputLayout) rootView.findViewById(R.id.weather_layout);
        tiDescriptionError = (TextInputLayout) rootView.findViewById(R.id.description_layout);

        // Every photo slot sends its taps to onClick, which finds the slot by comparing views.
        for (int i = 0; i < ACCIDENT_IMAGE_IDS.length; i++) {
            accidentImages[i] = (ImageView) rootView.findViewById(ACCIDENT_IMAGE_IDS[i]);
            accidentImages[i].setOnClickListener(this);
        }

        save = (Button) rootView.findViewById(R.id.accidentInfoSubmit);
        save.setOnClickListener(this);

        // Runs last because it fills the views bound above.
        setDefaultValue();
    }

    private void setDefaultValue() {
        // Only an id other than -1 that finds a record fills the form; an id that finds nothing
        // leaves it empty.
        DBAccident dbAccident = databaseManager.getAccidentById(idValue);
        if (idValue != -1) {
            if (dbAccident != null) {
                etDateTime.setText(dbAccident.getCollision_date_time());
                etAddress.setText(dbAccident.getCollision_address());
                etVehicle.setText(dbAccident.getCollision_vechile_type());
                etWeather.setText(dbAccident.getCollision_weather());
                etDescription.setText(dbAccident.getCollision_description());
                accidentImagePaths[0] = dbAccident.getCollision_accident_image_path1();
                accidentImagePaths[1] = dbAccident.getCollision_accident_image_path2();
                accidentImagePaths[2] = dbAccident.getCollision_accident_image_path3();
                accidentImagePaths[3] = dbAccident.getCollision_accident_image_path4();
                accidentImagePaths[4] = dbAccident.getCollision_accident_image_path5();
                setImages();
            }
        } else {
            // a new collision: it happened now
            etDateTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            Log.i("create new collision : ", " accident info");
        }
    }

    /**
     * Redraws each slot that has a path, stretched to fill its view; a slot whose path is null
     * keeps what it already shows, and a file decodeFile can't read gives a null bitmap, which
     * clears that slot.
     */
    private void setImages() {
        for (int i = 0; i < accidentImagePaths.length; i++) {
            if (accidentImagePaths[i] != null) {
                File imageFile = new File(accidentImagePaths[i]);
                accidentImages[i].setScaleType(ScaleType.FIT_XY);
                Bitmap mBitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
                accidentImages[i].setImageBitmap(mBitmap);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The save button validates and saves; any other clicked view is looked up among the photo
        // slots.
        if (v.getId() == R.id.accidentInfoSubmit) {
            validation();
        } else {
            for (int i = 0; i < accidentImages.length; i++) {
                if (v == accidentImages[i]) {
                    // Remembered so that the image coming back in onActivityResult goes into this
                    // slot.
                    selectImage = i;
                    selectImage();
                }
            }
        }
    }

    /**
     * Clears old errors first, then checks the fields from top to bottom and flags only the first
     * empty one; the save runs only when all five hold text after trimming. For example, an empty
     * address and an empty weather show just the address error.
     */
    private void validation() {
        tiDateTimeError.setErrorEnabled(false);
        tiAddressError.setErrorEnabled(false);
        tiVehicleError.setErrorEnabled(false);
        tiWeatherError.setErrorEnabled(false);
        tiDescriptionError.setErrorEnabled(false);

        // Kept in fields because setAccidentValues reads them once the checks pass.
        dateTimeValue = etDateTime.getText().toString().trim();
        addressValue = etAddress.getText().toString().trim();
        vehicleValue = etVehicle.getText().toString().trim();
        weatherValue = etWeather.getText().toString().trim();
        descriptionValue = etDescription.getText().toString().trim();

        if (TextUtils.isEmpty(dateTimeValue)) {
            tiDateTimeError.setErrorEnabled(true);
            tiDateTimeError.setError("Enter the date and time");
            tiDateTimeError.requestFocus();
        } else if (TextUtils.isEmpty(addressValue)) {
            tiAddressError.setErrorEnabled(true);
            tiAddressError.setError("Enter the address");
            tiAddressError.requestFocus();
        } else if (TextUtils.isEmpty(vehicleValue)) {
            tiVehicleError.setErrorEnabled(true);
            tiVehicleError.setError("Enter the vehicle");
            tiVehicleError.requestFocus();
        } else if (TextUtils.isEmpty(weatherValue)) {
            tiWeatherError.setErrorEnabled(true);
            tiWeatherError.setError("Enter the weather");
            tiWeatherError.requestFocus();
        } else if (TextUtils.isEmpty(descriptionValue)) {
            tiDescriptionError.setErrorEnabled(true);
            tiDescriptionError.setError("Enter the description");
            tiDescriptionError.requestFocus();
        } else {
            storeLocalDbAccidentInfo();
        }
    }

    /**
     * An existing id updates that record and moves to the second tab; -1 inserts a new record and
     * hands its generated id on.
     */
    private void storeLocalDbAccidentInfo() {
        if (idValue != -1) {
            // The stored record is read again, so its fields that setAccidentValues doesn't set
            // keep their saved values.
            DBAccident dbAccident = databaseManager.getAccidentById(idValue);
            setAccidentValues(dbAccident);
            dbAccident.setId(idValue);
            databaseManager.updateAccidentIfo(dbAccident);
            DealershipApplication.showSnackBar(mContext, root, "Accident Info has been updated");
            // The tab strip belongs to the parent fragment's view; index 1 is the second tab,
            // selected only if it exists.
            TabLayout tabLayout = (TabLayout) getParentFragment().getView().findViewById(R.id.tabs);
            if (tabLayout.getTabAt(1) != null)
                tabLayout.getTabAt(1).select();
        } else {
            DBAccident dbAccident = new DBAccident();
            setAccidentValues(dbAccident);
            // insertAccidentInfo returns the saved record; its Long id is narrowed to int for the
            // listener.
            dbAccident = databaseManager.insertAccidentInfo(dbAccident);
            DealershipApplication.showSnackBar(mContext, root, "Accident Info has been saved");
            // the new id opens the other tabs of the report
            collisionTabListener.setTabListenerView(dbAccident.getId().intValue());
        }
    }

    /**
     * Copies the form and the five photo paths into the record, slot i into image path i+1; the
     * user id is stored as text, so 0 becomes "0".
     */
    private void setAccidentValues(DBAccident dbAccident) {
        dbAccident.setPersonal_profile_user_id(String.valueOf(userId));
        dbAccident.setCollision_date_time(dateTimeValue);
        dbAccident.setCollision_address(addressValue);
        dbAccident.setCollision_vechile_type(vehicleValue);
        dbAccident.setCollision_weather(weatherValue);
        dbAccident.setCollision_description(descriptionValue);
        dbAccident.setCollision_accident_image_path1(accidentImagePaths[0]);
        dbAccident.setCollision_accident_image_path2(accidentImagePaths[1]);
        dbAccident.setCollision_accident_image_path3(accidentImagePaths[2]);
        dbAccident.setCollision_accident_image_path4(accidentImagePaths[3]);
        dbAccident.setCollision_accident_image_path5(accidentImagePaths[4]);
    }

    /**
     * The choice is matched by its text against the same string resources: take photo checks the
     * camera permission first, library opens the gallery, and cancel closes the dialog.
     */
    private void selectImage() {
        final CharSequence[] items = {
                getResources().getString(R.string.take_photo),
                getResources().getString(R.string.choose_library),
                getResources().getString(R.string.cancel)};
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),
                R.style.AppCompatAlertDialogStyle);
        builder.setTitle("Add Photo!");
        builder.setItems(items, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (items[item].equals(getResources().getString(R.string.take_photo))) {
                    checksCameraPermissionAccidentInfo();
                } else if (items[item].equals(getResources().getString(R.string.choose_library))) {
                    galleryIntent();
                } else if (getResources().getString(R.string.cancel).equals(items[item])) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    private void cameraIntentAccident() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // No output location is given, so onCaptureImageRealPath works only from the returned
        // intent.
        startActivityForResult(takePictureIntent, requestCamera);
    }

    private void galleryIntent() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // The chooser lists the apps that can return an image; the result comes back with request
        // code selectFile (1).
        startActivityForResult(Intent.createChooser(intent, "Select File"), selectFile);
    }

    //accident info check camera Permission
    public void checksCameraPermissionAccidentInfo() {
        // Runtime permission checks exist from API 23 on; on older versions the camera opens at
        // once.
        if (Build.VERSION.SDK_INT >= 23) {
            if (mContext.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                // The answer arrives in onRequestPermissionsResult with MY_REQUEST_CODE.
                requestPermissions(new String[]{Manifest.permission.CAMERA}, MY_REQUEST_CODE);
            } else {
                cameraIntentAccident();
            }
        } else {
            cameraIntentAccident();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == MY_REQUEST_CODE) {
            // An empty result array means the request was interrupted, and it is treated like a
            // denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                cameraIntentAccident();
            } else {
                Toast.makeText(activity, "You did not allow camera usage :(", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or camera returns another result code and changes nothing.
        if (resultCode == Activity.RESULT_OK) {
            // A gallery result without an intent is ignored, while a camera result is passed on
            // even when data is null.
            if (requestCode == selectFile) {
                if (data != null)
                    getAccidentImage(data, 1);
            } else if (requestCode == requestCamera) {
                getAccidentImage(data, 2);
            }
        }
    }

    // 1: picked from the gallery, 2: taken with the camera
    private void getAccidentImage(Intent data, int requestCode) {
        String imagePath;
        if (requestCode == 1) {
            // The content Uri is resolved by one of three methods chosen by API level: below 11,
            // 11 to 18, or 19 and up; on API 19, for example, getRealPathFromURI_API19 is used.
            if (Build.VERSION.SDK_INT < 11)
                imagePath = getImageListener.getRealPathFromURI_BelowAPI11(mContext, data.getData());
            else if (Build.VERSION.SDK_INT < 19)
                imagePath = getImageListener.getRealPathFromURI_API11to18(mContext, data.getData());
            else
                imagePath = getImageListener.getRealPathFromURI_API19(mContext, data.getData());
        } else {
            imagePath = getImageListener.onCaptureImageRealPath(mContext, data);
        }
        // The path replaces whatever the selected slot held; the database gets it only on the next
        // save.
        accidentImagePaths[selectImage] = imagePath;
        setImages();
    }
}
