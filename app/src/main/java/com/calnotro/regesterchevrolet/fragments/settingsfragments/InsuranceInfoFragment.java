/*
 * Edits the signed-in user's insurance details: on creation it fills five text fields from the
 * first locally stored insurance row for the user id kept in shared preferences. Tapping Update
 * checks connectivity, then checks the fields one at a time and stops at the first bad one. Once
 * all pass, it sends the trimmed values as a JSON query parameter in a GET request. On a success
 * code it writes the same values to the local database and leaves the screen. The trimmed strings
 * captured at validation are shared by the request builder and the later database write.
 */
package com.calnotro.regesterchevrolet.fragments.settingsfragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.calnotro.regesterchevrolet.R;
import com.calnotro.regesterchevrolet.dao.DBInsurance;
import com.calnotro.regesterchevrolet.database.DatabaseManager;
import com.calnotro.regesterchevrolet.database.IDatabaseInsuranceManager;
import com.calnotro.regesterchevrolet.marketing.DealershipApplication;
import com.calnotro.regesterchevrolet.model.ProfileResponse;
import com.calnotro.regesterchevrolet.utils.SharedDataUtils;
import com.calnotro.regesterchevrolet.views.Progress;
import com.calnotro.regesterchevrolet.volley.GsonRequest;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class InsuranceInfoFragment extends Fragment implements View.OnClickListener {
    private View rootView;
    private Activity activity;
    private Context mContext;
    private Progress progress;
    private Dialog pDialog;
    /**
     * The EditTexts hold live input, while the matching Text strings below hold the trimmed copy
     * taken at the last Update tap, which the response callback later saves.
     */
    private EditText policyVendor, policyNo, agentName, agentNo, agentEmail;
    private TextInputLayout policyVendorLayout, policyNoLayout, agentNameLayout, agentNoLayout, agentEmailLayout;
    private Button update;
    RelativeLayout profileRoot;
    private String policyVendorText, policyNoText, agentNameText, agentNoText, agentEmailText;
    private int userId;
    /**
     * Set only when the local database already had a row for this user, and used only to choose
     * between the "Updated" and "Created" success messages.
     */
    boolean existingInsuranceInfo;
    private IDatabaseInsuranceManager databaseManager;
    private List<DBInsurance> insuranceList;

    public static Fragment createInstance() {
        return new InsuranceInfoFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view must be inflated before initViews, because every lookup there goes through
        // rootView.
        rootView = inflater.inflate(R.layout.insurance_info, container, false);
        activity = getActivity();
        mContext = getActivity();
        databaseManager = DatabaseManager.getInstance(mContext);

        // initViews must come before checkInsurance, since it reads userId and binds the EditTexts
        // that setInsuranceData fills.
        initViews();
        getActivity().setTitle(getResources().getString(R.string.insurance_info));
        DealershipApplication.firebaseAnalytics(activity,"Insurance Info Screen");
        checkInsurance();

        return rootView;
    }

    private void initViews() {
        policyVendor = (EditText) rootView.findViewById(R.id.policy_vendor);
        policyNo = (EditText) rootView.findViewById(R.id.policy_no);
        agentName = (EditText) rootView.findViewById(R.id.agent_name);
        agentNo = (EditText) rootView.findViewById(R.id.agent_phone);
        agentEmail = (EditText) rootView.findViewById(R.id.agent_mail);
        policyVendorLayout = (TextInputLayout) rootView.findViewById(R.id.policy_vendor_layout);
        policyNoLayout = (TextInputLayout) rootView.findViewById(R.id.policy_no_layout);
        agentNameLayout = (TextInputLayout) rootView.findViewById(R.id.agent_name_layout);
        agentNoLayout = (TextInputLayout) rootView.findViewById(R.id.agent_phone_layout);
        agentEmailLayout = (TextInputLayout) rootView.findViewById(R.id.agent_mail_layout);
        profileRoot = (RelativeLayout) rootView.findViewById(R.id.insuranceRootLayout);
        update = (Button) rootView.findViewById(R.id.update);
        update.setOnClickListener(this);

        // These focus listeners fire both when a field gains focus and when it loses it, and they
        // clear a field's error once it has text; the email field has none, so its error stays
        // until the next Update tap.
        policyVendor.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (policyVendor.getText().length() > 0) {
                    policyVendorLayout.setErrorEnabled(false);
                }
            }
        });

        policyNo.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (policyNo.getText().length() > 0) {
                    policyNoLayout.setErrorEnabled(false);
                }
            }
        });

        agentName.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (agentName.getText().length() > 0) {
                    agentNameLayout.setErrorEnabled(false);
                }
            }
        });

        agentNo.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Five characters matches the "length <= 4" rejection in showErrorMessage, so
                // "1234" keeps the error and "12345" clears it.
                if (agentNo.getText().length() >= 5) {
                    agentNoLayout.setErrorEnabled(false);
                }
            }
        });

        progress = new Progress(activity);
        // Falls back to 0 when no user id is stored, and that value is used both for the local
        // lookup and in the request.
        userId = SharedDataUtils.getPreferences(mContext,"user_id",0);
    }

    private void checkInsurance() {
        // Only the first row of this list is ever shown, even if more rows come back.
        insuranceList = databaseManager.listInsurance(userId);
        if(!insuranceList.isEmpty()) {
            setInsuranceData(insuranceList);
        }
    }

    private void setInsuranceData(List<DBInsurance> insuranceList) {
        if(!insuranceList.isEmpty()) {
            policyVendor.setText(insuranceList.get(0).getPersonal_profile_insurance_vendor());
            policyNo.setText(insuranceList.get(0).getPersonal_profile_insurance_policy_no());
            agentName.setText(insuranceList.get(0).getPersonal_profile_insurance_agent_name());
            agentNo.setText(insuranceList.get(0).getPersonal_profile_insurance_agent_phone());
            agentEmail.setText(insuranceList.get(0).getPersonal_profile_insurance_agent_email());
            existingInsuranceInfo = true;
        }
    }

    @Override
    public void onClick(View v) {
        checkNetConnectionValidateInsurace();
    }

    private void checkNetConnectionValidateInsurace() {
        // Connectivity is checked before validation, so an offline tap shows only the no-internet
        // snackbar and marks no field errors.
        if(DealershipApplication.isConnection(mContext)) {
            validateInsuranceInfo();
        } else {
            DealershipApplication.showSnackBar(mContext, profileRoot, getActivity().getResources().getString(R.string.no_internet));
        }
    }

    private void validateInsuranceInfo() {
        // All errors are cleared first, so after this pass only the first failing field shows one.
        policyVendorLayout.setErrorEnabled(false);
        policyNoLayout.setErrorEnabled(false);
        agentNameLayout.setErrorEnabled(false);
        agentNoLayout.setErrorEnabled(false);
        agentEmailLayout.setErrorEnabled(false);
        policyVendorText = policyVendor.getText().toString().trim();
        policyNoText = policyNo.getText().toString().trim();
        agentNameText = agentName.getText().toString().trim();
        agentNoText = agentNo.getText().toString().trim();
        agentEmailText = agentEmail.getText().toString().trim();
        showErrorMessage();
    }

    private void showErrorMessage() {
        // The else-if chain stops at the first failing field in screen order: vendor, policy
        // number, agent name, phone (empty, then too short), email (empty, then malformed). Only a
        // fully valid form reaches savePolicyInfo.
        if (TextUtils.isEmpty(policyVendorText.trim())) {
            policyVendorLayout.setErrorEnabled(true);
            policyVendorLayout.setError(getResources().getString(R.string.policy_vendor_text));
            policyVendorLayout.requestFocus();
        } else if (TextUtils.isEmpty(policyNoText.trim())) {
            policyNoLayout.setErrorEnabled(true);
            policyNoLayout.setError(getResources().getString(R.string.policy_no_text));
            policyNoLayout.requestFocus();
        } else if (TextUtils.isEmpty(agentNameText.trim())) {
            agentNameLayout.setErrorEnabled(true);
            agentNameLayout.setError(getResources().getString(R.string.policy_agent_name));
            agentNameLayout.requestFocus();
        } else if (TextUtils.isEmpty(agentNoText.trim())) {
            agentNoLayout.setErrorEnabled(true);
            agentNoLayout.setError(getResources().getString(R.string.policy_agent_phone));
            agentNoLayout.requestFocus();
        } else if (agentNo.getText().length() <= 4) {
            agentNoLayout.setErrorEnabled(true);
            agentNoLayout.setError(getResources().getString(R.string.policy_phone_warning));
            agentNoLayout.requestFocus();
        } else if (TextUtils.isEmpty(agentEmailText)) {
            agentEmailLayout.setErrorEnabled(true);
            agentEmailLayout.setError(getResources().getString(R.string.enter_email));
            agentEmailLayout.requestFocus();
        } else if (!Patterns.EMAIL_ADDRESS.matcher(agentEmailText).matches()) {
            agentEmailLayout.setErrorEnabled(true);
            agentEmailLayout.setError(getResources().getString(R.string.ivalid_email));
            agentEmailLayout.requestFocus();
        } else {
            savePolicyInfo();
        }
    }

    private void savePolicyInfo() {
        // Every field goes into one JSON object, which is then passed as the URL-encoded "json"
        // query parameter instead of a request body.
        JSONObject profileAPI = new JSONObject();
        try {
            profileAPI.put("dealerId", "1");
            profileAPI.put("userId", userId);
            profileAPI.put("webservice","submitInsuranceProfile");
            profileAPI.put("InsuranceVendor", policyVendorText);
            profileAPI.put("InsurancePolicyNo", policyNoText);
            profileAPI.put("InsuranceAgentName", agentNameText);
            profileAPI.put("InsuranceAgentPhone", agentNoText);
            profileAPI.put("InsuranceAgentEmail", agentEmailText);
            String url = "https://uat.backend-host.example/api/WebserviceMasterController.php?db_name=" + DealershipApplication.getAPIDatabaseName()+"&json=" + Uri.encode(profileAPI.toString());

            // Uri.encode covers only the JSON part, so this replaces any spaces left in the rest
            // of the URL, such as in the database name.
            final String requestURL = url.replaceAll(" ", "%20");
            GsonRequest<ProfileResponse> jsonArrayRequest = new GsonRequest<>(Request.Method.GET, requestURL, ProfileResponse.class,
                    null, new Response.Listener<ProfileResponse>(){

                @Override
                public void onResponse(ProfileResponse profileResponse) {
                    // The dialog is dismissed first on both the success and failure paths, so it
                    // never stays open after a reply.
                    progress.dismissProgress(pDialog);
                    if(profileResponse.getResultCode() == 0) {
                        // The local write runs before the isAdded check, so the data is still
                        // stored even if the fragment has been detached by the time the reply
                        // arrives. The userId from the response becomes the local record id.
                        setInsurance(profileResponse.getUserId());
                        // Once detached, getActivity() and the snackbar's context can no longer be
                        // used, so the method stops here.
                        if (!isAdded()) return;
                        if (existingInsuranceInfo) {
                            DealershipApplication.showSnackBar(mContext, profileRoot, "Successfully Updated the Insurance Information");
                        } else {
                            DealershipApplication.showSnackBar(mContext, profileRoot, "Successfully Created the Insurance Information");
                        }
                        // Leaves this screen after a successful save.
                        getActivity().onBackPressed();
                    } else if (isAdded()) {
                        DealershipApplication.showSnackBar(mContext, profileRoot, "Insurance Information is not saved");
                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    progress.dismissProgress(pDialog);
                    Log.i("Insurance info response", "error");
                    // The null check and isAdded guard keep the snackbar from running on a
                    // detached fragment.
                    if(error != null && isAdded()) {
                        DealershipApplication.showSnackBar(mContext, profileRoot, "Network issue please try after sometime");
                    }
                }
            }, null);

            // The dialog is kept in a field so both callbacks can dismiss it, and it is shown only
            // after the request is fully built.
            pDialog = progress.showProgress();
            DealershipApplication.getInstance().addToRequestQueue(jsonArrayRequest, "deals_category");

        } catch (JSONException exception) {
            // If building the JSON fails, nothing is sent and no progress dialog was opened, so
            // the only trace is this log line.
            Log.i("", ""+exception);
        }
    }

    /**
     * Updates the stored row when one exists for the server-returned id, keeping its own id, and
     * otherwise inserts a new row under that id. Either way the values are the trimmed strings
     * from the last validation, not the fields' current text.
     */
    public void setInsurance(int profileId) {
        // The int id goes through its decimal string to a long, so 42 becomes "42" and then 42L.
        DBInsurance dbInsurance = databaseManager.getInsuranceById(Long.parseLong(Integer.toString(profileId)));
        if(dbInsurance != null) {
            DBInsurance updateInsurance = new DBInsurance(dbInsurance.getId(), String.valueOf(userId), policyVendorText, policyNoText,
                    agentNameText, agentNoText, agentEmailText);
            databaseManager.updateInsurance(updateInsurance);
        } else {
            DBInsurance newInsurance = new DBInsurance(Long.valueOf(profileId), String.valueOf(userId), policyVendorText, policyNoText,
                    agentNameText, agentNoText, agentEmailText);
            databaseManager.insertInsurance(newInsurance);
        }
    }
}
