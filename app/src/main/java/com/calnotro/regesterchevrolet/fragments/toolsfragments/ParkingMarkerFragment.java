/*
 * Saves the device's last known location as a parking spot and opens directions back to it. The
 * spot lives in the app's preferences as two Strings, parking_latitude and parking_longitude, so
 * it survives restarts. "Park here" goes to markParkingSpot, which either saves at once or asks
 * for location permission and saves from onRequestPermissionsResult once it is granted. "Find car"
 * reads the same two keys and asks the host activity, through OnFragmentChangeListener, to show
 * ParkingDirection with a maps directions URL. showParkingSpot runs on creation and again after
 * each save, so the label always shows the stored pair.
 */
package com.calnotro.regesterchevrolet.fragments.toolsfragments;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnotro.regesterchevrolet.R;
import com.calnotro.regesterchevrolet.listener.OnFragmentChangeListener;
import com.calnotro.regesterchevrolet.marketing.DealershipApplication;
import com.calnotro.regesterchevrolet.utils.SharedDataUtils;

/**
 * Keeps the device's current location as the parking spot (in the app's preferences, so it is there
 * next time) and shows the way back to it in ParkingDirection.
 */
public class ParkingMarkerFragment extends Fragment implements View.OnClickListener {
    /**
     * Marks this fragment's permission request; onRequestPermissionsResult acts only on results
     * that carry this code.
     */
    private static final int LOCATION_REQUEST_CODE = 3454;
    /**
     * The saved "lat,lng" pair is appended as the destination.
     */
    private static final String DIRECTIONS_URL = "https://www.google.com/maps/dir/?api=1&destination=";
    private View rootView;
    private Activity activity;
    private Context mContext;
    private OnFragmentChangeListener mListenerParking;
    private TextView tvParkingSpot;
    private Button btnParkHere, btnFindCar;
    /**
     * Anchor view for every Snackbar this fragment shows.
     */
    RelativeLayout root;

    public static ParkingMarkerFragment createInstance() {
        ParkingMarkerFragment fragment = new ParkingMarkerFragment();
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host activity must implement OnFragmentChangeListener; if it does not, the cast
            // error is only logged and mListenerParking stays null.
            mListenerParking = (OnFragmentChangeListener) activity;
        } catch (ClassCastException e) {
            Log.i("", " Parking marker fragment attachment issue : " + e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.parking_marker, container, false);
        activity = getActivity();
        // Preferences and Snackbar helpers are given the application context taken here.
        mContext = activity.getApplicationContext();
        getActivity().setTitle(getResources().getString(R.string.tools_parking_marker));
        initView();
        return rootView;
    }

    private void initView() {
        root = (RelativeLayout) rootView.findViewById(R.id.parkingRootLayout);
        tvParkingSpot = (TextView) rootView.findViewById(R.id.parkingSpot);
        btnParkHere = (Button) rootView.findViewById(R.id.parkHere);
        btnFindCar = (Button) rootView.findViewById(R.id.findCar);
        btnParkHere.setOnClickListener(this);
        btnFindCar.setOnClickListener(this);
        // Runs on creation, so a spot saved in an earlier session is shown straight away.
        showParkingSpot();
    }

    //Show the saved parking spot
    private void showParkingSpot() {
        String latitude = SharedDataUtils.getPreferences(mContext, "parking_latitude", null);
        String longitude = SharedDataUtils.getPreferences(mContext, "parking_longitude", null);
        // A spot counts as saved only when both keys exist; otherwise the no-spot text is shown.
        // With both present, the label reads, for example, "42.33, -83.04".
        if (latitude == null || longitude == null) {
            tvParkingSpot.setText(getResources().getString(R.string.tools_no_parking_spot));
        } else {
            tvParkingSpot.setText(latitude + ", " + longitude);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.parkHere:
                markParkingSpot();
                break;
            case R.id.findCar:
                directionToParkingSpot();
                break;
        }
    }

    //Ask for the location permission first if it is not granted yet
    private void markParkingSpot() {
        // Only fine location is checked. When it is missing, both fine and coarse are requested
        // and the answer arrives in onRequestPermissionsResult, so nothing is saved on this click.
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                    LOCATION_REQUEST_CODE);
        } else {
            saveParkingSpot();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == LOCATION_REQUEST_CODE) {
            // Only the first result, the fine-location one, decides. An empty array, as with a
            // cancelled request, counts as a denial, and nothing is saved.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                saveParkingSpot();
            } else Log.i("Access denied", "Denied");
        }
    }

    //Keep the last known location (GPS, else network) as the parking spot
    private void saveParkingSpot() {
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // getLastKnownLocation returns a cached fix without starting a new one, so the saved spot
        // may be older than the current position. The network fix is used only when GPS has none.
        Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location == null) {
            location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        // With no fix from either provider, a message is shown and the stored spot is left
        // unchanged.
        if (location == null) {
            DealershipApplication.showSnackBar(mContext, root, getResources().getString(R.string.tools_location_not_available));
        } else {
            // The coordinates are saved as text through String.valueOf, for example 42.331 becomes
            // "42.331", and are read back as Strings by showParkingSpot and
            // directionToParkingSpot.
            SharedDataUtils.savePreferences(mContext, "parking_latitude", String.valueOf(location.getLatitude()));
            SharedDataUtils.savePreferences(mContext, "parking_longitude", String.valueOf(location.getLongitude()));
            showParkingSpot();
            DealershipApplication.showSnackBar(mContext, root, getResources().getString(R.string.tools_parking_spot_saved));
        }
    }

    //Directions from here to the saved parking spot
    private void directionToParkingSpot() {
        String latitude = SharedDataUtils.getPreferences(mContext, "parking_latitude", null);
        String longitude = SharedDataUtils.getPreferences(mContext, "parking_longitude", null);
        // The same both-keys rule as showParkingSpot applies; with either key missing, a Snackbar
        // is shown and nothing opens.
        if (latitude == null || longitude == null) {
            DealershipApplication.showSnackBar(mContext, root, getResources().getString(R.string.tools_no_parking_spot));
        } else {
            // With a saved pair "42.33" and "-83.04", ParkingDirection gets DIRECTIONS_URL
            // followed by "42.33,-83.04".
            mListenerParking.fragmentChange(ParkingDirection.createInstance(DIRECTIONS_URL + latitude + "," + longitude));
        }
    }
}
