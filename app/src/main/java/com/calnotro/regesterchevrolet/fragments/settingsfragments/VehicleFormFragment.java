/*
 * A fragment that shows a form for adding a new vehicle profile or editing an existing one, and
 * for attaching a photo from the camera or the gallery. When createInstance receives a DBVehicle,
 * the form is prefilled from it; otherwise it starts empty. On submit, the entered text is
 * captured into fields and checked in a fixed order. A GET request then carries the data as
 * URL-encoded JSON, and on result code 0 the same captured values are written to the local
 * database before the screen pops back. Picking a photo goes through a choice dialog, a permission
 * check, an activity result and a path lookup, and the resulting file path is stored both here and
 * in DealershipApplication.
 */
package com.calnotro.regesterchevrolet.fragments.settingsfragments;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.calnotro.regesterchevrolet.R;
import com.calnotro.regesterchevrolet.adapter.CommonAdapter;
import com.calnotro.regesterchevrolet.dao.DBVehicle;
import com.calnotro.regesterchevrolet.database.DatabaseManager;
import com.calnotro.regesterchevrolet.database.IDatabaseManager;
import com.calnotro.regesterchevrolet.listener.GetImageListener;
import com.calnotro.regesterchevrolet.marketing.DealershipApplication;
import com.calnotro.regesterchevrolet.model.ProfileResponse;
import com.calnotro.regesterchevrolet.utils.GetImageRealpathFromGallery;
import com.calnotro.regesterchevrolet.utils.SharedDataUtils;
import com.calnotro.regesterchevrolet.views.Progress;
import com.calnotro.regesterchevrolet.volley.GsonRequest;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VehicleFormFragment extends Fragment implements View.OnClickListener {

    private Button btAddImage, btSubmit;
    private TextInputLayout makeLayout, modelLayout, mileageLayout, vinLayout, commentsLayout, yearLayout;
    /**
     * Trimmed input captured by createVehicle at submit time; the response callback later reads
     * these through setVehicle, so the local record matches what was sent rather than any later
     * edits.
     */
    private String makeText, modelText, yearText, mileageText, vinText, commentsText;
    private EditText etMake, etModel, etYear, etMileage, etVin, etComments;
    ImageView imageView;

    private CommonAdapter commonAdapter;
    List<String> spinnerArray;
    private Spinner spTransmission;

    private IDatabaseManager databaseManager;

    private int userId;

    private Context mContextVehicle;

    RelativeLayout profileRoot;

    Bundle arguments;

    /**
     * Request code for the camera permission; onRequestPermissionsResult acts only on this code.
     */
    private static final int MY_REQUEST_CODE = 2345;
    private Activity activity;
    /**
     * File path of the picked or captured image; it stays null until an image arrives, and
     * setVehicle then falls back to the stored image.
     */
    private String path;

    private View rootView;

    private Progress progress;
    private Dialog pDialog;
    /**
     * Label of the dialog option chosen, kept so chooseMedia can resume the same action once a
     * permission is granted.
     */
    private String userChoosenTask;

    GetImageRealpathFromGallery getImageRealpathFromGallery = new GetImageRealpathFromGallery();
    GetImageListener getImageListener;
    /**
     * Null means the form adds a new vehicle; non-null means it edits this record and keeps its
     * id.
     */
    private DBVehicle vehicleInfo = null;

    static final Integer WRITE_EXST = 17;
    static final Integer READ_EXST = 18;

    static VehicleFormFragment instance;

    /**
     * One-based position from the edit factory, for example list position 0 gives 1; the
     * no-argument factory leaves it unchanged.
     */
    static int vehicleListPosition = 0;

    public VehicleFormFragment() {
        // Required empty public constructor
    }

    /**
     * Edit-mode factory: stores the record and bundle on a new instance and also keeps that
     * instance in the static field.
     */
    public static Fragment createInstance(DBVehicle dbVehicle, int position, Bundle bundle) {
        instance = new VehicleFormFragment();
        instance.setVehicleId(dbVehicle);
        instance.setArguments(bundle);
        vehicleListPosition = position + 1;
        return instance;
    }

    /**
     * Add-mode factory; vehicleInfo stays null, so the form starts empty and submit inserts a new
     * row.
     */
    public static Fragment createInstance() {
        return new VehicleFormFragment();
    }

    private void setVehicleId(DBVehicle dbVehicle) {
        vehicleInfo = dbVehicle;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters: the context and database are set before initViews, and initViews must run
        // before doFunctionalities because the latter writes into the views it finds.
        rootView = inflater.inflate(R.layout.vehicle_profile_form, container, false);
        activity = getActivity();
        mContextVehicle = activity.getApplicationContext();
        databaseManager = DatabaseManager.getInstance(mContextVehicle);

        askForPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, WRITE_EXST);

        getImageListener = getImageRealpathFromGallery;
        initViews();
        DealershipApplication.firebaseAnalytics(activity, "New Vehicle Screen");
        doFunctionalities();
        return rootView;
    }

    /**
     * Requests the permission only when it is missing and no rationale is due; if a rationale is
     * due it shows a toast instead, and if already granted it does nothing.
     */
    public void askForPermission(String permission, Integer requestCode) {
        if (ContextCompat.checkSelfPermission(getContext(), permission) != PackageManager.PERMISSION_GRANTED) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
            } else {
                Toast.makeText(getContext(), "File Access Permission is denied", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void doFunctionalities() {
        if (vehicleInfo != null) {
            // The edit title number comes from VehicleProfileFragment's static vehicleId, not from
            // vehicleInfo.
            getActivity().setTitle(getResources().getString(R.string.vehicle) + " #" + VehicleProfileFragment.vehicleId);
        } else {
            getActivity().setTitle(getResources().getString(R.string.add_vehicle));
        }
        profileRoot = rootView.findViewById(R.id.vehicleRootLayout);
        String mileage = "";
        if (vehicleInfo != null) {
            // The stored mileage must be non-null here, since contains is called on it directly.
            String text = vehicleInfo.getVehicle_profile_mileage();
            if (text.contains(",")) {
                text = text.replaceAll(",", "");
            }
            DecimalFormat formatter = new DecimalFormat("##,###");
            // Digit-only values are regrouped with thousands separators: "12,345" becomes "12345"
            // and formats back to "12,345", and "45000" shows as "45,000"; anything else, such as
            // "abc", is shown unchanged. The 18-digit cap keeps parseLong within long range.
            mileage = text.matches("\\d{1,18}") ? formatter.format(Long.parseLong(text)) : text;
        }
        etMake.setText(vehicleInfo != null ? vehicleInfo.getVehicle_profile_make() : "");
        etModel.setText(vehicleInfo != null ? vehicleInfo.getVehicle_profile_model() : "");
        etYear.setText(vehicleInfo != null ? vehicleInfo.getVehicle_profile_year() : "");
        etMileage.setText(vehicleInfo != null ? mileage : "");
        etVin.setText(vehicleInfo != null ? vehicleInfo.getVehicle_profile_vin() : "");
        etComments.setText(vehicleInfo != null ? vehicleInfo.getVehicle_profile_comments() : "");
        if (vehicleInfo != null) {
            // Selects the first entry that matches case-insensitively; with no match the spinner
            // keeps its first item.
            getIndex(spTransmission, vehicleInfo.getVehicle_profile_transmission());
            if (vehicleInfo.getVehicle_image() != null) {
                File imgFile = new File(vehicleInfo.getVehicle_image());
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                // decodeFile returns null for a file it cannot read, which leaves the image view
                // empty.
                imageView.setImageBitmap(BitmapFactory.decodeFile(imgFile.getAbsolutePath()));
                btAddImage.setText(getResources().getString(R.string.replace_image));
            }
        }
        // Defaults to 0 when no user id is saved; this value goes into both the request and the
        // local record.
        userId = SharedDataUtils.getPreferences(mContextVehicle, "user_id", 0);
        progress = new Progress(activity);
    }

    /**
     * Linear scan that returns the first matching index, or 0 when nothing matches, so a return of
     * 0 alone doesn't show whether a match was found; on a match it also sets the selection on
     * spTransmission.
     */
    public int getIndex(Spinner myspinner, String myString) {
        int index = 0;
        for (int i = 0; i < myspinner.getCount(); i++) {
            if (myspinner.getItemAtPosition(i).toString().equalsIgnoreCase(myString)) {
                index = i;
                spTransmission.setSelection(i);
                break;
            }
        }
        return index;
    }

    private void initViews() {
        etMake = rootView.findViewById(R.id.make);
        etModel = rootView.findViewById(R.id.model);
        etYear = rootView.findViewById(R.id.year);
        etMileage = rootView.findViewById(R.id.mileage);
        etVin = rootView.findViewById(R.id.vin);
        etComments = rootView.findViewById(R.id.additional);
        // The comments field is the last input, so its keyboard shows a Done action.
        etComments.setImeOptions(EditorInfo.IME_ACTION_DONE);
        imageView = rootView.findViewById(R.id.image);
        btSubmit = rootView.findViewById(R.id.submit);
        btAddImage = rootView.findViewById(R.id.addImage);
        makeLayout = rootView.findViewById(R.id.make_layout);
        modelLayout = rootView.findViewById(R.id.model_layout);
        yearLayout = rootView.findViewById(R.id.year_layout);
        mileageLayout = rootView.findViewById(R.id.mileage_layout);
        vinLayout = rootView.findViewById(R.id.vin_layout);
        commentsLayout = rootView.findViewById(R.id.additional_layout);
        spTransmission = rootView.findViewById(R.id.trans);
        // Three fixed options in this order; the selected label text itself is sent as the
        // transmission value, and doFunctionalities matches stored values against these labels.
        spinnerArray = new ArrayList<String>();
        spinnerArray.add(getResources().getString(R.string.automatic));
        spinnerArray.add(getResources().getString(R.string.manual));
        spinnerArray.add(getResources().getString(R.string.both));
        commonAdapter = new CommonAdapter(getActivity(), R.layout.inventory_make, spinnerArray);
        spTransmission.setAdapter(commonAdapter);

        btSubmit.setOnClickListener(this);
        btAddImage.setOnClickListener(this);
        arguments = getArguments();
    }

    @Override
    public void onClick(View v) {
        // Routes clicks from the two buttons registered in initViews; other views are ignored.
        int id = v.getId();
        switch (id) {
            case R.id.addImage:
                selectImage();
                break;
            case R.id.submit:
                callCreateVehicle();
                break;
            default:
                break;
        }
    }

    //this method checks if the device is connected to the network before saving

    private void callCreateVehicle() {
        // Without a connection, nothing is validated or sent, and only a snackbar is shown.
        if (DealershipApplication.isConnection(mContextVehicle)) {
            createVehicle();
        } else {
            DealershipApplication.showSnackBar(mContextVehicle, profileRoot, getActivity().getResources().getString(R.string.no_internet));
        }
    }

    //this method is to select the image through camera or file explorer

    private void selectImage() {
        // Options are later identified by comparing their labels with the same string resources,
        // not by index.
        final CharSequence[] itemsVehicleForm = {getResources().getString(R.string.take_photo), getResources().getString(R.string.choose_library), getResources().getString(R.string.cancel)};
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle);
        builder.setTitle("Add Photo!");
        builder.setItems(itemsVehicleForm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (itemsVehicleForm[item].equals(getResources().getString(R.string.take_photo))) {
                    userChoosenTask = getResources().getString(R.string.take_photo);
                    checksCameraPermission();
                } else if (itemsVehicleForm[item].equals(getResources().getString(R.string.choose_library))) {
                    userChoosenTask = getResources().getString(R.string.choose_library);
                    // On API 23 and above the gallery needs read access; a request asks for read
                    // and write together with code 1, and when access is already held the picker
                    // opens at once.
                    if (Build.VERSION.SDK_INT >= 23) {
                        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
                                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                            } else {
                                Toast.makeText(activity, "Gallery Access permission denied. Please provide the permission Manually!", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            galleryIntentVehicleForm();
                        }
                    } else {
                        galleryIntentVehicleForm();
                    }
                } else if (itemsVehicleForm[item].equals(getResources().getString(R.string.cancel))) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    public void checksCameraPermission() {
        // The guard is needed because Context.checkSelfPermission exists only from API 23; older
        // devices hold the camera permission from install and go straight to the camera.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Log.d("MyApp1", "SDK >= 23");
            if (mContextVehicle.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.CAMERA)) {
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, MY_REQUEST_CODE);
                } else {
                    Toast.makeText(getActivity(), "Permission Denied!. Please provide the Camera access permission manually", Toast.LENGTH_SHORT).show();
                }
            } else {
                Log.d("MyApp3", "Permission granted: taking pic");
                cameraIntentVehileForm();
            }
        } else {
            Log.d("MyApp4", "Android < 6.0");
            cameraIntentVehileForm();
        }
    }

    /**
     * Results for other request codes are not forwarded, so only the camera request resumes
     * through chooseMedia.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        if (requestCode == MY_REQUEST_CODE) {
            chooseMedia(grantResults);
        }
    }

    /**
     * Distinct request codes, 0 and 1, let onActivityResult tell a camera result from a gallery
     * result.
     */
    private int requestCamera = 0;
    private int selectFile = 1;

    private void cameraIntentVehileForm() {
        // No output location is set, so the result Intent itself is handed to onCaptureImageResult
        // for the path lookup.
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(takePictureIntent, requestCamera);
    }


    private void galleryIntentVehicleForm() {
        Intent intent = new Intent();
        // Any image MIME type, offered through a system chooser titled "Select File".
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select File"), selectFile);

    }

    private void chooseMedia(int[] grantResults) {
        // An empty grant array, which arises when the request is cancelled, counts as a denial and
        // shows the toast.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (userChoosenTask.equals(getResources().getString(R.string.take_photo)))
                cameraIntentVehileForm();
            else if (userChoosenTask.equals(getResources().getString(R.string.choose_library)))
                galleryIntentVehicleForm();
        } else {
            Toast.makeText(activity, "You did not allow camera usage :(", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, leaving path and the shown image unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == selectFile)
                onSelectFromGalleryResult(resultCode, data);
            else if (requestCode == requestCamera)
                onCaptureImageResult(data);
        }
    }


    public void onSelectFromGalleryResult(int resultCode, Intent data) {

        if (resultCode == Activity.RESULT_OK && data != null) {
            // The URI-to-path lookup is chosen by API level: below 11, 11 to 18, and 19 or above
            // each use their own GetImageListener method.
            if (Build.VERSION.SDK_INT < 11)
                path = getImageListener.getRealPathFromURI_BelowAPI11(mContextVehicle, data.getData());

                // SDK >= 11 && SDK < 19
            else if (Build.VERSION.SDK_INT < 19)
                path = getImageListener.getRealPathFromURI_API11to18(mContextVehicle, data.getData());

                // SDK >= 19 (Android 4.4)
            else
                path = getImageListener.getRealPathFromURI_API19(mContextVehicle, data.getData());
            // The path is also stored app-wide in DealershipApplication, in addition to the path
            // field that setVehicle reads.
            DealershipApplication.setvehiclepath(path);
            setImageViews(path);
        }
    }

    private void setImageViews(String selectedImagePathVehicleForm) {

        String imageString = selectedImagePathVehicleForm;
        Log.i("Image Path", imageString);
        File imgFile = new File(imageString);
        // Picasso loads the file asynchronously into the same ImageView that doFunctionalities
        // filled for an existing record.
        Picasso.with(getActivity()).load(imgFile).into(imageView);
    }

    private void onCaptureImageResult(Intent data) {

        // Camera results use the same flow as the gallery: resolve the path, store it app-wide and
        // show it.
        path = getImageListener.onCaptureImageRealPath(mContextVehicle, data);
        DealershipApplication.setvehiclepath(path);
        setImageViews(path);
    }

    private void createVehicle() {
        // Errors from the previous submit are cleared first, so only the field that fails now is
        // flagged.
        makeLayout.setErrorEnabled(false);
        modelLayout.setErrorEnabled(false);
        yearLayout.setErrorEnabled(false);
        mileageLayout.setErrorEnabled(false);
        vinLayout.setErrorEnabled(false);
        commentsLayout.setErrorEnabled(false);

        makeText = etMake.getText().toString().trim();
        modelText = etModel.getText().toString().trim();
        yearText = etYear.getText().toString().trim();
        mileageText = etMileage.getText().toString().trim();
        vinText = etVin.getText().toString().trim();
        commentsText = etComments.getText().toString().trim();
        showErrorMessage();
    }

    /**
     * Checks run in order and stop at the first failure, so one error shows at a time; VIN and
     * comments are optional, and only when all checks pass is the request sent.
     */
    private void showErrorMessage() {
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);

        if (TextUtils.isEmpty(makeText.trim())) {
            makeLayout.setErrorEnabled(true);
            makeLayout.setError(getResources().getString(R.string.make));
            makeLayout.requestFocus();
        } else if (TextUtils.isEmpty(modelText.trim())) {
            modelLayout.setErrorEnabled(true);
            modelLayout.setError(getResources().getString(R.string.model));
            modelLayout.requestFocus();
        } else if (!yearText.matches("\\d{1,4}") || Integer.parseInt(yearText) > currentYear) {
            yearLayout.setErrorEnabled(true);
            yearLayout.setError(getResources().getString(R.string.years));
            yearLayout.requestFocus();
        } else if (TextUtils.isEmpty(mileageText.trim())) {
            mileageLayout.setErrorEnabled(true);
            mileageLayout.setError(getResources().getString(R.string.mileage));
            mileageLayout.requestFocus();
        } else {
            storeVehicleDatas();
        }
    }

    private void storeVehicleDatas() {

        // The payload names the service to call and carries the user id plus every form value,
        // including the selected transmission label.
        JSONObject parentObj = new JSONObject();
        try {
            parentObj.put("webservice", "SubmitVehicleProfile");
            parentObj.put("userId", userId);//pass user_id (data store in shared preference).
            parentObj.put("make", makeText);
            parentObj.put("model", modelText);
            parentObj.put("year", yearText);
            parentObj.put("transmission", spTransmission.getSelectedItem().toString());
            parentObj.put("mileage", mileageText);
            parentObj.put("VIN", vinText);
            parentObj.put("comments", commentsText);
            // URLEncoder output contains no spaces because it encodes them as '+', so the later
            // space replacement only affects the database-name part of the URL.
            String url = "https://api.vehicles.example/api/WebserviceMasterController.php?db_name=" + DealershipApplication.getAPIDatabaseName() + "&json=" + URLEncoder.encode(parentObj.toString(), "UTF-8");
            String url1 = url.replaceAll(" ", "%20");
            // The response is parsed into ProfileResponse; both callbacks dismiss the dialog
            // stored in pDialog.
            GsonRequest<ProfileResponse> gsonObjRequest = new GsonRequest<>(Request.Method.GET, url1, ProfileResponse.class, null,
                    new Response.Listener<ProfileResponse>() {
                        @Override
                        public void onResponse(ProfileResponse response) {
                            progress.dismissProgress(pDialog);
                            // Result code 0 means saved. The local write happens before the
                            // isAdded check, so it still runs if the fragment has already been
                            // detached.
                            if (response.getResultCode() == 0) {
                                setVehicle(response.getVehicleId());
                                if (!isAdded()) return;
                                DealershipApplication.showSnackBar(mContextVehicle, profileRoot, "Vehicle Profile Saved Successfully");
                                // Navigating back closes the form once the save succeeds.
                                getActivity().onBackPressed();
                            } else if (isAdded()) {
                                DealershipApplication.showSnackBar(mContextVehicle, profileRoot, "Vehicle Profile is not saved");
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    progress.dismissProgress(pDialog);
                    Log.i("response vehicle", "error");
                    // The snackbar is shown only while the fragment is attached, since profileRoot
                    // belongs to its view.
                    if (error != null && isAdded())
                        DealershipApplication.showSnackBar(mContextVehicle, profileRoot, "Network issue please try after sometime");
                }
            }, null);
            // The dialog is shown only after the request is built, so an encoding or JSON
            // exception never leaves a progress dialog open.
            pDialog = progress.showProgress();
            // The request is queued under the tag "deals_category" in the application's shared
            // queue.
            DealershipApplication.getInstance().addToRequestQueue(gsonObjRequest, "deals_category");
        } catch (JSONException | UnsupportedEncodingException e) {
            // Failures are only logged; the user sees no message and nothing is sent.
            Log.i("", "Vehicle from json exception " + e);
        }
    }

    /**
     * In edit mode the existing row is updated under its own id and the server id is not used; in
     * add mode the server-returned id becomes the local key, and path may be null when no image
     * was chosen.
     */
    public void setVehicle(int vehicle_id) {

        if (vehicleInfo != null) {
            // Keeps the previously stored image when no new one was picked during this edit.
            DBVehicle dbVehicle = new DBVehicle(vehicleInfo.getId(), String.valueOf(userId), makeText, modelText, yearText, "", mileageText, commentsText, vinText, "", path != null ? path : vehicleInfo.getVehicle_image());
            //update into local db
            databaseManager.updateVehicle(dbVehicle);
        } else {
            DBVehicle dbVehicle = new DBVehicle((long) vehicle_id, String.valueOf(userId), makeText, modelText, yearText, "", mileageText, commentsText, vinText, "", path);
            //save in to local db
            databaseManager.insertVehicle(dbVehicle);
        }

    }

}
