/*
 * Shows one deal's details and lets the user share it or go on to online service booking.
 * createInstance stores the deal id in the fragment arguments. onCreateView reads the id back,
 * wires the views and, when connected, sends a GetDealDetails request whose result fills the
 * title, description and validity texts and starts a background image download. The share button
 * sends plain text through the system chooser, and the booking button asks the host activity,
 * through OnFragmentChangeListener, to show ServiceOnlineBooking. Further helpers build Facebook,
 * Twitter, email and WhatsApp shares from the loaded DealsInfo, chosen from a popup list of
 * network names, and they all read dealInfoDetails.
 */
package com.calnotro.regesterchevrolet.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.facebook.FacebookSdk;
import com.calnotro.regesterchevrolet.R;
import com.calnotro.regesterchevrolet.adapter.PopupAdapter;
import com.calnotro.regesterchevrolet.fragments.servicefragments.ServiceOnlineBooking;
import com.calnotro.regesterchevrolet.listener.OnFragmentChangeListener;
import com.calnotro.regesterchevrolet.marketing.DealershipApplication;
import com.calnotro.regesterchevrolet.model.DealsInfo;
import com.calnotro.regesterchevrolet.utils.SharedDataUtils;
import com.calnotro.regesterchevrolet.utils.TwitterShare;
import com.calnotro.regesterchevrolet.views.Progress;
import com.calnotro.regesterchevrolet.volley.GsonRequest;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DealInfoFragment extends Fragment implements TwitterShare.TwitterShareCallBack, View.OnClickListener {

    private TextView dealName, description, dealFrom, dealTo;
    private Button btnBookAppointment;
    private View rootView;
    private Context mContext;
    private Progress progress;
    private Bitmap bitmap;
    private Dialog pDialog;
    String dealId;
    private TwitterShare twitterShare;
    private OnFragmentChangeListener onFragmentChangeListener;
    private PopupWindow popupWindow;
    /**
     * Read from shared preferences with a default of 0; push and userId go into the details
     * request.
     */
    private int push, userId, facecheck, twitCheck;
    /**
     * Labels for the share popup; socialNetworkConnection compares the picked label with string
     * resources, so these texts decide which share runs.
     */
    ArrayList<String> socialNetwork;
    private ImageView dealImage;
    /**
     * Null until a successful details response; the share button checks for that before using it.
     */
    DealsInfo dealInfoDetails;
    RelativeLayout root;
    /**
     * Read from the default shared preferences under "DealerWebsite", or an empty string if unset.
     * It is used in the share button text and in the Facebook, Twitter and email shares.
     */
    String websiteUrl;

    /**
     * Use this factory rather than the constructor: the id goes into the arguments Bundle, which
     * the framework restores when it recreates the fragment.
     */
    public static DealInfoFragment createInstance(String id) {
        DealInfoFragment instance = new DealInfoFragment();
        instance.setDeal(id);
        return instance;
    }

    private void setDeal(String id) {
        Bundle arguments = new Bundle();
        arguments.putString("dealId", id);
        setArguments(arguments);
    }

    public DealInfoFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_settings_deal_info, container, false);
        Activity activity = getActivity();
        mContext = activity.getApplicationContext();
        DealershipApplication.firebaseAnalytics(activity, "DEALS Detail Screen");
        // Keeps the soft keyboard hidden on this screen.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        progress = new Progress(activity);
        // Depends on createInstance having set the arguments; with the bare constructor
        // getArguments returns null.
        dealId = getArguments().getString("dealId");
        initViews();
        return rootView;
    }

    /**
     * The order matters: views and the preference values are set up before getDealListItem,
     * because the request body uses userId and push and the response callback writes into the text
     * views.
     */
    private void initViews() {
        facebookSDKInitialize();
        SharedPreferences pr = PreferenceManager.getDefaultSharedPreferences(getActivity());
        websiteUrl = pr.getString("DealerWebsite", "");
        socialNetwork = new ArrayList<>();
        twitterShare = new TwitterShare(getActivity(), this);
        root = (RelativeLayout) rootView.findViewById(R.id.dealInfoRootLayout);
        dealImage = (ImageView) rootView.findViewById(R.id.dealImage);
        dealName = (TextView) rootView.findViewById(R.id.dealTitle);
        description = (TextView) rootView.findViewById(R.id.dealDes);
        dealFrom = (TextView) rootView.findViewById(R.id.dealFrom);
        dealTo = (TextView) rootView.findViewById(R.id.dealTo);
        push = SharedDataUtils.getPreferences(mContext, "push_noti", 0);
        userId = SharedDataUtils.getPreferences(mContext, "user_id", 0);

        Button shareDealsButton = (Button) rootView.findViewById(R.id.share);
        btnBookAppointment = (Button) rootView.findViewById(R.id.btn_book_appointment);
        shareDealsButton.setOnClickListener(this);
        btnBookAppointment.setOnClickListener(this);

        facecheck = SharedDataUtils.getPreferences(mContext, "fb_check", 0);
        if (DealershipApplication.isConnection(mContext)) {
            getDealListItem();
        } else {
            DealershipApplication.showSnackBar(mContext, root, getActivity().getResources().getString(R.string.no_internet));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            onFragmentChangeListener = (OnFragmentChangeListener) activity;
        } catch (ClassCastException e) {
            Log.i("", "" + e);
        }
    }

    /**
     * Example payload when no preferences were ever saved:
     * {"webservice":"GetDealDetails","dealerId":...,"userId":0,"dealId":"<id from
     * arguments>","pushNotifFlag":0}. The response is parsed into DealsInfo.
     */
    public void getDealListItem() {
        pDialog = progress.showProgress();
        final JSONObject object = new JSONObject();
        try {
            object.put("webservice", "GetDealDetails");
            object.put("dealerId", getResources().getString(R.string.dealer_id));
            object.put("userId", userId);
            object.put("dealId", dealId);
            object.put("pushNotifFlag", push);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String URL = "https://services.example/api/WebserviceMasterController.php?db_name="
                + DealershipApplication.getAPIDatabaseName() + "&json=&json=" + object.toString();

        GsonRequest<DealsInfo> gsonObjRequest = new GsonRequest<DealsInfo>(
                Request.Method.GET, URL, DealsInfo.class, null,
                new Response.Listener<DealsInfo>() {
                    @Override
                    public void onResponse(DealsInfo response) {
                        // Closed before the isAdded check, so the dialog never outlives a detached
                        // fragment.
                        progress.dismissProgress(pDialog);
                        if (!isAdded()) {
                            return;
                        }
                        // Any result code other than 0 is reported to the user like a network
                        // failure.
                        if (response.getResultCode() == 0) {
                            dealInfoDetails = response;
                            setInfoDetails();
                        } else {
                            DealershipApplication.showSnackBar(mContext, root, "Network issue please try after some time");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.i("response", "error");
                if (volleyError != null) {
                    if (isAdded()) {
                        DealershipApplication.showSnackBar(mContext, root, "Network issue please try after some time");
                    }
                    progress.dismissProgress(pDialog);
                }
            }
        }, null);


        // Uses the same "deals_category" tag as the category list request.
        DealershipApplication.getInstance().addToRequestQueue(gsonObjRequest,
                "deals_category");
    }

    /**
     * The image download runs on an AsyncTask, while the texts are set at once on the main thread.
     */
    public void setInfoDetails() {
        new LoadImage().execute(dealInfoDetails.getImage());
        dealName.setText(dealInfoDetails.getName());
        description.setText(dealInfoDetails.getDescription());
        dealFrom.setText("Valid From  :  " + dealInfoDetails.getValidFrom());
        dealTo.setText("Valid To      :  " + dealInfoDetails.getValidTo());
    }

    public void facebookSDKInitialize() {
        // Initialises the Facebook SDK with the application context each time the views are built.
        FacebookSdk.sdkInitialize(mContext);
    }

    @Override
    public void onClick(View v) {
        // Sharing does nothing until the details have loaded; booking does not depend on them.
        if (v.getId() == R.id.share && dealInfoDetails != null) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT,
                    "Hi there I got the deal from:\n" + websiteUrl + "\n" + dealInfoDetails.getDescription() + "\n" +
                            "ValidTo:" + dealInfoDetails.getValidTo());
            startActivity(Intent.createChooser(sendIntent, "Share via"));
        } else if (v.getId() == R.id.btn_book_appointment) {
            onFragmentChangeListener.fragmentChange(new ServiceOnlineBooking());
        }
    }

    /**
     * Clears and refills the list first, so repeated calls still give exactly three entries.
     * Returns a focusable popup 500 pixels wide that hosts the list; the caller must show it.
     */
    private PopupWindow popupWindowsort() {
        socialNetwork.clear();
        popupWindow = new PopupWindow(mContext);
        socialNetwork.add("Facebook");
        socialNetwork.add("Twitter");
        socialNetwork.add("Email");
        PopupAdapter adapter = new PopupAdapter(mContext, socialNetwork);
        ListView list = new ListView(mContext);

        list.setAdapter(adapter);
        list.setOnItemClickListener(onItemClickListener());
        popupWindow.setFocusable(true);
        popupWindow.setWidth(500);
        popupWindow.setHeight(RelativeLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(20);
        popupWindow.setContentView(list);
        return popupWindow;
    }

    private AdapterView.OnItemClickListener onItemClickListener() {
        return new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Runs the chosen share first, then closes the popup.
                socialNetworkConnection(position);
                dismissPopup();
            }
        };
    }

    /**
     * Labels are matched by text against string resources, and "Whatsapp" against a literal. A
     * label that matches none of these does nothing.
     */
    private void socialNetworkConnection(int position) {
        if (socialNetwork.get(position).equals(getResources().getString(R.string.facebook_compare))) {
            fbConnect();
        } else if (socialNetwork.get(position).equals(getResources().getString(R.string.twitter))) {
            twitterConnect();
        } else if (socialNetwork.get(position).equals(getResources().getString(R.string.mail))) {
            mailConnect();
        } else if (socialNetwork.get(position).equals("Whatsapp")) {
            shareViaWhatsapp();
        }
    }

    public void shareViaWhatsapp() {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        // Limits the intent to the WhatsApp package; if it is not installed, the
        // ActivityNotFoundException opens its store page instead.
        sendIntent.setPackage("com.whatsapp");
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Hi, I got a deal from SAMPLE AUTO CENTER, Here's the Details\n" +
                "Title:" + dealInfoDetails.getName() + "\n" +
                "Description:" + dealInfoDetails.getDescription());

        try {
            // Below KitKat nothing is started.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                getActivity().startActivity(sendIntent);
            }
        } catch (ActivityNotFoundException ex) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + "com.whatsapp")));
        }
    }

    /**
     * Shares only websiteUrl, not the deal text, and names one activity class explicitly, so no
     * chooser appears.
     */
    private void fbConnect() {
        try {
            Intent shareIntent = new Intent();
            shareIntent.setClassName("com.facebook.katana", "com.facebook.katana.activity.composer.ImplicitShareIntentHandler");

            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, websiteUrl);
            startActivity(shareIntent);
        }catch (Exception e){
            // Facebook app missing: share through the web sharer instead
            String shareurl = "https://www.facebook.com/sharer/sharer.php?u=" + websiteUrl;
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(shareurl)));
        }
    }

    private void twitterConnect() {
        // Joins description, both validity dates and the website with newlines, and needs
        // dealInfoDetails to be loaded.
        String data = "Deal from Acme:\n" + dealInfoDetails.getDescription() + "\nValid From: " + dealInfoDetails.getValidFrom()
                + "\nValid To: " + dealInfoDetails.getValidTo() + "\n" + websiteUrl;
        shareTwitter(data);
    }

    /**
     * Picks the first plain-text ACTION_SEND handler whose package starts with
     * com.twitter.android. Without one, it opens the web tweet intent with the URL-encoded text,
     * where a space becomes + and a newline %0A, and shows a toast.
     */
    private void shareTwitter(String text) {
        Intent tweetIntent = new Intent(Intent.ACTION_SEND);
        tweetIntent.putExtra(Intent.EXTRA_TEXT, text);
        tweetIntent.setType("text/plain");
        PackageManager packManager = getActivity().getPackageManager();
        List<ResolveInfo> resolvedInfoList = packManager.queryIntentActivities(tweetIntent, PackageManager.MATCH_DEFAULT_ONLY);
        boolean resolved = false;
        for (ResolveInfo resolveInfo : resolvedInfoList) {
            if (resolveInfo.activityInfo.packageName.startsWith("com.twitter.android")) {
                tweetIntent.setClassName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name);
                resolved = true;
                break;
            }
        }
        if (resolved) {
            startActivity(tweetIntent);
        } else {
            Intent i = new Intent();
            i.putExtra(Intent.EXTRA_TEXT, text);
            i.setAction(Intent.ACTION_VIEW);
            i.setData(Uri.parse("https://twitter.com/intent/tweet?text=" + urlEncode(text)));
            startActivity(i);
            Toast.makeText(getActivity(), "Twitter app isn't found so redirected to browser view!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * If encoding fails, the empty string that comes back gives a tweet page with no text.
     */
    private String urlEncode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Log.wtf("TAG", "UTF-8 should always be supported", e);
            return "";
        }
    }

    /**
     * Builds an HTML body whose parts are separated by <br/> tags. An image URL, when present, is
     * appended after going through Html.fromHtml. Any exception, such as dealInfoDetails being
     * null, is logged and no mail is started.
     */
    private void mailConnect() {
        try {
            String mailImage = dealInfoDetails.getDescription() + "     <br/><br/>Valid from : " + dealInfoDetails.getValidFrom()
                    + "<br/> Valid to : " + dealInfoDetails.getValidTo() + "<br/>" + websiteUrl + "<br/><br/>";
            if (!TextUtils.isEmpty(dealInfoDetails.getImage()))
                mailImage += Html.fromHtml(dealInfoDetails.getImage()) + "  ";
            shareDatetoMail(mailImage);
        } catch (Exception e) {
            Log.i("", "" + e);
        }
    }

    private void shareDatetoMail(String string) {
        // Html.fromHtml turns the <br/> tags into line breaks in the sent text; the deal name
        // becomes the subject.
        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("image/jpeg");
        i.putExtra(Intent.EXTRA_EMAIL, new String[]{""});
        /*
             This is your message to be shared, provide data as per your choices
         */
        i.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(string));
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.putExtra(Intent.EXTRA_SUBJECT, dealInfoDetails.getName());

        Intent emailIntent = createEmailOnlyChooserIntent(i, "Send via email");
        startActivity(emailIntent);
    }

    /**
     * Makes one copy of the source intent for each package that handles mailto. The first copy
     * becomes the chooser's main target and the rest go in EXTRA_INITIAL_INTENTS, so with three
     * mail apps one is the target and two are extras. With none, it falls back to a chooser over
     * the unrestricted source intent.
     */
    private Intent createEmailOnlyChooserIntent(Intent source,
                                                CharSequence chooserTitle) {
        ArrayList<Intent> intents = new ArrayList<>();

        // Only apps that handle mailto: links are offered
        Intent i = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                "mailto", "info@domain.com", null));
        List<ResolveInfo> activities = getActivity().getPackageManager()
                .queryIntentActivities(i, 0);

        for (ResolveInfo ri : activities) {
            Intent target = new Intent(source);
            target.setPackage(ri.activityInfo.packageName);
            intents.add(target);
        }

        if (!intents.isEmpty()) {
            // remove(0) takes the main target out of the list, so it is not offered twice.
            Intent chooserIntent = Intent.createChooser(intents.remove(0),
                    chooserTitle);
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS,
                    intents.toArray(new Parcelable[intents.size()]));

            return chooserIntent;
        } else {
            return Intent.createChooser(source, chooserTitle);
        }
    }

    private void dismissPopup() {
        // Stays null until popupWindowsort has run.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void onTwitterAuthorizeCompleted(boolean isAuthorized) {
        // After authorisation succeeds, posts a fixed message through TwitterShare; a failure is
        // only logged.
        if (isAuthorized) {
            Log.i("Login : ", "Success ");
            twitterShare.postMessage("Welcome");
        } else {
            Log.i("Login : ", "Faild ");
        }
    }

    @Override
    public void onTwitterPostCompleted(boolean isPosted, String msg) {
        // Both outcomes show msg in a snackbar; only the log line differs.
        if (isPosted) {
            Log.i("Post : ", "Success -> " + msg);
            DealershipApplication.showSnackBar(mContext, root, msg);
        } else {
            Log.i("Post : ", "Faild -> " + msg);
            DealershipApplication.showSnackBar(mContext, root, msg);
        }
    }

    /**
     * Downloads the deal image off the main thread. It opens a progress dialog in onPreExecute and
     * closes it in onPostExecute whatever the result.
     */
    private class LoadImage extends AsyncTask<String, String, Bitmap> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Overwrites pDialog; the details request's dialog was already dismissed before
            // setInfoDetails started this task.
            pDialog = progress.showProgress();
        }

        protected Bitmap doInBackground(String... args) {
            try {
                // decodeStream yields null for data it cannot decode. Exceptions such as a
                // malformed URL or a network error are logged, and the method then returns
                // whatever the bitmap field held, which is null on the first load.
                bitmap = BitmapFactory.decodeStream((InputStream) new URL(args[0]).getContent());
            } catch (Exception e) {
                Log.i("", "" + e);
            }
            return bitmap;
        }

        protected void onPostExecute(Bitmap image) {

            // A null image leaves the image view unchanged.
            if (image != null) {
                dealImage.setImageBitmap(image);
                progress.dismissProgress(pDialog);

            } else {
                progress.dismissProgress(pDialog);
            }
        }
    }

}
