/*
 * Drives the settings screen: it inflates the layout, binds its clickable rows and three
 * checkboxes, and restores each checkbox from the shared preference keys push_noti, fb_check and
 * twit_check. Every click goes to onClick. Navigation rows are handled there, and the toggles and
 * the vehicle row are passed on to checkNotificationAndShareEnable. All screen changes go through
 * the host activity's OnFragmentChangeListener, captured in onAttach. Rows that need a user
 * profile check the userId loaded in initViews and otherwise show a popup that offers to create
 * one. The push toggle either stores the flag locally or, when a profile exists, sends a profile
 * update with Volley and stores the flag only after the server reports success.
 */
package com.calnotro.regesterchevrolet.fragments.settingsfragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.calnotro.regesterchevrolet.R;
import com.calnotro.regesterchevrolet.dao.DBUser;
import com.calnotro.regesterchevrolet.dao.DBVehicle;
import com.calnotro.regesterchevrolet.database.DatabaseHelper;
import com.calnotro.regesterchevrolet.database.DatabaseManager;
import com.calnotro.regesterchevrolet.fragments.DealInfoFragment;
import com.calnotro.regesterchevrolet.WebViewFragment;
import com.calnotro.regesterchevrolet.listener.OnFragmentChangeListener;
import com.calnotro.regesterchevrolet.marketing.DealershipApplication;
import com.calnotro.regesterchevrolet.marketing.UserProfileActivity;
import com.calnotro.regesterchevrolet.model.ProfileResponse;
import com.calnotro.regesterchevrolet.utils.SharedDataUtils;
import com.calnotro.regesterchevrolet.utils.TwitterShare;
import com.calnotro.regesterchevrolet.views.CheckboxView;
import com.calnotro.regesterchevrolet.views.FbLogin;
import com.calnotro.regesterchevrolet.views.Progress;
import com.calnotro.regesterchevrolet.volley.GsonRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the single click listener for every row and toggle, and as the TwitterShare callback
 * that receives login and post outcomes.
 */
public class CustomizeFragment extends Fragment implements TwitterShare.TwitterShareCallBack,
		View.OnClickListener {
	private View rootView;
	private OnFragmentChangeListener mListener;
	private RelativeLayout  userProfile, vehicleProfile, rateThisApp, insuranceInfo, driverInfo,
			policy;
	private CheckboxView pushNotiFlag, facebook, twitter;
	Toolbar toolbar;
	/**
	 * Each value is read from preferences with a default of 0. Only 1 is treated as enabled, so a
	 * missing key shows the checkbox unchecked.
	 */
	private int push, facecheck,twitCheck;
	private static final String PRIVACY = "privacy";
	private FbLogin fblogin;


	/**
	 * Read from the database detail table under the "privacy" key. The policy row is shown only
	 * when this is non-empty, and a click passes it to the web view.
	 */
	String privacyPolicyLink;
	TextView privacyPolicy;
	private Activity activity;
	private TwitterShare twitterShare;
	private Progress progress;
	private CallbackManager callbackManager;
	private LoginManager loginManager;
	private Context mContext;
	private Dialog pDialog;
	/**
	 * A value of 0 means no profile has been saved. It is assigned only in initViews, so a user_id
	 * stored later (for example by the push response) is not seen here until the view is rebuilt.
	 */
	private int userId;
	private List<DBUser> user;
	private List<DBVehicle> vehicleList;
	private DatabaseManager databaseManager;
	private int counter = 0;

	public static CustomizeFragment createInstance() {
		CustomizeFragment fragment = new CustomizeFragment();
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// mContext must be set before facebookSDKInitialize, which passes it to the SDK.
		activity = getActivity();
		mContext = activity.getApplicationContext();
		progress = new Progress(activity);
		getActivity().setTitle("Settings");
		facebookSDKInitialize();
		// The layout has to be inflated first, because initViews looks up every view inside
		// rootView.
		rootView = inflater.inflate(R.layout.settings, container, false);
		initViews();
		return rootView;
	}

	private void initViews() {
		
		fblogin = (FbLogin) rootView.findViewById(R.id.login_button);
		userProfile = (RelativeLayout) rootView.findViewById(R.id.user_profile);
		vehicleProfile = (RelativeLayout) rootView.findViewById(R.id.vehicle_profile);

		twitterShare = new TwitterShare(getActivity(), this);

		// toolbar setup
		toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
		policy = (RelativeLayout) rootView.findViewById(R.id.policy);
		privacyPolicy = (TextView) rootView.findViewById(R.id.privacypolicy);
		pushNotiFlag = (CheckboxView) rootView.findViewById(R.id.pushNotiCheck);
		twitter = (CheckboxView) rootView.findViewById(R.id.twitterCheck);
		facebook = (CheckboxView) rootView.findViewById(R.id.fbCheck);
		driverInfo = (RelativeLayout) rootView.findViewById(R.id.driver_info);
		insuranceInfo = (RelativeLayout) rootView.findViewById(R.id.insurance_info);
		rateThisApp = (RelativeLayout) rootView.findViewById(R.id.rate_my_app);


		// With no saved user_id the lookup uses 0, and the empty result then leads to the "no
		// profile" branches elsewhere.
		databaseManager = DatabaseManager.getInstance(mContext);
		userId = SharedDataUtils.getPreferences(mContext, "user_id", 0);
		user = databaseManager.getByUserListId(userId);
		push = SharedDataUtils.getPreferences(mContext, "push_noti", 0);
		facecheck= SharedDataUtils.getPreferences(mContext,"fb_check",0);
		twitCheck= SharedDataUtils.getPreferences(mContext,"twit_check",0);
		// The listener is removed and state saving is turned off so the view's own restored state
		// does not override the value read from preferences below.
		pushNotiFlag.setOnCheckedChangeListener(null);
		pushNotiFlag.setSaveEnabled(false);
		if (push == 1) {
			pushNotiFlag.setChecked(true);
		} else {
			pushNotiFlag.setChecked(false);
		}
		if (facecheck == 1) {
			facebook.setChecked(true);
		} else {
			facebook.setChecked(false);
		}
		if (twitCheck == 1) {
			twitter.setChecked(true);
		} else {
			twitter.setChecked(false);
		}
		privacyPolicyLink = DatabaseHelper.getDetailBasedOnTable(PRIVACY);
		// Null and empty links both hide the row, so only a real value makes the privacy policy
		// reachable.
		if (privacyPolicyLink != null) {
			if (!TextUtils.isEmpty(privacyPolicyLink)) {
				policy.setVisibility(View.VISIBLE);
			} else {
				policy.setVisibility(View.GONE);
			}
		} else {
			policy.setVisibility(View.GONE);
		}
		// The span runs from 0 to the full length, which underlines the whole label, whatever text
		// the layout gives it.
		String text = privacyPolicy.getText().toString();
		SpannableString spanableText = new SpannableString(text);
		int start = 0;
		int end = spanableText.length();
		spanableText.setSpan(new UnderlineSpan(), start, end, 0);
		privacyPolicy.setText(spanableText);

		// The same listener is registered for nine views, and onClick tells them apart by view id.
		policy.setOnClickListener(this);
		driverInfo.setOnClickListener(this);
		insuranceInfo.setOnClickListener(this);
		userProfile.setOnClickListener(this);
		vehicleProfile.setOnClickListener(this);
		facebook.setOnClickListener(this);
		twitter.setOnClickListener(this);
		pushNotiFlag.setOnClickListener(this);
		rateThisApp.setOnClickListener(this);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// The host activity is expected to implement OnFragmentChangeListener. If it does not,
			// the cast failure is only logged and mListener stays null.
			mListener = (OnFragmentChangeListener) activity;
		} catch (ClassCastException e) {
			Log.i("", "" + e);
		}
	}

	

	@Override
	public void onTwitterAuthorizeCompleted(boolean authorized) {
		// Twitter outcomes are only logged; the twit_check preference has already been set in
		// twitCheck before login starts.
		if (authorized) {
			Log.i("Login : ", "Success ");

		} else {
			Log.i("Login : ", "Faild ");
		}
	}

	@Override
	public void onTwitterPostCompleted(boolean posted, String errorCode) {
		if (posted) {
			Log.i("Post : ", "Success -> " + errorCode);
			
		} else {
			Log.i("Post : ", "Faild -> " + errorCode);
		}
	}

	@Override
	public void onClick(View v) {
		// The ids for the Facebook, Twitter, push and vehicle views are not listed here, so they
		// reach the default branch.
		switch (v.getId()) {
		case R.id.driver_info:
			licenceCheck();
			break;
		case R.id.insurance_info:
			insuranceCheck();
			break;

		case R.id.policy:
			mListener.fragmentChange(WebViewFragment.createInstance(privacyPolicyLink,
					getResources().getString(R.string.privacy_policy)));
			break;
		case R.id.rate_my_app:
			rateMyApp();
			break;
		case R.id.user_profile:
			// This uses the user list loaded in initViews. With a stored profile it opens the edit
			// fragment; otherwise it starts the creation activity.
			if (!(user.isEmpty()) && userId != 0) {
				mListener.fragmentChange(UserProfileFragment.createInstance());
			} else {
				Intent intent = new Intent(getActivity(), UserProfileActivity.class);
				startActivity(intent);

			}
			break;
		default:
			checkNotificationAndShareEnable(v);
			break;
		}
	}
	
	/**
	 * This method used to show rate us dailog.
	 */
	private void rateMyApp() {
		DealershipApplication.rateMyApp(getActivity());
	}
	/*
	 * *
	 * 
	 * licence chsck
	 */
	public void licenceCheck() {
		// A missing profile (userId 0) blocks the driver info screen and shows the create-profile
		// popup instead.
		if (userId == 0) {
			showPopUp(getResources().getString(R.string.dont_user_profile));
		} else {
			mListener.fragmentChange(DriverInfoFragment.createInstance());
		}
	}
	/*
	 * *
	 * 
	 * insurance chsck
	 */
	public void insuranceCheck() {
		
		if (userId == 0) {
			showPopUp(getResources().getString(R.string.dont_user_profile));
		} else {
			mListener.fragmentChange(InsuranceInfoFragment.createInstance());
		}
	}
	/*
	 * *
	 * 
	 * Handles the notification, share and vehicle profile clicks
	 * 
	 */
	private void checkNotificationAndShareEnable(View v) {

		// Any other id reaching here is ignored.
		switch (v.getId()) {
		
		case R.id.fbCheck:
			fbCechk();
			break;
		case R.id.pushNotiCheck:
			notificationCheck();
			break;
		case R.id.twitterCheck:
			twitCheck();
			break;
		case R.id.vehicle_profile:
			checkVehicleProfile();
			break;
		}
	}


	/*
	 * *
	 * 
	 * get login manager object
	 */
	LoginManager getLoginManager() {
		// The LoginManager instance is fetched on first use and then reused.
		if (loginManager == null) {
			loginManager = LoginManager.getInstance();
		}
		return loginManager;
	}

	/*
	 * *
	 * 
	 * User profile check
	 */
	private boolean userProfileCreated() {
		// The list is queried again, so the answer reflects the database at click time and also
		// refreshes the shared user field.
		user = databaseManager.getByUserListId(userId);
		if (!(user.isEmpty()) && userId != 0) {
			return true;
		}
		return false;
	}

	/*
	 * *
	 * 
	 * Notification
	 */
	private void notificationCheck() {
		// By the time this runs, the click has already toggled the checkbox, so isChecked holds
		// the requested new state. With a profile, the preference is written later in the server
		// response; without one, it is written here immediately.
		if (userProfileCreated()) {
			progress.showProgress();
			if (pushNotiFlag.isChecked()) {
				updatePushNotificationFlagAPI(true);
				pushNotiFlag.setChecked(true);
			} else {
				updatePushNotificationFlagAPI(false);
				pushNotiFlag.setChecked(false);
			}
		} else {
			if (pushNotiFlag.isChecked()) {
				pushNotiFlag.setChecked(true);
				SharedDataUtils.savePreferences(mContext, "push_noti", 1);
		
			} else {
				SharedDataUtils.savePreferences(mContext, "push_noti", 0);
				pushNotiFlag.setChecked(false);

			}
		}
	}

	private void updatePushNotificationFlagAPI(final boolean pushNotificiationFlag) {
		// The push token is read from the "pushtokenpref" store and may be null when none was
		// saved.
		SharedPreferences settings = getActivity().getSharedPreferences("pushtokenpref", 0);
		String token = settings.getString("notification_token", null);
		JSONObject params = new JSONObject();
		try {
			// notificationCheck calls this only after userProfileCreated succeeds, so on that path
			// webservice and userId are always included.
			if (!(user.isEmpty()) && userId != 0) {
				params.put("webservice", "createOrUpdateProfile");
				params.put("userId", userId);
			}
			// The flag is sent as the string "true" or "false", not as a JSON boolean.
			params.put("pushNotifFlag", String.valueOf(pushNotificiationFlag));
			params.put("dealerId", 1);
			params.put("firstName", user.get(0).getPersonal_profile_first_name());
			params.put("lastName", user.get(0).getPersonal_profile_last_name());
			params.put("phoneNumber", user.get(0).getPersonal_profile_mobile());
			params.put("email", user.get(0).getPersonal_profile_email());
			params.put("address", user.get(0).getPersonal_profile_address());
			params.put("postalCode", user.get(0).getPersonal_profile_postal_code());
			params.put("userName", "");
			params.put("password", getPassword());
			params.put("referral_name", "");
			params.put("device", "Android");
			params.put("token", token);
			Log.i("pushnotification Id", token != null ? "present" : "null");
			// The whole JSON is URL-encoded into the json query parameter of a GET. URLEncoder
			// turns a space into '+', so {"a":"b c"} becomes %7B%22a%22%3A%22b+c%22%7D. The
			// replaceAll below can therefore only change spaces from the db_name part.
			String apiString = params.toString();
			String apiUrl = "https://uat.autoservice.example/api/WebserviceMasterController.php" + "?db_name="
					+ DealershipApplication.getAPIDatabaseName() + "&json=" + URLEncoder.encode(apiString, "UTF-8");
			apiUrl = apiUrl.replaceAll(" ", "%20");
			GsonRequest<ProfileResponse> gsonRequest = new GsonRequest<ProfileResponse>(Request.Method.GET,
					apiUrl, ProfileResponse.class, null, new Response.Listener<ProfileResponse>() {
						@Override
						public void onResponse(ProfileResponse response) {
							progress.dismissProgress(pDialog);
							// A result code of 0 counts as success: the preference is set to match
							// the requested flag and the user_id returned by the server is stored.
							// Any other code leaves the preference unchanged and shows a snackbar,
							// but only while the fragment is still added.
							if (response.getResultCode() == 0) {
								if (pushNotificiationFlag) {
									SharedDataUtils.savePreferences(mContext, "push_noti",
											1);
									Toast.makeText(mContext,
											"Push Notification Enabled Successfully!",
											Toast.LENGTH_LONG).show();
								} else {
									SharedDataUtils.savePreferences(mContext, "push_noti",
											0);
									Toast.makeText(mContext,
											"Push Notification Disabled Successfully!",
											Toast.LENGTH_LONG).show();
								}
								SharedDataUtils.savePreferences(mContext, "user_id",
										response.getUserId());
							} else if (isAdded()) {
								DealershipApplication.showSnackBar(mContext, rootView,
										"profile is not updated");
							}
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							// On a network error only a toast is shown. The checkbox keeps its
							// toggled state while the preference keeps the old value, until
							// initViews restores the checkbox from the preference.
							progress.dismissProgress(pDialog);

							Log.i("response", "error");
							if (error != null) {
								Toast.makeText(mContext,
										"Network issue please try after sometime",
										Toast.LENGTH_LONG).show();
							}
						}
					}, null);
			// Access the RequestQueue through your singleton class.
			DealershipApplication.getInstance().addToRequestQueue(gsonRequest,
					"user_profile_category");
		} catch (JSONException | UnsupportedEncodingException e) {
			Log.i("", "User profile JSONException" + e);
		}
	}

	/*
	 * *
	 * 
	 * Facebook Check
	 */
	private void fbCechk() {
		// Checking the box clicks the hidden login button, then sets read permissions and
		// registers the callback. fb_check is saved as 1 at once, whatever the login outcome.
		if (facebook.isChecked()) {
			facebook.setChecked(true);
			fblogin.callOnClick();
			fblogin.setReadPermissions("email,publish_actions");
			getLoginDetails(fblogin);
			SharedDataUtils.savePreferences(mContext, "fb_check", 1);
		} else {
			// Unchecking logs out through the cached LoginManager and clears fb_check.
			getLoginManager().logOut();
			facebook.setChecked(false);
			SharedDataUtils.savePreferences(mContext, "fb_check", 0);
		}
	}
	/*
	 * *
	 * 
	 * Twit Check
	 */
	private void twitCheck() {
		if (twitter.isChecked()) {
			// The progress dialog is dismissed as soon as login is started in this same call,
			// without waiting for onTwitterAuthorizeCompleted.
			pDialog=progress.showProgress();
			twitter.setChecked(true);
			SharedDataUtils.savePreferences(mContext, "twit_check", 1);
			if (twitterShare != null) {
				twitterShare.login(true);
			} else {
				
				Toast.makeText(mContext,"Enable twitter ", Toast.LENGTH_SHORT)
						.show();
			}
		
			progress.dismissProgress(pDialog);
		} else {
			twitter.setChecked(false);
			// Unchecking clears the stored access token and secret along with twit_check.
			SharedDataUtils.savePreferences(mContext, "access_token", null);
			SharedDataUtils.savePreferences(mContext, "access_secret", null);
			SharedDataUtils.savePreferences(mContext, "twit_check", 0);

		}
	}

	/*
	 * *
	 * 
	 * FaceBook Login
	 */
	protected void facebookSDKInitialize() {
		// callbackManager must exist before getLoginDetails registers with it and before
		// onActivityResult forwards results to it.
		FacebookSdk.sdkInitialize(mContext);
		callbackManager = CallbackManager.Factory.create();
	}

	/*
	 * *
	 * 
	 * Facebook details
	 */
	protected void getLoginDetails(FbLogin login_button) {
		// Callback registration
		login_button.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
			@Override
			public void onSuccess(LoginResult login_result) {
				getUserInfo(login_result);

			}

			@Override
			public void onCancel() {

				Log.i("Faild : ", "Login");
			}

			@Override
			public void onError(FacebookException exception) {
				Log.i("Error : ", "Login");
			}
		});
	}

	/*
	 * *
	 * 
	 * facebook user info
	 */
	protected void getUserInfo(LoginResult login_result) {

		// Asks the Graph API for id, name, email and a 120 by 120 picture for the token that just
		// logged in.
		GraphRequest data_request = GraphRequest.newMeRequest(login_result.getAccessToken(),
				new GraphRequest.GraphJSONObjectCallback() {
					@Override
					public void onCompleted(JSONObject json_object, GraphResponse response) {

						Log.i("Sharing details : ", json_object.toString());
						// The returned JSON is placed in a new DealInfoFragment's arguments under
						// the key "FbData".
						DealInfoFragment fragobj = new DealInfoFragment();
						Bundle bundle = new Bundle();
						bundle.putString("FbData", json_object.toString());
						fragobj.setArguments(bundle);

					}
				});
		Bundle permission_param = new Bundle();
		permission_param.putString("fields", "id,name,email,picture.width(120).height(120)");
		data_request.setParameters(permission_param);
		data_request.executeAsync();

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwarding activity results to callbackManager is what delivers the Facebook login
		// outcome to the callback registered in getLoginDetails.
		callbackManager.onActivityResult(requestCode, resultCode, data);
		Log.e("data", String.valueOf(data));
	}

	
	/*
	 * *
	 * 
	 * checkVehicleProfile profile
	 */
	private void checkVehicleProfile() {
		DatabaseManager manager=DatabaseManager.getInstance(mContext);
		// The vehicle list is reloaded from the database on each click, so the branch chosen in
		// checkVehicle reflects current data.
		vehicleList =manager.listVehicle();
		  checkVehicle();
	}
	/**
	 * Inserting new Vehicle data in SQLite
	 */
	public void setVehicle(List<DBVehicle> result) {
		// Each row is inserted in list order, then routing goes through checkVehicle, which
		// decides from the vehicleList field rather than from result.
		if (!(result.isEmpty())) {
			for (int i = 0; i < result.size(); i++) {
				databaseManager.insertVehicle(result.get(i));
			}

		}
		 checkVehicle();
	}
	private void checkVehicle() {
		
		// No profile shows the popup. Otherwise, saved vehicles open the vehicle profile, and an
		// empty list opens a blank vehicle form with vehicleBool set to true.
		if (userId == 0) {
			showPopUp(getResources().getString(R.string.dont_user_profile));
		} else {
			if (!(vehicleList.isEmpty())) {
				mListener.fragmentChange(VehicleProfileFragment.createInstance());

			} else {
				Bundle bundle = new Bundle();
				bundle.putBoolean("vehicleBool", true);
				mListener.fragmentChange(VehicleFormFragment.createInstance(null, 0, bundle));
			}
		}
		
	}

	/*
	 * *
	 * 
	 * showPopUp method
	 */
	private void showPopUp(String message) {
		android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(
				getActivity(), R.style.AppCompatAlertDialogStyle);
		builder.setTitle(getResources().getString(R.string.welcome));
		// The dialog cannot be dismissed by back or an outside tap, so the user has to pick one of
		// the two buttons.
		builder.setCancelable(false);
		builder.setMessage(message);
		builder.setPositiveButton(getResources().getString(R.string.create_now),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// The same check as the user profile row, based on the user list most
						// recently loaded.
						if (!(user.isEmpty()) && userId != 0) {
							mListener.fragmentChange(UserProfileFragment.createInstance());
						} else {
							Intent intent = new Intent(getActivity(), UserProfileActivity.class);
							startActivity(intent);
						}
					}
				});
		builder.setNegativeButton(getResources().getString(R.string.cancel),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				});
		android.support.v7.app.AlertDialog alertDialog = builder.create();
		alertDialog.show();
	}

	/**
	 * Get password method.
	 * 
	 * @return String
	 */
	private String getPassword() {
		return "";
	}
}
