/*
 * Shows the home screen as a grid of icons, and each tap logs an analytics event and opens a
 * section. Most sections replace the fragment in frame_container, while inventory, the store link
 * and the OEM app link start activities or intents instead. The service, deals, tools and referral
 * sections first check the user and vehicle lists, which onResume reloads from the database; if a
 * needed profile is missing, a dialog asks the user to create it. The team icon reads staff rows
 * from the database into parallel arrays, starts background downloads that cache each staff image
 * as a PNG, and passes those arrays to TeamFragment in a Bundle.
 */
package com.calnotro.regesterchevrolet.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.calnotro.regesterchevrolet.R;
import com.calnotro.regesterchevrolet.dao.DBUser;
import com.calnotro.regesterchevrolet.dao.DBVehicle;
import com.calnotro.regesterchevrolet.database.DatabaseHelper;
import com.calnotro.regesterchevrolet.database.DatabaseManager;
import com.calnotro.regesterchevrolet.database.IDatabaseManager;
import com.calnotro.regesterchevrolet.fragments.informationfragments.DealerInfoFragment;
import com.calnotro.regesterchevrolet.fragments.newsfragments.NewsTabview;
import com.calnotro.regesterchevrolet.fragments.referralfragments.ReferralFormFragment;
import com.calnotro.regesterchevrolet.fragments.servicefragments.ServiceFragment;
import com.calnotro.regesterchevrolet.fragments.settingsfragments.CustomizeFragment;
import com.calnotro.regesterchevrolet.fragments.settingsfragments.VehicleFormFragment;
import com.calnotro.regesterchevrolet.fragments.teamfragments.TeamFragment;
import com.calnotro.regesterchevrolet.fragments.toolsfragments.ToolsFragment;
import com.calnotro.regesterchevrolet.inventory.InventorySearch;
import com.calnotro.regesterchevrolet.listener.OnFragmentChangeListener;
import com.calnotro.regesterchevrolet.marketing.DealershipApplication;
import com.calnotro.regesterchevrolet.marketing.UserProfileActivity;
import com.calnotro.regesterchevrolet.views.IconImageView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeFragment extends Fragment implements View.OnClickListener{

	private View rootView;
	/**
	 * Set in onAttach only when the host activity implements the interface; otherwise it stays
	 * null.
	 */
	OnFragmentChangeListener mListener;
	private IconImageView serviceIcon;
	private IconImageView dealIcon;
	private IconImageView newsIcon;
	private IconImageView informationIcon;
	private IconImageView refarralIcon;
	private IconImageView toolsIcon;
	private IconImageView inventoryIcon;
	private IconImageView customizeIcon;
	private IconImageView contactUsIcon;
	private IconImageView teamicon;
	/**
	 * Icons found in the inflated layout; all of them share this fragment as their click listener.
	 */
	private IconImageView imgOemApp;

	private Activity activity;
	private Context mContext;
	RelativeLayout bgLayout;
	/**
	 * These views belong to the host activity, not to this fragment's layout, so changing their
	 * visibility here changes the whole screen.
	 */
	Toolbar toolbar;
	Button home;
	/**
	 * Output stream shared with DownloadImageTask.saveImageInSDCard, which opens and closes it
	 * once for each saved image.
	 */
	FileOutputStream outs;
	private	IDatabaseManager datrabaseUSerManager;
	/**
	 * Reloaded in every onResume; the section gates test whether these lists are empty.
	 */
	private	List<DBUser> user;
	private	List<DBVehicle> vehicles;

	public HomeFragment() {
		Log.i("Constructor", "Empty");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		// The layout is inflated with attachToRoot false, because the fragment manager attaches
		// the returned view itself.
		rootView = inflater.inflate(R.layout.home_fragment, container, false);
		activity= getActivity();
		mContext =activity.getApplicationContext();

		// The same manager is fetched again in onResume to list vehicles, while this field is used
		// to list users.
		datrabaseUSerManager= DatabaseManager.getInstance(mContext);
	
		bgLayout = (RelativeLayout) rootView.findViewById(R.id.bgLayout);
		initView();
	
		hideSoftKeyboard();
		// The home screen logs its own analytics event each time its view is created, for example
		// when it comes back from the back stack.
		DealershipApplication.firebaseAnalytics(activity, "Home Screen");

		return rootView;
	}
	
	/**
	 * Closes the keyboard left open by a previous screen; it does nothing when no view in the
	 * activity has focus.
	 */
	public void hideSoftKeyboard()
	{

		if (getActivity().getCurrentFocus() != null)
		{
			InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
		}
	}

	private void initView()
	{
		serviceIcon = (IconImageView) rootView.findViewById(R.id.service_image);
		dealIcon = (IconImageView) rootView.findViewById(R.id.deals_image);
		newsIcon = (IconImageView)rootView.findViewById(R.id.news_image);
		informationIcon = (IconImageView)rootView.findViewById(R.id.info_image);
		refarralIcon = (IconImageView)rootView.findViewById(R.id.referral_image);
		toolsIcon = (IconImageView) rootView.findViewById(R.id.tools_image);
		inventoryIcon= (IconImageView)rootView.findViewById(R.id.inventory_image);
		customizeIcon = (IconImageView) rootView.findViewById(R.id.customize_image);
		contactUsIcon= (IconImageView)rootView.findViewById(R.id.img_payment);
		teamicon= (IconImageView)rootView.findViewById(R.id.ic_team);
		imgOemApp= (IconImageView)rootView.findViewById(R.id.img_oem_app);


		// The toolbar and the home button are looked up in the activity, so the host layout must
		// contain R.id.toolbar and R.id.home, or the calls below throw.
		toolbar  = (Toolbar)getActivity().findViewById(R.id.toolbar);


		serviceIcon.setOnClickListener(this);
		dealIcon.setOnClickListener(this);
		newsIcon.setOnClickListener(this);
		informationIcon.setOnClickListener(this);
		refarralIcon.setOnClickListener(this);
		toolsIcon.setOnClickListener(this);
		inventoryIcon.setOnClickListener(this);
		customizeIcon.setOnClickListener(this);
		contactUsIcon.setOnClickListener(this);
		imgOemApp.setOnClickListener(this);
		teamicon.setOnClickListener(this);
		home = (Button)getActivity().findViewById(R.id.home);
        // The home button is hidden while this screen shows, and the click handlers make it
        // visible again when they open a section.
        home.setVisibility(View.INVISIBLE);
		
	}
	

	@Override
	public void onResume() {
		// The lists are loaded here rather than in onCreateView, so a profile saved in
		// UserProfileActivity or VehicleFormFragment is seen as soon as this screen resumes.
		super.onResume();
		user= datrabaseUSerManager.listUsers();
		vehicles= DatabaseManager.getInstance(mContext).listVehicle();
		// The home screen shows no toolbar; addFragment shows it again for any other fragment.
		toolbar.setVisibility(View.GONE);
	}
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {

			mListener = (OnFragmentChangeListener) activity;
		} catch (ClassCastException e) {
			// A host that does not implement OnFragmentChangeListener is only logged, and
			// mListener stays null.
			Log.i("", e+"");
		}
	}
	/**
	 * The id becomes both the fragment tag and the back stack entry name, for example 5 gives tag
	 * "5". Because of addToBackStack, pressing back returns to this home screen.
	 */
	private void addFragment(Fragment fragment, int id)
	{ 
		// The toolbar is hidden only when the target is another HomeFragment and shown for every
		// other screen.
		if(fragment instanceof HomeFragment){
			toolbar.setVisibility(View.GONE);
		}else{
			toolbar.setVisibility(View.VISIBLE);
		}
		getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, fragment,Integer.toString(id)).addToBackStack(Integer.toString(id)).commit();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.service_image:
			DealershipApplication.firebaseAnalytics(activity, "Service Screen");
			serviceFragmentCall();
			home.setVisibility(View.VISIBLE);
			break;
		case R.id.deals_image:
			DealershipApplication.firebaseAnalytics(activity, "Deals Screen");
			dealFragmentCall();
			home.setVisibility(View.VISIBLE);
			break;
		case R.id.news_image:
			DealershipApplication.firebaseAnalytics(activity, "News Screen");
			newsFragmentCall();
			home.setVisibility(View.VISIBLE);
			break;
		// teamFragmentCall must run first, because it fills the staff arrays that the Bundle
		// reads. If the staff table yields no typed rows, the arrays keep the values from an
		// earlier tap, or stay null on the first tap.
		case R.id.ic_team:
		
			DealershipApplication.firebaseAnalytics(activity, "Team Screen");
			teamFragmentCall();
			Bundle b= new Bundle();
			b.putStringArray("staff_ids",staffIDArray);
			b.putStringArray("staff_type",staffTypeArray);
			b.putStringArray("staff_name",staffNameArray);
			b.putStringArray("staff_email",staffEmailArray);
			b.putStringArray("staff_phone",staffPhoneArray);
			b.putStringArray("staff_position",staffPositionArray);
			b.putStringArray("staff_image",staffImageArray);
			// The team screen is opened through the host activity's listener instead of
			// addFragment, so the toolbar and back stack are handled by the activity.
			mListener.fragmentChange(TeamFragment.createInstance(b));
			home.setVisibility(View.VISIBLE);
			break;
		case R.id.info_image:
			DealershipApplication.firebaseAnalytics(activity, "Info Screen");
			addFragment(new DealerInfoFragment(), 5);
			home.setVisibility(View.VISIBLE);
			break;
		case R.id.referral_image:
			DealershipApplication.firebaseAnalytics(activity, "Referral Screen");
			referralFragmentCall();
			home.setVisibility(View.VISIBLE);
			break;
		case R.id.tools_image:
			DealershipApplication.firebaseAnalytics(activity, "Tools Screen");
			toolsFragmentCall();
			home.setVisibility(View.VISIBLE);
			break;
		case R.id.inventory_image:
			// Inventory opens a separate activity, so the home button is not made visible and no
			// analytics event is logged here.
			Intent intent= new Intent(getActivity(), InventorySearch.class);
			startActivity(intent);
			break;
		case R.id.customize_image:
			DealershipApplication.firebaseAnalytics(activity, "Customize Screen");
			addFragment(CustomizeFragment.createInstance(), 100);
			home.setVisibility(View.VISIBLE);

			break;
		case R.id.img_payment:
			Toast.makeText(getActivity(),"This feature will be updated later!.",Toast.LENGTH_SHORT).show();
			break;
		case R.id.img_oem_app:
			redirectToOemApp("https://play.google.com/store/apps/details?id=com.gm.chevrolet.nomad.ownership");
			break;

		default:
			break;
		}
	}

	/**
	 * Opens the URL with ACTION_VIEW, so the system picks the app that handles it, such as a store
	 * app or a browser.
	 */
	public void redirectToOemApp(String url){
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse(url));
		startActivity(i);
	}

	/**
	 * Deals require only a user profile; when the user list is empty the profile dialog is shown
	 * instead.
	 */
	public void dealFragmentCall() {
		if (!user.isEmpty()) {
			addFragment(new DealFragment(), 32);

		} else if (user.isEmpty()) {
			createUSerProfileInfo();
			Log.i("usercount :", "user profile function");
		}
	}
	
	/**
	 * Tools require only a user profile. The else branch runs only when the user list is empty, so
	 * it shows the user dialog.
	 */
	private void toolsFragmentCall() {
		if (!user.isEmpty()) {
			addFragment(new ToolsFragment(), 7);
		} else {
			if (user.isEmpty()) {
				createUSerProfileInfo();
				Log.i("usercount :", "user profile function");
			}
			if (!user.isEmpty() && vehicles.isEmpty()) {
				Log.i("VechileCount :", "vechile profile function");
				createVechileProfileInfo();
			}
		}
	}
	
	/**
	 * Referrals need both a user and a vehicle. With neither, only the user dialog is shown; with
	 * a user but no vehicle, only the vehicle dialog is shown.
	 */
	private void referralFragmentCall() {
		if(!user.isEmpty() && !vehicles.isEmpty()) {
			addFragment(new ReferralFormFragment(), 6);
		}else {
			if(user.isEmpty()) {
				createUSerProfileInfo();
				Log.i("usercount :", "user profile function");
			}
			if(!user.isEmpty() && vehicles.isEmpty()) {
				Log.i("Vechilecount :", "vechile profile function");
				createVechileProfileInfo();
			}
		}
	}
	
	/**
	 * News loads online content, so without a connection a toast is shown and no fragment is
	 * added.
	 */
	private void newsFragmentCall() {
		if(DealershipApplication.isConnection(mContext)) {
			addFragment(new NewsTabview(), 4);
		} 
		else { 
			Toast.makeText(mContext, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
		}
    }
	
	
	/**
	 * Raw staff rows as column-to-value maps, as returned by DatabaseHelper.getAllDetails.
	 */
	private ArrayList<HashMap<String, String>> dealerStaffsInformation;
	/**
	 * Parallel lists: index i of each list describes the same staff member.
	 */
	private ArrayList<String> staffID;
	private ArrayList<String> staffType;
	private ArrayList<String> staffName;
	private ArrayList<String> staffImage;
	private ArrayList<String> staffEmail;
	private ArrayList<String> staffPhone;
	private ArrayList<String> staffPosition;
	/**
	 * Array copies of the lists, passed to TeamFragment in a Bundle; index i again refers to one
	 * staff member.
	 */
	private String[] staffTypeArray; 
	private String[] staffNameArray;
	private String[] staffEmailArray;
	private String[] staffImageArray;
	private String[] staffPhoneArray;
	private String[] staffIDArray;
	private String[] staffPositionArray;
	private void teamFragmentCall() {
		
			// Only rows with a real type are kept: a null value, an empty string or the literal
			// text "null" is skipped along with all of its other columns. For example, 3 rows with
			// types "Sales", "" and "null" give one entry in each list.
			dealerStaffsInformation=DatabaseHelper.getAllDetails("staff");
			if(dealerStaffsInformation!=null && dealerStaffsInformation.size()>0){
				staffID=new ArrayList<>();
				staffType=new ArrayList<>();
				staffName=new ArrayList<>();
				staffEmail=new ArrayList<>();
				staffPhone=new ArrayList<>();
				staffEmail=new ArrayList<>();
				staffImage=new ArrayList<>();
				staffPosition=new ArrayList<>();

				for (int i = 0; i < dealerStaffsInformation.size(); i++) {
					String type=dealerStaffsInformation.get(i).get("type");
					if(type!=null && !TextUtils.isEmpty(type) && !type.equalsIgnoreCase("null")){
						staffType.add(type);
						staffID.add(dealerStaffsInformation.get(i).get("id"));
						staffName.add(dealerStaffsInformation.get(i).get("name"));
						staffEmail.add(dealerStaffsInformation.get(i).get("email"));
						staffImage.add(dealerStaffsInformation.get(i).get("staffimage"));
						staffPhone.add(dealerStaffsInformation.get(i).get("phone"));
						staffPosition.add(dealerStaffsInformation.get(i).get("position"));

					}

				}

			}

			// displayView is called even when no rows were found, and it then does nothing because
			// staffType is null or empty.
			displayView();
		}

	/**
	 * Copies the parallel lists into arrays sized by staffType, then starts a download for each
	 * staff member who has an image URL, so the image cache is refilled each time the team screen
	 * opens.
	 */
	private void  displayView() {
			try {
				if(staffType!=null && staffType.size()>0){
					staffIDArray=new String[staffType.size()];
					staffTypeArray=new String[staffType.size()];
					staffNameArray=new String[staffType.size()];
					staffEmailArray=new String[staffType.size()];
					staffImageArray=new String[staffType.size()];
					staffPositionArray=new String[staffType.size()];
					staffPhoneArray=new String[staffType.size()];
					for(int j=0; j<staffType.size(); j++) {
						staffIDArray[j]=staffID.get(j);
						staffTypeArray[j]=staffType.get(j);
						staffNameArray[j]=staffName.get(j);
						staffEmailArray[j]=staffEmail.get(j);
						staffImageArray[j]=staffImage.get(j);
						staffPositionArray[j]=staffPosition.get(j);
						staffPhoneArray[j]=staffPhone.get(j);

						// An empty image URL is kept as is in the array and no download is started
						// for it.
						if(TextUtils.isEmpty(staffImageArray[j]))
							continue;

						// The encoded URL replaces the raw one in the array, so TeamFragment
						// receives encoded URLs; a null result is stored as an empty string.
						staffImageArray[j]=DealershipApplication.getEncodedURL(staffImageArray[j]);

						if ( staffImageArray[j] == null ) {
							staffImageArray[j] = "";
						}else{
							// The cache name is the staff name and id joined by an underscore, for
							// example "Ann_12.png", the same name that
							// DownloadImageTask.saveImageInSDCard writes.
							File file = new File(DealershipApplication.STORAGE_ROOT_PATH + "/"+ getResources().getString(R.string.app_name) + "/.imagecache/"
									+ staffNameArray[j] + "_" +staffIDArray[j] + ".png");

							// The old cached image is deleted before downloading, so the file is
							// absent until the new download saves it.
							if (file.exists())
								file.delete();

							// From Honeycomb on, AsyncTask.execute runs tasks one after another,
							// so executeOnExecutor with the thread pool lets the staff images
							// download in parallel. Without a connection, no download starts and
							// the deleted image stays missing.
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
								if(DealershipApplication.isConnection(getActivity())) {
									DownloadImageTask task = new DownloadImageTask();
									task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
											staffImageArray[j], staffNameArray[j] + "_" + staffIDArray[j]);
								}
							} else {
								if(DealershipApplication.isConnection(getActivity()))
									new DownloadImageTask().execute(staffImageArray[j], staffNameArray[j] + "_" + staffIDArray[j]);
							}

						}
					}

				}
			}catch (Exception e){
				e.printStackTrace();

			}
		} 

	private void serviceFragmentCall() {
		
		if(!user.isEmpty() && !vehicles.isEmpty()) {
			addFragment(new ServiceFragment(), 0);
		}else {
			if(user.isEmpty()) {
				createUSerProfileInfo();
				Log.i("user count :", "user profile function ");
			}
			if(!user.isEmpty() && vehicles.isEmpty()) {
				Log.i("Vechile count :", "vechile profile function ");
				createVechileProfileInfo(); 
			}
		}


	}

	/**
	 * The Create button opens UserProfileActivity; onResume then reloads the user list when the
	 * user returns.
	 */
	public void createUSerProfileInfo(){
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle);
		builder.setTitle("Create User Profile Info").setMessage("Welcome! Please Create your User Profile in order to continue");
		builder.setPositiveButton("Create",new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

				Intent intent= new Intent(getActivity(), UserProfileActivity.class);
				startActivity(intent);
			}
		});
		builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

				dialog.dismiss();
			}
		});
		AlertDialog alert = builder.create();
		alert.show();

	}
	/**
	 * The Create button opens the vehicle form with back stack id 7, the same id used for the
	 * tools screen.
	 */
	public void createVechileProfileInfo(){
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle);
		builder.setTitle("Create Vehicle Profile").setMessage("Welcome! Please Create your Vehicle Profile in order to Continue");
		builder.setPositiveButton("Create",new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

				addFragment(new VehicleFormFragment(), 7);

			}
		});
		builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

				dialog.dismiss();
			}
		});
		AlertDialog alert = builder.create();
		alert.show();

	}


	/**
	 * Takes two strings: the image URL and the base file name used for the cached PNG.
	 */
	private class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
		String imageURL,imageName;

		@Override
		protected Bitmap doInBackground(String... urls) {
			// Both values are stored in fields because onPostExecute needs the file name after the
			// background work ends.
			imageURL = urls[0];
			imageName = urls[1];

			Bitmap bitmap = null;
			try {
				InputStream in = new URL(imageURL).openStream();

				ByteArrayOutputStream outs= new ByteArrayOutputStream();

				byte[] buffer = new byte[1024];
				int len;
				// The whole response is read into memory in 1 KB chunks before decoding. A read or
				// decode failure leaves bitmap null, and the stream is still closed.
				try {
					while ((len = in.read(buffer)) > -1)
						outs.write(buffer, 0, len);
					outs.flush();

					ByteArrayInputStream instream = new ByteArrayInputStream(
							outs.toByteArray());

					BitmapFactory.Options options = new BitmapFactory.Options();
					bitmap = BitmapFactory.decodeStream(instream, null, options);
				} catch (Exception e) {
					e.printStackTrace();
				}
				in.close();
			} catch (Exception e) {
				e.printStackTrace();
			}

			return bitmap;
		}

		/**
		 * Runs on the main thread after the download, so the file is written there.
		 */
		protected void onPostExecute(Bitmap result) {
			saveImageInSDCard(result);
		}

		private void saveImageInSDCard(Bitmap finalBitmap) {
			String state = Environment.getExternalStorageState();
			// Nothing is saved when decoding failed or external storage is not mounted for
			// writing.
			if (finalBitmap!=null && state.equals(Environment.MEDIA_MOUNTED)) {
				File mediaFolder = new File(
						DealershipApplication.STORAGE_ROOT_PATH
								+ "/"
								+ mContext.getResources().getString(
										R.string.app_name) + "/.imagecache/");

				// mkdirs creates any missing parent folders, for example the app-name folder under
				// the storage root.
				if (!mediaFolder.exists())
					mediaFolder.mkdirs();
				File imgFile = new File(mediaFolder, imageName + ".png");
				if (imgFile.exists())
					imgFile.delete();
				try {
					outs = new FileOutputStream(imgFile);
					int width=finalBitmap.getWidth();
					int height=finalBitmap.getHeight();
					// Scaling happens only when both sides exceed 80 pixels, and the result is a
					// square 80 by 80 that ignores the aspect ratio. For example, 200x150 becomes
					// 80x80, while 200x50 is saved at full size.
					if(width>80 && height>80){
						finalBitmap=Bitmap.createScaledBitmap(finalBitmap, 80, 80, true);
					}

					// PNG compression is lossless, so the quality value 100 has no effect on the
					// output.
					finalBitmap.compress(Bitmap.CompressFormat.PNG, 100, outs);
				} catch (Exception e) {
					e.printStackTrace();
				}finally{
					try {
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
