/*
 * Shows the vehicles stored in the local database as a list, opens a chosen vehicle or an empty
 * one in VehicleFormFragment, and deletes a vehicle on the server before removing it locally.
 * onCreateView inflates the layout, loads the list through checkVehicleProfile, and hands it to
 * setVehicle, which builds the adapter. The adapter calls back into onVehicleClicked and
 * onDeleteClicked. A delete runs from the confirm dialog to callVehicleProfileDeleteAPI, and then
 * to the Volley response, which updates the database, the shared vehicleList and the adapter
 * together. Navigation goes through the hosting activity, which onAttach casts to
 * OnFragmentChangeListener.
 */
package com.calnotro.regesterchevrolet.fragments.settingsfragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.calnotro.regesterchevrolet.R;
import com.calnotro.regesterchevrolet.adapter.VehicleListAdapter;
import com.calnotro.regesterchevrolet.dao.DBVehicle;
import com.calnotro.regesterchevrolet.database.DatabaseManager;
import com.calnotro.regesterchevrolet.listener.OnFragmentChangeListener;
import com.calnotro.regesterchevrolet.marketing.DealershipApplication;
import com.calnotro.regesterchevrolet.model.DeleteVehicleResponse;
import com.calnotro.regesterchevrolet.utils.SharedDataUtils;
import com.calnotro.regesterchevrolet.views.Progress;
import com.calnotro.regesterchevrolet.volley.GsonRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VehicleProfileFragment extends Fragment implements VehicleListAdapter.OnClickHandler  {

    private Context mContext;
    private Activity activity;
    private View rootView;
    private RecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;
    VehicleListAdapter adapter;
    private List<DBVehicle> vehicleList;
    private OnFragmentChangeListener mListener;
    /**
     * Set to true when fewer than three vehicles exist. It is passed to the adapter and checked in
     * onVehicleClicked, where the position just past the last vehicle counts as the add row.
     */
    private boolean addVehicleBool;
    /**
     * Built in setVehicle with vehicleBool set to false, and passed unchanged to every
     * VehicleFormFragment created from this screen.
     */
    Bundle formArguments;
    static int vehicleListPosition;
    private Progress progress;
    private Dialog pDialog;
    public static int vehicleId;

    public static Fragment createInstance() {
        return new VehicleProfileFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.vehicle_profile, container, false);
        activity = getActivity();
        // The application context is kept for database, preference and toast calls, including
        // those made later from dialog and network callbacks.
        mContext = activity.getApplicationContext();
        progress = new Progress(activity);
        initViews();
        getActivity().setTitle(getResources().getString(R.string.vehicle_info));
        // Must run after initViews, because setVehicle attaches the adapter to recyclerView.
        checkVehicleProfile();
        return rootView;
    }

    private void initViews() {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.vehicleList);
        addVehicleBool = false;
    }

    private void checkVehicleProfile() {
        vehicleList = DatabaseManager.getInstance(mContext).listVehicle();
        setVehicle(vehicleList);
    }

    private void setVehicle(List<DBVehicle> vehicleList) {

        formArguments = new Bundle();
        formArguments.putBoolean("vehicleBool", false);
        // When the database holds no vehicles, no adapter is set, so the list shows nothing, not
        // even an add row.
        if (!vehicleList.isEmpty()) {

            for(int i=0; i<vehicleList.size(); i++)
            {
                Log.d("vehicleId",vehicleList.get(i).getId().toString());
            }

            // Example: two stored vehicles give true, so the adapter gets an extra add item; three
            // or more give false.
            if (vehicleList.size() < 3) {
                addVehicleBool = true;
            } else {
                addVehicleBool = false;
            }

            linearLayoutManager = new LinearLayoutManager(mContext);
            adapter = new VehicleListAdapter(addVehicleBool, vehicleList, this);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // If the activity does not implement the listener, the exception is only logged and
            // mListener stays null.
            mListener = (OnFragmentChangeListener) activity;
        } catch (ClassCastException vechileProfileEx) {
            Log.i("", "vechileProfileEx :  " + vechileProfileEx);
        }
    }

    @Override
    public void onVehicleClicked(int position) {
        // Example with two vehicles and the add row on: position 2 opens an empty form with index
        // 0, while positions 0 and 1 open that vehicle with its own index.
        if (addVehicleBool && position == vehicleList.size()) {
            mListener.fragmentChange(VehicleFormFragment.createInstance(null, 0, formArguments));
        } else {
            mListener.fragmentChange(VehicleFormFragment.createInstance(vehicleList.get(position), position, formArguments));
        }
    }

    //Handle Delete Button Click
    @Override
    public void onDeleteClicked(final int position) {
        // Captured as final so the dialog and network callbacks use the id read at click time.
        final Long vehicleIdToDelete = vehicleList.get(position).getId();
        Log.d("vehicleId", vehicleList.get(position).getId().toString());
        // A vehicle whose id is 0 gets no dialog and no server call.
        if(vehicleIdToDelete != 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(Html.fromHtml("<font color='#000000'>Vehicle Profile</font>"));
            builder.setMessage(Html.fromHtml("<font color='#000000'>Delete this vehicle info?</font>"));
            // Not cancelable, so the dialog closes only through Yes or No.
            builder.setCancelable(false);
            builder.setPositiveButton("Yes",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // A stored user id of 0, or no network connection, means Yes just
                            // closes the dialog and sends nothing.
                            int userId = SharedDataUtils.getPreferences(mContext, "user_id", 0);
                            if (userId != 0) {
                                // Call the vehicle profile delete API
                                if (DealershipApplication.isConnection(activity)) {
                                    callVehicleProfileDeleteAPI(userId, vehicleIdToDelete, position);
                                }
                            }
                        }
                    });

            builder.setNegativeButton("No",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
            builder.show();
            // Logged straight after the dialog is shown, before the user has answered.
            Log.d("Deleted=>", "item at position" + position + "is deleted");
        }
    }

    // Method to delete the vehicle from the server
    private void callVehicleProfileDeleteAPI(int userId, Long vehicleIdToDelete, int position) {
        // The progress dialog stays up until one of the two Volley callbacks dismisses it.
        pDialog = progress.showProgress();
        JSONObject obj = new JSONObject();
        try {
            // The JSON names the webservice, the user and the vehicle id, with the id sent as a
            // string.
            obj.put("webservice", "DeleteVehicleProfile");
            obj.put("userId", userId);
            obj.put("vehicleId", vehicleIdToDelete.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonComments = obj.toString();
        // The JSON is sent in the query string of a GET request, next to the database name
        // supplied by the application class.
        String started_url = "https://uat.vendor-api.example/api/WebserviceMasterController.php?db_name=" + DealershipApplication.getAPIDatabaseName() + "&json="+jsonComments;
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization","Bearer empty");
        GsonRequest<DeleteVehicleResponse> gsonObjRequest = new GsonRequest<DeleteVehicleResponse>(
                Request.Method.GET,
                started_url,
                DeleteVehicleResponse.class,
                headers,
                new Response.Listener<DeleteVehicleResponse>() {
                    @Override
                    public void onResponse(DeleteVehicleResponse response) {
                        progress.dismissProgress(pDialog);
                        // on successful response, handle the Profile delete request from server
                        if(response.getResultCode().equals("0"))
                        {
                            DatabaseManager.getInstance(mContext).deleteVehicleById(vehicleIdToDelete);
                            // Removes by the position captured at click time, so it expects the
                            // list to be unchanged since then.
                            vehicleList.remove(position);
                            // Marks the add row as available for the next onVehicleClicked after a
                            // vehicle is removed.
                            addVehicleBool = true;
                            adapter.notifyDataSetChanged();
                            Log.d("Delete Status", "DELETE VEHICLE FROM SERVER ==> Success!");
                            Toast.makeText(mContext, "Vehicle Details Deleted Successfully!", Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener()
                    {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Log.i("response", "error");
                            // On a non-null error the user sees a network toast and the progress
                            // dialog is closed.
                            if (error != null) {
                                Toast.makeText(mContext, "Network issue please try after sometime", Toast.LENGTH_SHORT).show();
                                progress.dismissProgress(pDialog);
                            }
                        }
                    }, null);
        // Queued on the application's shared Volley queue under the tag "news_category".
        DealershipApplication.getInstance().addToRequestQueue(gsonObjRequest, "news_category");

    }

}
