/*
 * Collects and saves the other driver's details for one collision: six text fields (name, phone,
 * licence, plate, insurance company, policy) plus three optional photos. On view creation the
 * collision id is read from the fragment arguments, the form is filled from the local accident
 * row, and stored photo paths are decoded into the image views. Tapping an image records the
 * active photo slot in selectImage, then a chooser leads to the camera (after a runtime permission
 * check on API 23 and up) or to the gallery, and onActivityResult routes the returned intent to
 * that slot's path resolver. Submit validates the fields in order, sends the text values as a JSON
 * query parameter in a GET request, and on a zero result code writes text and photo paths to the
 * local row and moves to the third tab.
 */
package com.calnotro.regesterchevrolet.fragments.toolsfragments;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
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
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.calnotro.regesterchevrolet.R;
import com.calnotro.regesterchevrolet.dao.DBAccident;
import com.calnotro.regesterchevrolet.database.DatabaseManager;
import com.calnotro.regesterchevrolet.database.IDatabaseAccidentManager;
import com.calnotro.regesterchevrolet.listener.GetImageListener;
import com.calnotro.regesterchevrolet.marketing.DealershipApplication;
import com.calnotro.regesterchevrolet.model.ProfileResponse;
import com.calnotro.regesterchevrolet.utils.GetImageRealpathFromGallery;
import com.calnotro.regesterchevrolet.utils.SharedDataUtils;
import com.calnotro.regesterchevrolet.views.Progress;
import com.calnotro.regesterchevrolet.volley.GsonRequest;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener for the save button and the three image views, and as the focus
 * listener for all six text fields.
 */
public class OtherDriverInfo extends Fragment implements
		View.OnClickListener,  View.OnFocusChangeListener {

	private Activity activity;
	private View rootView;
	/**
	 * selectImage holds the active photo slot: 1 is the driver's licence, 2 the plate, and any
	 * other value (3 is set by the policy image) the policy photo. requestCamera (0) and
	 * selectFile (1) are the request codes given to startActivityForResult, and onActivityResult
	 * compares against them, so they must stay distinct.
	 */
	private int selectImage= 0, requestCamera = 0, selectFile =1;
	private int userId;
	private Context mContext;
	private Progress progress;
	private Dialog pDialog;
	/**
	 * Rebuilt from scratch on every submit.
	 */
	private JSONObject jObjectDataOtherDriver;

	private ImageView driverLicenceImage, licencePlateImage, policyImage;
	EditText driverNameEdit, phoneNoEdit, driverLicenceEdit,
			policyEdit, insuranceCompanyEdit, licencePlate;
	private TextInputLayout driverNameError, phoneNoError,
			driverLicenceError,licencePlateError, insuranceCompanyError, policyError;
	private Button save;
	/**
	 * Captured in validation and read again by saveOtherDriverInfoToLocalDb when the response
	 * arrives, so the stored row holds the text as it was at submit time, not later edits.
	 */
	private String driverNameValue, phoneNoValue, driverLicenceValue,
			policyValue, insuranceCompanyValue, licenceValue;
	/**
	 * Set either from the stored row in setImages or from a picker result; they are written to the
	 * local row only, since the request sends empty strings for all picture fields.
	 */
	private String driversLicenceImagePath, licencePlateImagePath, policyImagePath;
	private String token;
	private IDatabaseAccidentManager databaseManager;
	/**
	 * A value of -1 means there is no existing row: setDefaultvalue then fills nothing and
	 * saveOtherDriverInfoToLocalDb inserts instead of updating.
	 */
	private long idValue;
	RelativeLayout root;

	// the id is kept in the arguments, so that a recreated tab shows the same collision
	public void setVal(long id){
		idValue = id;
		Bundle arguments = new Bundle();
		arguments.putLong("idValue", id);
		setArguments(arguments);
	}

	GetImageRealpathFromGallery getImageRealpathFromGallery = new GetImageRealpathFromGallery();
	GetImageListener getImageListener;

	/**
	 * Returns a fragment without arguments; onCreateView reads the id from getArguments(), so
	 * setVal must be called before the fragment's view is created.
	 */
	public static OtherDriverInfo createInstance() {
		OtherDriverInfo fragment = new OtherDriverInfo();
		return fragment;
	}
	/**
	 * Identifies the camera permission request so onRequestPermissionsResult can pick out its
	 * answer.
	 */
	private static final int MY_REQUEST_CODE = 2344;

	public OtherDriverInfo() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.other_driver_info, container, false);
		// getArguments() is null unless setVal ran first, so that call is a precondition for
		// creating the view.
		idValue = getArguments().getLong("idValue");
		activity = this.getActivity();
		// The application context serves preferences, the database and toasts; the activity is
		// kept for dialogs, which need a window.
		mContext = activity.getApplicationContext();
		progress = new Progress(activity);
		// Path resolution goes through the GetImageListener interface, backed here by the
		// GetImageRealpathFromGallery instance.
		getImageListener = getImageRealpathFromGallery;
		initView();
		return rootView;
	}

	private void initView() {
		root = (RelativeLayout)rootView.findViewById(R.id.driverRootLayout);
		// The user id falls back to 0 and the token to null when the preferences hold no value.
		userId = SharedDataUtils.getPreferences(mContext,"user_id", 0);
		databaseManager = DatabaseManager.getInstance(mContext);
		token = SharedDataUtils.getPreferences(mContext, "access_token_app",
				null);
		driverNameEdit = (EditText) rootView.findViewById(R.id.driverName);
		phoneNoEdit = (EditText) rootView.findViewById(R.id.phoneNo);
		driverLicenceEdit = (EditText) rootView.findViewById(R.id.driverLicence);
		licencePlate = (EditText)rootView.findViewById(R.id.licencePlateTxt);
		insuranceCompanyEdit = (EditText) rootView.findViewById(R.id.insuranceCompany);
		policyEdit = (EditText) rootView.findViewById(R.id.policy);
		driverNameEdit.setOnFocusChangeListener(this);
		phoneNoEdit.setOnFocusChangeListener(this);
		driverLicenceEdit.setOnFocusChangeListener(this);
		licencePlate.setOnFocusChangeListener(this);
		insuranceCompanyEdit.setOnFocusChangeListener(this);
		policyEdit.setOnFocusChangeListener(this);
		driverNameError = (TextInputLayout) rootView
				.findViewById(R.id.driverName_layout);
		phoneNoError = (TextInputLayout) rootView
				.findViewById(R.id.phoneNo_layout);
		driverLicenceError = (TextInputLayout) rootView
				.findViewById(R.id.driverLicence_layout);
		licencePlateError = (TextInputLayout)rootView.findViewById(R.id.licencePlate_error);
		insuranceCompanyError = (TextInputLayout) rootView
				.findViewById(R.id.insuranceComapany_layout);
		policyError = (TextInputLayout) rootView
				.findViewById(R.id.postal_code_layout);

		save = (Button) rootView.findViewById(R.id.otherInfoSubmit);
		save.setOnClickListener(this);


		driverLicenceImage = (ImageView) rootView.findViewById(R.id.driver_licence_button);
		licencePlateImage = (ImageView)rootView.findViewById(R.id.licencePlateBtn);
		policyImage = (ImageView) rootView.findViewById(R.id.policy_img);
		save.setOnClickListener(this);
		driverLicenceImage.setOnClickListener(this);
		licencePlateImage.setOnClickListener(this);
		policyImage.setOnClickListener(this);

		// Errors start hidden so no layout shows a message until validation fails.
		driverNameError.setErrorEnabled(false);
		phoneNoError.setErrorEnabled(false);
		driverLicenceError.setErrorEnabled(false);
		licencePlateError.setErrorEnabled(false);
		insuranceCompanyError.setErrorEnabled(false);
		policyError.setErrorEnabled(false);
		// Must run after all views are looked up, because it writes stored values into them.
		setDefaultvalue();
	}

	private void setDefaultvalue() {
		// If no row exists for idValue, the form stays empty.
		DBAccident mDBAccidents = databaseManager.getAccidentById(idValue);
		if (mDBAccidents != null) {
			// The -1 check is reached only when a row was returned for that id.
			if (idValue != -1) {
				if (mDBAccidents.getCollision_other_driver_name() != null) {
					driverNameEdit.setText(mDBAccidents
							.getCollision_other_driver_name());
				}
				if (mDBAccidents.getCollision_other_driver_phone() != null) {
					phoneNoEdit.setText(mDBAccidents
							.getCollision_other_driver_phone());
				}
				if (mDBAccidents.getCollision_other_driver_licence() != null) {
					driverLicenceEdit.setText(mDBAccidents
							.getCollision_other_driver_licence());
				}
				if(mDBAccidents.getCollision_other_driver_plate() != null){
					licencePlate.setText(mDBAccidents.getCollision_other_driver_plate());
				}

				if (mDBAccidents.getCollision_other_driver_insurance_co() != null) {
					insuranceCompanyEdit.setText(mDBAccidents
							.getCollision_other_driver_insurance_co());
				}
				if (mDBAccidents.getCollision_other_driver_insurance_no() != null) {
					policyEdit.setText(mDBAccidents
							.getCollision_other_driver_insurance_no());
				}
				setImages(mDBAccidents);
			} else {
				// DB entry is not there
				Log.i("create new collision : ", " create success");
			}
		}
	}

	/**
	 * Setting the three path fields here means a later submit keeps the existing photos unless one
	 * is replaced. Each photo is decoded at full size and stretched with FIT_XY to fill its view.
	 */
	private void setImages(DBAccident mDBAccidents) {
		if(mDBAccidents != null){
			if (mDBAccidents.getCollision_other_driver_lic_pictue() != null) {
				File driversLicenceImage1;
				driversLicenceImagePath = mDBAccidents.getCollision_other_driver_lic_pictue();
				driversLicenceImage1 = new File(driversLicenceImagePath);
				driverLicenceImage.setScaleType(ScaleType.FIT_XY);
				// decodeFile returns null when the file cannot be decoded, which leaves the view
				// without an image.
				Bitmap mBitmap = BitmapFactory.decodeFile((driversLicenceImage1.getAbsolutePath()));
				driverLicenceImage.setImageBitmap(mBitmap);
			}
			if (mDBAccidents.getCollision_other_driver_plate_picture() != null) {
				File licencePlateImage1;
				licencePlateImagePath = mDBAccidents.getCollision_other_driver_plate_picture();
				licencePlateImage1 = new File(licencePlateImagePath);
				licencePlateImage.setScaleType(ScaleType.FIT_XY);
				Bitmap mBitmap = BitmapFactory.decodeFile((licencePlateImage1.getAbsolutePath()));
				licencePlateImage.setImageBitmap(mBitmap);
			}
			if (mDBAccidents.getCollision_other_driver_insurance_no_pic() != null) {
				File insuranceImage;
				policyImagePath = mDBAccidents.getCollision_other_driver_insurance_no_pic();
				insuranceImage = new File(policyImagePath);
				policyImage.setScaleType(ScaleType.FIT_XY);
				Bitmap mBitmap = BitmapFactory.decodeFile((insuranceImage.getAbsolutePath()));
				policyImage.setImageBitmap(mBitmap);
			}
		}
	}

	/**
	 * The slot number is set before the chooser opens, so the later activity result is routed to
	 * the right image. Ids not listed are ignored.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

			case R.id.otherInfoSubmit:
				onSubmit();
				break;
			case R.id.driver_licence_button:
				selectImage = 1;
				selectImage();
				break;
			case R.id.licencePlateBtn:
				selectImage = 2;
				selectImage();
				break;
			case R.id.policy_img:
				selectImage = 3;
				selectImage();
				break;
		}
	}

	/**
	 * Connectivity is checked here and again in validation before sending. A JSONException
	 * reaching this point is only logged.
	 */
	private void onSubmit() {
		try {
			if (DealershipApplication.isConnection(mContext)) {
			validation();
			}else {
				DealershipApplication.showSnackBar(mContext,root,getResources().getString(R.string.no_internet));
			}
		} catch (JSONException e) {
			Log.i("", "" + e);
		}

	}

	/**
	 * The requestCode parameter is not the activity request code: 1 means a gallery result, whose
	 * content URI is resolved by SDK range (below 11, 11 to 18, 19 and up), and any other value
	 * means a camera result, resolved from the whole intent. For example, a gallery pick on SDK 21
	 * goes through getRealPathFromURI_API19.
	 */
	private void getDriverLicenceImage(Intent data, int requestCode) {
		if (requestCode == 1) {
			if (Build.VERSION.SDK_INT < 11)
				driversLicenceImagePath = getImageListener
						.getRealPathFromURI_BelowAPI11(mContext,
								data.getData());

			else if (Build.VERSION.SDK_INT < 19)
				driversLicenceImagePath = getImageListener
						.getRealPathFromURI_API11to18(
								mContext, data.getData());

			else
				driversLicenceImagePath = getImageListener
						.getRealPathFromURI_API19(mContext,
								data.getData());
		} else {
			driversLicenceImagePath = getImageListener
					.onCaptureImageRealPath(mContext, data);
		}
		// selectImage is 1 here, because the caller chose this method by switching on it.
		setImageViews(driversLicenceImagePath, selectImage);
	}

	/**
	 * Same routing as the licence resolver, but the result is stored in licencePlateImagePath and
	 * shown in slot 2.
	 */
	private void getLicencePlateImage(Intent data, int requestCode) {
		if (requestCode == 1) {
			if (Build.VERSION.SDK_INT < 11)
				licencePlateImagePath = getImageListener
						.getRealPathFromURI_BelowAPI11(mContext,
								data.getData());

			else if (Build.VERSION.SDK_INT < 19)
				licencePlateImagePath = getImageListener
						.getRealPathFromURI_API11to18(
								mContext, data.getData());

			else
				licencePlateImagePath = getImageListener
						.getRealPathFromURI_API19(mContext,
								data.getData());
		} else {
			licencePlateImagePath = getImageListener
					.onCaptureImageRealPath(mContext, data);
		}
		setImageViews(licencePlateImagePath, selectImage);
	}


	/**
	 * Same routing again, storing the path in policyImagePath for the policy slot.
	 */
	private void getInsuranceImage(Intent data, int requestCode) {
		if (requestCode == 1) {
			if (Build.VERSION.SDK_INT < 11)
				policyImagePath = getImageListener
						.getRealPathFromURI_BelowAPI11(mContext,
								data.getData());

			else if (Build.VERSION.SDK_INT < 19)
				policyImagePath = getImageListener
						.getRealPathFromURI_API11to18(
								mContext, data.getData());

			else
				policyImagePath = getImageListener
						.getRealPathFromURI_API19(mContext,
								data.getData());
		} else {
			policyImagePath = getImageListener
					.onCaptureImageRealPath(mContext, data);
		}
		setImageViews(policyImagePath, selectImage);
	}

	/**
	 * Shows the file through a file URI. Slot 1 goes to the licence view, 2 to the plate view, and
	 * any other value to the policy view. imagePath must be non-null, since new File(null) throws
	 * a NullPointerException.
	 */
	private void setImageViews(String imagePath, int select) {
		Uri mUri;
		File mFile;
		mFile = new File(imagePath);
		mUri = Uri.fromFile(mFile);
		switch (select) {
			case 1:
				driverLicenceImage.setImageURI(mUri);
				break;
			case 2:
				licencePlateImage.setImageURI(mUri);
				break;
			default:
				policyImage.setImageURI(mUri);
				break;
		}
	}



	/**
	 * Clears every error, then checks the fields in a fixed order: name, phone, licence, plate,
	 * insurance company, policy. Only the first empty field gets an error; with both phone and
	 * policy empty, only phone is flagged. Trimming is used just for the emptiness test, so the
	 * untrimmed text is what gets sent and stored.
	 */
	private void validation() throws JSONException {

		driverNameError.setErrorEnabled(false);
		phoneNoError.setErrorEnabled(false);
		driverLicenceError.setErrorEnabled(false);
		licencePlateError.setErrorEnabled(false);
		insuranceCompanyError.setErrorEnabled(false);
		policyError.setErrorEnabled(false);

		driverNameValue = driverNameEdit.getText().toString();
		phoneNoValue = phoneNoEdit.getText().toString();
		driverLicenceValue = driverLicenceEdit.getText().toString();
		licenceValue = licencePlate.getText().toString();
		insuranceCompanyValue = insuranceCompanyEdit.getText().toString();
		policyValue = policyEdit.getText().toString();

		if (TextUtils.isEmpty(driverNameValue.trim())) {
			driverNameError.setErrorEnabled(true);
			driverNameError.setError(getResources().getString(R.string.driver_name));
			driverNameError.requestFocus();
		} else if (TextUtils.isEmpty(phoneNoValue.trim())) {
			phoneNoError.setErrorEnabled(true);
			phoneNoError.setError(getResources().getString(R.string.phone_no));
			phoneNoError.requestFocus();
		} else if (TextUtils.isEmpty(driverLicenceValue.trim())) {
			driverLicenceError.setErrorEnabled(true);
			driverLicenceError.setError(getResources().getString(R.string.driver_license));
			driverLicenceError.requestFocus();
		} else if(TextUtils.isEmpty(licenceValue.trim())){
			licencePlateError.setErrorEnabled(true);
			licencePlateError.setError(getResources().getString(R.string.licensePlate));
			licencePlateError.requestFocus();
		}else if (TextUtils.isEmpty(insuranceCompanyValue.trim())) {
			insuranceCompanyError.setErrorEnabled(true);
			insuranceCompanyError.setError(getResources().getString(R.string.insurance_comapny));
			insuranceCompanyError.requestFocus();
		} else if (TextUtils.isEmpty(policyValue.trim())) {
			policyError.setErrorEnabled(true);
			policyError.setError(getResources().getString(R.string.policy));
			policyError.requestFocus();
		} else {
			// Here the offline message is a toast, whereas onSubmit shows a snack bar.
			if (DealershipApplication.isConnection(mContext)) {
				updateOtherDriverInfo();
			} else {
				Toast.makeText(mContext, "Check your network connection", Toast.LENGTH_LONG).show();
			}
		}
	}


	/**
	 * Packs the six text values, the user id and the collision id into one JSON object. The three
	 * picture fields are sent as empty strings, and CollisionNo and PersonalProfileCollisionNo are
	 * fixed literals.
	 */
	private void updateOtherDriverInfo() throws JSONException {
		jObjectDataOtherDriver = new JSONObject();
		try {
			jObjectDataOtherDriver.put("userId", userId);
			jObjectDataOtherDriver.put("CollisionID", idValue);
			jObjectDataOtherDriver.put("webservice", "submitOtherDriverInfo");
			jObjectDataOtherDriver.put("CollisionOtherDriverInsuranceCo", insuranceCompanyValue);
			jObjectDataOtherDriver.put("CollisionOtherDriverName", driverNameValue);
			jObjectDataOtherDriver.put("CollisionOtherDriverLicPic", "");
			jObjectDataOtherDriver.put("CollisionOtherDriverLic", driverLicenceValue);
			jObjectDataOtherDriver.put("CollisionOtherDriverPhone",phoneNoValue);
			jObjectDataOtherDriver.put("CollisionNo","2");
			jObjectDataOtherDriver.put("PersonalProfileUserId",userId);
			jObjectDataOtherDriver.put("PersonalProfileCollisionNo","1");
			jObjectDataOtherDriver.put("CollisionOtherDriverPlate",licenceValue);
			jObjectDataOtherDriver.put("CollisionOtherDriverPlatePic","");
			jObjectDataOtherDriver.put("CollisionOtherDriverInsuranceNoPic","");
			jObjectDataOtherDriver.put("CollisionOtherDriverInsuranceNo",policyValue);


			String msgObject = jObjectDataOtherDriver.toString();
			// the JSON payload is percent-encoded so user input cannot break the query string
			String url = "https://uat.service-backend.example/api/WebserviceMasterController.php?db_name="
					+ DealershipApplication.getAPIDatabaseName() + "&" + "json="
					+ Uri.encode(msgObject);
			// Any space left in the URL becomes %20; the database name is concatenated without
			// encoding, so this covers spaces that appear there.
			url = url.replaceAll(" ", "%20");
			Log.i("URl :: ", url);
			Map<String, String> requestHeaders = new HashMap<String, String>();
			// The bearer token comes from preferences and is sent as a header on every submit.
			requestHeaders.put("Authorization", "Bearer " + token);
			GsonRequest<ProfileResponse> request = new GsonRequest<ProfileResponse>(Request.Method.GET, url,
					ProfileResponse.class, requestHeaders,
					new Response.Listener<ProfileResponse>() {
						@Override
						public void onResponse(ProfileResponse response) {
							// Only result code 0 counts as success. Any other code dismisses the
							// progress dialog and shows no message.
							if (response.getResultCode() == 0) {
								saveOtherDriverInfoToLocalDb();
								// The local save happens even when the fragment is detached; the
								// UI steps need isAdded() because getActivity() returns null after
								// detach.
								if (isAdded()) {
									DealershipApplication.showSnackBar(mContext,root,"Other Driver's Info has been updated");
									TabLayout tab =(TabLayout)getActivity().findViewById(R.id.tabs);
									// Index 2 selects the third tab.
									tab.getTabAt(2).select();
								}
							}
							Log.i("Response ", "Success ");
							progress.dismissProgress(pDialog);
						}
					},
					new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							progress.dismissProgress(pDialog);

							Log.i("Other response",
									"error");
							// The error message is shown only while the fragment is still
							// attached.
							if (error != null && isAdded()) {
								DealershipApplication.showSnackBar(mContext,root,"Network issue please try after sometime");
							}
							}
					}, null);

			// The progress dialog is shown just before queuing, so pDialog is set before either
			// callback dismisses it. The request is queued under the tag "deals_category".
			pDialog = progress.showProgress();
			DealershipApplication.getInstance().addToRequestQueue(request, "deals_category");


		} catch (JSONException e) {
			Log.i("",""+e);
		}
	}

	/**
	 * Reloads the row by id and overwrites its nine other-driver columns, including the photo
	 * paths. The fetched row is used without a null check, so getAccidentById must return an
	 * object for idValue.
	 */
	private void saveOtherDriverInfoToLocalDb() {
		DBAccident mDBAccidents = databaseManager.getAccidentById(idValue);
		mDBAccidents.setCollision_other_driver_name(driverNameValue);
		mDBAccidents.setCollision_other_driver_phone(phoneNoValue);
		mDBAccidents.setCollision_other_driver_licence(driverLicenceValue);
		mDBAccidents.setCollision_other_driver_plate(licenceValue);
		mDBAccidents.setCollision_other_driver_insurance_co(insuranceCompanyValue);
		mDBAccidents.setCollision_other_driver_insurance_no(policyValue);
		mDBAccidents.setCollision_other_driver_lic_pictue(driversLicenceImagePath);
		mDBAccidents.setCollision_other_driver_plate_picture(licencePlateImagePath);
		mDBAccidents.setCollision_other_driver_insurance_no_pic(policyImagePath);
		if (idValue != -1) {
			Log.i("Check : ", "Updated address : " + driverNameValue
					+ " from the schema.");
			Log.i("Check : ", "Updated address : " + phoneNoValue
					+ " from the schema.");
			// Setting the id makes the update target the row for this collision.
			mDBAccidents.setId(idValue);
			databaseManager.updateAccidentIfo(mDBAccidents);
		} else {
			databaseManager.insertAccidentInfo(mDBAccidents);
		}
	}

	/**
	 * Offers take photo, choose from library, or cancel. The chosen entry is matched by its string
	 * text, not by its position in the list.
	 */
	private void selectImage() {
		final CharSequence[] items = {
				getResources().getString(R.string.take_photo),
				getResources().getString(R.string.choose_library),
				getResources().getString(R.string.cancel) };
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),
				R.style.AppCompatAlertDialogStyle);
		builder.setTitle("Add Photo!");
		builder.setItems(items, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int item) {
				if (items[item].equals(getResources().getString(
						R.string.take_photo))) {
					checksCameraPermissionOtherDriveInfo();
				} else if (items[item].equals(getResources().getString(
						R.string.choose_library))) {
					galleryIntent();
				} else if (getResources().getString(R.string.cancel).equals(
						items[item])) {
					dialog.dismiss();
				}
			}


		});
		builder.show();
	}

	/**
	 * No output URI is given, so the capture path is later resolved from the returned intent by
	 * onCaptureImageRealPath.
	 */
	private void cameraIntentOtherDrvier() {
		Intent takePictureIntent = new Intent(
				MediaStore.ACTION_IMAGE_CAPTURE);
		startActivityForResult(takePictureIntent, requestCamera);
	}


	/**
	 * Only the answer to MY_REQUEST_CODE is handled; other request codes are ignored.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		if (requestCode == MY_REQUEST_CODE) {
			otherDrivePermission(grantResults);
		}
	}

	//otherDrive result
 public void otherDrivePermission(int[] grantResults){
	 // Only the first result is checked, because exactly one permission is requested. An empty
	 // array, as when the request is interrupted, counts as a denial.
	 if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
		 cameraIntentOtherDrvier();
	 } else {
		 Toast.makeText(activity, "You did not allow camera usage :(", Toast.LENGTH_SHORT).show();
	 }
 }

// otherDrive check camera Permission
	public void checksCameraPermissionOtherDriveInfo(){
			// Runtime permission applies from API 23; earlier versions grant the camera at install
			// time, so the capture starts directly.
			if (Build.VERSION.SDK_INT >= 23) {
				Log.d("MyApp1", "SDK >= 23");
				if (mContext.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
					Log.d("MyApp2", "Request permission");
					requestPermissions(
							new String[]{Manifest.permission.CAMERA}
							, MY_REQUEST_CODE);
				} else {
					Log.d("MyApp3", "Permission granted: taking pic");
					cameraIntentOtherDrvier();
				}
			} else {
				Log.d("MyApp4", "Android < 6.0");
				cameraIntentOtherDrvier();
			}


		}


	/**
	 * Asks for any image type through ACTION_GET_CONTENT, wrapped in a chooser. The result comes
	 * back with the selectFile request code.
	 */
	private void galleryIntent() {
		Intent intent = new Intent();
		intent.setType("image/*");
		intent.setAction(Intent.ACTION_GET_CONTENT);
		startActivityForResult(
				Intent.createChooser(intent, "Select File"), selectFile);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results that are not RESULT_OK, such as a cancel, are ignored. The gallery code is
		// tested before the camera code.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == selectFile)
				onSelectFromGalleryResult(data);
			else if (requestCode == requestCamera)
				onCaptureImageResult(data);
		}
	}

	// select From Gallery Result
	public void onSelectFromGalleryResult(Intent data) {
		// A null gallery intent is ignored, since its content URI is needed. The camera path
		// passes its intent on unchanged.
		if (data != null) {
			switch (selectImage) {
				case 1:
					getDriverLicenceImage(data, 1);
					break;
				case 2:
					getLicencePlateImage(data, 1);
					break;
				default:
					getInsuranceImage(data, 1);
					break;
			}
		}
	}

	// Capture From Camera Result
	public void onCaptureImageResult(Intent data) {
		// Slot 1 routes to the licence resolver, 2 to the plate resolver, and any other value to
		// the policy resolver; the argument 2 selects camera handling.
		switch (selectImage) {
			case 1:
				getDriverLicenceImage(data, 2);
				break;
			case 2:
				getLicencePlateImage(data, 2);
				break;
			default:
				getInsuranceImage(data, 2);
				break;
		}
	}


	/**
	 * Shows the saved driver's licence photo full-screen in a dialog with no title and a
	 * transparent background. It reads the path from the database row, not from the field, so only
	 * a saved photo appears.
	 */
	public void showImage(){
		DBAccident mDBAccidents = databaseManager.getAccidentById(idValue);
		File mFile;
		Uri mUri;
		String imPath;
		imPath = mDBAccidents.getCollision_other_driver_lic_pictue();
		Log.i("Image Path : ", imPath);
		mFile = new File(imPath);
		mUri = Uri.fromFile(mFile);
		 Dialog builder = new Dialog(activity);
		builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
		builder.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialogInterface) {
				Log.i("Image Path : ", "On dismiss");
			}
		});

		ImageView imageView = new ImageView(mContext);
		imageView.setImageURI(mUri);
		builder.addContentView(imageView, new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));


		builder.show();
	}



/**
 * A field's error is cleared once it has text, whether focus is gained or lost; an empty field
 * keeps its error. Ids other than the first four go to insuranceFocusChange.
 */
@Override
public void onFocusChange(View v, boolean hasFocus) {
	switch (v.getId()) {
		case R.id.driverName:
			if (driverNameEdit.getText().length() > 0)
				driverNameError.setErrorEnabled(false);
			break;
		case R.id.phoneNo:
			if (phoneNoEdit.getText().length() > 0)
				phoneNoError.setErrorEnabled(false);
			break;
		case R.id.driverLicence:
			if (driverLicenceEdit.getText().length() > 0)
				driverLicenceError.setErrorEnabled(false);
			break;
			case R.id.licencePlateTxt:
				if(licencePlate.getText().length()>0){
					licencePlateError.setErrorEnabled(false);
				}
				break;
		default:
			insuranceFocusChange(v);
			break;
	}
}

	/**
	 * Handles the insurance company and policy fields; any other id is ignored.
	 */
	private void insuranceFocusChange(View v) {

		switch (v.getId()) {
			case R.id.insuranceCompany:
				if (insuranceCompanyEdit.getText().length() > 0)
					insuranceCompanyError.setErrorEnabled(false);
				break;
			case R.id.policy:
				if (policyEdit.getText().length() > 0)
					policyError.setErrorEnabled(false);
				break;

		}
	}
}
