/*
 * Shows a list of inventory vehicles in a RecyclerView and, on a tap, asks the host activity to
 * switch to that vehicle's detail fragment. createInstance writes the list into the arguments as a
 * JSON string, and onCreateView parses it back, so the list comes from the arguments each time the
 * view is built. onAttach takes the activity as the OnFragmentChangeListener, and the tap callback
 * passes the stock number, make and year on to it in a bundle.
 */
package com.calnotro.regesterchevrolet.fragments.inventoryfragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.calnotro.regesterchevrolet.R;
import com.calnotro.regesterchevrolet.adapter.InventoryAllAdapter;
import com.calnotro.regesterchevrolet.dao.Inventory_dao;
import com.calnotro.regesterchevrolet.listener.HeaderTabText;
import com.calnotro.regesterchevrolet.listener.OnFragmentChangeListener;

import java.util.Arrays;
import java.util.List;

/**
 * One tab of InventoryTabView: its vehicles in a list; a tap opens the vehicle's details.
 */
public class InventoryAllTab extends Fragment {

    private View rootView;
    /**
     * Rebuilt from the arguments in every onCreateView; Arrays.asList gives a fixed-size list, so
     * adding or removing items throws.
     */
    private List<Inventory_dao> inventoryList;
    private HeaderTabText headerTabListener;
    private OnFragmentChangeListener mListener;

    RecyclerView rvInventoryList;

    /**
     * The list goes into the arguments as JSON, while the header listener is set only on the new
     * fragment's field.
     */
    public InventoryAllTab createInstance(List<Inventory_dao> inventoryList, HeaderTabText headerTabListener) {
        InventoryAllTab fragment = new InventoryAllTab();
        Bundle bundle = new Bundle();
        bundle.putString("inventoryList", new Gson().toJson(inventoryList));
        fragment.setArguments(bundle);
        fragment.headerTabListener = headerTabListener;
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement OnFragmentChangeListener for taps to open details; a
        // failed cast is only logged.
        try {
            mListener = (OnFragmentChangeListener) activity;
        } catch (ClassCastException e) {
            Log.i("", "" + e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(
                R.layout.inventory_all,
                container, false);
        // Reverses createInstance: the JSON array string becomes an Inventory_dao array, then a
        // list; a fragment made without createInstance has no arguments here.
        inventoryList = Arrays.asList(new Gson().fromJson(getArguments().getString("inventoryList"), Inventory_dao[].class));

        rvInventoryList = (RecyclerView) rootView.findViewById(R.id.inventory_all_view);
        rvInventoryList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvInventoryList.setAdapter(new InventoryAllAdapter(inventoryList, new OnItemTouchListener() {
            @Override
            public void onCardViewTap(String stockNumber, String cMake, String year) {
                // These three keys are the bundle that InventoryDetailFragment.createInstance
                // receives.
                Bundle bundle = new Bundle();
                bundle.putString("inventory_id", stockNumber);
                bundle.putString("inventory_make", cMake);
                bundle.putString("inventory_year", year);
                mListener.fragmentChange(InventoryDetailFragment.createInstance(bundle));
            }
        }, headerTabListener, getActivity()));

        return rootView;
    }

    /**
     * Implemented inline in onCreateView and passed to InventoryAllAdapter; that implementation
     * opens the detail fragment.
     */
    public interface OnItemTouchListener {
        void onCardViewTap(String stockNumber, String cMake, String year);
    }
}
