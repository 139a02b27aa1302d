/*
 * Shows and submits the police details of one collision record: officer name, phone, badge and
 * report number. createInstance stores the collision id in the arguments, and onCreateView reads
 * it back, builds the views and prefills the fields from the local accident row. A tap on save
 * checks connectivity. Validation then either shows an error on the first empty field or hands off
 * to updatePolicyInfo, which sends the four values as JSON in a GET query with a bearer token.
 * Only a result code of 0 writes them into the local accident row and moves the parent tabs on,
 * and an id of -1 marks a collision not yet stored.
 */
package com.calnotro.regesterchevrolet.fragments.toolsfragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.calnotro.regesterchevrolet.R;
import com.calnotro.regesterchevrolet.dao.DBAccident;
import com.calnotro.regesterchevrolet.database.DatabaseManager;
import com.calnotro.regesterchevrolet.database.IDatabaseAccidentManager;
import com.calnotro.regesterchevrolet.marketing.DealershipApplication;
import com.calnotro.regesterchevrolet.model.ProfileResponse;
import com.calnotro.regesterchevrolet.utils.SharedDataUtils;
import com.calnotro.regesterchevrolet.views.Progress;
import com.calnotro.regesterchevrolet.volley.GsonRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PoliceInfo extends Fragment implements View.OnClickListener, View.OnFocusChangeListener {

    private Context mContext;
    Toolbar toolbar;
    TextView title;
    private View rootView;
    private Activity activity;
    /**
     * Trimmed field values captured by validation. updatePolicyInfo and storeLocalDbinPolicyInfo
     * read them later, so both see the same text even if the user edits the fields while the
     * request is in flight.
     */
    private String officerNameValue, phoneNumberValue, badgeValue, reportValue, token;
    private EditText etOfficerNameEdit, etPhoneNumberEdit, etBadgeEdit, etReportEdit;
    /**
     * Progress dialog returned by progress.showProgress when a request starts; both response
     * listeners dismiss it.
     */
    private Dialog pDialog;
    private Progress progress;
    private Button save;
    RelativeLayout root;
    private int userId;
    private IDatabaseAccidentManager databaseManager;
    /**
     * Collision row id. The value -1 means a collision that is not yet in the local database,
     * which switches prefill off and turns the local save into an insert.
     */
    private long idValue;
    private TextInputLayout tiOfficerNameError, tiPhoneNumberError, tiBadgeError, tiReportError;

    /**
     * Factory to use instead of the constructor: the id goes into the arguments, which
     * onCreateView requires to be present.
     */
    public static PoliceInfo createInstance(long id) {
        PoliceInfo fragment = new PoliceInfo();
        fragment.setId(id);
        return fragment;
    }

    private void setId(long id) {
        setVal(id);
    }

    // the id is kept in the arguments, so that a recreated tab shows the same collision
    public void setVal(long id) {
        idValue = id;
        Bundle arguments = new Bundle();
        arguments.putLong("idValue", id);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.police_info, container, false);
        // Reads the id back from the arguments rather than from the field, because a fragment
        // rebuilt by the system starts with fresh fields but keeps its arguments. If neither
        // createInstance nor setVal was called, getArguments() is null and this line throws.
        idValue = getArguments().getLong("idValue");
        activity = getActivity();
        mContext = activity.getApplicationContext();
        // Shared database manager; setDefaultvalues and storeLocalDbinPolicyInfo both go through
        // it.
        databaseManager = DatabaseManager.getInstance(mContext);
        initView();
        return rootView;
    }

    private void initView() {

        progress = new Progress(activity);//progress bar
        root = rootView.findViewById(R.id.policeRootLayout);
        // Access token and user id from shared preferences, defaulting to null and 0 when the keys
        // are absent; both are sent with every save request.
        token = SharedDataUtils.getPreferences(mContext, "access_token_app", null);
        userId = SharedDataUtils.getPreferences(mContext, "user_id", 0);
        etOfficerNameEdit = rootView.findViewById(R.id.officerName);
        etPhoneNumberEdit = rootView.findViewById(R.id.phoneNumber);
        etBadgeEdit = rootView.findViewById(R.id.badge);
        etReportEdit = rootView.findViewById(R.id.report);
        // Every field reports focus changes to onFocusChange, which clears a shown error once the
        // field has text.
        etOfficerNameEdit.setOnFocusChangeListener(this);
        etPhoneNumberEdit.setOnFocusChangeListener(this);
        etBadgeEdit.setOnFocusChangeListener(this);
        etReportEdit.setOnFocusChangeListener(this);

        //textInputLayouts showing field errors
        tiOfficerNameError = rootView.findViewById(R.id.officer_layout);
        tiPhoneNumberError = rootView.findViewById(R.id.phoneNo_layout);
        tiBadgeError = rootView.findViewById(R.id.badge_layout);
        tiReportError = rootView.findViewById(R.id.report_layout);

        // Prefill must run after the four EditText lookups above, since it writes straight into
        // them.
        setDefaultvalues();

        save = rootView.findViewById(R.id.submit);
        save.setOnClickListener(this);
    }

    private void setDefaultvalues() {
        // Looks up the stored row for the id; for -1 the result is not used.
        DBAccident dbAccident = databaseManager.getAccidentById(idValue);
        if (idValue != -1) {
            // Only non-null columns are copied, so a column never filled leaves the field as
            // inflated.
            if (dbAccident.getCollision_police_name() != null) {
                Log.i(" other driver name : ", dbAccident.getCollision_police_name());
                etOfficerNameEdit.setText(dbAccident.getCollision_police_name());
            }
            if (dbAccident.getCollision_police_phone() != null) {
                etPhoneNumberEdit.setText(dbAccident.getCollision_police_phone());
            }
            if (dbAccident.getCollision_police_batch() != null) {
                etBadgeEdit.setText(dbAccident.getCollision_police_batch());
            }
            if (dbAccident.getCollision_police_report_number() != null) {
                etReportEdit.setText(dbAccident.getCollision_police_report_number());
            }
        } else {
            Log.i("create new collision : ", " create success");
        }
    }

    @Override
    public void onClick(View v) {
        // Only the save button is registered with this listener, so every click is a save attempt.
        // Without a connection nothing is validated or sent, and only a snackbar appears.
        if (DealershipApplication.isConnection(mContext)) {// check internet
            validation();
        } else DealershipApplication.showSnackBar(mContext, root, getResources().getString(R.string.no_internet));
    }

    private void validation() {
        // Clears errors left from the previous attempt, so at most one error is visible after this
        // run.
        tiOfficerNameError.setErrorEnabled(false);
        tiPhoneNumberError.setErrorEnabled(false);
        tiBadgeError.setErrorEnabled(false);
        tiReportError.setErrorEnabled(false);

        officerNameValue = etOfficerNameEdit.getText().toString().trim();
        phoneNumberValue = etPhoneNumberEdit.getText().toString().trim();
        badgeValue = etBadgeEdit.getText().toString().trim();
        reportValue = etReportEdit.getText().toString().trim();

        // The else-if chain stops at the first empty field in screen order. For example, an empty
        // name and an empty badge show only the name error, and the request is built only when all
        // four fields hold text. Whitespace-only input counts as empty because of the trim above.
        if (TextUtils.isEmpty(officerNameValue.trim())) {
            tiOfficerNameError.setErrorEnabled(true);
            tiOfficerNameError.setError(getResources().getString(R.string.officerName));
            tiOfficerNameError.requestFocus();
        } else if (TextUtils.isEmpty(phoneNumberValue.trim())) {
            tiPhoneNumberError.setErrorEnabled(true);
            tiPhoneNumberError.setError(getResources().getString(R.string.phone_no));
            tiPhoneNumberError.requestFocus();
        } else if (TextUtils.isEmpty(badgeValue.trim())) {
            tiBadgeError.setErrorEnabled(true);
            tiBadgeError.setError(getResources().getString(R.string.badge));
            tiBadgeError.requestFocus();
        } else if (TextUtils.isEmpty(reportValue.trim())) {
            tiReportError.setErrorEnabled(true);
            tiReportError.setError(getResources().getString(R.string.report));
            tiReportError.requestFocus();
        } else {
            updatePolicyInfo();
        }
    }


    private void updatePolicyInfo() {
        JSONObject jsonObject = new JSONObject();
        try {
            // Request body: the user, the collision id, the service name and the four validated
            // values, plus two fixed numbering fields sent as strings.
            jsonObject.put("userId", userId);
            jsonObject.put("CollisionID", idValue);
            jsonObject.put("webservice", "submitPoliceInfo");
            jsonObject.put("CollisionPoliceName", officerNameValue);
            jsonObject.put("CollisionPolicePhone", phoneNumberValue);
            jsonObject.put("CollisionPoliceBatch", badgeValue);
            jsonObject.put("PersonalProfileCollisionNo", "1");
            jsonObject.put("CollisionNo", "3");
            jsonObject.put("CollisionPoliceReportNumber", reportValue);

            String json = jsonObject.toString();
            // The JSON travels as a query parameter of a GET request; Uri.encode escapes it,
            // spaces included.
            String url = "https://uat.api-host.example/api/WebserviceMasterController.php?db_name="
                    + DealershipApplication.getAPIDatabaseName() + "&json=" + Uri.encode(json);
            // The database name is concatenated unencoded, so this turns any space still left in
            // the URL, such as one in that name, into %20.
            url = url.replaceAll(" ", "%20");
            Log.i("URl :: ", url);

            Map<String, String> headers = new HashMap<>();
            // Bearer token read in initView; string concatenation yields the literal text "Bearer
            // null" when no token was stored.
            headers.put("Authorization", "Bearer " + token);
            GsonRequest<ProfileResponse> gsonRequest = new GsonRequest<>(Request.Method.GET,
                    url, ProfileResponse.class, headers, new Response.Listener<ProfileResponse>() {
                @Override
                public void onResponse(ProfileResponse response) {
                    Log.i("Response ", "Success ");
                    progress.dismissProgress(pDialog);
                    // Result code 0 is the only success case. The local row is written before the
                    // isAdded check, so the save is kept even when the user left this screen
                    // before the reply.
                    if (response.getResultCode() == 0) {
                        storeLocalDbinPolicyInfo();
                        if (!isAdded()) return;
                        DealershipApplication.showSnackBar(mContext, root, "Police info has been updated");
                        // After a successful save, moves the parent activity's tab layout to the
                        // tab at index 3. This requires the activity to hold a TabLayout with id
                        // tabs and at least four tabs.
                        TabLayout tabLayout = (TabLayout) getActivity().findViewById(R.id.tabs);
                        tabLayout.getTabAt(3).select();
                    } else if (isAdded()) {
                        DealershipApplication.showSnackBar(mContext, root, "Police info is not updated");
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A failed call also ends the progress dialog. The snackbar is skipped once
                    // the fragment is detached, because it needs the fragment's views.
                    progress.dismissProgress(pDialog);
                    Log.i("PolicyInfo response", "error");
                    if (error != null && isAdded()) {
                        DealershipApplication.showSnackBar(mContext, root, "Network issue please try after some time");
                    }
                }
            }, null);

            // The dialog is shown only after the request is fully built, so a JSONException above
            // leaves no dialog open.
            pDialog = progress.showProgress();
            DealershipApplication.getInstance().addToRequestQueue(gsonRequest, "policy_category");
        } catch (JSONException e) {
            // A JSON error only logs; no request is sent and the user gets no message.
            Log.i("", "policy info " + e);
        }

    }

    /**
     * Re-reads the row and overwrites just the four police columns with the values that were sent,
     * keeping the rest of the row as stored.
     */
    private void storeLocalDbinPolicyInfo() {
        DBAccident dbAccident = databaseManager.getAccidentById(idValue);
        dbAccident.setCollision_police_name(officerNameValue);
        dbAccident.setCollision_police_phone(phoneNumberValue);
        dbAccident.setCollision_police_batch(badgeValue);
        dbAccident.setCollision_police_report_number(reportValue);
        // An existing id updates that row with its id set explicitly, while -1 inserts the object
        // instead.
        if (idValue != -1) {
            dbAccident.setId(idValue);
            databaseManager.updateAccidentIfo(dbAccident);
        } else {
            databaseManager.insertAccidentInfo(dbAccident);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Runs on both gaining and losing focus. An error is cleared only if the field already has
        // text, so an empty field keeps its error.
        switch (v.getId()) {
            case R.id.officerName:
                if (etOfficerNameEdit.getText().length() > 0)
                    tiOfficerNameError.setErrorEnabled(false);
                break;
            case R.id.phoneNumber:
                if (etPhoneNumberEdit.getText().length() > 0)
                    tiPhoneNumberError.setErrorEnabled(false);
                break;
            case R.id.badge:
                if (etBadgeEdit.getText().length() > 0)
                    tiBadgeError.setErrorEnabled(false);
                break;
            // The default branch stands for the report field, the only other view registered here.
            default:
                if (etReportEdit.getText().length() > 0)
                    tiReportError.setErrorEnabled(false);
                break;
        }
    }

}
