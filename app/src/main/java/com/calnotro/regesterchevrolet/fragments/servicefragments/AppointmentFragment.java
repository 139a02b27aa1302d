/*
 * Shows a service-appointment form and sends it to a remote web service. On view creation it reads
 * the dealership, access token and user id from preferences, fills a vehicle spinner from the
 * local database behind a placeholder first entry, and prefills today's date and the current time.
 * The date and time buttons open picker dialogs whose listeners write formatted text back into
 * read-only fields. Submit checks connectivity and validates the form, then loads the user's
 * stored profile and builds a JSON payload. The payload goes URL-encoded in a GET query with a
 * bearer token through the app's Volley queue, and a progress dialog covers the call; result code
 * 0 shows a thank-you dialog that resets the form and navigates back.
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
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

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
import com.calnotro.regesterchevrolet.views.ButtonView;
import com.calnotro.regesterchevrolet.views.Progress;
import com.calnotro.regesterchevrolet.volley.GsonRequest;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AppointmentFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemSelectedListener {
    private Button btnCalender, btnCalenderTime;
    /**
     * validateInsuranceInfo fills most of these from the form fields and the user row just before
     * the payload is built; token is read once in initView.
     */
    private String serviceDateValue, token, instruction, vehicleType, email, lastName, firstName, vehicleName;
    private Context mContext;
    private EditText etService, etVechile, etInstruction, etLocation, etServiceTime;
    private Progress progress;
    private Activity activity;
    private View rootView;
    private ButtonView save;
    TextView tvUsername;
    RelativeLayout profileRoot;
    private Dialog pDialog;
    private DBUser user;
    private int userId;
    private TextInputLayout instructionLayout, vechileLayout, serviceError, locationInputText;
    String username;
    private CommonAdapter vehicleAdapter;
    private IDatabaseManager databaseVehicleManager;
    private Spinner spVehicleList;
    /**
     * Spinner position i maps to vehicles.get(i - 1), because position 0 holds the placeholder
     * label rather than a vehicle.
     */
    private List<DBVehicle> vehicles;
    /**
     * After initView these hold the last vehicle in the list; validateInsuranceInfo overwrites
     * them with the selected vehicle before sending.
     */
    String vin;
    String model;
    String year;
    /**
     * Holds the startup time at first, then the submitted time field text; resetPage writes it
     * back into the time field.
     */
    private String time;
    /**
     * Today's date in yyyy-MM-dd, set once in initView and reused by resetPage.
     */
    String date;
    /**
     * Sent as the CarRental and RequireShuttle values; nothing in this class changes them from 0.
     */
    private int rentBoolean = 0, shuttleBoolean = 0;
    DatePickerDialog.OnDateSetListener dateListener;
    TimePickerDialog.OnTimeSetListener timeListener;
    String appDealership;
    /**
     * Its visibility decides whether the location field is required on submit.
     */
    private LinearLayout rentalRate;

    public AppointmentFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        rootView = inflater.inflate(R.layout.appointment_fragment, container, false);
        activity = getActivity();
        // The application context is what the database, preferences and snackbar calls receive, so
        // they do not keep a reference to the activity.
        mContext = activity.getApplicationContext();
        progress = new Progress(activity);
        databaseVehicleManager = DatabaseManager.getInstance(mContext);
        appDealership = SharedDataUtils.getPreferences(activity, "appDealership", "");



        DealershipApplication.firebaseAnalytics(activity, "Appointment Screen");

        // initView needs rootView and databaseVehicleManager already set, so it must run after
        // them.
        initView();

        return rootView;
    }

    private void initView() {
        profileRoot = (RelativeLayout) rootView.findViewById(R.id.appointmentRootLayout);
        spVehicleList = (Spinner) rootView.findViewById(R.id.toolbar_spinner);
        tvUsername = (TextView) rootView.findViewById(R.id.tv_username);

        username = SharedDataUtils.getPreferences(getContext(), "user_firstname", "");
        tvUsername.setText("Welcome Back " + username + " !");

        List<String> vehicleList = new ArrayList<String>();
        vehicles = databaseVehicleManager.listVehicle();
        // The placeholder goes in first, so the spinner starts on it and validation can detect
        // that no vehicle was chosen.
        vehicleList.add(getResources().getString(R.string.add_vehicle_1));
        // Each vehicle adds only its make; two stored vehicles give the labels placeholder, makeA,
        // makeB at positions 0, 1 and 2.
        for (int i = 0; i < vehicles.size(); i++) {
            vehicleList.add(vehicles.get(i).getVehicle_profile_make());
            vin = vehicles.get(i).getVehicle_profile_vin();
            model = vehicles.get(i).getVehicle_profile_model();
            year = vehicles.get(i).getVehicle_profile_year();
        }

        vehicleAdapter = new CommonAdapter(getActivity(), R.layout.inventory_make, vehicleList);

        spVehicleList.setAdapter(vehicleAdapter);


        save = (ButtonView) rootView.findViewById(R.id.submit);
        btnCalender = (Button) rootView.findViewById(R.id.licenseinfo_calendar_button1);
        btnCalenderTime = (Button) rootView.findViewById(R.id.licenseinfo_calendar_button2);
        etService = (EditText) rootView.findViewById(R.id.service_date);
        etVechile = (EditText) rootView.findViewById(R.id.vechileEdit);
        etInstruction = (EditText) rootView.findViewById(R.id.instructionEdit);
        rentalRate = (LinearLayout)rootView.findViewById(R.id.rateLayout);
        etLocation = (EditText) rootView.findViewById(R.id.locationEditText);
        etServiceTime = (EditText) rootView.findViewById(R.id.service_time);

        serviceError = (TextInputLayout) rootView.findViewById(R.id.service_date_error);
        vechileLayout = (TextInputLayout) rootView.findViewById(R.id.make_layout);
        instructionLayout = (TextInputLayout) rootView.findViewById(R.id.year_layout);
        locationInputText = (TextInputLayout) rootView.findViewById(R.id.locationInputText);

        // TYPE_NULL stops the soft keyboard from opening, so these fields are meant to change
        // through the pickers or setText.
        etService.setInputType(InputType.TYPE_NULL);
        etServiceTime.setInputType(InputType.TYPE_NULL);

        date = new SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        etService.setText(date);

        // HH is the 24-hour clock, matching the picker, which opens in 24-hour mode.
        time = new SimpleDateFormat("HH:mm:ss").format(new java.util.Date());
        etServiceTime.setText(time);

        dateListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth) {
                Log.i("print year ", "year" + year);
                // monthOfYear is zero-based, so 1 is added; month 0 and day 5 format as 01 and 05.
                etService.setText(String.format("%04d-%02d-%02d", year, monthOfYear + 1, dayOfMonth));
            }
        };

        timeListener = new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(RadialPickerLayout radialPickerLayout, int hourOfDay, int minute, int second) {
                Log.i("print year ", "year" + year);
                // Seconds are included so picked values keep the same HH:mm:ss shape as the
                // prefilled time.
                String pickedTime = String.format("%02d:%02d:%02d", hourOfDay, minute, second);
                etServiceTime.setText(pickedTime);
            }
        };

        btnCalender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getCalenter();
            }
        });

        btnCalenderTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getCalenterTime();
            }
        });

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Connectivity is checked first, so nothing is validated or built while offline.
                if (DealershipApplication.isConnection(mContext)) {
                    validateInsuranceInfo();
                } else {
                    DealershipApplication.showSnackBar(mContext, profileRoot, getResources().getString(R.string.no_internet));
                }
            }
        });

        // The token defaults to null and the user id to 0 when the preferences hold no value.
        token = SharedDataUtils.getPreferences(mContext, "access_token_app", null);
        userId = SharedDataUtils.getPreferences(mContext, "user_id", 0);

        etVechile.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only clears the error when text is present; setting the error is left to
                // validation.
                if (etVechile.getText().length() > 0) {
                    vechileLayout.setErrorEnabled(false);
                }
            }
        });

        Log.i("vechile type :", "" + spVehicleList.getSelectedItem());
    }


    /**
     * Runs validation directly, without the connectivity check the save button performs.
     */
    @Override
    public void onClick(View view) {
        validateInsuranceInfo();
    }


    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long id) {
        // Caches the label of the chosen item; validateInsuranceInfo only logs it and reads the
        // spinner itself.
        vehicleType = adapterView.getItemAtPosition(i).toString();
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
        DealershipApplication.showSnackBar(mContext, profileRoot, "Nothing Selected : " + vehicleType);
    }

    private void validateInsuranceInfo() {
        // All errors are cleared first, so after this pass at most the one failing field shows an
        // error.
        vechileLayout.setErrorEnabled(false);
        instructionLayout.setErrorEnabled(false);
        locationInputText.setErrorEnabled(false);
        serviceError.setErrorEnabled(false);
        // The user row is fetched again on each submit, so profile edits made elsewhere are picked
        // up.
        user = DatabaseManager.getInstance(mContext).getByUserId(userId);
        String phone = user.getPersonal_profile_mobile();
        firstName = user.getPersonal_profile_first_name();
        lastName = user.getPersonal_profile_last_name();
        email = user.getPersonal_profile_email();

        vehicleName = etVechile.getText().toString().trim();
        instruction = etInstruction.getText().toString().trim();
        serviceDateValue = etService.getText().toString().trim();
        time = etServiceTime.getText().toString().trim();

        Log.i("vechile type : ", vehicleType + "  " + getResources().getString(R.string.add_vehicle_1));

        // Checks run in order: vehicle chosen, service text present, then location only when the
        // rate layout is visible; the first failure stops the submit.
        if (getResources().getString(R.string.add_vehicle_1).equals(spVehicleList.getSelectedItem())) {
            DealershipApplication.showSnackBar(mContext, profileRoot, getResources().getString(R.string.select_vechile));
        } else if (TextUtils.isEmpty(vehicleName.trim())) {
            vechileLayout.setErrorEnabled(true);
            vechileLayout.setError(getResources().getString(R.string.vechile_name));
            vechileLayout.requestFocus();
        } else if (rentalRate.getVisibility() == View.VISIBLE && etLocation.getText().toString().length() == 0) {
            locationInputText.setErrorEnabled(true);
            locationInputText.setError(getResources().getString(R.string.rate));
            locationInputText.requestFocus();
        } else {
            vechileLayout.setErrorEnabled(false);
            // Subtracts one for the placeholder; spinner position 2 selects vehicles.get(1).
            DBVehicle vehicle = vehicles.get(spVehicleList.getSelectedItemPosition() - 1);
            vin = vehicle.getVehicle_profile_vin();
            model = vehicle.getVehicle_profile_model();
            year = vehicle.getVehicle_profile_year();
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("webservice", "submitApplnInfo");
                // The dealer id is fixed at "1", while the database name comes from
                // DealershipApplication.
                jsonObject.put("dealerId", "1");
                jsonObject.put("userId", userId);
                jsonObject.put("AppointmentFirstName", firstName);
                jsonObject.put("AppointmentLastName", lastName);
                jsonObject.put("AppointmentPhoneNumber", phone);
                jsonObject.put("AppointmentEmail", email);
                jsonObject.put("vin", vin);
                jsonObject.put("AppointmentService", vehicleName);
                jsonObject.put("CarRental", rentBoolean);
                jsonObject.put("RequireShuttle", shuttleBoolean);
                jsonObject.put("AppointmentDate", serviceDateValue);
                jsonObject.put("AppointmentTime", time);
                // The make is taken from the spinner label, while model, year and VIN come from
                // the matching database row.
                jsonObject.put("AppointmentMake", spVehicleList.getSelectedItem().toString());
                jsonObject.put("AppointmentModel", model);
                jsonObject.put("AppointmentCarYear", year);
                jsonObject.put("AppointmentAdditionalInfo", instruction);
                // Uri.encode percent-encodes the whole JSON text so it fits safely inside the json
                // query parameter.
                String encodedJson = Uri.encode(jsonObject.toString());

                String URL = "https://uat.apphost.example/api/WebserviceMasterController.php?db_name=" + DealershipApplication.getAPIDatabaseName() + "&json=" + encodedJson;

                Map<String, String> headers = new HashMap<>();
                headers.put("Authorization", "Bearer " + token);
                // The response body is parsed into ProfileResponse with the auth header attached;
                // the request is built here but only runs once queued below.
                GsonRequest<ProfileResponse> gsonObjRequest = new GsonRequest<>(Request.Method.GET, URL, ProfileResponse.class, headers, new Response.Listener<ProfileResponse>() {
                    @Override
                    public void onResponse(ProfileResponse profileResponse) {
                        // The progress dialog is dismissed before the detach check, so it is
                        // closed even when the fragment has gone.
                        progress.dismissProgress(pDialog);
                        // Returns when the fragment is no longer attached, so no dialog is built
                        // without an activity.
                        if (getActivity() == null) return;
                        // Only result code 0 counts as success; any other code leaves the form as
                        // it is, with no message.
                        if (profileResponse.getResultCode() == 0) {
                            showThankyou();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progress.dismissProgress(pDialog);
                        if (getActivity() == null) return;
                        // The error message is toasted when present, and the snackbar is shown in
                        // every error case.
                        if (error != null) {
                            Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_LONG).show();
                        }
                        DealershipApplication.showSnackBar(mContext, profileRoot, "Network issue please try after sometime");
                    }
                }, null);
                // pDialog is assigned before the request is queued, so both callbacks dismiss this
                // dialog.
                pDialog = progress.showProgress();
                DealershipApplication.getInstance().addToRequestQueue(gsonObjRequest, "appointment_category");
            } catch (JSONException e) {
                // On a JSON failure the exception is only logged; no request is queued and no
                // progress dialog is shown.
                Log.i("", "" + e);
            }
        }
    }


    /**
     * Get Service Date
     */


    public void getCalenter() {
        // The picker opens on today's date; the chosen value reaches the form through
        // dateListener.
        Calendar now = Calendar.getInstance();
        DatePickerDialog dpd = DatePickerDialog.newInstance(
                dateListener,
                now.get(Calendar.YEAR),
                now.get(Calendar.MONTH),
                now.get(Calendar.DAY_OF_MONTH)
        );

        // Shown with the activity's platform fragment manager, not the support one this fragment
        // extends.
        dpd.show(activity.getFragmentManager(), "AppCompatAlertDialogStyle");
    }


    /**
     * Get Service Time
     */


    public void getCalenterTime() {
        Calendar now = Calendar.getInstance();
        // The final true sets 24-hour mode, and the seconds value is passed so the picked time
        // keeps HH:mm:ss.
        TimePickerDialog tpd = TimePickerDialog.newInstance(
                timeListener,
                now.get(Calendar.HOUR_OF_DAY),
                now.get(Calendar.MINUTE),
                now.get(Calendar.SECOND),
                true
        );
        tpd.show(activity.getFragmentManager(), "AppCompatAlertDialogStyle");
    }

    private void showThankyou() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle);
        // username is the first name read from preferences in initView.
        builder.setTitle("Great, Thanks " + username);
        // Not cancelable, so the reset and back navigation only happen through the OK button.
        builder.setCancelable(false);
        builder.setMessage(getResources().getString(R.string.thankyou_service));
        builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                // The form is reset before navigating back, so it shows defaults if the fragment
                // is displayed again.
                resetPage();
                getActivity().onBackPressed();
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void resetPage() {
        etInstruction.setText("");
        etService.setText("");
        etLocation.setText("");
        // The location field is hidden as well as cleared.
        etLocation.setVisibility(View.GONE);
        // The date returns to the startup day, while the time field gets the last submitted time,
        // because validateInsuranceInfo overwrote the time field variable.
        etService.setText(date);
        etServiceTime.setText(time);
        // Selecting position 0 puts the spinner back on the placeholder, so a new submit needs a
        // vehicle choice again.
        spVehicleList.setSelection(0);
    }

}
