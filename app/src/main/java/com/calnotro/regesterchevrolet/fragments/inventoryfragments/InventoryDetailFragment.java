/*
 * Shows one inventory vehicle. onCreateView reads the stock id, make and year from the arguments,
 * saves the id to the default shared preferences and sends a Volley GET whose JSON payload travels
 * in the query string. Only a successful, non-empty response calls initView. initView binds the
 * first returned item to the layout, fills a ViewFlipper with one Glide-loaded page per image
 * address, and makes this fragment the click listener for the arrows, zoom and three action
 * buttons. Paging shares the count and swiped fields. Request info and test drive check the
 * locally stored users, then send their own GET and show a thank-you dialog on result code 0.
 */
package com.calnotro.regesterchevrolet.fragments.inventoryfragments;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.calnotro.regesterchevrolet.R;
import com.calnotro.regesterchevrolet.dao.DBUser;
import com.calnotro.regesterchevrolet.dao.Inventory_dao;
import com.calnotro.regesterchevrolet.database.DatabaseHelper;
import com.calnotro.regesterchevrolet.database.DatabaseManager;
import com.calnotro.regesterchevrolet.database.IDatabaseInventoryManager;
import com.calnotro.regesterchevrolet.database.IDatabaseManager;
import com.calnotro.regesterchevrolet.fragments.settingsfragments.UserProfileFragment;
import com.calnotro.regesterchevrolet.listener.OnBackPressedListener;
import com.calnotro.regesterchevrolet.listener.OnFragmentChangeListener;
import com.calnotro.regesterchevrolet.marketing.DealershipApplication;
import com.calnotro.regesterchevrolet.model.InventoryITemImageaddress;
import com.calnotro.regesterchevrolet.model.InventoryItem;
import com.calnotro.regesterchevrolet.model.InventoryListDetails;
import com.calnotro.regesterchevrolet.model.InventorySchedule;
import com.calnotro.regesterchevrolet.utils.SharedDataUtils;
import com.calnotro.regesterchevrolet.views.ButtonView;
import com.calnotro.regesterchevrolet.views.Progress;
import com.calnotro.regesterchevrolet.volley.GsonRequest;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener; the host activity must implement OnFragmentChangeListener for
 * zoom and profile navigation to work.
 */
public class InventoryDetailFragment extends Fragment implements View.OnClickListener, OnBackPressedListener {

    View rootView;
    Context mContext;
    Intent intent;
    Bundle inventoryDetails;
    Activity activity;
    IDatabaseInventoryManager databaseInventoryManager;
    Inventory_dao dbInventory;
    /**
     * idValue holds the stock number sent in the detail and test drive requests; token is assigned
     * only in initView.
     */
    private String idValue, token;
    SharedPreferences savedValues;
    TextView price, color, mileage, vinNumber, interior, trim, drive,
            stockId, location, transmission, engineSize, door, body;

    String inventoryMake, inventoryYear;

    TextView description, details;

    private GestureDetector detector;
    private ViewFlipper flipper;
    private ImageView left, right, zoom;
    private ButtonView requestInfo, scheduleTestDrives, call;
    private Dialog pDialog;
    private List<InventoryItem> inventoryDetailInfo;
    /**
     * Number of image addresses of the last item handled by initView's image loop, 0 when it has
     * none; moveNext treats count - 1 as the last flipper index.
     */
    private int count = 0;
    /**
     * swiped is the index of the flipper page on screen, starting at 0 and kept within 0..count-1
     * by moveNext and movePrevious; zoom reads the image at this index. userId comes from
     * preferences in initView, 0 when absent.
     */
    private int swiped = 0, userId;

    private String salesNo;
    /**
     * Rows of the "basicinfo" table; only the first row's mainSalesNum is read.
     */
    private ArrayList<HashMap<String, String>> dealerBasicInformation;
    private IDatabaseManager databaseUSerManager;
    /**
     * Last image URL chosen in initView, trimmed; zoom falls back to it when the current image URL
     * is null or the text "null".
     */
    private String commonImageURL;

    private Progress progress;
    private OnFragmentChangeListener mListener;

    /**
     * Filled in initView; an empty list sends request info and test drive to the profile prompt
     * instead.
     */
    List<DBUser> users;
    private DBUser user;

    /**
     * The bundle should carry inventory_id, inventory_make and inventory_year strings, all read in
     * onCreateView.
     */
    public static Fragment createInstance(Bundle bundle) {
        InventoryDetailFragment inventoryDetailFragment = new InventoryDetailFragment();
        inventoryDetailFragment.setArguments(bundle);
        return inventoryDetailFragment;
    }

    @Override
    public void onClick(View v) {
        // Listeners are attached only in initView, so these cases are reachable only after the
        // detail response arrived with at least one item.
        switch (v.getId()) {
            case R.id.leftArrow:
                movePrevious();
                break;
            case R.id.rightArrow:
                moveNext();
                break;
            case R.id.zoom:
                Bundle bundle = new Bundle();
                try {
                    // For every returned item the image at the current flipper index is looked up,
                    // and each pass overwrites "image", so the last item decides. Any exception,
                    // such as an item with fewer images than swiped, is caught and the viewer
                    // still opens with whatever the bundle holds so far.
                    for (int i = 0; i < inventoryDetailInfo.size(); i++) {
                        Log.e("zoom Img", inventoryDetailInfo.get(i).getImageaddresses().get(swiped).getImageURL());
                        if (inventoryDetailInfo.get(i).getImageaddresses().get(swiped).getImageURL() != null) {
                            // The server may send the literal text "null"; that, like a real null,
                            // falls back to commonImageURL.
                            if (!inventoryDetailInfo.get(i).getImageaddresses().get(swiped).getImageURL().equalsIgnoreCase("null")) {
                                bundle.putString("image", inventoryDetailInfo.get(i).getImageaddresses().get(swiped).getImageURL().trim());
                                Log.e("zoom Img", inventoryDetailInfo.get(i).getImageaddresses().get(swiped).getImageURL());
                            } else {
                                bundle.putString("image", commonImageURL);
                            }
                        } else {
                            bundle.putString("image", commonImageURL);
                        }
                        // The short description always comes from item 0, whatever the loop index.
                        bundle.putString("shortDescription", inventoryDetailInfo.get(0).getYear() + " " + inventoryDetailInfo.get(0).getCMake() + " " + inventoryDetailInfo.get(0).getSModel());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Navigation to the full-screen viewer goes through the host activity's listener
                // set in onAttach.
                mListener.fragmentChange(ImageViewerFragment.createInstance(bundle));
                break;
            case R.id.request_info:
                requestInfoCase();
                break;
            case R.id.schedule_test_drive:
                testDrive();
                break;
            case R.id.call:
                callPhoneNumber();
                Log.i("call", "call");
                break;
            default:
                break;
        }
    }

    public void testDrive() {
        // With no stored profile the user is asked to create one instead of submitting.
        if (users.isEmpty()) {
            createUSerProfileInfo();
        } else {
            scheduleTestDrive();
        }
    }

    public void requestInfoCase() {
        // Same profile check as testDrive, leading to the request info submission.
        if (users.isEmpty()) {

            createUSerProfileInfo();

        } else {
            requestInfo();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // If the activity does not implement the listener, the cast failure is only logged and
            // mListener stays null.
            mListener = (OnFragmentChangeListener) activity;
        } catch (ClassCastException e) {
            Log.i("", "" + e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.inventory_detail, container, false);
        activity = getActivity();
        // This base context serves the database, preferences, toasts and animation loading.
        mContext = activity.getBaseContext();
        databaseInventoryManager = DatabaseManager.getInstance(mContext);

        savedValues = PreferenceManager.getDefaultSharedPreferences(mContext);
        intent = getActivity().getIntent();
        progress = new Progress(activity);
        inventoryDetails = getArguments();

        idValue = inventoryDetails.getString("inventory_id");
        inventoryMake = inventoryDetails.getString("inventory_make");
        inventoryYear = inventoryDetails.getString("inventory_year");
        // Storing the id here lets invetnoryDetailsInfo read it back from preferences; apply
        // updates the in-memory preferences at once, so the immediate read sees the new value.
        SharedPreferences.Editor editor = savedValues.edit();
        editor.putString("inventoryId", idValue);
        editor.apply();

        // No views are bound here; binding waits for the network response in initView.
        invetnoryDetailsInfo();

        DealershipApplication.firebaseAnalytics(activity, "Inventory DETAIL Screen");
        return rootView;

    }

    private void invetnoryDetailsInfo() {

        // The progress dialog stays up until the response or a non-null error dismisses it.
        pDialog = progress.showProgress();
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("webservice", "GetInventoryByStockValue");
            // When the argument gave an id it is re-read from the "inventoryId" preference written
            // in onCreateView, which holds the same value. A null id leaves StockNo out of the
            // payload, because JSONObject.put with a null value removes the key.
            if (idValue != null) {
                savedValues = PreferenceManager.getDefaultSharedPreferences(mContext);
                idValue = savedValues.getString("inventoryId", null);
            }
            jsonObject.put("StockNo", idValue);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final String json = jsonObject.toString();
        // The JSON text is appended to the query string without encoding.
        String url = "https://uat.autoportal.example/api/WebserviceMasterController.php" + "?db_name=" + DealershipApplication.getAPIDatabaseName() + "&json=" + json;
        Map<String, String> headerParams = new HashMap<>();
        headerParams.put("Authorization", "Bearer " + token);
        GsonRequest<InventoryListDetails> historyGsonRequest = new GsonRequest<InventoryListDetails>(
                Request.Method.GET, url, InventoryListDetails.class, headerParams,
                new Response.Listener<InventoryListDetails>() {
                    @Override
                    public void onResponse(InventoryListDetails response) {
                        progress.dismissProgress(pDialog);
                        // Only resultCode 0 with at least one item proceeds; any other result just
                        // closes the progress dialog and leaves the screen unbound with no
                        // message.
                        if (response.getResultCode() == 0 && !response.getInventory().isEmpty()) {
                            inventoryDetailInfo = response.getInventory();
                            Log.e("inventorydetailinfo", String.valueOf(inventoryDetailInfo.get(0).getEngineSize()));
                            initView();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("response", "error");
                // A null error leaves the progress dialog open.
                if (error != null) {
                    Toast.makeText(mContext, "Network issue please try after sometime", Toast.LENGTH_SHORT).show();
                    progress.dismissProgress(pDialog);

                }
            }
        }, null);

        DealershipApplication.getInstance().addToRequestQueue(historyGsonRequest, "news_category");
    }


    private void initView() {
        // Credentials, user list and sales number load here, after the detail response, so every
        // action below depends on this method having run.
        token = SharedDataUtils.getPreferences(mContext, "access_token_app", null);
        userId = SharedDataUtils.getPreferences(mContext, "user_id", 0);
        databaseUSerManager = DatabaseManager.getInstance(mContext);
        users = databaseUSerManager.listUsers();

        dealerBasicInformation = DatabaseHelper.getAllDetails("basicinfo");
        // salesNo stays null when no basic info row exists, and callPhoneNumber then does nothing.
        if (dealerBasicInformation != null && dealerBasicInformation.size() > 0) {
            salesNo = dealerBasicInformation.get(0).get("mainSalesNum");
        }
        price = (TextView) rootView.findViewById(R.id.price_value);
        color = (TextView) rootView.findViewById(R.id.color_value);
        mileage = (TextView) rootView.findViewById(R.id.mileage_caption);
        vinNumber = (TextView) rootView.findViewById(R.id.vin_value);
        stockId = (TextView) rootView.findViewById(R.id.stock_caption);
        trim = (TextView) rootView.findViewById(R.id.trim_value);
        interior = (TextView) rootView.findViewById(R.id.interior_value);
        location = (TextView) rootView.findViewById(R.id.location_value);
        drive = (TextView) rootView.findViewById(R.id.drive_value);
        engineSize = (TextView) rootView.findViewById(R.id.engine_size_value);
        transmission = (TextView) rootView.findViewById(R.id.transmission_value);
        door = (TextView) rootView.findViewById(R.id.door_value);
        body = (TextView) rootView.findViewById(R.id.body_value);
        description = (TextView) rootView.findViewById(R.id.description_value);
        details = (TextView) rootView.findViewById(R.id.details);
        flipper = (ViewFlipper) rootView.findViewById(R.id.flipper);
        flipper.setDrawingCacheEnabled(true);
        flipper.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_AUTO);
        left = (ImageView) rootView.findViewById(R.id.leftArrow);
        right = (ImageView) rootView.findViewById(R.id.rightArrow);
        zoom = (ImageView) rootView.findViewById(R.id.zoom);

        requestInfo = (ButtonView) rootView.findViewById(R.id.request_info);
        scheduleTestDrives = (ButtonView) rootView.findViewById(R.id.schedule_test_drive);
        call = (ButtonView) rootView.findViewById(R.id.call);

        // The flipper starts at index 0, so there is nothing to go back to yet.
        left.setVisibility(View.GONE);
        left.setOnClickListener(this);
        right.setOnClickListener(this);
        zoom.setOnClickListener(this);
        requestInfo.setOnClickListener(this);
        scheduleTestDrives.setOnClickListener(this);
        call.setOnClickListener(this);

        String searchLocation = SharedDataUtils.getPreferences(getContext(), "searchLocation", "");

        location.setText(searchLocation);
        trim.setText(inventoryDetailInfo.get(0).getTrim());
        interior.setText(inventoryDetailInfo.get(0).getInteriorcolor());
        drive.setText(inventoryDetailInfo.get(0).getDrive());
        door.setText(inventoryDetailInfo.get(0).getDoors());
        body.setText(inventoryDetailInfo.get(0).getBodyType());

        // With empty details the "details" heading is hidden and description keeps its layout
        // text.
        if (TextUtils.isEmpty(inventoryDetailInfo.get(0).getDetails())) {
            details.setVisibility(View.GONE);
        } else {
            description.setText(inventoryDetailInfo.get(0).getDetails());
        }

        getActivity().setTitle(inventoryDetailInfo.get(0).getYear() + " " + inventoryDetailInfo.get(0).getCMake() + " " + inventoryDetailInfo.get(0).getSModel());

        vinNumber.setText(inventoryDetailInfo.get(0).getVin());
        price.setText("$ " + inventoryDetailInfo.get(0).getList());
        color.setText(inventoryDetailInfo.get(0).getColor());
        mileage.setText(getResources().getString(R.string.mileage) + "  " + inventoryDetailInfo.get(0).getMiles());
        stockId.setText(getResources().getString(R.string.stock) + "  " + inventoryDetailInfo.get(0).getStockNumber() + "");
        // Appending "" converts the value to text, so a null shows as "null".
        transmission.setText(inventoryDetailInfo.get(0).getTransmission() + "");
        engineSize.setText(inventoryDetailInfo.get(0).getEngineSize() + "");


        // Adds one flipper page per image address across all items. count is overwritten for each
        // item, so after the loop it holds the last item's image count.
        for (int i = 0; i < inventoryDetailInfo.size(); i++) {
            count = inventoryDetailInfo.get(i).getImageaddresses() == null ? 0 : inventoryDetailInfo.get(i).getImageaddresses().size();
            if (count != 0) {
                for (int j = 0; j < inventoryDetailInfo.get(i).getImageaddresses().size(); j++) {
                    // A null URL keeps commonImageURL from the previous address, so that image is
                    // added again; only when no URL has been set yet does it reach the logo
                    // branch.
                    if (inventoryDetailInfo.get(i).getImageaddresses().get(j).getImageURL() != null) {
                        commonImageURL = inventoryDetailInfo.get(i).getImageaddresses().get(j).getImageURL().trim();
                    }
                    if (commonImageURL != null) {
                        if (!commonImageURL.equalsIgnoreCase("null")) {
                            flipper.addView(addImageView(commonImageURL));
                        } else {
                            // A "null" URL becomes a page showing the bundled app logo through an
                            // android.resource URI, and the right arrow is hidden.
                            commonImageURL = "android.resource://" + getActivity().getPackageName() + "/drawable/app_logo.png";
                            flipper.addView(addImageView(commonImageURL));
                            right.setVisibility(View.GONE);
                        }
                    } else {
                        commonImageURL = "android.resource://" + getActivity().getPackageName() + "/drawable/app_logo.png";
                        flipper.addView(addImageView(commonImageURL));
                        right.setVisibility(View.GONE);
                    }
                }
            } else {
                // An item with no image addresses gets a single logo page, and count is 0.
                commonImageURL = "android.resource://" + getActivity().getPackageName() + "/drawable/app_logo.png";
                flipper.addView(addImageView(commonImageURL));
                right.setVisibility(View.GONE);
            }
        }
    }

    public void callPhoneNumber() {
        // Without a sales number, or without the CALL_PHONE permission, the tap does nothing; the
        // permission is checked here but not requested.
        if (salesNo == null) {
            return;
        }
        // ACTION_CALL places the call directly rather than opening the dialer.
        Intent callIntent = new Intent(Intent.ACTION_CALL);
        callIntent.setData(Uri.parse("tel:" + salesNo.trim()));
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            startActivity(callIntent);
        }
    }

    private View addImageView(String url) {
        ImageView imageView = new ImageView(getActivity());
        imageView.setBackgroundResource(R.drawable.shape_img_bg);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setPadding(8, 8, 8, 8);

        // Zoom visibility is reset for every added page, so after initView it reflects the last
        // URL: visible only when it contains "http", hidden for the logo resource URI.
        zoom.setVisibility(View.VISIBLE);
        if (!url.contains("http")) {
            zoom.setVisibility(View.GONE);
        }
        // Glide shows the app logo as a placeholder until the image loads.
        Glide.with(getActivity()).load(url).placeholder(R.drawable.app_logo).into(imageView);

        return imageView;
    }

    @Override
    public boolean onBackPressed() {
        // Always returns true; this method does no navigation of its own.
        return true;
    }

    public void moveNext() {
        // Animations are set before every step so the slide direction matches forward paging.
        flipper.setInAnimation(AnimationUtils.loadAnimation(mContext, R.anim.left_in));
        flipper.setOutAnimation(AnimationUtils.loadAnimation(mContext, R.anim.left_out));
        // Example with count 3: from swiped 0 a call shows page 1 and reveals the left arrow; the
        // next reaches 2 = count - 1 and hides the right arrow; later calls change nothing, since
        // 2 is not less than 2.
        if (count - 1 > swiped) {
            flipper.showNext();
            swiped++;
        }
        if (swiped != 0) {
            left.setVisibility(View.VISIBLE);
        }
        if (count - 1 == swiped) {
            left.setVisibility(View.VISIBLE);
            right.setVisibility(View.GONE);
        }
    }

    public void movePrevious() {
        flipper.setInAnimation(AnimationUtils.loadAnimation(mContext, R.anim.right_in));
        flipper.setOutAnimation(AnimationUtils.loadAnimation(mContext, R.anim.right_out));
        // At index 0 there is no earlier page, so the flipper is left alone. The right arrow is
        // shown again because a later page now exists.
        if (swiped != 0) {
            flipper.showPrevious();
            swiped--;
        }

        right.setVisibility(View.VISIBLE);
        if (swiped == 0) {
            left.setVisibility(View.GONE);
        }
    }

    public boolean onDown(MotionEvent e) {
        return false;
    }

    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

        // e1 is where the fling started. A leftward move of more than 120 px advances, e.g. from x
        // 400 to 250 gives 150 > 120; a rightward move of more than 120 goes back; anything
        // shorter returns false.
        if (e1.getX() - e2.getX() > 120) {
            moveNext();
            return true;
        } else if (e1.getX() - e2.getX() < -120) {
            movePrevious();
            return true;
        }

        return false;
    }

    public void onLongPress(MotionEvent e) {
        Log.i("Long Press", String.valueOf(e));
    }

    private void scheduleTestDrive() {

        pDialog = progress.showProgress();
        final JSONObject jsonObject = new JSONObject();
        try {

            // Calendar.MONTH is zero-based, hence +1. The date goes out as month-day-year without
            // zero padding, e.g. month index 2 and day 5 give "3-5-" followed by the year.
            Calendar ca = Calendar.getInstance();
            int currentYear = ca.get(Calendar.YEAR);
            int month = ca.get(Calendar.MONTH) + 1;
            int day = ca.get(Calendar.DAY_OF_MONTH);
            String currentDate = month + "-" + day + "-" + currentYear;

            jsonObject.put("webservice", "SumbitInventoryTestDrive");
            // userId comes from preferences, make and year from the fragment arguments, and the
            // model from the response item.
            jsonObject.put("userId", userId);
            jsonObject.put("StockNo", idValue);
            jsonObject.put("date", currentDate);
            jsonObject.put("cMake", inventoryMake);
            jsonObject.put("SModel", inventoryDetailInfo.get(0).getSModel());
            jsonObject.put("year", inventoryYear);

            String json = jsonObject.toString();
            String url = "https://uat.autoportal.example/api/WebserviceMasterController.php" + "?db_name=" + DealershipApplication.getAPIDatabaseName() + "&json=" + json;
            // Only spaces are percent-encoded; all other JSON characters stay as they are.
            String requestUrl = url.replaceAll(" ", "%20");
            Log.i("URl :: ", requestUrl);
            Map<String, String> headerParams = new HashMap<>();
            headerParams.put("Authorization", "Bearer " + token);
            GsonRequest<InventorySchedule> historyGsonRequest = new GsonRequest<InventorySchedule>(
                    Request.Method.GET, requestUrl, InventorySchedule.class, null,
                    new Response.Listener<InventorySchedule>() {
                        @Override
                        public void onResponse(InventorySchedule response) {
                            Log.i("Response ", "Success ");
                            // A non-zero resultCode shows the same network message as a transport
                            // error.
                            if (response.getResultCode() == 0) {
                                showThankyou();
                            } else {
                                Toast.makeText(mContext, "Network issue please try after sometime", Toast.LENGTH_SHORT).show();
                            }
                            progress.dismissProgress(pDialog);
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.i("response", "error");
                    if (error != null) {
                        Toast.makeText(mContext, "Network issue please try after sometime", Toast.LENGTH_SHORT).show();
                        progress.dismissProgress(pDialog);
                    }
                }
            }, null);

            DealershipApplication.getInstance().addToRequestQueue(historyGsonRequest, "deals_category");


        } catch (JSONException e) {
            Log.i("", "" + e);
        }
    }

    private void requestInfo() {

        pDialog = progress.showProgress();

        final JSONObject jsonObject = new JSONObject();

        // Profile fields come from the local database row for the stored userId; requestInfoCase
        // only checks that some user exists.
        user = DatabaseManager.getInstance(mContext).getByUserId(userId);

        try {

            // This local copy shadows the field of the same name.
            int userId = this.userId;
            String firstName = user.getPersonal_profile_first_name();
            String lastName = user.getPersonal_profile_last_name();
            String userNumber = user.getPersonal_profile_mobile();
            String userEmail = user.getPersonal_profile_email();

            Calendar ca = Calendar.getInstance();
            int currentYear = ca.get(Calendar.YEAR);
            int month = ca.get(Calendar.MONTH) + 1;
            int day = ca.get(Calendar.DAY_OF_MONTH);
            String currentDate = month + "-" + day + "-" + currentYear;

            jsonObject.put("webservice", "SubmitRequestInfo");
            // Vehicle data here comes entirely from response item 0, while scheduleTestDrive takes
            // make and year from the arguments.
            jsonObject.put("cMake", inventoryDetailInfo.get(0).getCMake());
            jsonObject.put("SModel", inventoryDetailInfo.get(0).getSModel());
            jsonObject.put("stockNo", inventoryDetailInfo.get(0).getStockNumber());
            jsonObject.put("year", inventoryDetailInfo.get(0).getYear());
            jsonObject.put("date", currentDate);
            jsonObject.put("userId", userId);
            jsonObject.put("firstName", firstName);
            jsonObject.put("lastName", lastName);
            jsonObject.put("phoneNumber", userNumber);
            jsonObject.put("email", userEmail);
            // The same fixed note is sent with every request.
            jsonObject.put("additionalInfo", "Customer requested for additional info");

            String json = jsonObject.toString();

            String url = "https://uat.autoportal.example/api/WebserviceMasterController.php" + "?db_name=" + DealershipApplication.getAPIDatabaseName() + "&json=" + json;
            String requestUrl = url.replaceAll(" ", "%20");
            Log.i("URl :: ", requestUrl);
            Map<String, String> headerParams = new HashMap<>();
            headerParams.put("Authorization", "Bearer " + token);
            GsonRequest<InventorySchedule> historyGsonRequest = new GsonRequest<InventorySchedule>(
                    Request.Method.GET, requestUrl, InventorySchedule.class, null,
                    new Response.Listener<InventorySchedule>() {
                        @Override
                        public void onResponse(InventorySchedule response) {
                            Log.i("Response ", "Success ");
                            if (response.getResultCode() == 0) {
                                showThankyouRequestInfo();
                            } else {
                                Toast.makeText(mContext, "Network issue please try after sometime", Toast.LENGTH_SHORT).show();
                            }
                            progress.dismissProgress(pDialog);
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.i("response", "error");
                    if (error != null) {
                        Toast.makeText(mContext, "Network issue please try after sometime", Toast.LENGTH_SHORT).show();
                        progress.dismissProgress(pDialog);

                    }
                }
            }, null);

            DealershipApplication.getInstance().addToRequestQueue(historyGsonRequest, "deals_category");


        } catch (JSONException e) {
            Log.i("", "" + e);
        }

    }

    private void showThankyou() {
        // Confirms a test drive request; it cannot be cancelled, so only OK closes it.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle);
        builder.setTitle(getResources().getString(R.string.thankyou));
        builder.setCancelable(false);
        builder.setMessage(getResources().getString(R.string.inventory_thankyou));
        builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        AlertDialog alert11 = builder.create();
        alert11.show();
    }

    private void showThankyouRequestInfo() {
        // Same non-cancelable dialog as showThankyou, with the request info message.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle);
        builder.setTitle(getResources().getString(R.string.thankyou));
        builder.setCancelable(false);
        builder.setMessage(getResources().getString(R.string.thankyou_requestinfo));
        builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        AlertDialog alert11 = builder.create();
        alert11.show();
    }

    public void createUSerProfileInfo() {
        // Asks before leaving: Create replaces this screen with a new UserProfileFragment through
        // the host listener, and Cancel just closes the prompt.
        new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle)
                .setTitle("Create User Profile Info ?")
                .setMessage("Create User Profile Info ?")
                .setPositiveButton("Create", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        mListener.fragmentChange(UserProfileFragment.createInstance());
                    }
                })

                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .show();
    }


}
