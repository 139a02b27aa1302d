/*
 * Shows a roadside-assistance number passed in through the fragment arguments and places a direct
 * call to it when its button is tapped. createInstance stores the bundle; initView uses
 * "roadsideno" as both the button label and the call target, and shows "roadsidedescription" or
 * hides its view when the value is absent. A tap checks the CALL_PHONE permission, and if it is
 * missing requests it and continues in onRequestPermissionsResult once it is granted. callFunction
 * then checks the SIM state before starting the call.
 */
package com.calnotro.regesterchevrolet.fragments.informationfragments;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnotro.regesterchevrolet.R;
import com.calnotro.regesterchevrolet.marketing.DealershipApplication;

public class RoadsideAssistanceFragment extends Fragment implements View.OnClickListener{
    private Context mContext;
    private Activity activity;
    private View rootView;
    private TextView tvRoadName;
    private Button btnAssisNo;
    /**
     * Set only from the arguments bundle; it is both the button label and the number dialled.
     */
    private String assisNo;
    private String roadsideDescription;
    private Bundle roadside;
    private ImageView roadAssistance;
    /**
     * Request code used to recognise this fragment's permission result.
     */
    private static final int REQUEST_PHONE_CALL = 1;
    RelativeLayout root;
    public static RoadsideAssistanceFragment createInstance(Bundle roadSideAssistance) {
        RoadsideAssistanceFragment fragment = new RoadsideAssistanceFragment();
        // Passing the data as arguments lets it survive the fragment being recreated, where fields
        // set directly would be lost.
        fragment.setArguments(roadSideAssistance);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.roadside_assistance_fragment, container, false);
        getActivity().setTitle(getResources().getString(R.string.road_side_assiatance));
        DealershipApplication.firebaseAnalytics(getActivity(), "Road Side Screen");
        activity = getActivity();
        mContext = activity.getApplicationContext();
        initView();
        return  rootView;
    }

    private void initView() {
        root = (RelativeLayout) rootView.findViewById(R.id.roadsideRootLayout);
        roadAssistance = (ImageView) rootView.findViewById(R.id.AsistandImage);
        tvRoadName = (TextView) rootView.findViewById(R.id.dealTo);
        btnAssisNo = (Button) rootView.findViewById(R.id.Asis_no);
        btnAssisNo.setOnClickListener(this);
        roadside = getArguments();
        // With no bundle, the description view is hidden and the button keeps its layout text.
        if(roadside != null){
            assisNo = roadside.getString("roadsideno");
            roadsideDescription = roadside.getString("roadsidedescription");
            btnAssisNo.setText(assisNo);
            if(roadsideDescription !=null){
                tvRoadName.setText(roadsideDescription);
            }else{
                tvRoadName.setVisibility(View.GONE);
            }
        }else{
            tvRoadName.setVisibility(View.GONE);
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onClick(View view) {
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            // Uses the fragment's requestPermissions so the result comes back to this fragment's
            // onRequestPermissionsResult, which places the call later if permission is granted.
            requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, REQUEST_PHONE_CALL);
            return;
        }else{
            callFunction();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_PHONE_CALL) {
            // the arrays are empty when the request was interrupted
            if (permissions.length > 0 && grantResults.length > 0
                    && permissions[0].equals(Manifest.permission.CALL_PHONE) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                callFunction();
            }
        }
    }

    private void callFunction() {
        TelephonyManager telephonyManager = ((TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE));
        int SIMState = telephonyManager.getSimState();
        // Only an absent SIM and a network-locked SIM block the call; every other state, including
        // unknown or PIN-required, goes on to dial.
        if (SIMState == TelephonyManager.SIM_STATE_ABSENT) {
            DealershipApplication.showSnackBar(mContext, root, "Sim not Available");
        } else if (SIMState == TelephonyManager.SIM_STATE_NETWORK_LOCKED) {
            DealershipApplication.showSnackBar(mContext, root, "Network has been locked");
        } else {
            // ACTION_CALL dials immediately without the dialer confirmation step, which is why
            // CALL_PHONE must be granted first.
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + assisNo));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            startActivity(intent);
        }
    }
}
