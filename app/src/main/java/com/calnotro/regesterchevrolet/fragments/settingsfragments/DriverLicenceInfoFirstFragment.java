/*
 * Collects a licence plate number and expiry date from the user, validates them, and submits them
 * to a remote web service in one GET request. The request also carries up to three plates already
 * stored in the local licence database. On open, the fragment fills its fields from a private
 * preferences file, reads stored plates into two parallel lists, and sets the activity title from
 * a saved header string. Submission runs from the submit click through a connectivity check and
 * validation, then builds a JSON object, shows a progress dialog and queues the request. A result
 * code of 0 saves the entered values back to preferences and leaves the screen.
 */
package com.calnotro.regesterchevrolet.fragments.settingsfragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.calnotro.regesterchevrolet.R;
import com.calnotro.regesterchevrolet.dao.DBLicenceInfo;
import com.calnotro.regesterchevrolet.database.DatabaseManager;
import com.calnotro.regesterchevrolet.database.IDatabaseLicenceManager;
import com.calnotro.regesterchevrolet.marketing.DealershipApplication;
import com.calnotro.regesterchevrolet.model.ProfileResponse;
import com.calnotro.regesterchevrolet.utils.SharedDataUtils;
import com.calnotro.regesterchevrolet.views.Progress;
import com.calnotro.regesterchevrolet.volley.GsonRequest;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles both of its buttons in a single onClick that switches on the view id.
 */
public class DriverLicenceInfoFirstFragment extends Fragment implements View.OnClickListener {

    private View rootView;
    private EditText licenceEditText, licenceExpiryEditText;
    private Button calenderButton, submitButton;
    /**
     * The last date chosen in the picker, stored by mDateSetListener and used to open the next
     * picker at that date; the month is zero-based, as the picker delivers it.
     */
    private int mYear, mDay, mMonth;
    private DatePickerDialog dpd;
    private Activity activity;
    /**
     * The trimmed plate text and the raw expiry text captured by validationGivenData; both are
     * sent in the request and, on success, written to preferences.
     */
    private String licenceText, expiryText;
    private Context mContext;
    private TextInputLayout licenceLayout;
    private Progress progress;
    private Dialog pDialog;
    private SharedPreferences myPrefs;
    private SharedPreferences.Editor prefsEditor;
    /**
     * Values loaded from preferences when the views are set up; license_plate_exp also decides
     * later whether the success message says added or updated.
     */
    private String license_plt, license_plate_exp;
    RelativeLayout profileRoot;
    String headerText,titleHead;
    TextView header;
    private int userId;
    /**
     * Request payload shared by setDataAndCallAPI and the plate helpers; it is created once per
     * view, so keys put on one submit remain and are overwritten by the next.
     */
    private JSONObject jObjectData;

    /**
     * Parallel lists filled from the database: index i of each list holds the plate and expiry of
     * the same stored record.
     */
    private ArrayList<String> licensePlateNos;
    private ArrayList<String> licenseExpirayDates;

    private IDatabaseLicenceManager databaseManager;

    public DriverLicenceInfoFirstFragment() {
    }

    /**
     * Factory that creates the fragment with no arguments.
     */
    public static Fragment createInstance() {
        return new DriverLicenceInfoFirstFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.license_info, container, false);
        activity = getActivity();
        mContext = activity.getApplicationContext();
        header = (TextView) rootView.findViewById(R.id.headerText);
        databaseManager = DatabaseManager.getInstance(mContext);
        // The fields and the success handler both use this private preferences file, so a saved
        // plate outlives the fragment and is shown the next time it opens.
        myPrefs = activity.getSharedPreferences("Licence_info", Context.MODE_PRIVATE);
        dpd = new DatePickerDialog(activity, AlertDialog.THEME_DEVICE_DEFAULT_DARK,
                mDateSetListener, mYear, mDay, mMonth);
        prefsEditor = myPrefs.edit();
        jObjectData=new JSONObject();
        initViews();
        return rootView;
    }

    private void initViews() {
        profileRoot=(RelativeLayout)rootView.findViewById(R.id.licenceRootLayout) ;
        licenceEditText = (EditText) rootView.findViewById(R.id.licence);
        licenceExpiryEditText = (EditText) rootView.findViewById(R.id.licence_expiry);
        calenderButton = (Button) rootView.findViewById(R.id.licenseinfo_calendar_button);
        submitButton = (Button) rootView.findViewById(R.id.licence_submit);
        licenceLayout = (TextInputLayout) rootView.findViewById(R.id.licence_layout);
        // Defaults to 0 when no user id is stored, and that value is then sent as userId.
        userId = SharedDataUtils.getPreferences(mContext, "user_id", 0);
        progress = new Progress(activity);
        calenderButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        // A stored "License Info" string becomes the title; without one, the default add text is
        // used.
        headerText = SharedDataUtils.getPreferences(mContext, "License Info", null);
        if(headerText!=null){
            titleHead=headerText;
        }else {
            titleHead="Add New License Plate";
        }

        getActivity().setTitle(titleHead);
        // Forces typed plate letters to upper case as they are entered.
        licenceEditText.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        // The empty-string default means a first visit shows blank fields.
        license_plt = myPrefs.getString("license_plate", "");
        license_plate_exp = myPrefs.getString("license_plate_explanation", "");
        if (license_plt != null) {
            licenceEditText.setText(license_plt);
        }
        if (license_plate_exp != null) {
            licenceExpiryEditText.setText(license_plate_exp);
        }
        licensePlateNos = new ArrayList<>();
        licenseExpirayDates = new ArrayList<>();
        List<DBLicenceInfo> licenceInfo= databaseManager.getLicence();
        if (licenseExpirayDates != null) {
            licenseExpirayDates.clear();
        }
        if (licensePlateNos != null) {
            licensePlateNos.clear();
        }
        // The null check in the loop condition lets a null result from getLicence leave both lists
        // empty, which later sends all three plate slots blank.
        for (int i = 0; licenceInfo != null && i < licenceInfo.size(); i++)
        {
            licensePlateNos.add(licenceInfo.get(i).getDriverlicense());
            licenseExpirayDates.add(licenceInfo.get(i).getDriverexpirydate());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.licence_submit:
                checkNetworkConnection();
                break;
            case R.id.licenseinfo_calendar_button:
                // Re-created on each click so the picker opens at the last selected date rather
                // than the one built in onCreateView.
                dpd = new DatePickerDialog(activity, AlertDialog.THEME_DEVICE_DEFAULT_DARK,
                        mDateSetListener, mYear, mMonth, mDay);
                dpd.getDatePicker().setMinDate(System.currentTimeMillis()); // to forbid past dates
                dpd.show();
                break;
            default:
                break;

        }
    }

    /**
     * Validation and the request run only when DealershipApplication reports a connection;
     * otherwise a no-internet snackbar is shown on the root layout and nothing is submitted.
     */
    private void checkNetworkConnection() {
        if (DealershipApplication.isConnection(mContext)) {//Check Internet connection
            if (DealershipApplication.isConnection(mContext)) {
                validationGivenData();
            } else {
                DealershipApplication.showSnackBar(mContext, profileRoot, getActivity().getResources().getString(R.string.no_internet));//No internet connection showing in snackBar
            }
        } else {
            DealershipApplication.showSnackBar(mContext, profileRoot, getActivity().getResources().getString(R.string.no_internet));
        }
    }

    /**
     * Expects licenceText and expiryText to have been set by validationGivenData first. Builds the
     * JSON payload, URL-encodes it into the query string and queues a GsonRequest that parses the
     * reply as ProfileResponse.
     */
    public void setDataAndCallAPI() {
        try {
            jObjectData.put("userId", userId);
            jObjectData.put("webservice", "submitDriverProfile");//web service name
            jObjectData.put("DriverLicense",licenceText);
            jObjectData.put("LicenseExpiration",expiryText);

            // Adds PlateNo1 to PlateNo3 and PlateExp1 to PlateExp3, so the service receives all
            // six keys as either stored values or empty strings.
            addRemainingInformation();

            String strJson=jObjectData.toString();

            String serverURL = "https://uat.backend.example/api/WebserviceMasterController.php?db_name=" + DealershipApplication.getAPIDatabaseName()  + "&json=" + Uri.encode(strJson);// add json to server url
            // Uri.encode has already percent-encoded the JSON; this turns any spaces left
            // elsewhere in the URL, such as in the database name, into %20.
            String url = serverURL.replaceAll(" ", "%20");// replace space with %20

            GsonRequest<ProfileResponse> updateProfileRequest = new GsonRequest<ProfileResponse>(Request.Method.GET, url, ProfileResponse.class, null,
                    new Response.Listener<ProfileResponse>() {
                        @Override
                        public void onResponse(ProfileResponse response) {
                            progress.dismissProgress(pDialog);
                            // Preferences are committed before the isAdded check, so the values
                            // are kept even if the fragment was detached while the request was
                            // running.
                            if (response.getResultCode() == 0) {
                                //Save the entered values in preferences.
                                prefsEditor.putString("license_plate", licenceText);
                                prefsEditor.putString("license_plate_explanation", expiryText);

                                prefsEditor.commit();
                                if (!isAdded()) return;
                                // license_plate_exp holds the value stored before this submit. If
                                // it is non-empty, a plate already existed and the update message
                                // is shown; if it is empty, this is the first save. Either way the
                                // screen closes with onBackPressed.
                                if (license_plate_exp != null) {
                                    if (!TextUtils.isEmpty(license_plate_exp)) {
                                        DealershipApplication.showSnackBar(mContext, profileRoot, getResources().getString(R.string.update_numberplate_success));
                                        getActivity().onBackPressed();
                                    } else {
                                        DealershipApplication.showSnackBar(mContext, profileRoot, getResources().getString(R.string.add_numberplate_success));
                                        getActivity().onBackPressed();
                                    }
                                } else {
                                    DealershipApplication.showSnackBar(mContext, profileRoot, getResources().getString(R.string.add_numberplate_success));
                                    getActivity().onBackPressed();
                                }
                            } else if (isAdded()) {
                                DealershipApplication.showSnackBar(mContext, profileRoot, "License Information is not saved");
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Dismissed before the isAdded check so the dialog does not stay open once the
                    // fragment is gone.
                    progress.dismissProgress(pDialog);
                    if (!isAdded()) return;
                    DealershipApplication.showSnackBar(mContext, profileRoot,"Network issue please try after sometime");
                }
            },null
                );
            // Shown just before queueing; both listeners dismiss it through pDialog.
            pDialog = progress.showProgress();//Showing the Progress indicator
            // The tag groups this request in the application's shared request queue.
            DealershipApplication.getInstance().addToRequestQueue(updateProfileRequest, "driver_lic__category");
        }
        catch (JSONException e) {
            // A JSON error here means no request was queued and no progress dialog was shown.
            Log.i("", "Driver Licence Ex " + e);
        }
    }

    /**
     * Picks how many slots come from the stored lists, based on their size. For example, two
     * stored plates give PlateNo1/PlateExp1 and PlateNo2/PlateExp2 from the lists, then
     * addEmptyInfomation(1) blanks slot 3. A size of 1, or any non-zero size other than 2 or 3,
     * sends only the first record with slots 2 and 3 blank; an empty list blanks all three.
     */
    private void addRemainingInformation(){

        if (licensePlateNos.size() > 0) {
            if (licensePlateNos.size() == 3) {
                addInformations(3);
            } else if (licensePlateNos.size() == 2) {
                addInformations(2);
                addEmptyInfomation(1);
            } else {
                addInformations(1);
                addEmptyInfomation(2);
            }

        } else {
            addEmptyInfomation(3);
        }
    }

    /**
     * Copies the first cnt records into 1-based keys, so list index 0 becomes PlateNo1 and
     * PlateExp1. Any exception is printed and leaves the keys already put in place.
     */
    private void addInformations(int cnt){

        try{
            for(int index=0;index<cnt;index++) {
                jObjectData.put("PlateNo"+(index+1),  licensePlateNos.get(index));
                jObjectData.put("PlateExp"+(index+1), licenseExpirayDates.get(index));
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * type is the number of trailing slots to blank: 1 blanks slot 3, 2 blanks slots 2 and 3, and
     * any other value blanks all three.
     */
    private void addEmptyInfomation(int type){

        if(type==1){
            try{
                jObjectData.put("PlateNo3","");
                jObjectData.put("PlateExp3", "");
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }else if(type==2){
            try{
                for(int index=2;index<=3;index++) {
                    jObjectData.put("PlateNo"+index,"");
                    jObjectData.put("PlateExp"+index, "");
                }
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }else{
            try{
                for(int index=1;index<=3;index++) {
                    jObjectData.put("PlateNo"+index,"");
                    jObjectData.put("PlateExp"+index, "");
                }
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows an error on the licence layout when the plate is empty, or a toast when the expiry is
     * empty; it calls setDataAndCallAPI only when both are present.
     */
    private void validationGivenData() {

        licenceText = licenceEditText.getText().toString().trim();
        expiryText = licenceExpiryEditText.getText().toString();
        if (TextUtils.isEmpty(licenceText.trim())) {
            licenceLayout.setErrorEnabled(true);
            licenceLayout.setError("Enter License Number");
            licenceLayout.requestFocus();
        } else {
            if (TextUtils.isEmpty(expiryText)) {
                Toast.makeText(getActivity(), "Please Enter License Expiry Date!", Toast.LENGTH_LONG).show();
            } else {
                setDataAndCallAPI();
            }
        }
    }

    /**
     * Runs when the user confirms a date in the picker and writes it into the expiry field.
     */
    private DatePickerDialog.OnDateSetListener mDateSetListener =
            new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month,
                                      int day) {
                    mYear = year;
                    mMonth = month;
                    mDay = day;
                    try {
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
                        // Picker months are zero-based, so 1 is added, and the numbers are not
                        // zero-padded, so month index 4 and day 7 become Y/5/7. The field receives
                        // this text before parsing, so a parse failure only logs.
                        String inTime = mYear + "/" + (mMonth + 1) + "/" + (mDay) + "";
                        licenceExpiryEditText.setText(inTime);
                        Date dateObj = formatter.parse(inTime);
                        long millis = dateObj.getTime();
                    } catch (ParseException ex) {
                        Log.d(DriverLicenceFragment.class.getSimpleName(), ex.getMessage());
                    }
                }
            };
}
