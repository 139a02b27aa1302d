/*
 * Shows saved collision reports from the database in a list, with an add entry that is hidden
 * while exactly three reports exist. Taps are passed to the host activity through
 * OnCollisionListener: the add entry passes -1 and a row passes its record id. Deleting a row asks
 * for confirmation, removes the record, reloads the list into a new adapter and shows the add
 * entry again.
 */
package com.calnotro.regesterchevrolet.fragments.toolsfragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calnotro.regesterchevrolet.R;
import com.calnotro.regesterchevrolet.adapter.AccidentAdapter;
import com.calnotro.regesterchevrolet.dao.DBAccident;
import com.calnotro.regesterchevrolet.database.DatabaseManager;
import com.calnotro.regesterchevrolet.marketing.DealershipApplication;

import java.util.List;

public class CollisionIfoFragment extends Fragment{
    private View rootView;
    private Context mContext;
    private Activity activity;
    AccidentAdapter accidentAdapter;
    RecyclerView rvLisOFAccidentInfoFromDatabase;
    private List<DBAccident> accidentInfoList;
    private LinearLayoutManager llContainListOfCollisionReport;
    private RelativeLayout rvaddNewCollisionReport;
    RelativeLayout root;
    Toolbar toolbar;
    TextView title;
    DatabaseManager databaseManager;

    public static Fragment createInstance() {
        Fragment fragment = new CollisionIfoFragment();
        return fragment;
    }
    /**
     * Set in onAttach from the host activity; it stays null when the host does not implement the
     * interface.
     */
    private OnCollisionListener mListener;
    public interface OnCollisionListener {
        void collisionClick(Long id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
         rootView = inflater.inflate(R.layout.collision_info, container, false);
        activity = getActivity();
        getActivity().setTitle(getResources().getString(R.string.collision_info));
        DealershipApplication.firebaseAnalytics(activity,"Collision Report Screen");
        mContext = activity.getApplicationContext();
        databaseManager = DatabaseManager.getInstance(mContext);
        initView();
        return rootView;
    }

    private void initView() {
        title = (TextView) getActivity().findViewById(R.id.headerText);
        rvaddNewCollisionReport = (RelativeLayout) rootView.findViewById(R.id.roadside);
        rvaddNewCollisionReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // -1 marks the add action, as distinct from the record id a row passes.
                mListener.collisionClick((long) -1);
            }
        });




        accidentInfoList = databaseManager.listAccidentIfo();


        rvLisOFAccidentInfoFromDatabase = (RecyclerView) rootView.findViewById(R.id.collision_list);
        // Row actions look up the tapped position in accidentInfoList, so that list must match the
        // one handed to the adapter. The listener passes itself into onDeleteTap so refresh can
        // give it to the new adapter.
        OnItemTouchListener itemTouchListener = new OnItemTouchListener() {
            @Override
            public void onDeleteTap(View view, int position, OnItemTouchListener itemTouchListener) {
                alertBoxDeletion(accidentInfoList.get(position).getId(),itemTouchListener);
            }
            @Override
            public void onDetailPage(View view, int position) {
                mListener.collisionClick(accidentInfoList.get(position).getId());
            }
        };

        accidentInfoList = databaseManager.listAccidentIfo();
        llContainListOfCollisionReport = new LinearLayoutManager(mContext);
        accidentAdapter = new AccidentAdapter(accidentInfoList,itemTouchListener);
        rvLisOFAccidentInfoFromDatabase.setLayoutManager(llContainListOfCollisionReport);
        rvLisOFAccidentInfoFromDatabase.setAdapter(accidentAdapter);
        accidentAdapter.notifyDataSetChanged();

        // The add entry is hidden only at exactly three reports; any other count shows it.
        if (accidentInfoList.size() == 3){
            rvaddNewCollisionReport.setVisibility(View.GONE);
        }else {
            rvaddNewCollisionReport.setVisibility(View.VISIBLE);
        }

    }
    /**
     * Callbacks given to the adapter for row taps; each position indexes accidentInfoList.
     */
    public interface OnItemTouchListener {
        void onDeleteTap(View view, int position,OnItemTouchListener itemTouchListener);
        void onDetailPage(View view, int position);
    }
    /**
     * Confirms before deleting. Delete removes the record by id, reloads the list and shows the
     * add entry again because the count has dropped; Cancel only dismisses the dialog.
     */
    public void alertBoxDeletion(final Long accidentId, final OnItemTouchListener itemTouchListener1) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity(),R.style.AppCompatAlertDialogStyle);
        alertDialogBuilder.setTitle("Collision Report");
        alertDialogBuilder.setMessage("Do you want to delete this collision Report ?");
        alertDialogBuilder.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                databaseManager.deleteAccidentById(accidentId);
                refresh(itemTouchListener1);
                rvaddNewCollisionReport.setVisibility(View.VISIBLE);
                Toast.makeText(mContext,"Deleted Successfully ",Toast.LENGTH_SHORT).show();
            }
        });
        alertDialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        alertDialogBuilder.show();
    }

    /**
     * Reloads from the database and replaces both the layout manager and the adapter, keeping
     * accidentInfoList in step with the rows on screen.
     */
    public void refresh(OnItemTouchListener itemTouchListener1){
        accidentInfoList = databaseManager.listAccidentIfo();
        llContainListOfCollisionReport = new LinearLayoutManager(mContext);
        accidentAdapter = new AccidentAdapter(accidentInfoList,itemTouchListener1);
        rvLisOFAccidentInfoFromDatabase.setLayoutManager(llContainListOfCollisionReport);
        rvLisOFAccidentInfoFromDatabase.setAdapter(accidentAdapter);
        accidentAdapter.notifyDataSetChanged();
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mListener = (OnCollisionListener) activity;
        } catch (ClassCastException cce) {
            Log.i("",""+cce);
        }
    }
}
