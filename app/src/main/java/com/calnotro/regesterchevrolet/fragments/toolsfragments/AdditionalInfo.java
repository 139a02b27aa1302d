/*
 * Lets the user enter two witnesses and free notes for one stored collision record, then either
 * email the full collision report or submit the additional info to a web service. The record id
 * travels in the fragment arguments, and on view creation the record's saved witness and notes
 * values fill the form. Both buttons go through validation, which reads and trims the five inputs
 * into fields. Only after that can storeAdditionInfoToLocalDb and updateAdditionalInfo run, since
 * both read those fields rather than the views. The email path saves locally first and then builds
 * the report from the reloaded record. The web path saves locally only when the server answers
 * with result code 0.
 */
package com.calnotro.regesterchevrolet.fragments.toolsfragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.calnotro.regesterchevrolet.R;
import com.calnotro.regesterchevrolet.dao.DBAccident;
import com.calnotro.regesterchevrolet.database.DatabaseHelper;
import com.calnotro.regesterchevrolet.database.DatabaseManager;
import com.calnotro.regesterchevrolet.database.IDatabaseAccidentManager;
import com.calnotro.regesterchevrolet.marketing.DealershipApplication;
import com.calnotro.regesterchevrolet.model.ProfileResponse;
import com.calnotro.regesterchevrolet.utils.SharedDataUtils;
import com.calnotro.regesterchevrolet.views.Progress;
import com.calnotro.regesterchevrolet.volley.GsonRequest;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class AdditionalInfo extends Fragment implements View.OnClickListener, View.OnFocusChangeListener {

    /**
     * Passed to startActivityForResult when the email chooser is launched.
     */
    public static final int REQUEST_CODE = 111;

    RelativeLayout root;
    private View rootView;
    private Activity activity;
    private Context mContext;
    private EditText etWitness1Name, etWitness1Phone, etWitness2Name, etWitness2Phone, notes;
    /**
     * Trimmed input values, filled only by validation and read later by the local save and the web
     * request; they stay null until validation has run once.
     */
    private String witness1NameValue, witness1PhoneValue, witness2NameValue, witness2PhoneValue, notesValue;
    private Button save, collisionSave;
    private TextInputLayout tiWitness1NameError, tiWitness1PhoneError, tiWitness2NameError, tiWitness2PhoneError;
    private String mail;
    /**
     * Accident image paths, kept between calls to sendEmail; a slot is only overwritten when the
     * reloaded record has a non-null path for it.
     */
    String image1, image2, image3, image4, image5;
    private Progress progress;
    private Dialog pDialog;
    private IDatabaseAccidentManager databaseManager;
    private int userId;
    /**
     * Id of the collision record; -1 makes storeAdditionInfoToLocalDb insert a new record instead
     * of updating one.
     */
    private long idValue;
    private String Acci_totalvalues, Other_totalvalues, Police_totalvalues, Addi_totalvalues, totalvalues;
    /**
     * Reassigned in sendEmail to hold only the Additional Info section.
     */
    private StringBuilder builder = new StringBuilder();
    /**
     * Created once in initView and reused, so every send overwrites the same extras on the same
     * intent.
     */
    private Intent emailIntent;
    DBAccident dbAccidents;
    private String collisionPathPart="Collision";

    /**
     * Factory that stores the id in the arguments before the fragment is attached, so onCreateView
     * can read it back.
     */
    public static AdditionalInfo createInstance(long id) {
        AdditionalInfo additionalInfo = new AdditionalInfo();
        additionalInfo.setId(id);
        return additionalInfo;
    }

    private void setId(long id) {
        setVal(id);
    }

    // the id is kept in the arguments, so that a recreated tab shows the same collision
    public void setVal(long id) {
        // The field is set at once, but onCreateView reloads it from the bundle, which is what
        // survives recreation.
        this.idValue = id;
        Bundle arguments = new Bundle();
        arguments.putLong("idValue", id);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.additional_info, container, false);
        // Reads the id back from the arguments, so the fragment must have been built through
        // createInstance or setVal, otherwise getArguments returns null.
        idValue = getArguments().getLong("idValue");
        // Keeps the soft keyboard hidden when the tab first appears.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        activity = getActivity();
        mContext = activity.getApplicationContext();
        progress = new Progress(activity);
        initView();
        return rootView;
    }


    private void initView() {
        root = (RelativeLayout) rootView.findViewById(R.id.additionalRooLayout);
        databaseManager = DatabaseManager.getInstance(mContext);
        // Logged-in user id, defaulting to 0 when the preference is absent; it is sent twice in
        // the web request.
        userId = SharedDataUtils.getPreferences(mContext, "user_id", 0);
        etWitness1Name = (EditText) rootView.findViewById(R.id.witness_1_name);
        etWitness1Phone = (EditText) rootView.findViewById(R.id.witness_1_phone);
        etWitness2Name = (EditText) rootView.findViewById(R.id.witness_2_name);
        etWitness2Phone = (EditText) rootView.findViewById(R.id.witness_2_phone);
        // Focus listeners clear a field's error once it has text (see onFocusChange).
        etWitness1Name.setOnFocusChangeListener(this);
        etWitness1Phone.setOnFocusChangeListener(this);
        etWitness2Name.setOnFocusChangeListener(this);
        etWitness2Phone.setOnFocusChangeListener(this);
        notes = (EditText) rootView.findViewById(R.id.additionInfo);
        tiWitness1NameError = (TextInputLayout) rootView.findViewById(R.id.witness_first_name_layout);
        tiWitness1PhoneError = (TextInputLayout) rootView.findViewById(R.id.witness_firstPhoneNo_layout);
        tiWitness2NameError = (TextInputLayout) rootView.findViewById(R.id.witness_2Name_layout);
        tiWitness2PhoneError = (TextInputLayout) rootView.findViewById(R.id.witness_2Phone_layout);
        save = (Button) rootView.findViewById(R.id.submit);
        collisionSave = (Button) rootView.findViewById(R.id.collision_center);
        save.setOnClickListener(this);
        collisionSave.setOnClickListener(this);
        // Multiple-send action so that several attachments can travel in EXTRA_STREAM.
        emailIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);

        displayDefaultValue();
    }

    /**
     * Fills each input from the stored record, leaving a field untouched when its column is null.
     */
    private void displayDefaultValue() {
        // The lookup happens before the -1 test, so getAccidentById is called even for a new
        // record.
        DBAccident dbAccident = databaseManager.getAccidentById(idValue);
        if (idValue != -1) {
            if (dbAccident.getCollision_witness_1_name() != null) {
                Log.i(" other driver name : ", dbAccident.getCollision_witness_1_name());
                etWitness1Name.setText(dbAccident.getCollision_witness_1_name());
            }
            if (dbAccident.getCollision_witness_1_contact() != null) {
                etWitness1Phone.setText(dbAccident.getCollision_witness_1_contact());
            }
            if (dbAccident.getCollision_witness_2_name() != null) {
                etWitness2Name.setText(dbAccident.getCollision_witness_2_name());
            }
            if (dbAccident.getCollision_witness_2_contact() != null) {

                etWitness2Phone.setText(dbAccident.getCollision_witness_2_contact());
            }
            if (dbAccident.getCollision_notes() != null) {
                notes.setText(dbAccident.getCollision_notes());
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Sends to the collision center only when a collision email is found in the database;
            // with null nothing happens apart from the log line.
            case R.id.collision_center:

                Log.d("TAG", String.valueOf(DatabaseHelper.getDetailBasedOnTable("collision_email")));
                // The address is read only to gate the request; updateAdditionalInfo never uses
                // it.
                mail = DatabaseHelper.getDetailBasedOnTable("collision_email");
                if(mail!=null)
                {
                    validation("sendToCollisionCenter");
                }
                Log.d("collision_center", "collisionCenter");
                break;

            case R.id.submit:
                // The email path sends to the user's own stored address, and runs only when
                // DealershipApplication reports a connection; otherwise a no-internet snackbar is
                // shown.
                mail = SharedDataUtils.getPreferences(mContext, "email", null);
                if (DealershipApplication.isConnection(mContext))
                    validation("saveAndEmail");
                else
                    DealershipApplication.showSnackBar(mContext, root, getResources().getString(R.string.no_internet));
                break;
        }
    }

    /**
     * Builds a four-section plain-text report: accident, other driver, police and additional info.
     * It attaches the record's images and hands everything to an email app.
     */
    public void sendEmail() {
        // Saves first so the record reloaded next holds the current witness values, using the
        // fields set by validation.
        storeAdditionInfoToLocalDb();
        ArrayList<String> imageUri = new ArrayList<>();

        // This local builder shadows the field. It holds the Accident Info section, while
        // this.builder below holds the Additional Info section.
        StringBuilder builder = new StringBuilder();

            dbAccidents = databaseManager.getAccidentById(idValue);

        builder.append("Accident Info")
                .append('\n').append("--------------------")
                .append('\n').append("Collision Date & Time : " + dbAccidents.getCollision_date_time())
                .append('\n').append("Collision Address  : " + dbAccidents.getCollision_address())
                .append('\n').append("Collision Description : " + dbAccidents.getCollision_description()).append('\n')
                .append("Collision Weather : " + dbAccidents.getCollision_weather()).append('\n')
                .append("Collision Vehicle : " + dbAccidents.getCollision_vechile_type()).append('\n');
        if (dbAccidents.getCollision_accident_image_path1() != null) {
            image1 = dbAccidents.getCollision_accident_image_path1();
        }
        if (dbAccidents.getCollision_accident_image_path2() != null) {
            image2 = dbAccidents.getCollision_accident_image_path2();
        }
        if (dbAccidents.getCollision_accident_image_path3() != null) {
            image3 = dbAccidents.getCollision_accident_image_path3();
        }
        if (dbAccidents.getCollision_accident_image_path4() != null) {
            image4 = dbAccidents.getCollision_accident_image_path4();
        }
        if (dbAccidents.getCollision_accident_image_path5() != null) {
            image5 = dbAccidents.getCollision_accident_image_path5();
        }
        // All five accident slots are added, null or not. The loop below skips nulls, so the list
        // keeps a fixed position for each slot.
        imageUri.add(image1);
        imageUri.add(image2);
        imageUri.add(image3);
        imageUri.add(image4);
        imageUri.add(image5);


        StringBuilder otder_details = new StringBuilder();
        otder_details.append("Other Driver's Info").append('\n').append("--------------------").append('\n')
                .append("Collision OtherDrivername : " + dbAccidents.getCollision_other_driver_name()).append('\n').append("Collision OtherDriverphone : " + dbAccidents.getCollision_other_driver_phone()).append('\n').append("Collision OtherDriverlic : " + dbAccidents.getCollision_other_driver_licence()).append('\n')
                .append("Collision OtherDriver Plate_pic : " + dbAccidents.getCollision_other_driver_plate()).append('\n')
                .append("Collision OtherDriver InsuranceCo : " + dbAccidents.getCollision_other_driver_insurance_co()).append('\n').append("Collision OtherDriver InsurancePic :" + dbAccidents.getCollision_other_driver_insurance_no()).append('\n');
        // Other-driver pictures are appended only when present, so the list holds from 5 to 8
        // entries.
        if (dbAccidents.getCollision_other_driver_lic_pictue() != null) {
            imageUri.add(dbAccidents.getCollision_other_driver_lic_pictue());
        }
        if (dbAccidents.getCollision_other_driver_plate_picture() != null) {
            imageUri.add(dbAccidents.getCollision_other_driver_plate_picture());
        }
        if (dbAccidents.getCollision_other_driver_insurance_no_pic() != null) {
            imageUri.add(dbAccidents.getCollision_other_driver_insurance_no_pic());
        }

        String police_name = ("Collision PoliceName " + " : " + dbAccidents.getCollision_police_name());
        String police_phone = ("Collision PolicePhone" + " : " + dbAccidents.getCollision_police_phone());
        String police_batch = ("Collision PoliceBatch" + " : " + dbAccidents.getCollision_police_batch());
        String police_reportno = ("Collision ReportNo" + " : " + dbAccidents.getCollision_police_report_number());
        // Witness lines come straight from the EditTexts, not from the trimmed fields, so leading
        // or trailing spaces are kept in the email.
        String witnessName_1 = ("Collision Witness 1 Name : " + etWitness1Name.getText().toString());
        String witnesscontact_1 = ("Collision Witness 1 Contact : " + etWitness1Phone.getText().toString());
        String witnessName_2 = ("Collision Witness 2 Name : " + etWitness2Name.getText().toString());
        String witnesscontact_2 = ("Collision Witness 2 Contact : " + etWitness2Phone.getText().toString());
        String notes = ("Collision Notes : " + this.notes.getText().toString());


        this.builder = new StringBuilder();
        this.builder.append("Additional Info");
        this.builder.append('\n');
        this.builder.append("--------------------");
        this.builder.append('\n');
        this.builder.append(witnessName_1);
        this.builder.append('\n');
        this.builder.append(witnesscontact_1);
        this.builder.append('\n');
        this.builder.append(witnessName_2);
        this.builder.append('\n');
        this.builder.append(witnesscontact_2);
        this.builder.append('\n');
        this.builder.append(notes);

        // Refers to the local builder, so it holds the Accident Info text, not the Additional Info
        // text.
        Acci_totalvalues = builder.toString();

        Other_totalvalues = otder_details.toString();
        Police_totalvalues = "Police Info" +"\n"+
                "--------------------" +"\n"+police_name +"\n"+ police_phone +"\n"+ police_batch+"\n" + police_reportno +"\n";
        Addi_totalvalues = this.builder.toString();
        // Sections are joined with a newline; for example, a null address becomes "Collision
        // Address  : null" here, and the replace below then leaves just the label.
        totalvalues = Acci_totalvalues +"\n"+Other_totalvalues + "\n" + Police_totalvalues + "\n" + Addi_totalvalues;

        // Missing values are shown as blanks rather than "null"
        emailIntent.putExtra(Intent.EXTRA_TEXT, totalvalues.toString().replace("null", ""));
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{mail});
        // The BCC list holds a single empty string.
        emailIntent.putExtra(Intent.EXTRA_BCC, new String[]{""});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Collision Information");

        // Grants the receiving app read access to the content URIs attached below.
        emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        emailIntent.addFlags(Intent.FLAG_FROM_BACKGROUND);
        emailIntent.setType("text/plain");
        ArrayList<Uri> uris = new ArrayList<Uri>();

        for (int i = 0; i < imageUri.size(); i++) {


            String imageData = imageUri.get(i);

            if (imageData != null) {
                if (imageData.toString().startsWith("content")) {
                    uris.add(Uri.parse(imageData.toString().replace("com.android.gallery3d", "com.google.android.gallery3rd")));
                } else if (imageUri.get(i).toLowerCase().contains(collisionPathPart.toLowerCase()))
                {
                    String profileImage = imageUri.get(i);
                    uris.add(Uri.parse(profileImage));
                    if (imageUri.get(i).length() > 0)
                    {
                        File file = new File(profileImage.replace("/mnt", ""));
                        uris.add(Uri.parse("file://" + file.getAbsolutePath()));
                    }
                }
                else if (imageUri.get(i) != null) {
                    String namePath = imageUri.get(i).toString();
                    File file = new File(namePath);
                    uris.add(Uri.parse("file://" + file.getAbsolutePath()));
                }
            }

        }
        // The whole URI list replaces any stream set on the reused intent by an earlier send.
        emailIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Extra flag read by mail apps that honour it, asking them to close after sending.
        emailIntent.putExtra("exit_on_sent", true);

        try {
            // When no app handles the intent, the data is already saved, so only the message
            // differs and the success snackbar is skipped by the return.
            startActivityForResult(emailIntent, REQUEST_CODE);
        } catch (ActivityNotFoundException e) {

            DealershipApplication.showSnackBar(getActivity(), root, "Saved, but no email app was found to send it");
            return;
        }
        DealershipApplication.showSnackBar(getActivity(), root, "Successfully Saved");
    }

    /**
     * Checks the four witness fields in order and flags only the first empty one, then stops. For
     * example, with witness 1 name filled and witness 1 phone blank, only the phone layout shows
     * an error and nothing is sent. Notes may be empty.
     */
    private void validation(String action) {
        // Clears earlier errors so that only the field failing now is marked.
        tiWitness1NameError.setErrorEnabled(false);
        tiWitness1PhoneError.setErrorEnabled(false);
        tiWitness2NameError.setErrorEnabled(false);
        tiWitness2PhoneError.setErrorEnabled(false);

        // Trimming means a field holding only spaces counts as empty.
        witness1NameValue = etWitness1Name.getText().toString().trim();
        witness1PhoneValue = etWitness1Phone.getText().toString().trim();
        witness2NameValue = etWitness2Name.getText().toString().trim();
        witness2PhoneValue = etWitness2Phone.getText().toString().trim();
        notesValue = notes.getText().toString().trim();

        if (TextUtils.isEmpty(witness1NameValue.trim())) {
            tiWitness1NameError.setErrorEnabled(true);
            tiWitness1NameError.setError("Witness 1 Name");
            tiWitness1NameError.requestFocus();
        } else if (TextUtils.isEmpty(witness1PhoneValue.trim())) {
            tiWitness1PhoneError.setErrorEnabled(true);
            tiWitness1PhoneError.setError("Witness 1 phone no #");
            tiWitness1PhoneError.requestFocus();
        } else if (TextUtils.isEmpty(witness2NameValue.trim())) {
            tiWitness2NameError.setErrorEnabled(true);
            tiWitness2NameError.setError("Witness 2 Name.");
            tiWitness2NameError.requestFocus();
        } else if (TextUtils.isEmpty(witness2PhoneValue.trim())) {
            tiWitness2PhoneError.setErrorEnabled(true);
            tiWitness2PhoneError.setError("Witness 2 phone no #");
            tiWitness2PhoneError.requestFocus();
        } else {
            // The action string picks the path: "saveAndEmail" emails, "sendToCollisionCenter"
            // posts to the web service, and any other value does nothing.
            if (action.equals("saveAndEmail")) {
                sendEmail();
            } else if (action.equals("sendToCollisionCenter")) {
                updateAdditionalInfo();
            }
        }

    }


    /**
     * Packs the trimmed values into a JSON object, URL-encodes it into the json query parameter of
     * a GET request and queues it through Volley.
     */
    private void updateAdditionalInfo() {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("userId", userId);
            jsonObject.put("webservice", "submitAddnlInfo");
            jsonObject.put("CollisionID", idValue);
            // CollisionNo and PersonalProfileCollisionNo are sent as fixed strings, not taken from
            // the record.
            jsonObject.put("CollisionNo", "4");
            jsonObject.put("PersonalProfileUserId", userId);
            jsonObject.put("PersonalProfileCollisionNo", "12312");
            jsonObject.put("CollisionWitness1Name", witness1NameValue);
            jsonObject.put("CollisionWitness1Contact", witness1PhoneValue);
            jsonObject.put("CollisionWitness2Name", witness2NameValue);
            jsonObject.put("CollisionWitness2Contact", witness2PhoneValue);
            jsonObject.put("CollisionNotes", notesValue);

            String jsonData = jsonObject.toString();
            // Uri.encode already turns spaces in the JSON into %20. The replaceAll on the next
            // line therefore only affects spaces in the database name or the base URL.
            String requestUrl = "https://uat.service-host.example/api/WebserviceMasterController.php?db_name=" + DealershipApplication.getAPIDatabaseName() + "&json=" + Uri.encode(jsonData);
            String url = requestUrl.replaceAll(" ", "%20");
            Log.i("URl :: ", url);

            GsonRequest<ProfileResponse> request = new GsonRequest<ProfileResponse>(Request.Method.GET,
                    url, ProfileResponse.class, null,

                    new Response.Listener<ProfileResponse>() {

                        @Override
                        public void onResponse(ProfileResponse response) {
                            Log.i("Response ", "Success ");
                            progress.dismissProgress(pDialog);

                            // A non-zero result code closes the dialog and shows nothing, and the
                            // local save is skipped.
                            if (response.getResultCode() == 0) {

                                storeAdditionInfoToLocalDb();
                                // The response can arrive after the fragment is detached; the save
                                // above still runs, but the snackbar needs an attached activity.
                                if (!isAdded()) return;
                                DealershipApplication.showSnackBar(AdditionalInfo.this.getActivity(), root, "Successfully Sent the Collision Report to Collision Center");
                            }

                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            progress.dismissProgress(pDialog);
                            Log.i("Additional response", "error");
                            // Shows the network message only while the fragment is still attached.
                            if (error != null && isAdded()) {
                                DealershipApplication.showSnackBar(mContext, root, "Network issue please try after sometime");
                            }
                        }
                    }, null);
            // The dialog is shown before queuing, so both listeners always have a dialog to
            // dismiss.
            pDialog = progress.showProgress();
            DealershipApplication.getInstance().addToRequestQueue(request, "additional_category");
        } catch (JSONException e) {
            Log.i("", "Addition page Exception : " + e);
        }
    }


    /**
     * Copies the validated field values onto the stored record, overwriting its witness and notes
     * columns, then updates it by id, or inserts it when the id is -1.
     */
    private void storeAdditionInfoToLocalDb() {
        // The record is fetched even for id -1, and the insert then writes whatever object that
        // lookup returned.
        DBAccident dbAccident = databaseManager.getAccidentById(idValue);
        dbAccident.setCollision_witness_1_name(witness1NameValue);
        dbAccident.setCollision_witness_1_contact(witness1PhoneValue);
        dbAccident.setCollision_witness_2_name(witness2NameValue);
        dbAccident.setCollision_witness_2_contact(witness2PhoneValue);
        dbAccident.setCollision_notes(notesValue);
        if (idValue != -1) {
            dbAccident.setId(idValue);
            databaseManager.updateAccidentIfo(dbAccident);
        } else {
            databaseManager.insertAccidentInfo(dbAccident);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.witness_1_name:
                if (etWitness1Name.getText().length() > 0) {
                    tiWitness1NameError.setErrorEnabled(false);
                }
                break;
            case R.id.witness_1_phone:
                if (etWitness1Phone.getText().length() > 0) {
                    tiWitness1PhoneError.setErrorEnabled(false);
                }
                break;
            case R.id.witness_2_name:
                if (etWitness2Name.getText().length() > 0) {
                    tiWitness2NameError.setErrorEnabled(false);
                }
                break;
            case R.id.witness_2_phone:
                if (etWitness2Phone.getText().length() > 0) {
                    tiWitness2PhoneError.setErrorEnabled(false);
                }
                break;
        }
    }

}
