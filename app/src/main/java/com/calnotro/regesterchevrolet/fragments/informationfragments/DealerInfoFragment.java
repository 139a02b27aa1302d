/*
 * Shows a dealership's profile screen: name, address, description, tagline, department phone
 * numbers, emails, weekly opening hours and a staff list, all read from the "basicinfo",
 * "hoursofoperation" and "staff" tables through DatabaseHelper. onCreateView inflates the layout
 * and calls initViews, which binds the views, registers this fragment as their click listener,
 * then calls checkDataAndInitViews to copy table rows into fields, and that in turn calls
 * displayView to show or hide each section. Taps either launch call, email or browser intents,
 * with calls gated by the CALL_PHONE permission through three request codes, or hand a new
 * fragment to the host activity through OnFragmentChangeListener. Staff photos are fetched by
 * DownloadImageTask and written as PNG files into an image cache folder on external storage.
 */
package com.calnotro.regesterchevrolet.fragments.informationfragments;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnotro.regesterchevrolet.R;
import com.calnotro.regesterchevrolet.Widget.GetBasicAPIDetails;
import com.calnotro.regesterchevrolet.Widget.JSONReader;
import com.calnotro.regesterchevrolet.database.DatabaseHelper;
import com.calnotro.regesterchevrolet.fragments.teamfragments.TeamFragment;
import com.calnotro.regesterchevrolet.listener.OnFragmentChangeListener;
import com.calnotro.regesterchevrolet.marketing.DealershipApplication;
import com.calnotro.regesterchevrolet.views.ButtonView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

public class DealerInfoFragment extends Fragment implements View.OnClickListener{
	
	private View rootView;
	private Activity activity;
	private Context mContext;
	RelativeLayout root;
	
	private TextView dealerAddressText;
	private TextView dealerNameText;
	private TextView dealerTaglineText;
	private TextView dealerDiscriptionText;
	
	/**
	 * Filled from DealershipApplication's cached coordinates only when the cached address equals
	 * the dealer address read from the database.
	 */
	private String latitude;
	private String longitude;

	private String dealerAddress;
	private String type;
	
	private String dealerNames;
	private String website;
	/**
	 * Parallel arrays built by displayView from the staff lists; index i in every array refers to
	 * the same staff row. They stay null when no staff row with a usable type was loaded, and are
	 * passed as-is to TeamFragment.
	 */
	private String staffTypeArray[];
	private String staffPhoneArray[];
	private String staffImageArray[];
	private String staffPositionArray[];
	private String staffNameArray[];
	private String staffEmailArray[];
	private String staffIDArray[];
	
	private LinearLayout partsPhoneLayout;
	private LinearLayout servicePhoneLayout;
	private LinearLayout emailEntireLayout;
	private LinearLayout phoneNoEntireLayout;
	private LinearLayout salesPhoneLayout;
	private LinearLayout salesHourEntireView;
	private LinearLayout serviceHourEntireView;
	private LinearLayout partsHourEntireView;
	OnFragmentChangeListener mListener;
	ButtonView btnWebsite,salesPhoneNo,servicePhoneNo,partsPhoneNo,emailSales,emailService,emailParts;
	RelativeLayout team,roadsideLayout;
	private ImageButton location;
	private ArrayList<HashMap<String,String>> dealerHoursOfOperation;
	private ArrayList<HashMap<String,String>> dealerBasicInformation;
	private ArrayList<HashMap<String,String>> dealerStaffsInformation;
	/**
	 * Parallel lists filled together in checkDataAndInitViews, one entry per kept staff row, so
	 * their sizes always match and displayView can read them by a shared index.
	 */
	private ArrayList<String> staffID1;
	private ArrayList<String> staffType1ArrayList;
	private ArrayList<String> staffName1;
	private ArrayList<String> staffEmail1;
	private ArrayList<String> staffImage1;
	private ArrayList<String> staffPhone1;
	private ArrayList<String> staffPosition1;
	private String roadsideAssistanceDescription;
	private String salesEmail;
	private String serviceEmail;
	private String partsEmail;
	private String salesNo;
	private  String serviceNo;
	private String partsNo;
	private String roadsideAssistanceNo;
	private  String dealerDiscription;
	private String dealerTagline;
	RelativeLayout dealerWebsiteLayout;
	private String salesOppMonday;
	private String salesOppTuesday;
	private String salesOppWednesday;
	private String salesOppThursday;
	private String salesOppFriday;
	private String salesOppSaturday;
	private String salesOppSunday;
	private String serviceOppMonday;
	private String serviceOppTuesday;
	private String serviceOppWenesday;
	private String serviceOppThursday;
	private String serviceOppFriday;
	private String serviceOppSaturday;
	private String serviceOppSunday;
	private String partsOppMonday;
	private String partsOppTuesday;
	private String partsOppWednesday;
	private String partsOppThursday;
	private String partsOppFriday;
	private String partsOppSaturday;
	private String partsOppSunday;
	private TextView salesHourMonday;
	private TextView salesHourTuesday;
	private TextView salesHourWednesday;
	private TextView salesHourThursday;
	private TextView salesHourFriday;
	private TextView salesHourSaturday;
	private TextView salesHourSunday;
	private TextView dealerAddressTitle;
	private TextView serviceHourMonday;
	private TextView serviceHourTuesday;
	private TextView serviceHourWednesday;
	private TextView serviceHourThursday;
	private TextView serviceHourFriday;
	private TextView serviceHourSaturday;
	private TextView serviceHourSunday;
	private TextView partsHourMonday;
	private TextView partsHourTuesday;
	private TextView partsHourWednesday;
	private TextView partsHourThursday;
	private TextView partsHourFriday;
	private TextView partsHourSaturday;
	private TextView partsHourSunday;
	/**
	 * Held as a field rather than a local, so each save in DownloadImageTask reuses it and its
	 * finally block closes the stream opened by that same call.
	 */
	FileOutputStream outs;
	private String SCREEN_NAME;
	/**
	 * Request codes tie a permission request to the number to dial: CALL1 sales, CALL2 service,
	 * CALL3 parts. They are used both when the permission is already granted and when the grant
	 * result comes back.
	 */
	private final static int CALL1 = 13232;
	private final static int CALL2 = 22323;
	private final static int CALL3 = 32323;

	public DealerInfoFragment() {
		// Required empty public constructor
	}
	
	public static DealerInfoFragment createInstance() {
		return new DealerInfoFragment();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Layout is inflated without attaching it to the container, because the fragment framework
		// adds the returned view itself.
		rootView              = inflater.inflate(R.layout.fragment_dealer_info, container,false);
		activity              = getActivity();
		// The application context is kept for snack bars and permission checks, so those calls do
		// not depend on the activity's own context.
		mContext              = activity.getApplicationContext();
		// Keeps the soft keyboard hidden while this screen is shown.
		getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		getActivity().setTitle(getResources().getString(R.string.info));
		// Must run after rootView is inflated, since every lookup in initViews goes through
		// rootView.
		initViews();
		
		return rootView;
	}
	
	private void initViews(){

		root                   = (RelativeLayout) rootView.findViewById(R.id.dealerInfoRootLayout);
		salesHourMonday        = (TextView) rootView.findViewById(R.id.sales_hour_monday);
		salesHourTuesday       = (TextView) rootView.findViewById(R.id.sales_hour_tuesday);
		salesHourWednesday     = (TextView) rootView.findViewById(R.id.sales_hour_wednesday);
		salesHourThursday      = (TextView) rootView.findViewById(R.id.sales_hour_thursday);
		salesHourFriday        = (TextView) rootView.findViewById(R.id.sales_hour_friday);
		salesHourSaturday      = (TextView) rootView.findViewById(R.id.sales_hour_saturday);
		salesHourSunday        = (TextView) rootView.findViewById(R.id.sales_hour_sunday);
		dealerAddressText      = (TextView) rootView.findViewById(R.id.address);
		dealerAddressTitle     = (TextView) rootView.findViewById(R.id.addressText);
		serviceHourMonday      = (TextView) rootView.findViewById(R.id.service_hour_monday);
		serviceHourTuesday     = (TextView) rootView.findViewById(R.id.service_hour_tuesday);
		serviceHourWednesday   = (TextView) rootView.findViewById(R.id.service_hour_wednesday);
		serviceHourThursday    = (TextView) rootView.findViewById(R.id.service_hour_thursday);
		serviceHourFriday      = (TextView) rootView.findViewById(R.id.service_hour_friday);
		serviceHourSaturday    = (TextView) rootView.findViewById(R.id.service_hour_saturday);
		serviceHourSunday      = (TextView) rootView.findViewById(R.id.service_hour_sunday);
		partsHourMonday        = (TextView) rootView.findViewById(R.id.parts_hour_monday);
		partsHourTuesday       = (TextView) rootView.findViewById(R.id.parts_hour_tuesday);
		partsHourWednesday     = (TextView) rootView.findViewById(R.id.parts_hour_wednesday);
		partsHourThursday      = (TextView) rootView.findViewById(R.id.parts_hour_thursday);
		partsHourFriday        = (TextView) rootView.findViewById(R.id.parts_hour_friday);
		partsHourSaturday      = (TextView) rootView.findViewById(R.id.parts_hour_saturday);
		partsHourSunday        = (TextView) rootView.findViewById(R.id.parts_hour_sunday);
		dealerNameText         = (TextView) rootView.findViewById(R.id.dealer_name);
		servicePhoneLayout     = (LinearLayout) rootView.findViewById(R.id.service_contact_no);
		partsPhoneLayout       = (LinearLayout) rootView.findViewById(R.id.parts_contact_no);
		dealerTaglineText      = (TextView)rootView.findViewById(R.id.tagline_text);
		dealerDiscriptionText  = (TextView)rootView.findViewById(R.id.descText);
		btnWebsite             = (ButtonView) rootView.findViewById(R.id.website);
		salesPhoneNo           = (ButtonView) rootView.findViewById(R.id.sales_No);
		servicePhoneNo         = (ButtonView) rootView.findViewById(R.id.service_No);
		partsPhoneNo           = (ButtonView) rootView.findViewById(R.id.parts_no);
		emailSales             = (ButtonView) rootView.findViewById(R.id.sales_email);
		emailService           = (ButtonView) rootView.findViewById(R.id.service_email);
		emailParts             = (ButtonView) rootView.findViewById(R.id.parts_email);
		team                   = (RelativeLayout) rootView.findViewById(R.id.team);
		roadsideLayout         = (RelativeLayout) rootView.findViewById(R.id.roadside);
		location               = (ImageButton) rootView.findViewById(R.id.dealerLocationMap);
		dealerWebsiteLayout    = (RelativeLayout) rootView.findViewById(R.id.website_layout);
		emailEntireLayout      = (LinearLayout) rootView.findViewById(R.id.email_entire_view);
		phoneNoEntireLayout    = (LinearLayout) rootView.findViewById(R.id.phone_layout);
		salesPhoneLayout       = (LinearLayout) rootView.findViewById(R.id.sales_contact_no);
		salesHourEntireView    = (LinearLayout) rootView.findViewById(R.id.sales_hours_view);
		serviceHourEntireView  = (LinearLayout) rootView.findViewById(R.id.service_hours_view);
		partsHourEntireView    = (LinearLayout) rootView.findViewById(R.id.parts_hours_view);
		// One listener serves every tappable view; onClick tells them apart by view id, so any new
		// clickable view also needs a case there.
		team.setOnClickListener(this);
		roadsideLayout.setOnClickListener(this);
		salesPhoneNo.setOnClickListener(this);
		servicePhoneNo.setOnClickListener(this);
		partsPhoneNo.setOnClickListener(this);
		btnWebsite.setOnClickListener(this);
		emailSales.setOnClickListener(this);
		emailService.setOnClickListener(this);
		emailParts.setOnClickListener(this);
		location.setOnClickListener(this);
        // The refresh call is made only when a connection is available; checkDataAndInitViews runs
        // right after in either case and fills the screen from whatever the database holds at this
        // point.
        if (DealershipApplication.isConnection(getActivity())) {
			new GetBasicAPIDetails(null, getContext(), false).execute();
		}
		checkDataAndInitViews();

	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// If the host activity does not implement OnFragmentChangeListener, the cast failure
			// is only logged and mListener stays null; the team, roadside and map taps all go
			// through it.
			mListener = (OnFragmentChangeListener) activity;
		} catch (ClassCastException e) {
			Log.i("", ""+e);
		}
	}

	private void checkDataAndInitViews() {

		// Every row overwrites the same fields, so with several rows the last one wins; a key
		// missing from a row yields null, which displayView treats as absent and hides the
		// matching view.
		dealerBasicInformation = DatabaseHelper.getAllDetails("basicinfo");
		if (dealerBasicInformation != null && dealerBasicInformation.size() > 0) {

			for(int i = 0;i<dealerBasicInformation.size();i++){
				dealerNames = dealerBasicInformation.get(i).get("dealershipName");
				dealerAddress = dealerBasicInformation.get(i).get("physicalAddress");
				website = dealerBasicInformation.get(i).get("website");
				serviceNo = dealerBasicInformation.get(i).get("mainServiceNum");
				salesNo = dealerBasicInformation.get(i).get("mainSalesNum");
				partsNo = dealerBasicInformation.get(i).get("mainPartsNum");
				serviceEmail = dealerBasicInformation.get(i).get("mainServiceEmail");
				salesEmail = dealerBasicInformation.get(i).get("mainSalesEmail");
				partsEmail = dealerBasicInformation.get(i).get("mainPartsEmail");
				roadsideAssistanceNo = dealerBasicInformation.get(i).get("roadsideassistancenumber");
				roadsideAssistanceDescription = dealerBasicInformation.get(i).get("roadsideassistancedesc");
				dealerDiscription =  dealerBasicInformation.get(i).get("description");
				dealerTagline =  dealerBasicInformation.get(i).get("tagline");
			}
		}

		dealerHoursOfOperation = DatabaseHelper.getAllDetails("hoursofoperation");
		if (dealerHoursOfOperation != null && dealerHoursOfOperation.size() > 0) {

			for(int i = 0;i<dealerHoursOfOperation.size();i++){
				// Rows are matched to a department by case-insensitive type, so "SALES" and
				// "sales" both fill the sales fields; rows with any other type are skipped, and a
				// later row of the same type replaces an earlier one.
				type = dealerHoursOfOperation.get(i).get("type");

				// A type that is null, empty or the literal text "null" in any case is treated as
				// missing, the same convention displayView uses for every stored value.
				if (type != null && !TextUtils.isEmpty(type)  && !type.equalsIgnoreCase("null")) {

					if (type.equalsIgnoreCase("Sales")) {
						salesOppMonday = dealerHoursOfOperation.get(i).get("monday");
						salesOppTuesday = dealerHoursOfOperation.get(i).get("tuesday");
						salesOppWednesday = dealerHoursOfOperation.get(i).get("wednesday");
						salesOppThursday = dealerHoursOfOperation.get(i).get("thursday");
						salesOppFriday = dealerHoursOfOperation.get(i).get("friday");
						salesOppSaturday = dealerHoursOfOperation.get(i).get("saturday");
						salesOppSunday = dealerHoursOfOperation.get(i).get("sunday");
					} else if(type.equalsIgnoreCase("Service")){
						serviceOppMonday = dealerHoursOfOperation.get(i).get("monday");
						serviceOppTuesday = dealerHoursOfOperation.get(i).get("tuesday");
						serviceOppWenesday = dealerHoursOfOperation.get(i).get("wednesday");
						serviceOppThursday = dealerHoursOfOperation.get(i).get("thursday");
						serviceOppFriday = dealerHoursOfOperation.get(i).get("friday");
						serviceOppSaturday = dealerHoursOfOperation.get(i).get("saturday");
						serviceOppSunday = dealerHoursOfOperation.get(i).get("sunday");
					}else if(type.equalsIgnoreCase("Parts")){
						partsOppMonday = dealerHoursOfOperation.get(i).get("monday");
						partsOppTuesday = dealerHoursOfOperation.get(i).get("tuesday");
						partsOppWednesday = dealerHoursOfOperation.get(i).get("wednesday");
						partsOppThursday = dealerHoursOfOperation.get(i).get("thursday");
						partsOppFriday = dealerHoursOfOperation.get(i).get("friday");
						partsOppSaturday = dealerHoursOfOperation.get(i).get("saturday");
						partsOppSunday = dealerHoursOfOperation.get(i).get("sunday");
					}
				}
			}
		}

		// Only staff rows with a usable type are kept, and each kept row appends to all seven
		// lists in one step, so entry i in every list comes from the same row.
		dealerStaffsInformation = DatabaseHelper.getAllDetails("staff");
		if (dealerStaffsInformation != null && dealerStaffsInformation.size() > 0) {
			staffID1 = new ArrayList<>();
			staffType1ArrayList = new ArrayList<>();
			staffName1 = new ArrayList<>();
			staffEmail1 = new ArrayList<>();
			staffPhone1 = new ArrayList<>();
			staffEmail1 = new ArrayList<>();
			staffImage1 = new ArrayList<>();
			staffPosition1 = new ArrayList<>();
			for(int i = 0;i<dealerStaffsInformation.size();i++){
				String staffType1 = dealerStaffsInformation.get(i).get("type");
				if (staffType1 != null && !TextUtils.isEmpty(staffType1) && !staffType1.equalsIgnoreCase("null")) {
					staffType1ArrayList.add(staffType1);
					staffID1.add(dealerStaffsInformation.get(i).get("id"));
					staffName1.add(dealerStaffsInformation.get(i).get("name"));
					staffEmail1.add(dealerStaffsInformation.get(i).get("email"));
					staffImage1.add(dealerStaffsInformation.get(i).get("staffimage"));
					staffPhone1.add(dealerStaffsInformation.get(i).get("phone"));
					staffPosition1.add(dealerStaffsInformation.get(i).get("position"));
				}
			}
		}

		// Runs only after all three tables are read, since it decides visibility from the fields
		// set above.
		displayView();
	}


	/**
	 * Works from the fields set by checkDataAndInitViews. A value counts as present only when it
	 * is non-null, non-empty and not the literal "null" in any case; phone and roadside numbers
	 * must also not be "0". The whole body is wrapped in one try, so an exception stops the
	 * remaining sections from being updated and is only printed.
	 */
	private void displayView() {

		try {
			if (staffType1ArrayList != null) {
				if (staffType1ArrayList.size() > 0) {

					team.setVisibility(View.GONE);
					// Lists are copied into arrays because the team bundle in onClick is built
					// with putStringArray.
					staffIDArray = new String[staffType1ArrayList.size()];
					staffTypeArray = new String[staffType1ArrayList.size()];
					staffNameArray = new String[staffType1ArrayList.size()];
					staffEmailArray = new String[staffType1ArrayList.size()];
					staffImageArray = new String[staffType1ArrayList.size()];
					staffPositionArray = new String[staffType1ArrayList.size()];
					staffPhoneArray = new String[staffType1ArrayList.size()];
					for (int i = 0; i < staffType1ArrayList.size(); i++) {
						staffIDArray[i] = staffID1.get(i);
						staffTypeArray[i] = staffType1ArrayList.get(i);
						staffNameArray[i] = staffName1.get(i);
						staffEmailArray[i] = staffEmail1.get(i);
						staffImageArray[i] = staffImage1.get(i);
						staffPositionArray[i] = staffPosition1.get(i);
						staffPhoneArray[i] = staffPhone1.get(i);

						// An empty image URL is left as it is and nothing is downloaded for that
						// staff member.
						if(!TextUtils.isEmpty(staffImageArray[i])){
							// If the encoded URL comes back null, the entry is set to an empty
							// string further down so the team screen receives no unusable URL.
							staffImageArray[i] = DealershipApplication.getEncodedURL(staffImageArray[i]);

							if (staffImageArray[i] != null) {
								File teamCacheFolder = new File(DealershipApplication.STORAGE_ROOT_PATH + "/"
										+ getResources().getString(R.string.app_name)
										+ "/dealerteam"
										+ "/" + "/.imagecache/");
								// The cache file name is the staff name, an underscore and the
								// staff id, which is also the name passed to DownloadImageTask.
								File file = new File(teamCacheFolder, staffNameArray[i] + "_" + staffIDArray[i] + ".png");
								// The canonical-path check means a file name whose segments
								// resolve outside the cache folder, such as one containing "..",
								// is never deleted.
								if (isInsideFolder(teamCacheFolder, file) && file.exists()) {
									file.delete();
								}
								// From Honeycomb on, execute runs tasks one after another, so the
								// thread pool executor is used to let several staff photos
								// download at the same time.
								if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
									if (DealershipApplication.isConnection(getActivity())) {
										new DownloadImageTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, staffImageArray[i],
												staffNameArray[i] + "_" + staffIDArray[i]);
									}
								} else {
									if (DealershipApplication.isConnection(getActivity())) {
										new DownloadImageTask().execute(staffImageArray[i], staffNameArray[i] + "_" + staffIDArray[i]);
									}
								}
							} else {
								staffImageArray[i] = "";
							}
						}
					}
				}
				else{
					team.setVisibility(View.GONE);
				}
			}else{
				team.setVisibility(View.GONE);
			}

			if (dealerNames != null) {
				if (!TextUtils.isEmpty(dealerNames) && !dealerNames.equalsIgnoreCase("null")) {
					dealerNameText.setVisibility(View.VISIBLE);
					dealerNameText.setText(dealerNames);
				} else {
					dealerNameText.setVisibility(View.GONE);
				}
			} else {
				dealerNameText.setVisibility(View.GONE);
			}

			if (dealerAddress != null) {
				if (!TextUtils.isEmpty(dealerAddress) && !dealerAddress.equalsIgnoreCase("null")) {
					location.setVisibility(View.VISIBLE);
					dealerAddressTitle.setVisibility(View.VISIBLE);
					dealerAddressText.setVisibility(View.VISIBLE);
					dealerAddressText.setText(dealerAddress);
					// The address cached in DealershipApplication is compared case-insensitively;
					// on a match the cached coordinates are copied first, and in every branch a
					// fresh lookup is started.
					String address = DealershipApplication.getDealerAddress();

					if (address != null) {
						if(address.equalsIgnoreCase(dealerAddress)) {
							latitude = DealershipApplication.getDealerLatitude();
							longitude = DealershipApplication.getDelaerLongitude();
							getLatLngPairFromAPI();
						}else{
							getLatLngPairFromAPI();
						}
					}else{
						getLatLngPairFromAPI();
					}
				} else {
					location.setVisibility(View.GONE);
					dealerAddressTitle.setVisibility(View.GONE);
					dealerAddressText.setVisibility(View.GONE);
				}
			} else {
				location.setVisibility(View.GONE);
				dealerAddressTitle.setVisibility(View.GONE);
				dealerAddressText.setVisibility(View.GONE);
			}

			if (dealerDiscription != null) {
				if (!TextUtils.isEmpty(dealerDiscription) && !dealerDiscription.equalsIgnoreCase("null")) {
					dealerDiscriptionText.setVisibility(View.VISIBLE);
					dealerDiscriptionText.setText(dealerDiscription);
				} else {
					dealerDiscriptionText.setVisibility(View.GONE);
				}
			} else {
				dealerDiscriptionText.setVisibility(View.GONE);
			}

			if (dealerTagline != null) {
				if (!TextUtils.isEmpty(dealerTagline) && !dealerTagline.equalsIgnoreCase("null")) {
					dealerTaglineText.setVisibility(View.VISIBLE);
					dealerTaglineText.setText(dealerTagline);
				} else {
					dealerTaglineText.setVisibility(View.GONE);
				}
			} else {
				dealerTaglineText.setVisibility(View.GONE);
			}

			if (roadsideAssistanceNo != null) {
				// Roadside assistance is shown only when a number other than "0" is stored; the
				// description is optional and is checked only when the roadside entry is tapped.
				if (!TextUtils.isEmpty(roadsideAssistanceNo) && !roadsideAssistanceNo.equalsIgnoreCase("null") && !roadsideAssistanceNo.equalsIgnoreCase("0")) {
					roadsideLayout.setVisibility(View.VISIBLE);
				} else {
					roadsideLayout.setVisibility(View.GONE);
				}
			} else {
				roadsideLayout.setVisibility(View.GONE);
			}

			if (website != null) {
				if (!TextUtils.isEmpty(website) && !website.equalsIgnoreCase("null")) {
					dealerWebsiteLayout.setVisibility(View.VISIBLE);
				} else {
					dealerWebsiteLayout.setVisibility(View.GONE);
				}
			} else {
				dealerWebsiteLayout.setVisibility(View.GONE);
			}

			// If any of the three numbers is null the whole phone section is hidden. It is also
			// hidden when all three are empty, all three are "null", or all three are "0".
			// Example: sales "", service "null", parts "0" matches none of these, so the section
			// is shown, yet every row inside is hidden.
			if (salesNo != null && serviceNo != null && partsNo != null) {
				if (TextUtils.isEmpty(salesNo) && TextUtils.isEmpty(serviceNo) && TextUtils.isEmpty(partsNo)) {
					phoneNoEntireLayout.setVisibility(View.GONE);
				} else {
					if (salesNo.equalsIgnoreCase("null") && serviceNo.equalsIgnoreCase("null") && partsNo.equalsIgnoreCase("null")) {
						phoneNoEntireLayout.setVisibility(View.GONE);
					} else {
						if (salesNo.equalsIgnoreCase("0") && serviceNo.equalsIgnoreCase("0") && partsNo.equalsIgnoreCase("0")) {
							phoneNoEntireLayout.setVisibility(View.GONE);
						} else {
							phoneNoEntireLayout.setVisibility(View.VISIBLE);
							// Each department row is then checked on its own. With sales "123",
							// service "" and parts "0", only the sales row is shown.
							if (salesNo != null) {
								if (!TextUtils.isEmpty(salesNo) && !salesNo.equalsIgnoreCase("null") && !salesNo.equalsIgnoreCase("0")) {
									salesPhoneLayout.setVisibility(View.VISIBLE);
									salesPhoneNo.setText(salesNo);
								} else {
									salesPhoneLayout.setVisibility(View.GONE);
								}
							}
							if (serviceNo != null) {
								if (!TextUtils.isEmpty(serviceNo) && !serviceNo.equalsIgnoreCase("null") && !serviceNo.equalsIgnoreCase("0")) {
									servicePhoneLayout.setVisibility(View.VISIBLE);
									servicePhoneNo.setText(serviceNo);
								} else {
									servicePhoneLayout.setVisibility(View.GONE);
								}
							}
							if (partsNo != null) {
								if (!TextUtils.isEmpty(partsNo) && !partsNo.equalsIgnoreCase("null") && !partsNo.equalsIgnoreCase("0")) {
									partsPhoneLayout.setVisibility(View.VISIBLE);
									partsPhoneNo.setText(partsNo);
								} else {
									partsPhoneLayout.setVisibility(View.GONE);
								}
							}
						}
					}
				}
			} else {
				phoneNoEntireLayout.setVisibility(View.GONE);
			}

			// Same pattern as the phones, without the "0" case: the section needs all three emails
			// non-null, and then each button is shown or hidden on its own.
			if (salesEmail != null && serviceEmail != null && partsEmail != null) {
				if (TextUtils.isEmpty(salesEmail) && TextUtils.isEmpty(serviceEmail) && TextUtils.isEmpty(partsEmail)) {
					emailEntireLayout.setVisibility(View.GONE);
				} else {
					if (salesEmail.equalsIgnoreCase("null") && serviceEmail.equalsIgnoreCase("null") && partsEmail.equalsIgnoreCase("null")) {
						emailEntireLayout.setVisibility(View.GONE);
					} else {
						emailEntireLayout.setVisibility(View.VISIBLE);
						if (salesEmail != null) {
							if (!TextUtils.isEmpty(salesEmail) && !salesEmail.equalsIgnoreCase("null")) {
								emailSales.setVisibility(View.VISIBLE);
							} else {
								emailSales.setVisibility(View.GONE);
							}
						}
						if (serviceEmail != null) {
							if (!TextUtils.isEmpty(serviceEmail) && !serviceEmail.equalsIgnoreCase("null")) {
								emailService.setVisibility(View.VISIBLE);
							} else {
								emailService.setVisibility(View.GONE);
							}
						}
						if (partsEmail != null) {
							if (!TextUtils.isEmpty(partsEmail) && !partsEmail.equalsIgnoreCase("null")) {
								emailParts.setVisibility(View.VISIBLE);
							} else {
								emailParts.setVisibility(View.GONE);
							}
						}
					}
				}
			} else {
				emailEntireLayout.setVisibility(View.GONE);
			}

			// All seven days must be non-null for the sales hours to show; the block is hidden
			// only when all seven are empty, so a single filled day still shows the full week with
			// blank texts for the other days.
			if (salesOppSunday != null && salesOppMonday != null && salesOppTuesday != null && salesOppWednesday != null && salesOppThursday != null && salesOppFriday != null && salesOppSaturday !=null) {
				salesHourEntireView.setVisibility(View.VISIBLE);
				if (TextUtils.isEmpty(salesOppSunday) && TextUtils.isEmpty(salesOppMonday) && TextUtils.isEmpty(salesOppTuesday) && TextUtils.isEmpty(salesOppWednesday) && TextUtils.isEmpty(salesOppThursday) && TextUtils.isEmpty(salesOppFriday) && TextUtils.isEmpty(salesOppSaturday)) {
					salesHourEntireView.setVisibility(View.GONE);
				} else {
					salesHourSunday.setText(salesOppSunday);
					salesHourMonday.setText(salesOppMonday);
					salesHourTuesday.setText(salesOppTuesday);
					salesHourWednesday.setText(salesOppWednesday);
					salesHourThursday.setText(salesOppThursday);
					salesHourFriday.setText(salesOppFriday);
					salesHourSaturday.setText(salesOppSaturday);
				}
			}else{
				salesHourEntireView.setVisibility(View.GONE);
			}

			// Service hours follow the same all-non-null and not-all-empty rule as sales hours.
			if (serviceOppSunday != null && serviceOppMonday != null && serviceOppTuesday != null && serviceOppWenesday != null && serviceOppThursday != null && serviceOppFriday != null && serviceOppSaturday !=null) {
				serviceHourEntireView.setVisibility(View.VISIBLE);
				if (TextUtils.isEmpty(serviceOppSunday) && TextUtils.isEmpty(serviceOppMonday) && TextUtils.isEmpty(serviceOppTuesday) && TextUtils.isEmpty(serviceOppWenesday) && TextUtils.isEmpty(serviceOppThursday) && TextUtils.isEmpty(serviceOppFriday) && TextUtils.isEmpty(serviceOppSaturday)) {
					serviceHourEntireView.setVisibility(View.GONE);
				} else {
					serviceHourSunday.setText(serviceOppSunday);
					serviceHourMonday.setText(serviceOppMonday);
					serviceHourTuesday.setText(serviceOppTuesday);
					serviceHourWednesday.setText(serviceOppWenesday);
					serviceHourThursday.setText(serviceOppThursday);
					serviceHourFriday.setText(serviceOppFriday);
					serviceHourSaturday.setText(serviceOppSaturday);
				}
			}else{
				serviceHourEntireView.setVisibility(View.GONE);
			}

			// Parts hours follow the same rule as sales and service hours.
			if (partsOppSunday != null && partsOppMonday != null && partsOppTuesday != null && partsOppWednesday != null && partsOppThursday != null && partsOppFriday != null && partsOppSaturday !=null) {
				partsHourEntireView.setVisibility(View.VISIBLE);
				if (TextUtils.isEmpty(partsOppSunday) && TextUtils.isEmpty(partsOppMonday) && TextUtils.isEmpty(partsOppTuesday) && TextUtils.isEmpty(partsOppWednesday) && TextUtils.isEmpty(partsOppThursday) && TextUtils.isEmpty(partsOppFriday) && TextUtils.isEmpty(partsOppSaturday)) {
					partsHourEntireView.setVisibility(View.GONE);
				} else {
					partsHourSunday.setText(partsOppSunday);
					partsHourMonday.setText(partsOppMonday);
					partsHourTuesday.setText(partsOppTuesday);
					partsHourWednesday.setText(partsOppWednesday);
					partsHourThursday.setText(partsOppThursday);
					partsHourFriday.setText(partsOppFriday);
					partsHourSaturday.setText(partsOppSaturday);
				}
			}else{
				partsHourEntireView.setVisibility(View.GONE);
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}


	/**
	 * get lat and lng from server
	 */
	private void getLatLngPairFromAPI() {
		try {
			// The address is URL-encoded as UTF-8 and appended to the base URL from the
			// location_address string resource, followed by "&sensor=false"; a space becomes "+",
			// so "1 Main St" is sent as "1+Main+St".
			String locationURL = getContext().getResources().getString(R.string.location_address) + URLEncoder.encode(dealerAddress, "utf-8") + "&sensor=false";
            // No lookup is attempted offline; the key "results" is handed to JSONReader with the
            // URL.
            if (DealershipApplication.isConnection(getActivity())) {
				new JSONReader(getContext(), null, locationURL, "results", false);
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Compares canonical paths so "..", "." and symbolic links are resolved before checking. A
	 * separator is appended to the base so that "/x/cache" does not match "/x/cache2/a.png". If a
	 * path cannot be resolved, the result is false, and both callers then leave the file alone.
	 */
	private static boolean isInsideFolder(File folder, File file) {
		try {
			String base = folder.getCanonicalPath();
			String path = file.getCanonicalPath();
			return path.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
		} catch (IOException e) {
			return false;
		}
	}

	public static Bitmap decodeImageFile(File f,int WIDTH,int HIGHT){
		try {
			//Decode image size
			BitmapFactory.Options o = new BitmapFactory.Options();
			// The first decode reads only the image's width and height, without allocating pixels.
			o.inJustDecodeBounds = true;
			BitmapFactory.decodeStream(new FileInputStream(f),null,o);

			final int REQUIRED_WIDTH=WIDTH;
			final int REQUIRED_HIGHT=HIGHT;
			int scale=1;
			// The sample size doubles while both halved dimensions still reach the requested size.
			// Example: a 1000x800 image with 100x100 requested goes through scale 2, 4 and 8, then
			// stops because 1000/8/2 = 62 is below 100, so the result is decoded at about 125x100.
			while(o.outWidth/scale/2>=REQUIRED_WIDTH && o.outHeight/scale/2>=REQUIRED_HIGHT)
				scale*=2;

			//Decode with inSampleSize
			BitmapFactory.Options o2 = new BitmapFactory.Options();
			// A second stream is opened because the first one was consumed by the bounds pass. A
			// missing file makes the method return null.
			o2.inSampleSize=scale;
			return BitmapFactory.decodeStream(new FileInputStream(f), null, o2);
		} catch (FileNotFoundException e) {}
		return null;
	}

	@Override
	public void onClick(final View v) {
		// Phone taps do not dial directly; they go through the permission check with a request
		// code that selects the number.
		switch (v.getId()) {
			case R.id.sales_No:
				askForPermissionNumber(Manifest.permission.CALL_PHONE,CALL1);
				break;

			case R.id.service_No:
				askForPermissionNumber(Manifest.permission.CALL_PHONE,CALL2);
				break;

			case R.id.service_email:
				serviceMail();
				break;

			case R.id.sales_email:
				salesEmail();
				break;

			case R.id.parts_email:
				partsMail();
				break;

			case R.id.parts_no:
				askForPermissionNumber(Manifest.permission.CALL_PHONE,CALL3);
				break;

			case R.id.team:
				Bundle bundle = new Bundle();
				// The arrays are null when no staff were loaded; Bundle accepts null values, so
				// the team screen receives null arrays in that case.
				bundle.putStringArray("staff_ids",staffIDArray);
				bundle.putStringArray("staff_type",staffTypeArray);
				bundle.putStringArray("staff_name",staffNameArray);
				bundle.putStringArray("staff_email",staffEmailArray);
				bundle.putStringArray("staff_phone",staffPhoneArray);
				bundle.putStringArray("staff_position",staffPositionArray);
				bundle.putStringArray("staff_image",staffImageArray);
				mListener.fragmentChange(TeamFragment.createInstance(bundle));
				break;

			case R.id.website:
				websiteCall();
				break;

			case R.id.roadside:
				Bundle bundle1 = new Bundle();
				// The description is added only when it is meaningful, while the roadside number
				// is always put, even if it is null.
				if(roadsideAssistanceDescription != null) {
					if (!TextUtils.isEmpty(roadsideAssistanceDescription) && !roadsideAssistanceDescription.equalsIgnoreCase("null")) {
						bundle1.putString("roadsidedescription", roadsideAssistanceDescription);
					}
				}
				bundle1.putString("roadsideno", roadsideAssistanceNo);
				mListener.fragmentChange(RoadsideAssistanceFragment.createInstance(bundle1));
				break;

			case R.id.dealerLocationMap:
				loadMap();
				break;
		}
	}

	private  void callFunction(String mobileNo){
		// The SIM status is checked before the number. A null number goes to the "Check your
		// mobile no" snack bar.
		if (DealershipApplication.checkSimCardStatus(activity)) {
			if (mobileNo != "" && mobileNo != null) {
			    // ACTION_CALL dials immediately without a confirmation screen, which is why the
			    // CALL_PHONE permission must be granted before this point.
			    Intent callIntent = new Intent(Intent.ACTION_CALL,Uri.parse("tel:"+ mobileNo));
				callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
				startActivity(callIntent);
			} else {
				DealershipApplication.showSnackBar(mContext, root,  "Check your mobile no");
			}
		} else {
			DealershipApplication.showSnackBar(mContext, root, "Please Check your Sim-Connectivity");
		}
	}

	private void websiteCall(){
		if(website != "" && website != null){
			Intent webIntent = new Intent(Intent.ACTION_VIEW);
			webIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
			// The stored website string is parsed as given, so whatever handles ACTION_VIEW for
			// that URI opens it.
			webIntent.setData(Uri.parse(website));
			getActivity().startActivity(webIntent);
		}
		else
		{
			DealershipApplication.showSnackBar(mContext, root,  "Check Web URL");
		}
	}

	private void salesEmail(){

		if(salesEmail != "" && salesEmail != null){
			// A mailto URI with ACTION_SENDTO limits the handlers to email apps, and the chooser
			// lets the user pick one each time.
			Intent mailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", salesEmail, null));
			mailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
			mailIntent.putExtra(Intent.EXTRA_SUBJECT, "");
			mailIntent.putExtra(Intent.EXTRA_TEXT, "");
			startActivity(Intent.createChooser(mailIntent, "Send email..."));
		}
		else
		{
			DealershipApplication.showSnackBar(mContext, root,  "Check Sales Email");
		}

	}

	private void serviceMail(){

		if(serviceEmail != "" && serviceEmail != null){
			Intent mailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", serviceEmail, null));
			mailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
			mailIntent.putExtra(Intent.EXTRA_SUBJECT, "");
			mailIntent.putExtra(Intent.EXTRA_TEXT, "");
			startActivity(Intent.createChooser(mailIntent, "Send email..."));
		}
		else
		{
			DealershipApplication.showSnackBar(mContext, root,  "Check Sales Email");
		}

	}

	private void loadMap(){
		Bundle bundle = new Bundle();
		// The bundle always carries DealershipApplication's current coordinates, not the latitude
		// and longitude fields of this fragment.
		if(location != null) {
			bundle.putString("lat", DealershipApplication.getDealerLatitude());
			bundle.putString("lng",DealershipApplication.getDelaerLongitude());
		}
		mListener.fragmentChange(MapFragment.createInstance(bundle));
	}

	private void partsMail(){
		if(partsEmail != "" && partsEmail != null){
			Intent mailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", partsEmail, null));
			mailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
			mailIntent.putExtra(Intent.EXTRA_SUBJECT, "");
			mailIntent.putExtra(Intent.EXTRA_TEXT, "");
			startActivity(Intent.createChooser(mailIntent, "Send email..."));
		}
		else
		{
			DealershipApplication.showSnackBar(mContext, root,  "Check Parts Email");
		}
	}

	/**
	 * When the permission is missing, the request is made and dialing waits for
	 * onRequestPermissionsResult with the same code. When it is already granted, the number is
	 * chosen right away: for example, CALL2 dials serviceNo.
	 */
	public void askForPermissionNumber(String permission,Integer requestCode){
		if (ContextCompat.checkSelfPermission(getActivity(),permission) != PackageManager.PERMISSION_GRANTED ) {
			dealerPermission(permission,requestCode);
		} else {
			switch (requestCode) {
				case CALL1:
					callFunction(salesNo);
					break;
				case CALL2:
					callFunction(serviceNo);
					break;
                case CALL3:
					callFunction(partsNo);
					break;
            }
		}

	}
	public void dealerPermission(String permission,Integer requestCode) {
		// Using the fragment's own requestPermissions routes the answer back to this fragment's
		// onRequestPermissionsResult rather than only to the activity.
		requestPermissions(new String[]{permission},requestCode);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// The permission is checked again instead of reading grantResults. An empty permissions
		// array, as happens when the request is interrupted, falls through to the log call.
		if (permissions.length > 0 && ActivityCompat.checkSelfPermission(mContext,permissions[0] ) == PackageManager.PERMISSION_GRANTED) {
            switch (requestCode) {
				case CALL1:
					callFunction(salesNo);
					break;
				case CALL2:
					callFunction(serviceNo);
					break;
                case CALL3:
                    callFunction(partsNo);
                    break;

            }

        } else {
			Log.i("Permission not Granted","not granted");
		}
	}

	/**
	 * Takes two parameters, the image URL and the base file name. It downloads and decodes the
	 * image off the UI thread, then saves it on the UI thread in onPostExecute.
	 */
	private class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
		String imageURL,imageName;
		@Override
		protected Bitmap doInBackground(String... params) {
			imageURL = params[0];
			imageName = params[1];
			Bitmap bitmapImage = null;
			try {
				// The whole response is buffered in memory in 1024-byte reads before decoding. Any
				// failure along the way is printed and leaves the result null, which the save step
				// ignores.
				URL url = new URL(imageURL);
				InputStream inputstream = url.openStream();
				ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
				byte[] buffer = new byte[1024];
				int len = 0;
				try {
					while ((len = inputstream.read(buffer)) > -1) {
						byteArrayOutputStream.write(buffer, 0, len);
					}
					byteArrayOutputStream.flush();
					ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(byteArrayOutputStream.toByteArray());
					BitmapFactory.Options options = new BitmapFactory.Options();
					try {
						bitmapImage = BitmapFactory.decodeStream(byteArrayInputStream, null, options);
					} catch (Exception e) {
						e.printStackTrace();
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return bitmapImage;
		}
		@Override
		protected void onPostExecute(Bitmap bitmapImage) {
			// Returns early when the fragment is no longer attached, because saving calls
			// getResources, which needs a host.
			if (getActivity() == null) return;
			saveImageInSDCard( bitmapImage);
		}

		public void saveImageInSDCard(Bitmap bitmapImage) {
			if (bitmapImage != null) {
				// Nothing is written unless external storage is mounted. The folder is created on
				// first use, and a file already there under the same name is replaced.
				if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
					File imageCacheFolder = new File((DealershipApplication.STORAGE_ROOT_PATH + "/"
							+ getResources().getString(R.string.app_name)+ "/" +".imagecache"+ "/"));
					if (!imageCacheFolder.exists()) {
						imageCacheFolder.mkdirs();
					}
					File file = new File(imageCacheFolder,imageName+".png");
					// The file is skipped when the name from params[1] would place it outside the
					// cache folder.
					if (!isInsideFolder(imageCacheFolder, file)) {
						return;
					}
					if(file.exists()){
						file.delete();
					}
					try {
						outs = new FileOutputStream(file);
						int width = bitmapImage.getWidth();
						int height = bitmapImage.getHeight();
						// Shrink larger images to an 80x80 thumbnail
						if (width > 80 && height > 80) {
							// Scaling applies only when both sides exceed 80 and does not keep the
							// aspect ratio. For example, 200x120 becomes 80x80, while 200x50 is
							// saved unchanged.
							bitmapImage = Bitmap.createScaledBitmap(bitmapImage, 80, 80, true);
						}
						// PNG is lossless, so the quality value 100 has no effect on the output.
						bitmapImage.compress(Bitmap.CompressFormat.PNG, 100, outs);
					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						try {
							// The finally block flushes and closes the stream even when
							// compression throws, so the file handle is released on every path
							// that opened it.
							if (outs != null) {
								outs.flush();
								outs.close();
							}
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			}

		}
	}
}
