/*
 * Shows a referral form where the user enters a referee's name, phone, email, sales rep and notes,
 * and can fill the first three from a picked device contact and the rep from a staff picker
 * screen. On creation it loads staff rows from the local database and sorts the names into
 * per-type lists. The picker is opened through the host activity's OnFragmentChangeListener with
 * those lists in a Bundle, and the chosen name is read back from SelectSalesRepFragment in
 * onResume. Submitting clears the error states, checks connectivity, and validates the fields in a
 * fixed order that stops at the first failure. It then sends the referee data and the stored
 * user's profile as a JSON query parameter on an authorized Volley GET, and a zero result code
 * shows a success dialog that leaves the screen.
 */
package com.calnotro.regesterchevrolet.fragments.referralfragments;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.calnotro.regesterchevrolet.R;
import com.calnotro.regesterchevrolet.dao.DBUser;
import com.calnotro.regesterchevrolet.database.DatabaseHelper;
import com.calnotro.regesterchevrolet.database.DatabaseManager;
import com.calnotro.regesterchevrolet.listener.OnFragmentChangeListener;
import com.calnotro.regesterchevrolet.marketing.DealershipApplication;
import com.calnotro.regesterchevrolet.model.ProfileResponse;
import com.calnotro.regesterchevrolet.utils.SharedDataUtils;
import com.calnotro.regesterchevrolet.views.ButtonView;
import com.calnotro.regesterchevrolet.views.Progress;
import com.calnotro.regesterchevrolet.volley.GsonRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener for the four buttons and its own focus listener for the five text
 * fields, so both callbacks dispatch on the view id.
 */
public class ReferralFormFragment extends Fragment implements View.OnClickListener,View.OnFocusChangeListener {
    private static final String EMPTY_STRING = "";
    /**
     * Compared with the contact's HAS_PHONE_NUMBER column, which holds "1" when the contact has at
     * least one phone number.
     */
    private static final String CONTACT_HAS_PHONE_NUMBER = "1";
    /**
     * onActivityResult handles a result only when it carries this code, so it must match the code
     * used in pickNameFromContacts.
     */
    private static final int CONTACT_REQUST_CODE = 100;
    /**
     * Request code passed along with the READ_CONTACTS permission request.
     */
    static final Integer READ_CONTACT = 0x8;
    private ImageButton btnPickName;
    private ButtonView btnSubmitReferral, btncancelReferral;
    private Context mContext;
    private OnFragmentChangeListener mListener;
    private ImageButton btnPickSalesRepresentative;
    private EditText userNameEdt, phoneNoEdt, emailEdt, salesRepEdt, notesEdt;
    /**
     * The referee and form values are filled by validation() and read by storeReferralForm(), so
     * validation must run first; token comes from preferences and is sent as a Bearer header.
     */
    private String token, refereeName, refereePhoneNumber, refereeEmail, salesRepValue, notesValue;
    private Dialog pDialogRefferal;
    /**
     * Rebuilt on each initViews call: allStaffs gets every valid staff name, and each other list
     * gets only the names of one staff type.
     */
    private ArrayList<String> allStaffs, managementStaffs, serviceStaffs, salesStaffs, partsStaff;
    private ArrayList<HashMap<String, String>> dealerStaffsInformation;
    Activity activity;
    /**
     * Wrappers around the edit texts; their errors are cleared on submit and when a field loses
     * focus.
     */
    private TextInputLayout phoneNoError, emailError, notesError, userNameError, salesRepError;
    private String refererEmail, refererName, refererPhone;
    /**
     * Falls back to 0 when no "user_id" preference is stored.
     */
    private int userId;
    private DBUser user;
    private Progress progressReffaral;
    View rootView;
    RelativeLayout root;

    public ReferralFormFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.referral_form, container, false);
        // The application context is used for preferences, system services and the content
        // resolver, while dialogs and permission requests use the activity itself.
        activity = getActivity();
        mContext = activity.getApplicationContext();
        root = rootView.findViewById(R.id.referralRootLayout);
        userNameEdt = rootView.findViewById(R.id.refereral_name);
        phoneNoEdt = rootView.findViewById(R.id.refereral_phoneno);
        emailEdt = rootView.findViewById(R.id.refereral_email);
        salesRepEdt = rootView.findViewById(R.id.refereral_sales_rep);
        notesEdt = rootView.findViewById(R.id.refereral_comments);

        phoneNoError = rootView.findViewById(R.id.phone_Error);
        emailError= rootView.findViewById(R.id.email_error);
        notesError = rootView.findViewById(R.id.notes_error);
        userNameError = rootView.findViewById(R.id.name_Error);
        salesRepError= rootView.findViewById(R.id.sales_rep_error);
        getActivity().setTitle(getResources().getString(R.string.referral_description));

        // Must run after the fields above are assigned, because it attaches listeners to those
        // views and changes their error state.
        initViews();
        return rootView;
    }

    private void initViews() {
        // Falls back to null when no "access_token_app" preference is stored.
        token = SharedDataUtils.getPreferences(mContext, "access_token_app", null);
        userId = SharedDataUtils.getPreferences(mContext, "user_id", 0);
        progressReffaral = new Progress(activity);
        btnPickName = rootView.findViewById(R.id.pick_refereral_name);
        btnPickSalesRepresentative = rootView.findViewById(R.id.btn_pick_rep_name);
        btnSubmitReferral = rootView.findViewById(R.id.btn_submit_refferal);
        btncancelReferral = rootView.findViewById(R.id.btn_cancel_refferal);

        btncancelReferral.setOnClickListener(this);
        btnSubmitReferral.setOnClickListener(this);
        btnPickName.setOnClickListener(this);
        btnPickSalesRepresentative.setOnClickListener(this);
        userNameEdt.setOnFocusChangeListener(this);
        phoneNoEdt.setOnFocusChangeListener(this);
        emailEdt.setOnFocusChangeListener(this);
        salesRepEdt.setOnFocusChangeListener(this);
        notesEdt.setOnFocusChangeListener(this);
        // All error states start disabled, so no field shows a message until a submit fails
        // validation.
        salesRepError.setErrorEnabled(false);
        userNameError.setErrorEnabled(false);
        phoneNoError.setErrorEnabled(false);
        emailError.setErrorEnabled(false);
        notesError.setErrorEnabled(false);

        // Runs last, because it changes the visibility of the rep picker button found above.
        getStaffDetailsAndChangeViewVisibility();
    }

    @Override
    public void onResume() {
        // A name chosen on the picker screen is held by SelectSalesRepFragment and copied in here
        // on return; null means nothing was chosen, so any typed text stays.
        String name = SelectSalesRepFragment.staffName();
        if (name != null) {
            salesRepEdt.setText(name);
        }
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Clears the shared choice so a later form does not start with a stale rep name.
        SelectSalesRepFragment.resetStaffName();

        super.onDestroy();
    }


    /**
     * Builds the staff name lists from the local "staff" table and shows the rep picker button
     * only when that table returns at least one row.
     */
    private void getStaffDetailsAndChangeViewVisibility() {

        try {
            managementStaffs = new ArrayList<String>();
            serviceStaffs = new ArrayList<String>();
            salesStaffs = new ArrayList<String>();
            partsStaff = new ArrayList<String>();
            allStaffs = new ArrayList<String>();
            // Each row is a map read by its "type" and "name" keys.
            dealerStaffsInformation = DatabaseHelper.getAllDetails("staff");

            if (dealerStaffsInformation != null) {
                if (dealerStaffsInformation.size() > 0) {
                    // The button becomes visible as soon as any row exists, even if every row is
                    // later filtered out.
                    btnPickSalesRepresentative.setVisibility(View.VISIBLE);
                    for (int i = 0; i < dealerStaffsInformation.size(); i++) {
                        String type = dealerStaffsInformation.get(i).get("type");
                        String staffName = dealerStaffsInformation.get(i).get("name");
                        // Skips a row whose type or name is null, empty or the literal text "null"
                        // in any case. For example, type "Sales" with name "Ann" goes into
                        // allStaffs and salesStaffs, while type "Finance" goes only into
                        // allStaffs.
                        if (type != null && staffName != null && !TextUtils.isEmpty(type) && !type.equalsIgnoreCase("null") && !TextUtils.isEmpty(staffName) && !staffName.equalsIgnoreCase("null")) {
                            allStaffs.add(staffName);
                            if (type.equalsIgnoreCase("management"))
                                managementStaffs.add(staffName);
                            else if (type.equalsIgnoreCase("service"))
                                serviceStaffs.add(staffName);
                            else if (type.equalsIgnoreCase("sales"))
                                salesStaffs.add(staffName);
                            else if (type.equalsIgnoreCase("parts"))
                                partsStaff.add(staffName);
                        }
                    }
                } else {
                    btnPickSalesRepresentative.setVisibility(View.INVISIBLE);
                }
            } else {
                btnPickSalesRepresentative.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            btnPickSalesRepresentative.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Opens the staff picker through the host activity's listener, passing the current rep text
     * and all five name lists. If onAttach could not cast the activity, mListener is null and the
     * resulting exception is caught and logged.
     */
    private void callSalesRepActivity() {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("staff_name", salesRepEdt.getText().toString());
            bundle.putStringArrayList("all_staffs", allStaffs);
            bundle.putStringArrayList("mgmt_staffs", managementStaffs);
            bundle.putStringArrayList("parts_staffs", partsStaff);
            bundle.putStringArrayList("sales_staffs", salesStaffs);
            bundle.putStringArrayList("service_staffs", serviceStaffs);
            mListener.fragmentChange(SelectSalesRepFragment.createInstance(bundle));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.btn_pick_rep_name:
                closeKeyboard();
                callSalesRepActivity();
                break;
            case R.id.pick_refereral_name:
                closeKeyboard();
                // The contact picker opens here only if the permission is already granted;
                // otherwise this call only asks for the permission.
                askForPermissionReferral(Manifest.permission.READ_CONTACTS, READ_CONTACT);
                break;
            case R.id.btn_submit_refferal:
                // Clears every error first, so after validation only the first failing field shows
                // a message.
                userNameError.setErrorEnabled(false);
                phoneNoError.setErrorEnabled(false);
                emailError.setErrorEnabled(false);
                salesRepError.setErrorEnabled(false);
                notesError.setErrorEnabled(false);
                closeKeyboard();
                checkNetworkConnectionValidation();
                break;
            case R.id.btn_cancel_refferal:
                closeKeyboard();
                SelectSalesRepFragment.resetStaffName();
                cancelOption();
                break;
        }
    }

    /**
     * Opens the contact picker when the permission is held. Otherwise it asks for the permission,
     * through SharedDataUtils when the system says a rationale should be shown and directly when
     * it does not.
     */
    public void askForPermissionReferral(String permission, Integer requestCode) {
        if (ContextCompat.checkSelfPermission(mContext, permission) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                SharedDataUtils.requestPermission(activity,permission,requestCode);
            } else {
                ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
            }
        } else {
            pickNameFromContacts();
        }
    }

    private void checkNetworkConnectionValidation() {
        // Validation and the network call run only when DealershipApplication reports a
        // connection; otherwise a snackbar is shown and no field is checked.
        if (DealershipApplication.isConnection(mContext)) {
            validation();
        } else {
            DealershipApplication.showSnackBar(mContext, root, "Check your network connection");
        }
    }

    /**
     * Leaves the form by popping the fragment back stack; with an empty back stack it only logs,
     * and the form stays on screen.
     */
    private void cancelOption() {
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
        } else {
            Log.i("MainActivity", "nothing on backstack, calling super");
        }
    }

    /**
     * Reads all five fields and then checks them in the order name, phone, email presence, email
     * format, sales rep, notes.
     */
    private void validation() {
        try {
            refereeName = userNameEdt.getText().toString().trim();
            // Unlike the other fields, the phone is not trimmed; it is trimmed only for the
            // emptiness check, so it is submitted exactly as typed.
            refereePhoneNumber = phoneNoEdt.getText().toString();
            refereeEmail = emailEdt.getText().toString().trim();
            salesRepValue = salesRepEdt.getText().toString().trim();
            notesValue = notesEdt.getText().toString().trim();

        } catch (Exception e) {
            Log.i(EMPTY_STRING, "" + e);
        }

        // Only the first failing check sets an error and takes focus. For example, an empty name
        // together with a malformed email shows only the name error.
        if (TextUtils.isEmpty(refereeName.trim())) {
            userNameError.setErrorEnabled(true);
            userNameError.setError("Enter Name #");
            userNameError.requestFocus();

        } else if (TextUtils.isEmpty(refereePhoneNumber.trim())) {
            phoneNoError.setErrorEnabled(true);
            phoneNoError.setError("Enter phone no #");
            phoneNoError.requestFocus();
        } else if (TextUtils.isEmpty(refereeEmail)) {
            emailError.setErrorEnabled(true);
            emailError.setError(getResources().getString(R.string.enter_email));
            emailError.requestFocus();
        } else if (!Patterns.EMAIL_ADDRESS.matcher(refereeEmail).matches()) {
            emailError.setErrorEnabled(true);
            emailError.setError(getResources().getString(R.string.ivalid_email));
            emailError.requestFocus();
        } else if (TextUtils.isEmpty(salesRepValue.trim())) {
            salesRepError.setErrorEnabled(true);
            salesRepError.setError("Enter Sales Rep #");
            salesRepError.requestFocus();
        } else if (TextUtils.isEmpty(notesValue.trim())) {
            notesError.setErrorEnabled(true);
            notesError.setError("Enter notes Value #");
            notesError.requestFocus();
        } else {
            phoneNoError.setErrorEnabled(false);
            // Reached only when every check passes.
            storeReferralForm();
        }
    }

    /**
     * Builds the SubmitReferral JSON from the referee fields and the local user's profile, then
     * sends it on a GET request with a progress dialog shown.
     */
    private void storeReferralForm() {
        JSONObject object = new JSONObject();
        // The referrer's name, email and phone come from the local user record for the stored
        // userId, not from the form.
        user = DatabaseManager.getInstance(mContext).getByUserId(userId);
        refererName = user.getPersonal_profile_first_name();
        refererEmail = user.getPersonal_profile_email();
        refererPhone = user.getPersonal_profile_mobile();
        Log.i("Name :: ", refererName);
        Log.i("Phone :: ", refererPhone);
        Log.i("Email :: ", refererEmail);

        try {
            object.put("user_id", userId);
            object.put("webservice", "SubmitReferral");
            object.put("referrer_name", refererName);
            object.put("referrer_phone", refererPhone);
            object.put("referrer_email", refererEmail);
            object.put("referee_name", refereeName);
            object.put("referee_phone", refereePhoneNumber);
            object.put("referee_email", refereeEmail);
            object.put("sales_rep", salesRepValue);
            object.put("referrer_notes", notesValue);

            // The JSON text is placed in the query string as the "json" parameter, next to the
            // database name from DealershipApplication.
            String details = object.toString();
            // The JSON payload travels as a query parameter, so it is URL-encoded
            String url = "https://uat.api-host.example/api/WebserviceMasterController.php?db_name="
                    + DealershipApplication.getAPIDatabaseName() + "&json=" + Uri.encode(details);

            // Uri.encode already turns spaces in the JSON into %20, so this replacement only
            // changes spaces in the rest of the URL, such as the database name.
            url = url.replaceAll(" ", "%20");
            Log.i("URl :: ", url);

            Map<String, String> headers = new HashMap<String, String>();
            headers.put("Authorization", "Bearer " + token);

            // The response body is parsed into ProfileResponse; both callbacks run after the
            // request is queued.
            GsonRequest referralRequest = new GsonRequest(Request.Method.GET, url, ProfileResponse.class, headers, new Response.Listener<ProfileResponse>() {

                @Override
                public void onResponse(ProfileResponse response) {
                    Log.i("Response ", "Success ");
                    // The progress dialog is dismissed on both the success and error paths before
                    // anything else happens.
                    progressReffaral.dismissProgress(pDialogRefferal);
                    // Only result code 0 shows the success dialog; any other code just closes the
                    // progress dialog and leaves the form filled.
                    if (response.getResultCode() == 0)
                        showSuccessFullAlert();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    progressReffaral.dismissProgress(pDialogRefferal);
                    // Returns when the fragment is no longer attached, so no snackbar is shown for
                    // a screen that is gone.
                    if (getActivity() == null) return;
                    Log.i("response", "error");
                    if (error != null) {
                        DealershipApplication.showSnackBar(mContext, root, "Network issue please try after sometime");
                    }
                }
            }, null);
            // Assigned before the request is queued, so the callbacks can dismiss this dialog when
            // they run.
            pDialogRefferal = progressReffaral.showProgress();
            // The request is added to the app-wide queue under the tag "deals_category".
            DealershipApplication.getInstance().addToRequestQueue(referralRequest, "deals_category");

        } catch (JSONException e) {
            Log.i(EMPTY_STRING, "" + e);
        }
    }


    /**
     * Hides the soft keyboard for the currently focused view; if no view has focus, the resulting
     * exception is caught and logged.
     */
    private void closeKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            Log.i(EMPTY_STRING, "" + e);
        }
    }

    private void pickNameFromContacts() {
        try {
            Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
            intent.setType(ContactsContract.Contacts.CONTENT_TYPE);
            // Started from the fragment, so the result is delivered to this fragment's
            // onActivityResult.
            startActivityForResult(intent, CONTACT_REQUST_CODE);
        } catch (Exception e) {
            Log.i(EMPTY_STRING, "" + e);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Stores the host activity as the navigation listener; if the cast fails, it is logged
            // and mListener stays unset.
            mListener = (OnFragmentChangeListener) activity;
        } catch (ClassCastException e) {
            Log.i(EMPTY_STRING, "" + e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked; a result is used whenever it has this request code and
        // carries data.
        if (requestCode == CONTACT_REQUST_CODE && data != null) {
            getContactDetails(data);
        }
    }

    /**
     * Reads the picked contact's name, its last listed phone number and its last listed email,
     * then fills the name, phone and email fields.
     */
    private void getContactDetails(Intent data) {
        Uri contactData = data.getData();
        Cursor cur = mContext.getContentResolver().query(contactData, null, null, null, null);
        if (cur != null) {
            // Reads only the first row of the picked contact's cursor.
            cur.moveToFirst();


            String contactId = cur.getString(cur.getColumnIndex(ContactsContract.Contacts._ID));
            String name = cur.getString(cur.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
            String HAS_PHONE_NUMBER = cur.getString(cur.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
            String phone = "";
            String email = "";
            // Phone rows are queried only when the contact reports at least one phone number;
            // otherwise phone stays empty.
            if (HAS_PHONE_NUMBER.equalsIgnoreCase(CONTACT_HAS_PHONE_NUMBER)) {
                Cursor phones = mContext.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId, null, null);
                phone = getPhoneNumber(phones);
            }
            Cursor emailCursor = mContext.getContentResolver().query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, null,
                    ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = " + contactId, null, null);
            // Each row overwrites email, so a contact with several addresses fills the field with
            // the last one returned.
            while (emailCursor.moveToNext()) {
                email = emailCursor.getString(emailCursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA));
            }
            emailCursor.close();
            cur.close();
            // Strips formatting from the number. For example, "+1 (555) 123-4567" becomes
            // "+1(555)123-4567" after the whitespace pass and then "15551234567" after the symbol
            // passes; the last regex also drops ^, : and commas.
            phone = phone.replaceAll("\\s", "");
            phone = phone.replace("(", EMPTY_STRING);
            phone = phone.replace(")", EMPTY_STRING);
            phone = phone.replace("-", EMPTY_STRING);
            phone = phone.replace("#", EMPTY_STRING);
            phone = phone.replace(".", EMPTY_STRING);
            phone = phone.replace("+", EMPTY_STRING);
            phone = phone.replaceAll("[\\-\\+\\.\\^:,]", "");

            // A null value, such as a missing display name, becomes an empty string before it
            // reaches the text fields.
            name = getFormatedData(name);
            phone = getFormatedData(phone);
            email = getFormatedData(email);

            userNameEdt.setText(name);
            phoneNoEdt.setText(phone);
            emailEdt.setText(email);
        }

    }

    /**
     * Walks every phone row and overwrites numberData each time, so it returns the last number, or
     * an empty string when there are no rows. It always closes the cursor it is given.
     */
    private String getPhoneNumber(Cursor phones) {
        String numberData = EMPTY_STRING;
        int phonesCount = phones.getCount();
        if (phonesCount > 0) {
            phones.moveToFirst();
            for (int i = 0; i < phones.getCount(); i++) {
                numberData = (phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)));
                phones.moveToNext();
            }
        }
        phones.close();
        return numberData;
    }

    /**
     * Maps null to an empty string and returns any other value unchanged.
     */
    private String getFormatedData(String value) {
        if (value == null || TextUtils.isEmpty(value)) {
            value = EMPTY_STRING;
        }
        return value;
    }

    /**
     * Clears a field's error when that field loses focus; the default branch covers the notes
     * field and any other view using this listener.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        switch (v.getId()) {
            case R.id.refereral_name:
                if (!hasFocus)
                    userNameError.setErrorEnabled(false);
                break;
            case R.id.refereral_phoneno:
                if (!hasFocus)
                    phoneNoError.setErrorEnabled(false);
                break;
            case R.id.refereral_email:
                if (!hasFocus)
                    emailError.setErrorEnabled(false);
                break;
            case R.id.refereral_sales_rep:
                if (!hasFocus)
                    salesRepError.setErrorEnabled(false);
                break;
            default:
                if (!hasFocus)
                    notesError.setErrorEnabled(false);
                break;
        }
    }

    /**
     * Shows a success dialog whose OK button triggers the activity's back press, which leaves the
     * form.
     */
    private void  showSuccessFullAlert() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle);
            builder.setTitle(getString(R.string.refferal_alert_title));
            builder.setMessage(getString(R.string.refferal_alert_message));
            builder.setPositiveButton(getString(R.string.ok), (dialogVal, which) -> {
                getActivity().onBackPressed();
            });

            AlertDialog dialog = builder.create();
            dialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even if building the dialog throws, so the rep field and the shared picker choice
        // are always cleared after a successful submit.
        salesRepEdt.setText("");
        SelectSalesRepFragment.resetStaffName();
    }
}
