/*
 * Shows a list of staff grouped by department, built from string lists passed in the arguments
 * Bundle. Tapping a name stores it in a static field shared by all instances, then pops the back
 * stack so the previous screen can read it through getStaffName or staffName. That static name is
 * also checked, ignoring case, against the all-staff list, and the result is passed to the adapter
 * as a flag. Callers should build the fragment with createInstance so the arguments exist before
 * onCreateView runs.
 */
package com.calnotro.regesterchevrolet.fragments.referralfragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.calnotro.regesterchevrolet.R;
import com.calnotro.regesterchevrolet.adapter.SelectSalesAdapter;
import com.calnotro.regesterchevrolet.listener.SalesStaffs;
import com.calnotro.regesterchevrolet.model.StaffDepartments;
import com.calnotro.regesterchevrolet.model.StaffNames;

import java.util.ArrayList;

public class SelectSalesRepFragment extends Fragment {
    private LinearLayoutManager rcLayoutManager;
    /**
     * Mixed list of StaffDepartments headers and StaffNames entries, both held as SalesStaffs; the
     * adapter renders it in insertion order.
     */
    private ArrayList<SalesStaffs> items;
    private ArrayList<String> managementStaffs, serviceStaffs, salesStaffs,partsStaff,allStaffs;
    /**
     * Static, so it outlives any single fragment and is what the previous screen reads after the
     * pop; it starts null, and resetStaffName makes it empty, both of which TextUtils.isEmpty
     * treats as no selection.
     */
    private static String staffName;
    /**
     * Set true only when staffName equals some all_staffs entry ignoring case; otherwise it stays
     * false.
     */
    private boolean staffNameStatus;

    public static void setStaffName(String salesMan) {
        staffName = salesMan;
    }

    public static String getStaffName() {
        return staffName;
    }

    public static void resetStaffName() {
        staffName = "";
    }

    // fragment elements
    RecyclerView rvStaffList;
    RelativeLayout root;
    View rootView;
    Activity activity;
    Context mContext;

    // constructor/factory
    public static Fragment createInstance(Bundle configuration) {
        // The configuration Bundle should hold the sales_staffs, service_staffs, mgmt_staffs,
        // parts_staffs and all_staffs string lists read in initViews.
        SelectSalesRepFragment frg = new SelectSalesRepFragment();
        frg.setArguments(configuration);
        return frg;
    }

    // getter
    public static String staffName() {
        return getStaffName();
    }

    // called on creation
    public SelectSalesRepFragment() {
        // Required empty public constructor
        items = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.select_sales_rep, container, false);
        activity = getActivity();
        mContext = activity.getApplicationContext();
        initViews();
        activity.setTitle(getResources().getString(R.string.sales_rep));


        return rootView;
    }

    private void initViews() {
        root = (RelativeLayout) rootView.findViewById(R.id.salesRepRoot);
        rcLayoutManager = new LinearLayoutManager(mContext);
        rvStaffList = (RecyclerView) rootView.findViewById(R.id.sales_rep_list);

        Bundle bundle = getArguments();
        salesStaffs = bundle.getStringArrayList("sales_staffs");
        serviceStaffs = bundle.getStringArrayList("service_staffs");
        managementStaffs = bundle.getStringArrayList("mgmt_staffs");
        partsStaff = bundle.getStringArrayList("parts_staffs");
        allStaffs=bundle.getStringArrayList("all_staffs");
        // A null or empty list adds no header at all, and the block order fixes the display order
        // Sales, Management, Service, Parts. For example, sales [A, B] and parts [C] give [Sales,
        // A, B, Parts, C].
        if (salesStaffs != null && salesStaffs.size() > 0) {
            items.add(new StaffDepartments("Sales"));
            for (int i = 0; i < salesStaffs.size(); i++) {
                items.add(new StaffNames(salesStaffs.get(i)));
            }
        }


        if (managementStaffs != null && managementStaffs.size() > 0) {
            items.add(new StaffDepartments("Management"));
            for (int i = 0; i < managementStaffs.size(); i++) {
                items.add(new StaffNames(managementStaffs.get(i)));
            }
        }

        if (serviceStaffs != null && serviceStaffs.size() > 0) {
            items.add(new StaffDepartments("Service"));
            for (int i = 0; i < serviceStaffs.size(); i++) {
                items.add(new StaffNames(serviceStaffs.get(i)));
            }
        }

        if (partsStaff != null && partsStaff.size() > 0) {
            items.add(new StaffDepartments("Parts"));
            for (int i = 0; i < partsStaff.size(); i++) {
                items.add(new StaffNames(partsStaff.get(i)));
            }
        }
        // For example, staffName "john" matches an all_staffs entry "John"; the loop stops at the
        // first match.
        if(!TextUtils.isEmpty(staffName) && allStaffs!=null && allStaffs.size()>0) {
            for (int p = 0; p < allStaffs.size(); p++) {
                if (staffName.equalsIgnoreCase(allStaffs.get(p))) {
                    staffNameStatus = true;
                    break;
                }
            }
        }

        SelectSalesRepFragment.OnItemTouchListener onItemTouchListener = new SelectSalesRepFragment.OnItemTouchListener() {
            @Override
            public void onCardViewTap(View view, String staffName) {
                FragmentManager fM = getFragmentManager();

               String name = staffName;

                // The name is saved only when there is a screen to return to, and before the pop
                // so that screen sees it; with an empty back stack the tap only logs and staffName
                // keeps its old value.
                if( fM.getBackStackEntryCount() > 0 ) {
                    Log.i("MainActivity", "popping backstack");
                    setStaffName(name);
                    fM.popBackStack();
                    closeKeyboard();
                } else {
                    Log.i("MainActivity", "nothing on backstack, calling super");
                }
            }

            @Override
            public void onButton1Click(View v, int position) {
                Log.i("", "button click ");
            }
        };

        SelectSalesAdapter adapter = new SelectSalesAdapter(getActivity(),items,staffNameStatus,onItemTouchListener);
        rvStaffList.setLayoutManager(rcLayoutManager);
        rvStaffList.setAdapter(adapter);

    }

    /**
     * Forces the soft keyboard hidden on the host window; an exception, such as when the fragment
     * is no longer attached, is printed and ignored.
     */
    private void closeKeyboard() {
        try {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Callbacks the adapter invokes: a card tap passes the tapped staff name, and the button
     * callback passes the row position.
     */
    public interface OnItemTouchListener {
        void onCardViewTap(View view, String staffName);

        void onButton1Click(View view, int position);
    }
    /**
     * Returns a listener that logs the name of the top back-stack entry on each change; it does
     * nothing until the caller registers it with a FragmentManager.
     */
    public FragmentManager.OnBackStackChangedListener getListener() {
        FragmentManager.OnBackStackChangedListener result = new FragmentManager.OnBackStackChangedListener() {
            public void onBackStackChanged() {
                FragmentManager manager = getFragmentManager();
                if (manager != null) {
                    int backStackEntryCount = manager.getBackStackEntryCount();
                    if (backStackEntryCount >= 1) {
                        FragmentManager.BackStackEntry backStackEntry = manager.getBackStackEntryAt(backStackEntryCount - 1);
                        String name = backStackEntry.getName();
                        Log.i("TOP ON BACK STACK", name);
                    }
                }
            }
        };
        return result;
    }
}
