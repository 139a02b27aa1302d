/*
 * Lets the signed-in user pick one of their stored vehicles, confirm its mileage and send a quote
 * request to a remote web service. When the view is created, the fragment reads the user id from
 * shared preferences, loads that user and the stored vehicle list from the local database, and
 * fills the spinner with a placeholder followed by each vehicle's make. Picking a vehicle copies
 * its stored mileage into the mileage field. The button checks connectivity and validates the
 * form, then builds a JSON payload, sends it URL-encoded as a GET query value through the Volley
 * queue and shows a thank-you dialog on a zero result code. A spinner position minus one indexes
 * dbVehicle, so the two lists must stay in the same order.
 */
package com.calnotro.regesterchevrolet.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.calnotro.regesterchevrolet.R;
import com.calnotro.regesterchevrolet.adapter.CommonAdapter;
import com.calnotro.regesterchevrolet.dao.DBUser;
import com.calnotro.regesterchevrolet.dao.DBVehicle;
import com.calnotro.regesterchevrolet.database.DatabaseManager;
import com.calnotro.regesterchevrolet.database.IDatabaseManager;
import com.calnotro.regesterchevrolet.marketing.DealershipApplication;
import com.calnotro.regesterchevrolet.model.ProfileResponse;
import com.calnotro.regesterchevrolet.utils.SharedDataUtils;
import com.calnotro.regesterchevrolet.views.Progress;
import com.calnotro.regesterchevrolet.volley.GsonRequest;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

public class VechileQuoteFragment extends Fragment implements View.OnClickListener {

    private Button chekVechile;
    private Spinner vehicle;
    EditText millage, address;
    LinearLayout root;
    private IDatabaseManager databaseVechileManager;
    CommonAdapter vehicleAdapter;
    TextInputLayout milageError;
    private Context mContext;
    private Activity activity;
    private View rootView;
    private int userId;
    private DBUser user;
    /**
     * Stored vehicles in spinner order shifted by one, because the placeholder occupies spinner
     * position 0; entry i here is shown at position i + 1.
     */
    private List<DBVehicle> dbVehicle;
    private Progress progress;
    /**
     * Progress dialog handle, assigned just before the request is queued and dismissed by both the
     * success and the error callback.
     */
    private Dialog pDialog;

    public static VechileQuoteFragment createInstance() {
        return new VechileQuoteFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.vechile_quote_fragment, container, false);
        activity = getActivity();
        mContext = activity.getApplicationContext();
        progress = new Progress(activity);
        // Falls back to 0 when no user id has been saved; this id is used both for the local user
        // lookup and as the userId sent to the server.
        userId = SharedDataUtils.getPreferences(mContext, "user_id", 0);
        getActivity().setTitle(getResources().getString(R.string.my_quote));
        DealershipApplication.firebaseAnalytics(activity, "My Vehicle Quote Screen");
        initViews();
        return rootView;
    }

    private void initViews() {
        root = (LinearLayout) rootView.findViewById(R.id.vehicleQuoteRootLayout);
        vehicle = (Spinner) rootView.findViewById(R.id.vechile_spinner);
        millage = (EditText) rootView.findViewById(R.id.milageEdit);
        address = (EditText) rootView.findViewById(R.id.milageEdit);
        milageError = (TextInputLayout) rootView.findViewById(R.id.millageError);
        chekVechile = (Button) rootView.findViewById(R.id.chkBtn);

        databaseVechileManager = DatabaseManager.getInstance(mContext);
        // Read once per view creation; its profile fields (name, mobile, email) are copied into
        // the request payload later.
        user = databaseVechileManager.getByUserId(userId);
        milageError.setErrorEnabled(false);
        List<String> vechileList = new ArrayList<>();
        dbVehicle = databaseVechileManager.listVehicle();

        // The placeholder must be added first so that positions line up with dbVehicle; validation
        // also compares the selected text against this same string.
        vechileList.add(getResources().getString(R.string.add_vehicle_1));
        // For example, two stored vehicles give spinner entries [placeholder, make of index 0,
        // make of index 1].
        for (int i = 0; i < dbVehicle.size(); i++) {
            vechileList.add(dbVehicle.get(i).getVehicle_profile_make());
        }
        vehicleAdapter = new CommonAdapter(getActivity(), R.layout.inventory_make, vechileList);
        vehicle.setAdapter(vehicleAdapter);
        chekVechile.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        // Registered in onResume rather than initViews, so the listener is set again on each
        // resume and replaces the previous one.
        vehicle.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 is the placeholder and clears the field; any other position p maps to
                // dbVehicle index p - 1, so position 2 loads index 1.
                if (vehicle.getSelectedItemPosition() != 0) {
                    DBVehicle picked = dbVehicle.get(vehicle.getSelectedItemPosition() - 1);
                    if (picked != null) {
                        // Overwrites whatever the user typed with the stored mileage of the chosen
                        // vehicle.
                        millage.setText(picked.getVehicle_profile_mileage());
                    }
                } else {
                    millage.setText("");
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        super.onResume();
    }

    @Override
    public void onClick(View view) {
        // Validation and sending happen only with a connection; otherwise the user only sees a
        // snack bar.
        if (DealershipApplication.isConnection(mContext)) {
            validateDataAndStoreToServer();
        } else {
            DealershipApplication.showSnackBar(mContext, root, getActivity().getResources().getString(R.string.no_internet));
        }
    }

    private void validateDataAndStoreToServer() {
        milageError.setErrorEnabled(false);
        // Detects "nothing chosen" by comparing the selected text with the placeholder string
        // rather than by position.
        if (vehicle.getSelectedItem().equals(getResources().getString(R.string.add_vehicle_1))) {
            DealershipApplication.showSnackBar(mContext, root, getActivity().getResources().getString(R.string.select_vechile));
        } else if (TextUtils.isEmpty(millage.getText().toString().trim())) {
            milageError.setErrorEnabled(true);
            milageError.setError(getResources().getString(R.string.mileage));
            milageError.requestFocus();
        } else {
            // submit the quote request
            try {
                JSONObject user_info = new JSONObject();
                user_info.put("webservice", "SubmitQuoteRequest");
                user_info.put("dealerId", getResources().getString(R.string.dealer_id));
                Calendar c = Calendar.getInstance();
                int strYear = c.get(Calendar.YEAR);
                // Calendar.MONTH is zero-based, hence the + 1; values are not zero-padded, so
                // month index 2, day 5 of year Y gives "3-5-Y".
                String strMonth = Integer.toString(c.get(Calendar.MONTH) + 1);
                String strDay = Integer.toString(c.get(Calendar.DATE));
                String customDate = strMonth + "-" + strDay + "-" + strYear;
                // The position is at least 1 here because the placeholder case was rejected above,
                // so the index is never negative.
                DBVehicle picked = dbVehicle.get(vehicle.getSelectedItemPosition() - 1);
                user_info.put("userId", userId);
                user_info.put("date", customDate);
                user_info.put("firstName", user.getPersonal_profile_first_name());
                user_info.put("lastName", user.getPersonal_profile_last_name());
                user_info.put("phoneNumber", user.getPersonal_profile_mobile());
                user_info.put("email", user.getPersonal_profile_email());
                // When the list entry is null, the vehicle fields are still sent, but as empty
                // strings; location is empty in both branches.
                if (picked != null) {
                    user_info.put("make", picked.getVehicle_profile_make());
                    user_info.put("model", picked.getVehicle_profile_model());
                    user_info.put("year", picked.getVehicle_profile_year());
                    user_info.put("mileage", millage.getText().toString());
                    user_info.put("location", "");
                } else {
                    user_info.put("make", "");
                    user_info.put("model", "");
                    user_info.put("year", "");
                    user_info.put("mileage", "");
                    user_info.put("location", "");
                }
                String actualString = user_info.toString();
                // Percent-escapes the whole JSON text so braces, quotes and spaces survive as a
                // single query parameter value.
                actualString = Uri.encode(actualString);
                // The database name comes from the application class and the encoded payload goes
                // in the json parameter.
                String url = "https://uat.quoteservice.example/api/WebserviceMasterController.php?db_name=" + DealershipApplication.getAPIDatabaseName() + "&json=" + actualString;
                Log.i("URl :: ", url);
                GsonRequest<ProfileResponse> history = new GsonRequest<>(Request.Method.GET,
                        url, ProfileResponse.class, null,
                        new Response.Listener<ProfileResponse>() {
                            @Override
                            public void onResponse(ProfileResponse response) {
                                Log.i("Response ", "Success ");
                                // The dialog is dismissed before the isAdded check so it closes
                                // even when the fragment has been detached meanwhile.
                                progress.dismissProgress(pDialog);
                                // Stops here after detach, because showThankyou needs getActivity
                                // and getResources.
                                if (!isAdded()) {
                                    return;
                                }
                                // Only result code 0 counts as success; any other code just closes
                                // the progress dialog without telling the user.
                                if (response.getResultCode() == 0) {
                                    showThankyou();
                                }
                            }

                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progress.dismissProgress(pDialog);
                        Log.i("response", "error");
                        // The message is shown only while the fragment is still attached, since it
                        // needs the root view.
                        if (error != null && isAdded()) {
                            DealershipApplication.showSnackBar(mContext, root, "Network issue please try after sometime");
                        }
                    }
                }, null);
                // Both callbacks are delivered on the main thread after this method returns, so
                // pDialog is already set when they dismiss it.
                pDialog = progress.showProgress();
                DealershipApplication.getInstance().addToRequestQueue(history, "vehicle_quote");

            } catch (Exception ex) {
                Log.i("", "" + ex);
            }
        }
    }

    private void showThankyou() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle);
        builder.setTitle(getResources().getString(R.string.thankyou));
        // Not cancelable, so the form is reset only through the OK button.
        builder.setCancelable(false);
        builder.setMessage(getResources().getString(R.string.thankyou_quote));
        builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                dialog.cancel();
                // Moving back to the placeholder also fires the selection listener, which clears
                // the mileage; the explicit clear below covers the case where position 0 was
                // already selected.
                vehicle.setSelection(0);
                millage.setText("");
            }
        });


        AlertDialog alert = builder.create();
        alert.show();
    }
}
