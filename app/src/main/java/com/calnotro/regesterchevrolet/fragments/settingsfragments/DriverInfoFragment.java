/*
 * Shows up to three driver license entries read through the licence database manager, and sends
 * taps to editing screens through the host activity's fragment-change listener. initViews wires
 * the rows each time the view is created; onResume then calls listLicence, which clears and
 * refills three parallel lists (plate, id, expiry) and shows or hides rows by entry count. onClick
 * reads those lists by index, so each entry row relies on listLicence having filled its index. The
 * add row only opens an editor when a plate is already stored in the "Licence_info" preferences,
 * and it gives the new entry an id built from the time of day.
 */
package com.calnotro.regesterchevrolet.fragments.settingsfragments;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnotro.regesterchevrolet.R;
import com.calnotro.regesterchevrolet.dao.DBLicenceInfo;
import com.calnotro.regesterchevrolet.database.DatabaseManager;
import com.calnotro.regesterchevrolet.database.IDatabaseLicenceManager;
import com.calnotro.regesterchevrolet.listener.OnFragmentChangeListener;
import com.calnotro.regesterchevrolet.marketing.DealershipApplication;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DriverInfoFragment extends Fragment implements View.OnClickListener {

    private View rootView;
    /**
     * listRL opens the first-info screen, listRL1 is the add row, and listRL01 to listRL03 are the
     * rows for entries one to three.
     */
    private RelativeLayout listRL, listRL1,listRL01,listRL02, listRL03;

    private TextView first, second, third;
    private OnFragmentChangeListener mListener;
    private SharedPreferences.Editor prefsEditor;
    private SharedPreferences myPrefs;
    private IDatabaseLicenceManager databaseManager;

    private Activity activity;
    private Context mContext;
    /**
     * Parallel lists: index i in each one comes from the same DBLicenceInfo, in the order
     * getLicence returns them.
     */
    private ArrayList<String> licensePlateNo, licenseID, licenseExpiry;
    RelativeLayout profileRoot;


    /**
     * Takes no arguments; the rows get their content from the database in onResume.
     */
    public static Fragment createInstance() {
        DriverInfoFragment fragment = new DriverInfoFragment();
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.activity_licence_info, container, false);
        // The activity is kept for the preferences and analytics calls, while mContext is the
        // application context passed to the database manager and the snackbar.
        activity = getActivity();
        getActivity().setTitle(getResources().getString(R.string.driver_info));


        DealershipApplication.firebaseAnalytics(activity, "Driver Info Screen");

        mContext = activity.getApplicationContext();
        initViews();
        return rootView;
    }

    private void initViews() {

        // The editor is kept for the listRL branch, which writes "visible" and "heading"; the
        // listRL1 branch reads "license_plate" from this same file.
        myPrefs = activity.getSharedPreferences("Licence_info", activity.MODE_PRIVATE);
        prefsEditor = myPrefs.edit();
        licensePlateNo = new ArrayList<>();
        licenseID = new ArrayList<>();
        licenseExpiry = new ArrayList<>();

        profileRoot = (RelativeLayout) rootView.findViewById(R.id.driverRootLayout);
        listRL = (RelativeLayout) rootView.findViewById(R.id.listRL);
        // listRL and listRL1 start visible; listLicence later hides listRL1 once three entries
        // exist.
        listRL.setVisibility(View.VISIBLE);

        listRL1 = (RelativeLayout) rootView.findViewById(R.id.listRL1);
        listRL1.setVisibility(View.VISIBLE);

        listRL01 = (RelativeLayout) rootView.findViewById(R.id.listRL01);
        listRL02 = (RelativeLayout) rootView.findViewById(R.id.listRL02);
        listRL03 = (RelativeLayout) rootView.findViewById(R.id.listRL03);

        first = (TextView) rootView.findViewById(R.id.first);
        second = (TextView) rootView.findViewById(R.id.second);
        third = (TextView) rootView.findViewById(R.id.third);

        listRL01.setOnClickListener(this);
        listRL02.setOnClickListener(this);
        listRL03.setOnClickListener(this);

        /*Initializing driver license database helper*/
        databaseManager = DatabaseManager.getInstance(mContext);

        // Listeners are set on all five rows, but a row set to GONE takes no clicks.
        listRL.setOnClickListener(this);
        listRL1.setOnClickListener(this);

    }

    @Override
    public void onResume() {
        // Reloading on every resume makes the list show entries added or changed in the editor
        // after navigating back.
        super.onResume();

        /*List the driver information from database*/
        listLicence();
    }

    public void listLicence() {

        List<DBLicenceInfo> licenceList = databaseManager.getLicence();

        licensePlateNo.clear();
        licenseID.clear();
        licenseExpiry.clear();
        // On a null result the lists stay empty and every row keeps the visibility it already had.
        if (licenceList != null) {

            // Only counts from one to three fill the lists; zero or more than three fall to the
            // else branch, so with four entries no entry row shows and the lists stay empty.
            if (licenceList.size() > 0 && licenceList.size() <= 3) {

                for (int i = 0; i < licenceList.size(); i++) {

                    licensePlateNo.add(licenceList.get(i).getDriverlicense());
                    licenseID.add(licenceList.get(i).getId());
                    licenseExpiry.add(licenceList.get(i).getDriverexpirydate());
                }


                // Each count shows that many entry rows in order; for example two entries show
                // listRL01 and listRL02 and hide listRL03.
                if (licenceList.size() == 1) {

                    listRL01.setVisibility(View.VISIBLE);
                    first.setText("License Plate #1- " + licensePlateNo.get(0));
                    listRL02.setVisibility(View.GONE);
                    listRL03.setVisibility(View.GONE);
                    listRL1.setVisibility(View.VISIBLE);

                } else if (licenceList.size() == 2) {

                    first.setText("License Plate #1- " + licensePlateNo.get(0));
                    second.setText("License Plate #2- " + licensePlateNo.get(1));
                    listRL01.setVisibility(View.VISIBLE);
                    listRL02.setVisibility(View.VISIBLE);
                    listRL03.setVisibility(View.GONE);
                    listRL1.setVisibility(View.VISIBLE);

                } else if (licenceList.size() == 3) {

                    first.setText("License Plate #1- " + licensePlateNo.get(0));
                    second.setText("License Plate #2- " + licensePlateNo.get(1));
                    third.setText("License Plate #3- " + licensePlateNo.get(2));
                    listRL01.setVisibility(View.VISIBLE);
                    listRL02.setVisibility(View.VISIBLE);
                    listRL03.setVisibility(View.VISIBLE);
                    // At three entries the add row is hidden, so no more than three can be added
                    // from here.
                    listRL1.setVisibility(View.GONE);
                }

            } else {
                listRL01.setVisibility(View.GONE);
                listRL02.setVisibility(View.GONE);
                listRL03.setVisibility(View.GONE);
                listRL1.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // If the host does not implement the listener, the exception is only logged and
            // mListener stays null.
            mListener = (OnFragmentChangeListener) activity;
        } catch (ClassCastException e) {
            Log.i("Inventory search : ", "" + e);
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.listRL1:

                /*Checking driver license information is saved in preferences*/
                String savedLicensePlate = myPrefs.getString("license_plate", "");
                // autoID packs the current time as HHMMSS; at 14:05:09 it is 14*10000 + 5*100 + 9
                // = 140509. Values run from 0 to 235959, so two entries created in the same second
                // of any day get the same id.
                Calendar calendar = Calendar.getInstance();
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                int minute = calendar.get(Calendar.MINUTE);
                int seconds = calendar.get(Calendar.SECOND);
                int autoID = hour * 10000 + minute * 100 + seconds;

                /*Driver license information is avaialb then pass empty value for create new one*/
                /*IF blank show snack bar*/
                if (savedLicensePlate.length() > 0) {
                    // An empty value, "null" heading and visible false tell the editor to create a
                    // new entry, using autoID as its id.
                    Bundle command = new Bundle();
                    command.putString("info_values", "");
                    command.putString("heading", "null");
                    command.putString("expiry", "Nill");
                    command.putBoolean("visible", false);
                    command.putString("insertId", String.valueOf(autoID));
                    mListener.fragmentChange(DriverLicenceFragment.createInstance(command));
                } else {
                    DealershipApplication.showSnackBar(mContext, profileRoot, getResources().getString(R.string.create_license_info));
                }
                break;

            case R.id.listRL01:
                // Index 0 exists only after listLicence filled at least one entry, and that is
                // also the only case in which this row is visible.
                Bundle command = new Bundle();
                command.putString("info_values", licensePlateNo.get(0));
                command.putString("heading", "1");
                command.putString("insertId", licenseID.get(0));
                command.putString("expiry", licenseExpiry.get(0));
                command.putBoolean("visible", true);
                mListener.fragmentChange(DriverLicenceFragment.createInstance(command));
                break;

            case R.id.listRL02:
                // Reads index 1, which listLicence fills only when two or three entries came back.
                Bundle command1 = new Bundle();
                command1.putString("info_values", licensePlateNo.get(1));
                command1.putString("heading", "2");
                command1.putString("insertId", licenseID.get(1));
                command1.putString("expiry", licenseExpiry.get(1));
                command1.putBoolean("visible", true);
                mListener.fragmentChange(DriverLicenceFragment.createInstance(command1));
                break;

            case R.id.listRL03:
                // Reads index 2, which exists only when three entries came back.
                Bundle command2 = new Bundle();
                command2.putString("info_values", licensePlateNo.get(2));
                command2.putString("heading", "3");
                command2.putString("insertId", licenseID.get(2));
                command2.putString("expiry", licenseExpiry.get(2));
                command2.putBoolean("visible", true);
                mListener.fragmentChange(DriverLicenceFragment.createInstance(command2));
                break;


            case R.id.listRL:
                // After navigating, the preferences are written with commit, which saves them to
                // disk before returning rather than in the background.
                mListener.fragmentChange(DriverLicenceInfoFirstFragment.createInstance());
                prefsEditor.putBoolean("visible", false);
                prefsEditor.putString("heading", "License Info");
                prefsEditor.commit();
                break;
        }
    }
}
