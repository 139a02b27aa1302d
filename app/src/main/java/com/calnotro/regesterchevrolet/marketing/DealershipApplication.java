/*
 * Holds process-wide state for the app. onCreate stores the instance and the application context
 * and builds the DatabaseHelper. getRequestQueue lazily builds one Volley queue whose URL rewriter
 * sends every web service call to the server named in the server_url resource. Static fields and
 * maps hold dealer data, home-screen flags, sales rep list positions and the screen names reported
 * for analytics. This static state lasts only as long as the process, and getInstance and
 * miContext stay null until onCreate has run.
 */
package com.calnotro.regesterchevrolet.marketing;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.support.design.widget.Snackbar;
import android.telephony.TelephonyManager;
import android.view.View;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.calnotro.regesterchevrolet.R;
import com.calnotro.regesterchevrolet.Widget.GetBasicAPIDetails;
import com.calnotro.regesterchevrolet.database.DatabaseHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The application: the Volley request queue, the database names, the dealer info and the values
 * the screens share while the app runs.
 */
public class DealershipApplication extends Application {

    public static final String INV_GET_MAKE = "GetInventoryMake";
    public static final String INV_GET_MODEL = "GetInventoryModel";
    public static final String INV_GET_YEAR = "GetInventoryYear";
    public static final String INV_GET_YEAR_ALL = "GetInventoryYearAll";
    /**
     * Computed once, when the class is loaded.
     */
    public static final String STORAGE_ROOT_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();
    private static final String API_DATABASE_NAME = "RegesterChevrolet";
    private static final String WEBSERVICE_PATH = "/api/WebserviceMasterController.php";

    public static Context miContext;
    private static DealershipApplication instance;
    private static String dealerName, versionNo, dealerLatitude, dealerLongitude, vehiclePath;
    /**
     * A key that was never set reads as false in getHomeStatus.
     */
    private static final Map<String, Boolean> homeStatus = new HashMap<>();
    /**
     * A key that was never set reads as -1 in getSalesRepPostion.
     */
    private static final Map<String, Integer> salesRepPositions = new HashMap<>();
    /**
     * Grows with each firebaseAnalytics call until clearAnalyticEvnets empties it.
     */
    private static final List<String> analyticEvents = new ArrayList<>();

    private RequestQueue requestQueue;
    private DatabaseHelper databaseHelper;
    private String appDatabaseName, preferenceName;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        miContext = getApplicationContext();
        // appDatabaseName starts out null, so this first call always differs from it and creates
        // the DatabaseHelper.
        setDatabaseName(API_DATABASE_NAME);
    }

    public static DealershipApplication getInstance() {
        return instance;
    }

    /** The dealer's web service address: the server setting followed by the service path. */
    public static String getServerURL(Context context) {
        // If server_url is S, the result is S followed by "/api/WebserviceMasterController.php".
        return context.getString(R.string.server_url) + WEBSERVICE_PATH;
    }

    public RequestQueue getRequestQueue() {
        // The queue is built on the first call and reused afterwards, so every request shares one
        // rewriter.
        if (requestQueue == null) {
            // Every web service call goes to the server the setting names, whatever host its caller wrote.
            requestQueue = Volley.newRequestQueue(this, new HurlStack(new HurlStack.UrlRewriter() {
                @Override
                public String rewriteUrl(String originalUrl) {
                    // Everything before the service path is replaced by getServerURL. For example,
                    // "X/api/WebserviceMasterController.php?a=b c" becomes server_url plus the
                    // path plus "?a=b c", and Uri.encode then keeps : / ? & = % + but escapes the
                    // space as %20. URLs that lack the path pass unchanged and unencoded.
                    int path = originalUrl.indexOf(WEBSERVICE_PATH);
                    return path < 0 ? originalUrl : Uri.encode(getServerURL(DealershipApplication.this)
                            + originalUrl.substring(path + WEBSERVICE_PATH.length()), ":/?&=%+");
                }
            }));
        }
        return requestQueue;
    }

    public <T> void addToRequestQueue(Request<T> request, String tag) {
        // The tag lets a caller cancel every request with the same tag through the queue's
        // cancelAll.
        request.setTag(tag);
        getRequestQueue().add(request);
    }

    public void setDatabaseName(String name) {
        // Calling again with the same name keeps the current helper. The name is stored before the
        // new helper is built, so anything the helper reads from getAPPDatabaseName while it is
        // being built already sees the new name.
        if (!name.equals(appDatabaseName)) {
            appDatabaseName = name;
            databaseHelper = new DatabaseHelper(this);
        }
    }

    public String getAPPDatabaseName() {
        return appDatabaseName;
    }

    public void setPreferenceName(String name) {
        preferenceName = name;
    }

    public static String getAPIDatabaseName() {
        return API_DATABASE_NAME;
    }

    public static DatabaseHelper getDatabaseHelper(Activity activity) {
        // Returns the helper held by the activity's Application, which is null only if onCreate
        // has not yet set the database name.
        return ((DealershipApplication) activity.getApplication()).databaseHelper;
    }

    /** Fetches the dealer's basic information from the server into the local database. */
    public static void storeBasicInformation(Activity activity) {
        new GetBasicAPIDetails(null, activity, false).execute();
    }

    public static boolean isConnection(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // No active network gives null and so false; a network that is still connecting also gives
        // false.
        return network != null && network.isConnected();
    }

    public static void showSnackBar(Context context, View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
    }

    public static boolean checkSimCardStatus(Activity activity) {
        TelephonyManager manager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        // Only SIM_STATE_READY gives true; an absent, locked or unknown SIM gives false.
        return manager.getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    public static void rateMyApp(Activity activity) {
        String packageName = activity.getPackageName();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    public static String getEncodedURL(String url) {
        // Trims before replacing, so " a b " becomes "a%20b"; only spaces are escaped.
        return url.trim().replace(" ", "%20");
    }

    /** Analytics is not rebuilt here: the screens it is told of are kept until cleared. */
    public static void firebaseAnalytics(Activity activity, String screenName) {
        analyticEvents.add(screenName);
    }

    public static void clearAnalyticEvnets() {
        analyticEvents.clear();
    }

    public static void setDealerName(String name) {
        dealerName = name;
    }

    public static void setVersionNo(String version) {
        versionNo = version;
    }

    public static String getDealerAddress() {
        List<HashMap<String, String>> basicInfo = DatabaseHelper.getAllDetails(DatabaseHelper.BasicInfoTable.TABLE_NAME);
        // Reads the physical address from the first row of the basic info table, and returns null
        // when getAllDetails returns null.
        return basicInfo == null ? null : basicInfo.get(0).get(DatabaseHelper.BasicInfoTable.PHYSICAL_ADDRESS);
    }

    public static void setDealerLatitude(String latitude) {
        dealerLatitude = latitude;
    }

    public static void setDealerLongitude(String longitude) {
        dealerLongitude = longitude;
    }

    public static String getDealerLatitude() {
        return dealerLatitude;
    }

    public static String getDelaerLongitude() {
        return dealerLongitude;
    }

    public static boolean getHomeStatus(String key) {
        // The containsKey check keeps an absent key from unboxing null, so a missing key gives
        // false.
        return homeStatus.containsKey(key) && homeStatus.get(key);
    }

    public static void setHomeStatus(String key, boolean status) {
        homeStatus.put(key, status);
    }

    public static int getSalesRepPostion(String key) {
        // Unknown keys give -1 instead of unboxing null.
        return salesRepPositions.containsKey(key) ? salesRepPositions.get(key) : -1;
    }

    public static void setSalesRepPostion(String key, int position) {
        salesRepPositions.put(key, position);
    }

    public static String getvehiclepath() {
        return vehiclePath;
    }

    public static void setvehiclepath(String path) {
        vehiclePath = path;
    }
}
