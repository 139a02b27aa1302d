/*
 * Lets the user add or edit one licence plate number and its expiry date. It sends every plate
 * slot the user holds, up to three, to a remote profile service, then mirrors a successful save
 * into the local licence table. The arguments read in initViews decide whether the screen adds or
 * edits and which slot is edited. onResume reloads the stored plates into two parallel lists that
 * later fill the request. Submitting runs a connectivity check, then field validation, then
 * callInformation, which builds the JSON object slot by slot through the helper methods before
 * setDataAndCallAPI sends it.
 */
package com.calnotro.regesterchevrolet.fragments.settingsfragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;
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
import java.util.List;

import org.json.JSONObject;

public class DriverLicenceFragment extends Fragment implements View.OnClickListener {

    private View rootView;
    private EditText licenceEditText, licenceExpiryEditText;
    private Button calenderButton, submitButton;
    private Context mContext;
    private Progress progress;
    private Bundle data;
    /**
     * Taken from the arguments, sent as "id" in the data bundle, and used as the key of the local
     * record written after a successful response.
     */
    private String licenceText, insertId = "";
    private TextInputLayout licenceLayout;
    private DatePickerDialog dpd;
    /**
     * These start at zero and hold the last picked date, so reopening the calendar starts from the
     * previous choice.
     */
    private int mYear, mMonth, mDay;
    private Activity activity;
    /**
     * Set just before the request is queued and dismissed in both the success and the error
     * callback.
     */
    private Dialog pDialog;
    private IDatabaseLicenceManager databaseManager;
    RelativeLayout profileRoot;
    private Bundle bundle;
    private String expiryDate = "";
    private String info_values = "";
    /**
     * Chooses updateLicence over insertLicence once the service accepts the plate.
     */
    private boolean visible = false;
    /**
     * Either the literal string "null", meaning add mode, or a 1-based slot number that
     * updateInformation parses to know which slot the typed plate replaces.
     */
    private String heading = "";
    String headertitle;
    private int userId;
    /**
     * Parallel lists: index i of each list belongs to the same stored licence, in the order
     * getLicence returns them.
     */
    private ArrayList<String> licensePlateNos, licenseExpirayDates;
    /**
     * Rebuilt on every submit; the helper methods fill keys PlateNo1 to PlateNo3 and PlateExp1 to
     * PlateExp3 before it is serialised into the request URL.
     */
    JSONObject miJSONObject;

    /**
     * The extras are expected to carry info_values, visible, heading, insertId and expiry, which
     * initViews reads without defaults except for visible.
     */
    public static Fragment createInstance(Bundle extras) {
        Fragment fragment = new DriverLicenceFragment();
        fragment.setArguments(extras);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.license_info, container, false);

        activity = getActivity();
        mContext = activity.getApplicationContext();
        data = new Bundle();
        databaseManager = DatabaseManager.getInstance(mContext);
        // This dialog is replaced by a fresh one each time the calendar button is pressed.
        dpd = new DatePickerDialog(activity, AlertDialog.THEME_DEVICE_DEFAULT_DARK, mDateSetListener, mYear, mDay, mMonth);
        initViews();
        return rootView;
    }

    private void initViews() {
        bundle = getArguments();
        info_values = bundle.getString("info_values");
        visible = bundle.getBoolean("visible",false);
        heading = bundle.getString("heading");
        // The comparisons below call equals on heading and expiryDate, so both arguments must be
        // present as strings.
        insertId = bundle.getString("insertId");
        expiryDate = bundle.getString("expiry");

        licensePlateNos = new ArrayList<>();
        licenseExpirayDates = new ArrayList<>();
        profileRoot = (RelativeLayout) rootView.findViewById(R.id.licenceRootLayout);
        licenceEditText = (EditText) rootView.findViewById(R.id.licence);
        licenceExpiryEditText = (EditText) rootView.findViewById(R.id.licence_expiry);
        calenderButton = (Button) rootView.findViewById(R.id.licenseinfo_calendar_button);
        submitButton = (Button) rootView.findViewById(R.id.licence_submit);
        licenceLayout = (TextInputLayout) rootView.findViewById(R.id.licence_layout);
        // Falls back to 0 when no "user_id" preference is stored; the value is sent as userId with
        // every submission.
        userId = SharedDataUtils.getPreferences(mContext, "user_id", 0);
        progress = new Progress(activity);
        calenderButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The expiry text is meant to be filled by the date picker, so the keyboard is dismissed
        // for its window.
        imm.hideSoftInputFromWindow(licenceExpiryEditText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        // Plate numbers are typed in capital letters.
        licenceEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        // The title chosen here is compared again in callInformation to pick add or update mode,
        // so the two strings must stay identical.
        if (heading.equals("null")) {
            headertitle = "Add New License Plate";
        } else {
            headertitle = "License Plate #" + heading;
        }
        getActivity().setTitle(headertitle);
        // "Nill" marks a plate with no expiry yet, leaving the field empty for the picker.
        if (!expiryDate.equals("Nill")) {
            licenceExpiryEditText.setText(expiryDate);
        }
        licenceEditText.setText(info_values);
    }

    @Override
    public void onResume() {
        // Reloading on every resume keeps the slot lists in step with the database before the user
        // submits.
        licenceList();
        super.onResume();
    }


    /**
     * Copies plate and expiry of every stored licence into the two lists. Clearing first stops
     * repeated resumes from duplicating entries, and a null or empty result leaves both lists
     * empty.
     */
    public void licenceList() {
        List<DBLicenceInfo> licence = databaseManager.getLicence();
        if (licenseExpirayDates != null) {
            licenseExpirayDates.clear();
        }
        if (licensePlateNos != null) {
            licensePlateNos.clear();
        }
        if (licence != null && (!licence.isEmpty() || licence.size() > 0)) {
            for (int i = 0; i < licence.size(); i++) {
                licensePlateNos.add(licence.get(i).getDriverlicense());
                licenseExpirayDates.add(licence.get(i).getDriverexpirydate());
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.licenseinfo_calendar_button:
                dpd = new DatePickerDialog(activity, AlertDialog.THEME_DEVICE_DEFAULT_DARK, mDateSetListener, mYear, mMonth, mDay);
                // Dates before the current moment cannot be picked.
                dpd.getDatePicker().setMinDate(System.currentTimeMillis());
                dpd.show();
                break;
            case R.id.licence_submit:
                // Submission passes through the connectivity check, then validation, then the
                // request.
                checkNetworkConnection();
                break;
        }
    }

    private void checkNetworkConnection() {
        // Without a connection a snackbar on the root layout reports it and nothing is sent.
        if (DealershipApplication.isConnection(mContext)) {
            boolean connected = DealershipApplication.isConnection(mContext);
            if (connected) {
                validationGivenData();
            } else {
                DealershipApplication.showSnackBar(mContext, profileRoot,
                        getActivity().getResources().getString(R.string.no_internet));
            }
        } else {
            DealershipApplication.showSnackBar(mContext, profileRoot,
                    getActivity().getResources().getString(R.string.no_internet));
        }
    }


    /**
     * An empty or blank plate shows an error on the text layout and moves focus there; the expiry
     * field is checked later, in sendRequestAndSave.
     */
    private void validationGivenData() {
        licenceText = licenceEditText.getText().toString().trim();
        if (TextUtils.isEmpty(licenceText.trim())) {
            licenceLayout.setErrorEnabled(true);
            licenceLayout.setError("Enter License Number");
            licenceLayout.requestFocus();
        } else {
            sendRequestAndSave();
        }
    }

    /**
     * Both fields must be non-empty before the request is built: a missing expiry shows a toast,
     * and otherwise plate, expiry and insertId are stored in the data bundle before
     * callInformation runs.
     */
    private void sendRequestAndSave() {
        try {
            if (licenceEditText.getText().toString().length() > 0) {
                if (licenceExpiryEditText.getText().toString().length() > 0) {
                    data.putString("driver_license", licenceEditText.getText().toString());
                    data.putString("driver_exp_date", licenceExpiryEditText.getText().toString());
                    data.putString("id", insertId);
                    callInformation();
                } else {
                    Toast.makeText(getContext(), "Please Enter License Expiry Date!", Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(getContext(), "Enter License Plate #", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * In add mode existing plates decide the slot layout through addInformation, and with none the
     * typed plate takes slot 1 while slots 2 and 3 are sent blank. Edit mode uses
     * updateInformation. Both paths then add the service name and userId and send the request.
     */
    private void callInformation() {
        try {
            miJSONObject = new JSONObject();
            if (headertitle.equalsIgnoreCase("Add New License Plate")) {
                if (licensePlateNos != null) {
                    if (licensePlateNos.size() > 0) {
                        addInformation(licensePlateNos.size());
                    } else {
                        addRemainingInfomation(2);
                    }
                } else {
                    addRemainingInfomation(2);
                }

                miJSONObject.put("webservice", "submitDriverProfile");
                miJSONObject.put("userId",userId);
                setDataAndCallAPI();
            } else {
                updateInformation(licensePlateNos.size());
                miJSONObject.put("webservice", "submitDriverProfile");
                miJSONObject.put("userId",userId);
                setDataAndCallAPI();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the first stored plates and places the typed plate in the next free slot. For example,
     * one stored plate gives slot 1 stored, slot 2 typed, slot 3 blank; two stored plates give
     * slots 1 and 2 stored and slot 3 typed. Three or more keep only the first two stored plates
     * and write the typed plate to slot 3.
     */
    private void addInformation(int size) {
        try {
            if (size == 2) {
                for (int i = 0; i < 2; i++) {
                    miJSONObject.put("PlateNo" + (i + 1), licensePlateNos.get(i));
                    miJSONObject.put("PlateExp" + (i + 1), licenseExpirayDates.get(i));
                }
                addRemainingInfomation(3);
            } else if (size == 1) {
                miJSONObject.put("PlateNo1", licensePlateNos.get(0));
                miJSONObject.put("PlateExp1", licenseExpirayDates.get(0));
                addRemainingInfomation(1);
            } else {
                for (int i = 0; i < 2; i++) {
                    miJSONObject.put("PlateNo" + (i + 1), licensePlateNos.get(i));
                    miJSONObject.put("PlateExp" + (i + 1), licenseExpirayDates.get(i));
                }
                addRemainingInfomation(3);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Heading names the slot being edited; that slot gets the typed values and the other slots are
     * copied from the stored lists. With three stored plates and heading 2: slot 1 is stored plate
     * 0, slot 2 is typed, slot 3 is stored plate 2. With two stored plates slot 3 is sent blank;
     * with one, the typed plate fills slot 1.
     */
    private void updateInformation(int size) {
        try {
            if (size == 2) {
                if (Integer.parseInt(heading) == 1) {
                    miJSONObject.put("PlateNo2", licensePlateNos.get(1));
                    miJSONObject.put("PlateExp2", licenseExpirayDates.get(1));
                    miJSONObject.put("PlateNo1", licenceEditText.getText().toString());
                    miJSONObject.put("PlateExp1", licenceExpiryEditText.getText().toString());
                } else {
                    miJSONObject.put("PlateNo1", licensePlateNos.get(0));
                    miJSONObject.put("PlateExp1", licenseExpirayDates.get(0));
                    miJSONObject.put("PlateNo2", licenceEditText.getText().toString());
                    miJSONObject.put("PlateExp2", licenceExpiryEditText.getText().toString());
                }
                addEmptyInfomation(1);
            } else if (size == 1) {
                addRemainingInfomation(2);
            } else {
                int headingIndex = Integer.parseInt(heading);
                if (headingIndex == 1) {
                    miJSONObject.put("PlateNo2", licensePlateNos.get(1));
                    miJSONObject.put("PlateExp2", licenseExpirayDates.get(1));
                    miJSONObject.put("PlateNo1", licenceEditText.getText().toString());
                    miJSONObject.put("PlateExp1", licenceExpiryEditText.getText().toString());
                    miJSONObject.put("PlateNo3", licensePlateNos.get(2));
                    miJSONObject.put("PlateExp3", licenseExpirayDates.get(2));
                } else if (headingIndex == 2) {
                    miJSONObject.put("PlateNo1", licensePlateNos.get(0));
                    miJSONObject.put("PlateExp1", licenseExpirayDates.get(0));
                    miJSONObject.put("PlateNo2", licenceEditText.getText().toString());
                    miJSONObject.put("PlateExp2", licenceExpiryEditText.getText().toString());
                    miJSONObject.put("PlateNo3", licensePlateNos.get(2));
                    miJSONObject.put("PlateExp3", licenseExpirayDates.get(2));
                } else {
                    miJSONObject.put("PlateNo1", licensePlateNos.get(0));
                    miJSONObject.put("PlateExp1", licenseExpirayDates.get(0));
                    miJSONObject.put("PlateNo3", licenceEditText.getText().toString());
                    miJSONObject.put("PlateExp3", licenceExpiryEditText.getText().toString());
                    miJSONObject.put("PlateNo2", licensePlateNos.get(1));
                    miJSONObject.put("PlateExp2", licenseExpirayDates.get(1));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The index picks the slot for the typed plate. A value of 1 writes slot 2 and blanks slot 3,
     * a value of 2 writes slot 1 and blanks slots 2 and 3, and any other value writes only slot 3.
     */
    private void addRemainingInfomation(int index) {
        try {
            if (index == 1) {
                miJSONObject.put("PlateNo2", licenceEditText.getText().toString());
                miJSONObject.put("PlateExp2", licenceExpiryEditText.getText().toString());
                addEmptyInfomation(1);
            } else if (index == 2) {
                miJSONObject.put("PlateNo1", licenceEditText.getText().toString());
                miJSONObject.put("PlateExp1", licenceExpiryEditText.getText().toString());
                addEmptyInfomation(2);
            } else {
                miJSONObject.put("PlateNo3", licenceEditText.getText().toString());
                miJSONObject.put("PlateExp3", licenceExpiryEditText.getText().toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Blanks trailing slots: index 1 blanks slot 3, index 2 blanks slots 2 and 3, and any other
     * value blanks all three. Empty strings are sent for these slots.
     */
    private void addEmptyInfomation(int index) {
        if (index == 1) {
            try {
                miJSONObject.put("PlateNo3", "");
                miJSONObject.put("PlateExp3", "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (index == 2) {
            try {
                for (int i = 2; i <= 3; i++) {
                    miJSONObject.put("PlateNo" + i, "");
                    miJSONObject.put("PlateExp" + i, "");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                for (int i = 1; i <= 3; i++) {
                    miJSONObject.put("PlateNo" + i, "");
                    miJSONObject.put("PlateExp" + i, "");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public void setDataAndCallAPI() {
        // The JSON object travels as a URI-encoded query parameter next to the database name from
        // the application class.
        String uri = "https://uat.autoportal.example/api/WebserviceMasterController.php?"
                + "db_name=" + DealershipApplication.getAPIDatabaseName()+"&json="+Uri.encode(miJSONObject.toString());
        // Spaces left in the assembled URL are turned into %20 before it is handed to the request.
        String url = uri.replaceAll(" ", "%20");

        // A GET request whose body is parsed into ProfileResponse; the listeners run once the
        // application queue delivers the response.
        GsonRequest<ProfileResponse> myReq = new GsonRequest<ProfileResponse>(Request.Method.GET,
                url,
                ProfileResponse.class,
                null,
                new Response.Listener<ProfileResponse>() {
                    @Override
                    public void onResponse(ProfileResponse response) {
                        // The progress dialog is closed first on both outcomes so it never stays
                        // on screen.
                        progress.dismissProgress(pDialog);
                        // A result code of 0 means the service saved the plate, and only then is
                        // the local table changed.
                        if (response.getResultCode() == 0) {
                            if (visible) {
                                DBLicenceInfo licenceInfo = new DBLicenceInfo(insertId,
                                        licenceEditText.getText().toString(), licenceExpiryEditText.getText().toString());
                                databaseManager.updateLicence(licenceInfo);
                                // The database write happens even if the fragment has left its
                                // activity, but resources and the activity are touched only while
                                // it is still added.
                                if (!isAdded()) return;
                                DealershipApplication.showSnackBar(mContext, profileRoot,
                                        getResources().getString(R.string.update_numberplate_success));
                            } else {
                                DBLicenceInfo licenceInfo = new DBLicenceInfo(insertId,
                                        licenceEditText.getText().toString(), licenceExpiryEditText.getText().toString());
                                databaseManager.insertLicence(licenceInfo);
                                if (!isAdded()) return;
                                DealershipApplication.showSnackBar(mContext, profileRoot,
                                        getResources().getString(R.string.add_numberplate_success));
                            }
                            // Returns to the previous screen once the plate is saved.
                            getActivity().onBackPressed();
                        } else {
                            Toast.makeText(mContext, "License Plate is not saved", Toast.LENGTH_SHORT).show();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progress.dismissProgress(pDialog);
                Toast.makeText(mContext, "Network issue please try after sometime", Toast.LENGTH_SHORT).show();
            }
        }, null);
        // The progress dialog is shown before the request is queued so pDialog is already set when
        // a callback dismisses it.
        pDialog = progress.showProgress();
        // The request is queued through the application instance with the tag
        // "driver_lic__category".
        DealershipApplication.getInstance().addToRequestQueue(myReq, "driver_lic__category");
    }

    /**
     * writes the picked date into the expiry field
     */
    private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            mYear = year;
            mMonth = monthOfYear;
            mDay = dayOfMonth;
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
                // The picker reports months from 0, hence the +1. Picking the third month, day 5,
                // gives monthOfYear 2 and text ending in "/3/5", with no zero padding.
                String endTime = mYear + "/" + (mMonth + 1) + "/" + mDay + "";
                licenceExpiryEditText.setText(endTime);
                // Parsing against yyyy/MM/dd only checks the text; the resulting time is discarded
                // and a failure is just logged.
                sdf.parse(endTime).getTime();
            } catch (ParseException e) {
                Log.d(DriverLicenceFragment.class.getSimpleName(), e.getMessage());
            }
        }
    };
}
