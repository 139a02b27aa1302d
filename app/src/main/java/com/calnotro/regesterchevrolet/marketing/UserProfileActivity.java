/*
 * Shows the signed-in user's account details, lets the user edit them and submits them to a web
 * service. onCreate wires the views and fills the fields from the user saved by Utils.getUser, and
 * focus handlers tidy names, phone and email as fields lose focus. On submit with a connection,
 * the trimmed field text is snapshotted, checked in a fixed order, and only then sent as a
 * createOrUpdateProfile JSON query parameter on a GET request. A successful reply stores the
 * returned user id, replaces the local database row and saved login data, requests the vehicle
 * profile and opens the main screen. The snapshot fields, userId and jObjectData carry state
 * between these steps, so each must be set before the step that reads it.
 */
package com.calnotro.regesterchevrolet.marketing;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.calnotro.regesterchevrolet.MainActivity;
import com.calnotro.regesterchevrolet.R;
import com.calnotro.regesterchevrolet.dao.DBUser;
import com.calnotro.regesterchevrolet.database.DatabaseHelper;
import com.calnotro.regesterchevrolet.database.DatabaseManager;
import com.calnotro.regesterchevrolet.database.IDatabaseManager;
import com.calnotro.regesterchevrolet.model.HomeLogin;
import com.calnotro.regesterchevrolet.model.LoginResponse;
import com.calnotro.regesterchevrolet.model.ProfileResponse;
import com.calnotro.regesterchevrolet.model.VehicleResponse;
import com.calnotro.regesterchevrolet.utils.SharedDataUtils;
import com.calnotro.regesterchevrolet.utils.StringOperationsUtils;
import com.calnotro.regesterchevrolet.utils.Utils;
import com.calnotro.regesterchevrolet.utils.ValidationUtils;
import com.calnotro.regesterchevrolet.views.ButtonView;
import com.calnotro.regesterchevrolet.views.Progress;
import com.calnotro.regesterchevrolet.volley.GsonRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click and focus listener, so onClick and onFocusChange pick their work by view
 * id for every view registered in initViews.
 */
public class UserProfileActivity extends AppCompatActivity implements View.OnClickListener, View.OnFocusChangeListener{


    private EditText firstname, lastname, phone, email, address, zipcode;
    /**
     * Request body built by createNewOrUpdateUser and serialized by saveUserToMainDb; every key
     * must be in place before that call.
     */
    private JSONObject jObjectData;
    private Progress userProfileProgress;
    /**
     * Dialog returned by showProgress just before the profile request is queued; both profile
     * listeners dismiss it.
     */
    private Dialog userProfilepDialog;
    private TextInputLayout firstNameLayout, lastNameLayout, mobileLayout, emailLayout;
    /**
     * Trimmed snapshot of the six fields taken at submit; validation, formatting and the local
     * save read these rather than the live fields.
     */
    private String tvFrstName, txtLastName, txtPhoneNo, txtEmailtext, txtAddressText, txtZipCodeText;
    private StringOperationsUtils strop;
    private ValidationUtils validate;
    String token;
    private Context mContext;
    private Activity activity;
    /**
     * Stays 0 when no stored user exists, and is replaced by the id from a successful save
     * response.
     */
    private int userId;
    private IDatabaseManager databaseManager;
    RelativeLayout root;

    ButtonView submit;
    TextView title;
    Button cancel, home;
    ImageButton backBtn;
    Toolbar toolbar;
    DatabaseHelper dataHelper;

    /**
     * Base URL ending in '?', so each request appends db_name=...&json=... as its query string.
     */
    private static final String SERVER = "https://uat.service-backend.example/api/WebserviceMasterController.php?";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile);
        activity = this;
        mContext = activity.getApplicationContext();
        databaseManager = DatabaseManager.getInstance(mContext);

        backBtn = (ImageButton) findViewById(R.id.back);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeKeyboard();
                finish();
            }
        });
       
        // home and backBtn must be found before initViews runs, because initViews sets listeners
        // on both and would fail on a null view.
        home=(Button)findViewById(R.id.home);
        
        toolbar();
        initViews();
        dataHelper = DealershipApplication.getDatabaseHelper(this);
    }

    /**
     * Hides the action bar's own title and up button, so only the custom headerText label shows
     * the screen name.
     */
    public void toolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeButtonEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        title = (TextView) findViewById(R.id.headerText);
        title.setText("Account Info");
    }
    /**
     * initializing the views
     */
    private void initViews() {
        firstname = (EditText) findViewById(R.id.firstname);
        lastname = (EditText) findViewById(R.id.lastname);
        phone = (EditText) findViewById(R.id.phoneUser);
        email = (EditText) findViewById(R.id.emailUser);
        address = (EditText) findViewById(R.id.addressUser);
        zipcode = (EditText) findViewById(R.id.postalcodeUser);
        // Gives the last field a Done key on the soft keyboard instead of moving to another field.
        zipcode.setImeOptions(EditorInfo.IME_ACTION_DONE);

        submit = (ButtonView) findViewById(R.id.submit);
        cancel = (Button) findViewById(R.id.cancel);
        firstNameLayout = (TextInputLayout) findViewById(R.id.first_name_layout);
        lastNameLayout = (TextInputLayout) findViewById(R.id.last_name_layout);
        mobileLayout = (TextInputLayout) findViewById(R.id.phone_number_layout);
        emailLayout = (TextInputLayout) findViewById(R.id.email_layout);

        strop = new StringOperationsUtils();
        validate = new ValidationUtils();

        // Falls back to null when no access token has been saved.
        token = SharedDataUtils.getPreferences(mContext, "access_token_app", null);
        userProfileProgress = new Progress(activity);

        firstname.setOnFocusChangeListener(this);
        lastname.setOnFocusChangeListener(this);
        email.setOnFocusChangeListener(this);
        address.setOnFocusChangeListener(this);
        backBtn.setOnFocusChangeListener(this);
        submit.setOnClickListener(this);
        cancel.setOnClickListener(this);

        // Phone clicks reach onClick but match no case there, so only first-name clicks have an
        // effect.
        phone.setOnClickListener(this);
        firstname.setOnClickListener(this);

        home.setVisibility(View.VISIBLE);
         home.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 onBackPressed();
             }
         });
        root=(RelativeLayout) findViewById(R.id.userRootLayout);

        // Prefills from the stored login; the profile list needs at least one entry and a numeric
        // user id, otherwise get(0) or parseInt throws.
        HomeLogin user = Utils.getUser(this);
        if (user != null) {
            userId = Integer.parseInt(user.getProfile().get(0).getPersonalProfileUserId());
            firstname.setText(user.getProfile().get(0).getPersonalProfileFirstName());
            lastname.setText(user.getProfile().get(0).getPersonalProfileLastName());
            phone.setText(user.getProfile().get(0).getPersonalProfilePhoneNumber());
            email.setText(user.getProfile().get(0).getPersonalProfileEmail());
            // These two settings let a long address wrap over as many lines as needed instead of
            // scrolling sideways.
            address.setHorizontallyScrolling(false);
            address.setMaxLines(Integer.MAX_VALUE);
            address.setText(user.getProfile().get(0).getPersonalProfileAddress());
            zipcode.setText(user.getProfile().get(0).getPersonalProfilePostalCode());
        }

    }

    /**
     * Acts only for the first-name field: restores its cursor and plain text input, focuses it and
     * forces the soft keyboard open.
     */
    public void showKeypad(View view){
        if (view.getId() == firstname.getId()) {
            firstname.setCursorVisible(true);
            firstname.setInputType(InputType.TYPE_CLASS_TEXT);
            firstname.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(firstname, InputMethodManager.SHOW_FORCED);
        }
    }
    /**
     * Validates and saves the profile when a connection is available, otherwise shows a no-internet message
     */
    private void createAndUpdateUserProfile() {
        // With no connection nothing is validated or sent; only the no-internet snackbar appears.
        if (DealershipApplication.isConnection(mContext)) {
            callAPI();
            saveUserData();
        } else {
            DealershipApplication.showSnackBar(this, root, getResources().getString(R.string.no_internet));
        }

    }

    /**
     * Trims each field so surrounding spaces never count as content, e.g. '  Ann ' becomes 'Ann',
     * then hands off to validation.
     */
    private void saveUserData() {
        tvFrstName = firstname.getText().toString().trim();
        txtLastName = lastname.getText().toString().trim();
        txtPhoneNo = phone.getText().toString().trim();
        txtEmailtext = email.getText().toString().trim();
        txtAddressText = address.getText().toString().trim();
        txtZipCodeText = zipcode.getText().toString().trim();
        showErrorMessage();
    }

    private void storeUserProfileToServer() {
        createNewOrUpdateUser();
    }

    /**
     * Create User Profile At Server for New User OR Update Create At Server for
     * Existing User
     */

    public void createNewOrUpdateUser() {
        // The visible fields are rewritten with formatted values first because the JSON below
        // reads the fields, not the snapshots, so the server gets the formatted text.
        closeKeyboard();
        firstname.setText(strop.titleize(tvFrstName));
        lastname.setText(strop.titleize(txtLastName));
        email.setText(txtEmailtext.toLowerCase());
        address.setText(strop.titleize(txtAddressText));
        // An empty zip code is left as is; otherwise 'k1a 0b6' becomes 'K1A 0B6'.
        if (!TextUtils.isEmpty(txtZipCodeText)) {
            zipcode.setText(txtZipCodeText.toUpperCase());
        }

        // NOTIFICATION
        SharedPreferences notiSharedSaved = getSharedPreferences("pushtokenpref", MODE_PRIVATE);
        // Push token read from the pushtokenpref preferences; null when none was stored.
        String token = notiSharedSaved.getString("notification_token", null);
        jObjectData = new JSONObject();
        try {
            jObjectData.put("webservice", "createOrUpdateProfile");
            // With no known user id the request carries no userId key at all.
            if (userId != 0) {
                jObjectData.put("userId", userId);
            }
            jObjectData.put("pushNotifFlag", true);
            jObjectData.put("firstName", firstname.getText().toString());
            jObjectData.put("lastName", lastname.getText().toString());
            jObjectData.put("phoneNumber", phone.getText().toString());
            jObjectData.put("email", email.getText().toString());
            jObjectData.put("address", address.getText().toString());
            jObjectData.put("postalCode", zipcode.getText().toString());
            jObjectData.put("userName", "");
            jObjectData.put("password", "");
            jObjectData.put("referral_name", "");
            jObjectData.put("device", "Android");
            // org.json drops a key whose value is null, so without a push token the request has no
            // token entry.
            jObjectData.put("token", token);
            // Logs only whether the token exists, never its value.
            Log.d("pushnotification Id", token != null ? "present" : "null");
            // Called only after every key is set, since saveUserToMainDb serializes jObjectData as
            // it stands.
            saveUserToMainDb();
        } catch (JSONException e) {
            Log.d("", "User profile JSONException" + e);
        }
    }

    /**
     * Sends the prepared profile data to the server, called from createNewOrUpdateUser
     */
    public void saveUserToMainDb() {
        try {
            String data = jObjectData.toString();

            // The JSON is URL-encoded into the json parameter, e.g. {"userId":5} becomes
            // %7B%22userId%22%3A5%7D; URLEncoder turns spaces into '+', so replaceAll only
            // rewrites spaces in the base URL or database name.
            GsonRequest<ProfileResponse> gsonRequest = new GsonRequest<ProfileResponse>(Request.Method.GET, (SERVER + "db_name=" + DealershipApplication.getAPIDatabaseName() + "&" + "json=" + URLEncoder.encode(data, "UTF-8")).replaceAll(" ", "%20"), ProfileResponse.class, null, new Response.Listener<ProfileResponse>() {
                @Override
                public void onResponse(ProfileResponse response) {
                    userProfileProgress.dismissProgress(userProfilepDialog);
                    // Result code 0 counts as success; any other code only shows a snackbar and
                    // leaves local data unchanged.
                    if (response.getResultCode() == 0) {
                        // userId is updated before the local save and the vehicle request, so both
                        // use the id the server returned.
                        userId = response.getUserId();
                        if (userId != 0) {

                            // The id is written to preferences only when it is nonzero.
                            SharedDataUtils.savePreferences(mContext, "user_id", response.getUserId());

                        }
                        SharedDataUtils.savePreferences(mContext, "false_login", true);

                        saveUserProfileInLocalDb(response);
                        checkIfVehicleProfilePresent();
                        DealershipApplication.showSnackBar(mContext, root, "User Profile Saved Successfully.");

                        // Opens the main screen without finishing this activity.
                        startActivity(new Intent(UserProfileActivity.this, MainActivity.class));

                    } else {
                        DealershipApplication.showSnackBar(mContext, root, "profile is not updated");
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // The dialog is dismissed here as well, so it closes on either outcome.
                    userProfileProgress.dismissProgress(userProfilepDialog);
                    Log.d("response", "error");
                    if (error != null) {

                        DealershipApplication.showSnackBar(mContext, root, "Network issue please try after sometime");

                    }

                }
            }, null);
            // The dialog is shown only after the request is built; if building throws, no dialog
            // appears and the catch below only logs.
            userProfilepDialog = userProfileProgress.showProgress();
            // Volley delivers both listeners on the main thread, which is why they can update
            // views and start activities directly.
            DealershipApplication.getInstance().addToRequestQueue(gsonRequest, "user_profile_category");

        } catch (Exception e) {
            Log.d("", "User profile JSONException" + e);
        }

    }


    /**
     * Validates the entered fields, shows the first error found or sends the profile to the server
     */
    private void showErrorMessage() {

        // Checks stop at the first failure, so only that field shows an error; e.g. valid names
        // with an empty phone flag the phone and never reach the email checks.
        if (TextUtils.isEmpty(tvFrstName) || !validate.validateField(0, tvFrstName)) {
            firstNameLayout.setErrorEnabled(true);
            firstNameLayout.setError(getResources().getString(R.string.invalid_fname));
            firstNameLayout.requestFocus();

        } else if (TextUtils.isEmpty(txtLastName) || !validate.validateField(0, txtLastName)) {
            lastNameLayout.setErrorEnabled(true);
            lastNameLayout.setError(getResources().getString(R.string.invalid_lname));
            lastNameLayout.requestFocus();

        } else if (TextUtils.isEmpty(txtPhoneNo) || !validate.validateField(3, txtPhoneNo)) {
            mobileLayout.setErrorEnabled(true);
            mobileLayout.setError(getResources().getString(R.string.phone_no));
            mobileLayout.requestFocus();
        } else if (TextUtils.isEmpty(txtEmailtext)) {
            emailLayout.setErrorEnabled(true);
            emailLayout.setError(getResources().getString(R.string.enter_email));
            emailLayout.requestFocus();
        } else if (!Patterns.EMAIL_ADDRESS.matcher(txtEmailtext).matches()) {
            emailLayout.setErrorEnabled(true);
            emailLayout.setError(getResources().getString(R.string.ivalid_email));
            emailLayout.requestFocus();
        } else {
            // Only input that passes every check reaches the server request.
            storeUserProfileToServer();
        }
    }

    public void checkIfVehicleProfilePresent() {

        // A local object, so the profile request body in the jObjectData field is left untouched.
        JSONObject jObjectData = new JSONObject();
        try {
            jObjectData.put("webservice", "getVehicleProfile");
            // Uses the id set from the profile response just before this call.
            jObjectData.put("userId", userId);
            final String data = jObjectData.toString();

            GsonRequest<VehicleResponse> gsonRequest = new GsonRequest<VehicleResponse>(Request.Method.GET, (SERVER + "db_name=" + DealershipApplication.getAPIDatabaseName() + "&" + "json=" + URLEncoder.encode(data, "UTF-8")).replaceAll(" ", "%20"), VehicleResponse.class, null, new Response.Listener<VehicleResponse>() {
                @Override
                public void onResponse(VehicleResponse response) {
                    // A successful vehicle reply is only logged; nothing on screen or in storage
                    // changes.
                    if (response.getResultCode() == 0) {

                        Log.d("VehicleProfile", response.getVehicle().toString());

                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.i("response vehicle", "error");
                    if (error != null) {
                        DealershipApplication.showSnackBar(UserProfileActivity.this, root, "Network issue please try after sometime");

                    }

                }
            }, null);

            DealershipApplication.getInstance().addToRequestQueue(gsonRequest, "deals_category");

        } catch (JSONException | UnsupportedEncodingException e) {
            Log.i("", "Vehicle from json exception " + e);
        }

    }

    /**
     * Checks the connection itself, so it does nothing offline whichever caller runs it.
     */
    public void callAPI() {
        if (DealershipApplication.isConnection(this)) {
            DealershipApplication.storeBasicInformation(this);

        }
    }

    /**
     * Saves the user's profile into the local database and the stored login data
     *
     * @param response
     */
    private void saveUserProfileInLocalDb(ProfileResponse response) {
        // Built from the trimmed snapshots taken at submit, with the id taken from the server
        // reply.
        DBUser personalProfileData = new DBUser();
        personalProfileData.setUser_id(response.getUserId());
        personalProfileData.setPersonal_profile_first_name(tvFrstName);
        personalProfileData.setPersonal_profile_last_name(txtLastName);
        personalProfileData.setPersonal_profile_mobile(txtPhoneNo);
        personalProfileData.setPersonal_profile_email(txtEmailtext);
        SharedDataUtils.savePreferences(mContext, "email", txtEmailtext);
        personalProfileData.setPersonal_profile_address(txtAddressText);
        personalProfileData.setPersonal_profile_postal_code(txtZipCodeText);

        // Deletes the row for the id set from the response, then inserts the new one; the
        // conversion only widens the int, e.g. 42 to 42L.
        databaseManager.deleteUserById(Long.parseLong(Integer.toString(userId)));
        // Insert User Information in Database Table
        databaseManager.insertUser(personalProfileData);

        // The same values are also saved as a LoginResponse inside a one-entry HomeLogin, the
        // shape initViews reads back with get(0).
        LoginResponse loginResponse = new LoginResponse();
        // Stored as a string, matching the parseInt in initViews.
        loginResponse.setPersonalProfileUserId("" + response.getUserId());
        loginResponse.setPersonalProfileFirstName(tvFrstName);
        loginResponse.setPersonalProfileLastName(txtLastName);
        loginResponse.setPersonalProfilePhoneNumber(txtPhoneNo);
        loginResponse.setPersonalProfileEmail(txtEmailtext);
        loginResponse.setPersonalProfileAddress(txtAddressText);
        loginResponse.setPersonalProfilePostalCode(txtZipCodeText);
        loginResponse.setPersonalProfileReferalCode("");

        HomeLogin homeData = new HomeLogin();
        List<LoginResponse> profile = new ArrayList<>();
        profile.add(loginResponse);

        homeData.setProfile(profile);

        // The first name is also kept under its own preference key, separate from the saved user
        // object.
        SharedDataUtils.savePreferences(getApplicationContext(), "user_firstname", homeData.getProfile().get(0).getPersonalProfileFirstName());

        Utils.saveUser(getApplicationContext(), homeData);

    }

    /**
     * Formats a field when it loses focus; any other view falls back to the phone handling
     *
     * @param view
     * @param hasFocus
     */

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        switch (view.getId()) {
            case R.id.firstname:
                firstnameOnFocus(hasFocus);
                break;
            case R.id.lastname:
                lastnameOnFocus(hasFocus);
                break;
            case R.id.phoneUser:
                phoneOnFocus(hasFocus);
                break;
            case R.id.emailUser:
                emailOnFocus(hasFocus);
                break;
            // Focus moving to the back button only hides the keyboard.
            case R.id.back:
                closeKeyboard();
                break;
            default:
                phoneOnFocus(hasFocus);
                break;
        }
    }

    /**
     * Titleizes the phone number when the field loses focus
     *
     * @param hasFocus
     */
    private void phoneOnFocus(boolean hasFocus) {
        // Does nothing on gaining focus or when the field is empty; clearing the error lets a
        // corrected field drop a message set by showErrorMessage.
        if (!hasFocus) {
            if (!TextUtils.isEmpty(phone.getText().toString())) {
                phone.setText(strop.titleize(phone.getText().toString()));
                mobileLayout.setErrorEnabled(false);
            }
        }
    }

    /**
     * Converts the email to lower case when the field loses focus
     *
     * @param hasFocus
     */
    private void emailOnFocus(boolean hasFocus) {
        if (!hasFocus) {
            if (!TextUtils.isEmpty(email.getText().toString())) {
                email.setText(email.getText().toString().toLowerCase());
                emailLayout.setErrorEnabled(false);
            }
        }
    }

    /**
     * Titleizes the last name when the field loses focus
     *
     * @param hasFocus
     */
    private void lastnameOnFocus(boolean hasFocus) {
        if (!hasFocus) {
            if (!TextUtils.isEmpty(lastname.getText().toString())) {
                // Only a non-empty last name is rewritten, and its error message is cleared at the
                // same time.
                lastname.setText(strop.titleize(lastname.getText().toString()));
                lastNameLayout.setErrorEnabled(false);
            }
        }
    }

    /**
     * Titleizes the first name when the field loses focus
     *
     * @param hasFocus
     */
    private void firstnameOnFocus(boolean hasFocus) {
        if (!hasFocus) {
            if (!TextUtils.isEmpty(firstname.getText().toString())) {
                // Same pattern as the last name: rewrite the text, then clear any earlier
                // validation error.
                firstname.setText(strop.titleize(firstname.getText().toString()));
                firstNameLayout.setErrorEnabled(false);
            }
        }
    }

    /**
     * Moves to the main activity when the Back button is pressed
     */
    @Override
    public void onBackPressed() {
        // Starts the main screen instead of running the default back behaviour, which would finish
        // this activity; the home button reuses this path.
        Intent mainScreenIntent = new Intent(UserProfileActivity.this, MainActivity.class);
        startActivity(mainScreenIntent);

    }

    private void closeKeyboard() {
        // Hide the keyboard only if a view has focus
        if (getCurrentFocus() != null) {
            View view = getCurrentFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // Hides the keyboard through the focused view's window token, with flag 0 meaning no
            // extra conditions.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

        }
    }

    /**
     * Handles clicks on the submit button, the cancel button and the first name field
     */
    @Override
    public void onClick(View v) {
        // Submit starts the connection check, validation and save; cancel hides the keyboard and
        // closes the screen without sending anything.
        switch (v.getId()) {
            case R.id.submit:
                createAndUpdateUserProfile();
                break;
            case R.id.firstname:
                showKeypad(v);
                break;
            case R.id.cancel:
                closeKeyboard();
                finish();
                break;

        }
    }
}
