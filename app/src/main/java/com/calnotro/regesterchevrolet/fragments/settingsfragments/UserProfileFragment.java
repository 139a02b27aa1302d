/*
 * Shows and submits the user's account form. On creation it reads the stored user id, loads that
 * user's row from the local database and fills the fields with it. Submitting checks connectivity,
 * takes a trimmed copy of each field, validates the fields in a fixed order and, once all pass,
 * sends the profile as URL-encoded JSON in a GET request queued through Volley. A successful reply
 * stores the returned user id in preferences and replaces the local user row before navigating
 * back. Focus listeners fix the casing of names and email when those fields lose focus.
 */
package com.calnotro.regesterchevrolet.fragments.settingsfragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.calnotro.regesterchevrolet.R;
import com.calnotro.regesterchevrolet.dao.DBUser;
import com.calnotro.regesterchevrolet.database.DatabaseManager;
import com.calnotro.regesterchevrolet.database.IDatabaseManager;
import com.calnotro.regesterchevrolet.marketing.DealershipApplication;
import com.calnotro.regesterchevrolet.model.ProfileResponse;
import com.calnotro.regesterchevrolet.utils.SharedDataUtils;
import com.calnotro.regesterchevrolet.utils.StringOperationsUtils;
import com.calnotro.regesterchevrolet.utils.ValidationUtils;
import com.calnotro.regesterchevrolet.volley.GsonRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UserProfileFragment extends Fragment implements OnClickListener,View.OnFocusChangeListener{
	private EditText firstname,lastname,phone,email,address,zipcode;
	private Button submit,cancel;
	private com.calnotro.regesterchevrolet.views.Progress userProfileProgress;
	private Dialog userProfilepDialog;
	private View rootView;
	private Context mContext;
	private IDatabaseManager databaseManager;
	private TextInputLayout firstNameLayout,lastNameLayout,mobileLayout,emailLayout;
	/**
	 * Trimmed copies of the fields, taken by saveUserData. Validation, the request and the
	 * database write after the reply all read these copies, so they must be filled before
	 * showErrorMessage runs.
	 */
	private String tvFrstName,txtLastName,
	txtPhoneNo ,txtEmailtext, txtAddressText,txtZipCodeText;
	private Activity activity;
	private StringOperationsUtils strop;
	private ValidationUtils validate;
	/**
	 * Read once in initViews from the "user_id" preference, where 0 means no id is stored. It is
	 * not refreshed when a reply saves a new id, so it still holds the old id when the local row
	 * is replaced.
	 */
	private int userId;
	/**
	 * Rows loaded by checkCustomerProfile. storeUserProfileToServer checks it to decide whether
	 * the request names an existing user, so it has to be loaded before any submit.
	 */
	private List<DBUser> user ;
	RelativeLayout profileRoot;
	boolean checkSetProfile;

	public static Fragment createInstance() {
		Fragment fragment = new UserProfileFragment();
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// initViews must run before checkCustomerProfile because it binds the views and reads
		// userId, and both are needed to look up and show the stored user.
		rootView =  inflater.inflate(R.layout.user_profile, container, false);
		activity = getActivity();
		mContext = activity;
		databaseManager = DatabaseManager.getInstance(mContext);
		getActivity().setTitle("Account info");
		DealershipApplication.firebaseAnalytics(activity,"Account Info Screen");
        checkSetProfile = SharedDataUtils.getPreferences(mContext, "false_profile_status", false);
        initViews();
		checkCustomerProfile();
		return rootView;
	}

	/**
	 * initialises views
	 */
	private void initViews() {

		profileRoot = (RelativeLayout)rootView.findViewById(R.id.profileRoot);
		firstname = (EditText) rootView.findViewById(R.id.firstname);
		lastname = (EditText) rootView.findViewById(R.id.lastname);
		phone = (EditText) rootView.findViewById(R.id.phoneUser);
		email = (EditText) rootView.findViewById(R.id.emailUser);
		address  = (EditText) rootView.findViewById(R.id.addressUser);
		zipcode = (EditText) rootView.findViewById(R.id.postalcodeUser);
		// Gives the last field a Done action on the soft keyboard.
		zipcode.setImeOptions(EditorInfo.IME_ACTION_DONE);
		submit = (Button) rootView.findViewById(R.id.submit);
		cancel = (Button) rootView.findViewById(R.id.cancel);
		
		firstNameLayout =(TextInputLayout)rootView.findViewById(R.id.first_name_layout);
		lastNameLayout =(TextInputLayout)rootView.findViewById(R.id.last_name_layout);
		mobileLayout =(TextInputLayout)rootView.findViewById(R.id.phone_number_layout);
		emailLayout =(TextInputLayout)rootView.findViewById(R.id.email_layout);
		
		strop = new StringOperationsUtils();
		userId = SharedDataUtils.getPreferences(mContext, "user_id", 0);
		validate = new ValidationUtils();
		userProfileProgress = new com.calnotro.regesterchevrolet.views.Progress(activity);
		firstname.setOnFocusChangeListener(this);
		lastname.setOnFocusChangeListener(this);
		email.setOnFocusChangeListener(this);
		address.setOnFocusChangeListener(this);
		submit.setOnClickListener(this);
		cancel.setOnClickListener(this);
		// Phone gets a click listener, not a focus listener, so phoneOnFocus is not reached
		// through the phone field's own focus changes.
		phone.setOnClickListener(this);
	}

	/**
	 * check user profile locally
	 */
	private void checkCustomerProfile() {
		user = databaseManager.getByUserListId(userId);
		// Prefills only when a stored id exists and the database has rows for it. An id of 0
		// leaves the form empty.
		if (!(user.isEmpty()) && userId != 0) {
			setCustomerProfile(user);
		}
	}

	/**
	 * fill the form with the locally stored user details if not null
     */
	private void setCustomerProfile(List<DBUser> user) {
		if (user != null) {
            // Only the first row is used. The caller has already made sure the list is not empty.
            firstname.setText(user.get(0).getPersonal_profile_first_name());
            lastname.setText(user.get(0).getPersonal_profile_last_name());
            phone.setText(user.get(0).getPersonal_profile_mobile());
            email.setText(user.get(0).getPersonal_profile_email());
            // Lets a long address wrap over as many lines as it needs instead of scrolling
            // sideways.
            address.setHorizontallyScrolling(false);
            address.setMaxLines(Integer.MAX_VALUE);
            address.setText(user.get(0).getPersonal_profile_address());
            zipcode.setText(user.get(0).getPersonal_profile_postal_code());
		} 
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.submit:
			createAndUpdateUserProfile();
			break;
		case R.id.cancel:
			getActivity().onBackPressed();
			break;
		}
	}

	/**
	 * validate input fields for user profile, if connection exists, create user profile 
	 */
	private void createAndUpdateUserProfile() {
		// Without a connection, nothing is validated or read. Only a snackbar is shown.
		if (DealershipApplication.isConnection(mContext)) {
			saveUserData();
		} else {
			DealershipApplication.showSnackBar(mContext,profileRoot,getActivity().getResources().getString(R.string.no_internet));
		}
	}

	private void saveUserData(){
		tvFrstName = firstname.getText().toString().trim();
		txtLastName = lastname.getText().toString().trim();
		txtPhoneNo = phone.getText().toString().trim();
		txtEmailtext = email.getText().toString().trim();
		txtAddressText = address.getText().toString().trim();
		txtZipCodeText = zipcode.getText().toString().trim();
		showErrorMessage();
	}

	public void storeUserProfileToServer()  {
		// Writes the normalized values back into the fields. The JSON below reads from the fields,
		// so the server gets the title-cased names and address and the lower-case email, while
		// saveUserProfileInLocalDb stores the un-normalized trimmed copies.
		firstname.setText(strop.titleize(tvFrstName));
		lastname.setText(strop.titleize(txtLastName));
		email.setText(txtEmailtext.toLowerCase());
		address.setText(strop.titleize(txtAddressText));
		// The postal code is upper-cased only when it is non-empty. An empty code is left as it is
		// and sent as an empty string.
		if(!TextUtils.isEmpty(txtZipCodeText)){
			zipcode.setText(txtZipCodeText.toUpperCase());
		}
		SharedPreferences prefs = getActivity().getSharedPreferences("pushtokenpref", 0);
		String restoredText = prefs.getString("notification_token", null);

		JSONObject jsonObjetcEntry = new JSONObject();
		try {
			// The "webservice" and "userId" keys are added only when a stored user exists. A user
			// with no local row and id sends the profile without them.
			if (!(user.isEmpty()) && userId != 0) {
				jsonObjetcEntry.put("webservice", "createOrUpdateProfile");
				jsonObjetcEntry.put("userId", userId);
			}
			jsonObjetcEntry.put("pushNotifFlag", true);
			jsonObjetcEntry.put("dealerId", 1);
			jsonObjetcEntry.put("firstName", firstname.getText().toString());
			jsonObjetcEntry.put("lastName", lastname.getText().toString());
			jsonObjetcEntry.put("phoneNumber", phone.getText().toString());
			jsonObjetcEntry.put("email", email.getText().toString());
			jsonObjetcEntry.put("address", address.getText().toString());
			jsonObjetcEntry.put("postalCode", zipcode.getText().toString());
			jsonObjetcEntry.put("userName", "");
			jsonObjetcEntry.put("password", getPassword());
			jsonObjetcEntry.put("referral_name", "");
			jsonObjetcEntry.put("device", "Android");
			// If no push token is saved, restoredText is null. org.json's put with a null value
			// removes the key, so "token" is then left out of the request.
			jsonObjetcEntry.put("token", restoredText);
			Log.i("pushnotification Id", restoredText + "");
			String jsonEntryString = jsonObjetcEntry.toString();
			String apiUrl = "https://uat.app-backend.example/api/WebserviceMasterController.php?db_name="
					+ DealershipApplication.getAPIDatabaseName() + "&json="
					+ URLEncoder.encode(jsonEntryString, "UTF-8");
			// URLEncoder turns spaces into '+', so the encoded JSON has no spaces left. This
			// replace only affects spaces coming from the database name.
			apiUrl = apiUrl.replaceAll(" ", "%20");
			GsonRequest<ProfileResponse> gsObj = new GsonRequest<ProfileResponse>(Request.Method.GET,
					apiUrl, ProfileResponse.class, null, new Response.Listener<ProfileResponse>() {
				@Override
				public void onResponse(ProfileResponse response) {
					userProfileProgress.dismissProgress(userProfilepDialog);
					// A result code of 0 counts as success. The id from the reply is saved to
					// preferences and the local row is rewritten before the attachment check, so a
					// fragment that has been detached still keeps its data.
					if (response.getResultCode() == 0) {
						SharedDataUtils.savePreferences(mContext, "user_id", response.getUserId());
						saveUserProfileInLocalDb(response);
						// Stops here when the fragment is no longer attached, so it does not touch
						// an activity it no longer has.
						if (!isAdded()) return;
						DealershipApplication.showSnackBar(mContext,profileRoot,"User Profile Saved Successfully.");
						getActivity().onBackPressed();
					} else if (isAdded()) {
						DealershipApplication.showSnackBar(mContext,profileRoot,"profile is not updated");
					}
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					userProfileProgress.dismissProgress(userProfilepDialog);
					Log.i("response", "error");
					if(error !=null)
					Toast.makeText(mContext, "Network issue please try after sometime", Toast.LENGTH_LONG).show();
				}
			}, null);
			// The dialog is shown before the request is queued. Both callbacks dismiss it, so each
			// outcome closes it.
			userProfilepDialog = userProfileProgress.showProgress();
			com.calnotro.regesterchevrolet.marketing.DealershipApplication.getInstance().addToRequestQueue(gsObj,"user_profile_category");
		} catch (JSONException | UnsupportedEncodingException e) {
			Log.i("", "User profile JSONException"+e);
		}

	}
	/**
	 * check user input fields and validate it, send data to server if validated
	 */
	private void showErrorMessage(){
		// Checks run in order: first name, last name, phone, then email. Only the first failing
		// field gets an error and focus. The request is sent only when all four pass. The address
		// and postal code are not checked.
		if(!(TextUtils.isEmpty(tvFrstName))&& validate.validateField(0,tvFrstName)) {
			if(!(TextUtils.isEmpty(txtLastName))&& validate.validateField(0,txtLastName)) {
				if(!(TextUtils.isEmpty(txtPhoneNo ))&& validate.validateField(3,txtPhoneNo)) {
					// An empty email and a badly formed email get different messages. Both set the
					// error on the email layout, and the focus handler clears it later.
					if (TextUtils.isEmpty(txtEmailtext)) {
						emailLayout.setErrorEnabled(true);
						emailLayout.setError(getResources().getString(R.string.enter_email));
						emailLayout.requestFocus();
					}
					else if(!android.util.Patterns.EMAIL_ADDRESS.matcher(txtEmailtext).matches()) {
						emailLayout.setErrorEnabled(true);
						emailLayout.setError(getResources().getString(R.string.ivalid_email));
						emailLayout.requestFocus();
					}
					else {
						storeUserProfileToServer();
					}

				}else{
					mobileLayout.setErrorEnabled(true);
					mobileLayout.setError(getResources().getString(R.string.phone_no));
					mobileLayout.requestFocus();
				}
			}else{
				lastNameLayout.setErrorEnabled(true);
				lastNameLayout.setError(getResources().getString(R.string.invalid_lname));
				lastNameLayout.requestFocus();
			}
		}else{
			firstNameLayout.setErrorEnabled(true);
			firstNameLayout.setError(getResources().getString(R.string.invalid_fname));
			firstNameLayout.requestFocus();
		}
	}

	/**
	 * store user profile response in local db
     */
	private void saveUserProfileInLocalDb(ProfileResponse profileResponse) {
		DBUser user = new DBUser();
		user.setUser_id(profileResponse.getUserId());
		user.setPersonal_profile_first_name(tvFrstName);
		user.setPersonal_profile_last_name(txtLastName);
		user.setPersonal_profile_mobile(txtPhoneNo);
		user.setPersonal_profile_email(txtEmailtext);
		SharedDataUtils.savePreferences(mContext, "email",txtEmailtext);
		user.setPersonal_profile_address(txtAddressText);
		user.setPersonal_profile_postal_code(txtZipCodeText);
		// Deletes the row stored under the old userId before inserting the new one. For a first
		// save, userId is 0, so the delete targets id 0, and the row is inserted under the id from
		// the reply.
		databaseManager.deleteUserById(Long.parseLong(Integer.toString(userId)));
		databaseManager.insertUser(user);
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		// Losing focus on first name, last name or email normalizes that field and clears its
		// layout error. Both steps happen only when the field is not empty.
		switch(view.getId()){
		case R.id.firstname:
			firstnameOnFocus(hasFocus);
			break;
		case R.id.lastname:
			lastnameOnFocus(hasFocus);
			break;
		case R.id.emailUser:
			emailOnFocus(hasFocus);
			break;
		default:
			phoneOnFocus(hasFocus);
		}
	}
	private void phoneOnFocus(boolean hasFocus){
		// Acts only when focus leaves a non-empty phone field. Title-casing is applied to the
		// phone text, and the phone error is cleared.
		if(!hasFocus && !(TextUtils.isEmpty(phone.getText().toString()))){
			phone.setText(strop.titleize(phone.getText().toString()));
			mobileLayout.setErrorEnabled(false);
		}
	}


	private void emailOnFocus(boolean hasFocus){
		if(!hasFocus && !(TextUtils.isEmpty(email.getText().toString()))){
			email.setText(email.getText().toString().toLowerCase());
			emailLayout.setErrorEnabled(false);
		}
	}
	private void lastnameOnFocus(boolean hasFocus){
		// Title-cases the last name after editing and clears the error that showErrorMessage may
		// have set on it.
		if(!hasFocus && !(TextUtils.isEmpty(lastname.getText().toString()))){
			lastname.setText(strop.titleize(lastname.getText().toString()));
			lastNameLayout.setErrorEnabled(false);
		}
	}
	private void firstnameOnFocus(boolean hasFocus){
		// Title-cases the first name after editing and clears the error that showErrorMessage may
		// have set on it.
		if(!hasFocus && !(TextUtils.isEmpty(firstname.getText().toString()))){
			firstname.setText(strop.titleize(firstname.getText().toString()));
			firstNameLayout.setErrorEnabled(false);
		}
	}


	/**
	 * Supplies the value of the request's "password" key.
	 */
	private String getPassword() {
		return "";
	}
}
