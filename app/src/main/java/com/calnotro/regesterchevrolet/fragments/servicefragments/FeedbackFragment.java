/*
 * Collects service feedback for one of the user's saved vehicles and submits it as a GET request.
 * onCreateView wires the views, fills the vehicle spinner from the local database and sets every
 * rating to its top value. Each radio click passes down a chain of switch methods until one of
 * them records a 0–4 score in rate; the submit button's id is matched at the end of that chain.
 * saveDatas maps those scores to the words in rating, puts them into a JSON object, URI-encodes it
 * into the query string and queues the request. A successful reply opens a thank-you dialog that
 * can reset the form through updateFields.
 */
package com.calnotro.regesterchevrolet.fragments.servicefragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.calnotro.regesterchevrolet.R;
import com.calnotro.regesterchevrolet.adapter.CommonAdapter;
import com.calnotro.regesterchevrolet.dao.DBVehicle;
import com.calnotro.regesterchevrolet.database.DatabaseManager;
import com.calnotro.regesterchevrolet.database.IDatabaseManager;
import com.calnotro.regesterchevrolet.marketing.DealershipApplication;
import com.calnotro.regesterchevrolet.model.ProfileResponse;
import com.calnotro.regesterchevrolet.utils.SharedDataUtils;
import com.calnotro.regesterchevrolet.views.Progress;
import com.calnotro.regesterchevrolet.volley.GsonRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Feedback Fragment.
 */

public class FeedbackFragment extends Fragment implements View.OnClickListener,AdapterView.OnItemSelectedListener {

    /**
     * Inflated layout; initView, saveDatas and updateFields all look up their views from it.
     */
    View rootView;
    Activity activity;
    Spinner spinner,locationSpinner;
    /**
     * Application context taken from the host activity, used for preferences, the database,
     * snackbars and the connection check.
     */
    Context mContext;
    private String email;
    private String vehicleType;

    RelativeLayout profileRoot;
    private Button save;
    private String token;
    /**
     * User id read from preferences, with 0 when none is stored, and sent as userId.
     */
    private int useridint;
    private RadioButton rbOverAllRating1,rbOverAllRating2,rbOverAllRating3,rbOverAllRating4,rbOverAllRating5,
            rbCourtesyRating1,rbCourtesyRating2,rbCourtesyRating3,rbCourtesyRating4,rbCourtesyRating5,
            rbQualityRating1,rbQualityRating2,rbQualityRating3,rbQualityRating4,rbQualityRating5,
            rbTimelineRating1,rbTimelineRating2,rbTimelineRating3,rbTimelineRating4,rbTimelineRating5;
    /**
     * One score per category, each an index into rating: 0 courtesy, 1 quality, 2 timeline, 3
     * overall. initView and updateFields set every slot to 4, so an untouched form sends
     * "Excellent" for all four.
     */
    private int[]  rate = {0,0,0,0};
    /**
     * Labels sent to the server; a score of 2 in rate[1] sends "Average" as quality.
     */
    private String[]  rating = {"Very Poor","Poor","Average","Good","Excellent"};
    /**
     * Vehicles loaded in initView, in the same order as the spinner entries after the placeholder
     * at position 0.
     */
    private List<DBVehicle> dbVehicle;

    private IDatabaseManager databaseVehicleManager;
    /**
     * initView leaves these holding the last listed vehicle; saveDatas overwrites them with the
     * selected vehicle before building the request.
     */
    private String model,year;

    TextInputLayout commentsError;
    private String commentsValue;
    private EditText etComments;
    private CommonAdapter commonAdapter;
    private Progress progress ;
    /**
     * Progress dialog opened before the request is queued and dismissed by both response
     * listeners.
     */
    private Dialog pDialog;
    private CommonAdapter locationAdapter;

    public FeedbackFragment() {

    }

    /**
     * Instance method, so an existing fragment is needed to call it; it returns a new, separate
     * fragment.
     */
    public FeedbackFragment createInstance(){
        return new FeedbackFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        rootView = inflater.inflate(R.layout.feedback_fragment, container, false);

        // The activity must already be attached here, because its application context feeds the
        // database, preferences and progress helpers used later.
        activity =  getActivity();
        mContext = activity.getApplicationContext();
        databaseVehicleManager = DatabaseManager.getInstance(mContext);
        progress = new Progress(activity);
        DealershipApplication.firebaseAnalytics(activity,"Feedback Screen");
        // initView needs rootView, mContext and databaseVehicleManager, which is why it runs after
        // they are assigned.
        initView();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs the name of the top back-stack entry, and only when the stack holds at least one
        // entry.
        FragmentManager fm = getFragmentManager();
        if (fm != null) {
            if (fm.getBackStackEntryCount() >= 1)
                Log.i("TOP ON BACK STACK", fm.getBackStackEntryAt(fm.getBackStackEntryCount() - 1).getName());
        }
    }

    private void initView() {
        token = SharedDataUtils.getPreferences(mContext,"access_token_app",null);
        // The default of 0 is sent as userId when no id is stored.
        useridint = SharedDataUtils.getPreferences(mContext,"user_id", 0);

        etComments =(EditText) rootView.findViewById(R.id.instructionEdit);
        save = (Button) rootView.findViewById(R.id.submit);
        // The submit button shares this fragment's onClick with every rating button, and the id
        // chain routes it to saveFeedbackDatas.
        save.setOnClickListener(this);
        // Top score in all four categories, matching the fifth radio button in each group.
        rate[0] = 4; rate[1] = 4; rate[2] = 4; rate[3] = 4;
        email = SharedDataUtils.getPreferences(mContext,"email",null);
        spinner =  rootView.findViewById(R.id.toolbar_spinner);
        locationSpinner =  rootView.findViewById(R.id.location_spinner);
        // The location spinner stays hidden, although updateFields still resets its selection.
        locationSpinner.setVisibility(View.GONE);
        rbCourtesyRating1 = (RadioButton) rootView.findViewById(R.id.status_btn_1);
        rbCourtesyRating2 = (RadioButton) rootView.findViewById(R.id.status_btn_2);
        rbCourtesyRating3 = (RadioButton) rootView.findViewById(R.id.status_btn_3);
        rbCourtesyRating4 = (RadioButton) rootView.findViewById(R.id.status_btn_4);
        rbCourtesyRating5 = (RadioButton) rootView.findViewById(R.id.status_btn_5);
        rbCourtesyRating1.setOnClickListener(this);rbCourtesyRating2.setOnClickListener(this);
        rbCourtesyRating3.setOnClickListener(this);rbCourtesyRating4.setOnClickListener(this);
        rbCourtesyRating5.setOnClickListener(this);
        rbQualityRating1 = (RadioButton) rootView.findViewById(R.id.status_two_1);
        rbQualityRating2 = (RadioButton) rootView.findViewById(R.id.status_two_2);
        rbQualityRating3 = (RadioButton) rootView.findViewById(R.id.status_two_3);
        rbQualityRating4 = (RadioButton) rootView.findViewById(R.id.status_two_4);
        rbQualityRating5 = (RadioButton) rootView.findViewById(R.id.status_two_5);
        rbQualityRating1.setOnClickListener(this);rbQualityRating2.setOnClickListener(this);
        rbQualityRating3.setOnClickListener(this);rbQualityRating4.setOnClickListener(this);
        rbQualityRating5.setOnClickListener(this);

        rbTimelineRating1 = (RadioButton) rootView.findViewById(R.id.status_three_1);
        rbTimelineRating2 = (RadioButton) rootView.findViewById(R.id.status_three_2);
        rbTimelineRating3 = (RadioButton) rootView.findViewById(R.id.status_three_3);
        rbTimelineRating4 = (RadioButton) rootView.findViewById(R.id.status_three_4);
        rbTimelineRating5 = (RadioButton) rootView.findViewById(R.id.status_three_5);
        rbTimelineRating1.setOnClickListener(this);rbTimelineRating2.setOnClickListener(this);
        rbTimelineRating3.setOnClickListener(this);rbTimelineRating4.setOnClickListener(this);
        rbTimelineRating5.setOnClickListener(this);
        rbOverAllRating1 = (RadioButton) rootView.findViewById(R.id.status_four_1);
        rbOverAllRating2 = (RadioButton) rootView.findViewById(R.id.status_four_2);
        rbOverAllRating3 = (RadioButton) rootView.findViewById(R.id.status_four_3);
        rbOverAllRating4 = (RadioButton) rootView.findViewById(R.id.status_four_4);
        rbOverAllRating5 = (RadioButton) rootView.findViewById(R.id.status_four_5);
        rbOverAllRating1.setOnClickListener(this);rbOverAllRating2.setOnClickListener(this);
        rbOverAllRating3.setOnClickListener(this);rbOverAllRating4.setOnClickListener(this);
        rbOverAllRating5.setOnClickListener(this);
        commentsError = (TextInputLayout) rootView.findViewById(R.id.year_layout);

        List<String> vehicleList=new ArrayList<>();
        dbVehicle = databaseVehicleManager.listVehicle();
        // Placeholder at position 0; saveDatas refuses to submit while it is selected and
        // subtracts one from later positions to index dbVehicle.
        vehicleList.add(getResources().getString(R.string.add_vehicle_1));
        // Only the make goes into the spinner, so two vehicles of the same make show the same
        // label and are told apart by position only.
        for (int i=0;i<dbVehicle.size();i++){
            vehicleList.add(dbVehicle.get(i).getVehicle_profile_make());
            model = dbVehicle.get(i).getVehicle_profile_model();
            year = dbVehicle.get(i).getVehicle_profile_year();
        }
        profileRoot = (RelativeLayout) rootView.findViewById(R.id.feedbackRootLayout);
        commonAdapter = new CommonAdapter(getActivity(),R.layout.inventory_make,vehicleList);
        spinner.setAdapter(commonAdapter);

        locationSpinner.setAdapter(locationAdapter);

        // Clicking the comments box clears any error shown on its layout.
        etComments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentsError.setErrorEnabled(false);
            }
        });
    }

    private void saveDatas(){
        // The comment is trimmed but never validated, so an empty comment is still sent.
        commentsError.setErrorEnabled(false);
        commentsValue = etComments.getText().toString().trim();
        // Compares the placeholder text with the selected item; an empty spinner gives a null
        // selection, which fails this test.
        if (getResources().getString(R.string.add_vehicle_1).equals(spinner.getSelectedItem())){
            DealershipApplication.showSnackBar(mContext,profileRoot,getResources().getString(R.string.select_vechile));
        } else {
            // The spinner index is one ahead of the list index because of the placeholder:
            // position 2 reads dbVehicle.get(1).
            DBVehicle vehicle = dbVehicle.get(spinner.getSelectedItemPosition() - 1);
            model = vehicle.getVehicle_profile_model();
            year = vehicle.getVehicle_profile_year();
            JSONObject feedbackFormObj = new JSONObject();
            try {
                feedbackFormObj.put("webservice","SubmitCustomerFeedback");
                feedbackFormObj.put("userId",useridint);
                feedbackFormObj.put("email",email);
                // Service and date are always sent as empty strings.
                feedbackFormObj.put("service","");
                feedbackFormObj.put("date","");
                // The make comes from the spinner label, which initView filled from the same
                // vehicle's make.
                feedbackFormObj.put("make",spinner.getSelectedItem().toString());
                feedbackFormObj.put("model",model);
                feedbackFormObj.put("year",year);
                // The keys read rate in the order it is stored, 3, 1, 2, 0, so each score goes
                // under its own category name and not by array position.
                feedbackFormObj.put("overall",rating[rate[3]]);
                feedbackFormObj.put("quality", rating[rate[1]]);
                feedbackFormObj.put("comments",commentsValue);
                feedbackFormObj.put("timeline",rating[rate[2]]);
                feedbackFormObj.put("courtesy", rating[rate[0]]);

                // The whole JSON text is percent-encoded with Uri.encode so that it can travel as
                // a single json query parameter of a GET URL.
                String encodedJson= Uri.encode(feedbackFormObj.toString());
                String url = "";
                // The database name from DealershipApplication is added to the query, ahead of the
                // encoded form.
                url = "https://api.carcare.example/api/WebserviceMasterController.php?db_name="+ DealershipApplication.getAPIDatabaseName()+"&json="+encodedJson;

                Map<String,String> params=new HashMap<>();
                // The stored access token goes in a bearer Authorization header; when none is
                // stored the header value is "Bearer null".
                params.put("Authorization", "Bearer "+token);
                GsonRequest<ProfileResponse> profileRequest = new GsonRequest<>(Request.Method.GET, url, ProfileResponse.class,params,
                        new Response.Listener<ProfileResponse>() {
                            @Override
                            public void onResponse(ProfileResponse response) {
                                // The dialog is dismissed before the attachment check, so it
                                // closes even when the fragment has already left its activity.
                                progress.dismissProgress(pDialog);
                                if (getActivity() == null) return;
                                // Only result code 0 opens the thank-you dialog; any other code
                                // just closes the progress dialog and gives the user no message.
                                if (response.getResultCode()==0){
                                    showThankyou();
                                }
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progress.dismissProgress(pDialog);
                        if (getActivity() == null) return;
                        Log.i("response feedback","error");
                        // Any non-null Volley error, whether a timeout, an HTTP error or a parse
                        // failure, shows the same network message.
                        if (error!=null){
                            DealershipApplication.showSnackBar(mContext,profileRoot,"Network issue please try after sometime");
                        }
                    }
                },null);
                // Assigned before queueing, so pDialog is set before either listener can dismiss
                // it.
                pDialog = progress.showProgress();
                // Queued under the "appointment_category" tag, which is what any cancel-by-tag
                // call on the queue would need to match.
                DealershipApplication.getInstance().addToRequestQueue(profileRequest, "appointment_category");
            } catch (JSONException e) {
                // A failing put lands here before the progress dialog opens, so no dialog is left
                // showing and nothing is sent.
                Log.i("","Feedback " + e);
            }
        }
    }

    private void showThankyou() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),R.style.AppCompatAlertDialogStyle);
        builder.setTitle(getResources().getString(R.string.thankyou));
        // The user cannot dismiss the dialog by tapping outside it or pressing back; one of the
        // two buttons must be chosen.
        builder.setCancelable(false);
        builder.setMessage(getResources().getString(R.string.thankyou_feedback));
        builder.setPositiveButton(getResources().getString(R.string.back_to_feedback), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                // The positive button keeps the user on this screen with the form reset, ready for
                // another submission.
                updateFields();
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The negative button leaves the dialog open and sends the activity back, which
                // leaves this screen.
                getActivity().onBackPressed();
            }
        });
        builder.create().show();
    }

    private void updateFields() {
        // Looks up the same view that initView already stored.
        etComments =(EditText) rootView.findViewById(R.id.instructionEdit);
        // Returns the spinner to the placeholder, so another submission needs a new vehicle
        // choice.
        spinner.setSelection(0);
        locationSpinner.setSelection(0);
        etComments.setText("");
        // Scores and checked buttons are reset together; setting only one would send ratings that
        // differ from what the screen shows.
        rate[0] = 4; rate[1] = 4; rate[2] = 4; rate[3] = 4;
        rbCourtesyRating5.setChecked(true);
        rbOverAllRating5.setChecked(true);
        rbQualityRating5.setChecked(true);
        rbTimelineRating5.setChecked(true);
    }

    @Override
    public void onClick(View v) {
        // The first link in the dispatch chain: each method handles a few ids and passes anything
        // else down to the next one, ending with the submit button.
        switch(v.getId()){
            case R.id.status_btn_1:
                rate[0] = 0;
                break;
            case R.id.status_btn_2:
                rate[0] = 1;
                break;
            case R.id.status_btn_3:
                rate[0] = 2;
                break;
            case R.id.status_btn_4:
                rate[0] = 3;
                break;
            default:
                // Ids not matched here include courtesy 5, every other category and submit.
                statusButtonFirst(v);
                break;
        }
    }

    /**
     * Handles the last courtesy button and the first quality button.
     */
    private void statusButtonFirst(View v){
        switch(v.getId()){
        case R.id.status_btn_5:
            rate[0] = 4;
            break;
        case R.id.status_two_1:
            rate[1] = 0;
            break;
        default:
            statusButtonSecond(v);
            break;
        }
    }

    /**
     * Covers quality buttons 2 and 3.
     */
    private void statusButtonSecond(View v){
        switch(v.getId()){
        case R.id.status_two_2:
            rate[1] = 1;
            break;
        case R.id.status_two_3:
            rate[1] = 2;
            break;
        default:
            statusButtonSecondBalance(v);
            break;
        }
    }

    /**
     * Covers quality buttons 4 and 5 before handing off to the timeline group.
     */
    private void statusButtonSecondBalance(View v){
    switch(v.getId()){
        case R.id.status_two_4:
            rate[1] = 3;
            break;
        case R.id.status_two_5:
            rate[1] = 4;
            break;
        default:
            statusButtonThree(v);
            break;
        }
    }

    /**
     * Covers timeline buttons 1 to 3.
     */
    private void statusButtonThree(View v){
    switch(v.getId()){
            case R.id.status_three_1:
                rate[2] = 0;
                break;
            case R.id.status_three_2:
                rate[2] =1;
                break;
            case R.id.status_three_3:
                rate[2] =2;
                break;
            default:
                statusButtonThreeBalance(v);
                break;
        }
    }

    /**
     * Covers timeline buttons 4 and 5.
     */
    private void statusButtonThreeBalance(View v){
    switch(v.getId()){
            case R.id.status_three_4:
                rate[2] =3;
                break;
            case R.id.status_three_5:
                rate[2] = 4;
                break;
            default:
                statusButtonFour(v);
                break;
        }
    }

    /**
     * Covers overall buttons 1 to 4.
     */
    private void statusButtonFour(View v){
        switch(v.getId()){
            case R.id.status_four_1:
                rate[3] = 0;
                break;
            case R.id.status_four_2:
                rate[3] = 1;
                break;
            case R.id.status_four_3:
                rate[3] = 2;
                break;
            case R.id.status_four_4:
                rate[3] = 3;
                break;
            default:
                statusButtonFourBalance(v);
                break;
        }
    }

    /**
     * The last link: overall button 5 and submit; it has no default branch, so any other id is
     * ignored.
     */
    private void statusButtonFourBalance(View v){
        switch(v.getId()){
            case R.id.status_four_5:
                rate[3] = 4;
                break;
            case R.id.submit:
                saveFeedbackDatas();
                break;
        }
    }

    private void saveFeedbackDatas(){

        // The connection is checked first; when it is down, only a snackbar is shown and saveDatas
        // never runs.
        if (DealershipApplication.isConnection(mContext)){
            saveDatas();
        } else {
            DealershipApplication.showSnackBar(mContext,profileRoot,getResources().getString(R.string.no_internet));
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Stores the label of the chosen item and shows it in a snackbar.
        vehicleType=parent.getItemAtPosition(position).toString();
        // Showing selected spinner item
        DealershipApplication.showSnackBar(mContext,profileRoot,"Selected: " + vehicleType);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // Only logs; the selection and stored fields stay as they were.
        Log.i("Selected ", "Nothing");
    }
}
