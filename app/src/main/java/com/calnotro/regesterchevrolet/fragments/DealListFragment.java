/*
 * Shows the deals of one category in a list. createInstance stores the category id and name as
 * fragment arguments, and onCreateView reads them back, sets the screen title and, when a
 * connection exists, sends a Volley GET request for that category's deals. A progress dialog is
 * shown before the request and dismissed in its success and error callbacks. On success, the deals
 * fill a RecyclerView whose card taps pass the deal id to the host activity. getListener supplies
 * a back-stack listener that asks the host to switch to a new DealFragment.
 */
package com.calnotro.regesterchevrolet.fragments;

import android.app.Activity;
import android.app.Dialog;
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
import android.widget.LinearLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.calnotro.regesterchevrolet.R;
import com.calnotro.regesterchevrolet.adapter.DealsListAdapter;
import com.calnotro.regesterchevrolet.listener.OnFragmentChangeListener;
import com.calnotro.regesterchevrolet.marketing.DealershipApplication;
import com.calnotro.regesterchevrolet.model.Deals;
import com.calnotro.regesterchevrolet.model.DealsList;
import com.calnotro.regesterchevrolet.views.Progress;
import com.calnotro.regesterchevrolet.volley.GsonRequest;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The host activity is cast in onAttach to both OnDealInfoListener and OnFragmentChangeListener,
 * so it has to implement both for taps and back-stack changes to reach it.
 */
public class DealListFragment extends Fragment {

    private View rootView;
    private RecyclerView rvListOfDeals;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Set only by a successful response; setDealList hands it to the adapter, and the tap handler
     * indexes it by adapter position.
     */
    private List<Deals> deals;

    private String categoryId;
    private String categoryName;
    private Dialog pDialog;
    private Progress progress;
    private Context mContext;
    private Activity activity;
    private OnDealInfoListener mListener;
    private OnFragmentChangeListener backStackListener;
    LinearLayout root;
    String dealListTitle;


    /**
     * The category goes into the arguments Bundle rather than straight into fields, and
     * onCreateView reads it from there.
     */
    public static DealListFragment createInstance(String categoryId, String categoryName) {
        DealListFragment dealListFragment = new DealListFragment();
        dealListFragment.setCategoryId(categoryId, categoryName);

        return dealListFragment;
    }

    private void setCategoryId(String categoryId, String categoryName) {
        Bundle arguments = new Bundle();
        arguments.putString("categoryId", categoryId);
        arguments.putString("categoryName", categoryName);
        setArguments(arguments);
    }


    private void initViews() {
        rvListOfDeals = (RecyclerView) rootView.findViewById(R.id.deal_list);
    }


    /**
     * A JSONException while building the body is only printed, so the request is still sent with
     * whatever keys were added before it.
     */
    private void getDealCategory() {

        pDialog = progress.showProgress();
        JSONObject jsonObjectCat = new JSONObject();
        try {
            jsonObjectCat.put("webservice", "GetDealsByCategory");
            jsonObjectCat.put("dealerId", getResources().getString(R.string.dealer_id));
            jsonObjectCat.put("categoryId", categoryId);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        String url = "https://uat.backend-host.example/api/WebserviceMasterController.php?db_name=" + DealershipApplication.getAPIDatabaseName() + "&json=" + jsonObjectCat.toString();
        // Every space in the URL, including those inside the JSON text, becomes %20, so a category
        // id "a b" is sent as "a%20b"; other characters go unchanged.
        url = url.replaceAll(" ", "%20");

        GsonRequest<DealsList> dealRequest = new GsonRequest<DealsList>(Request.Method.GET, url, DealsList.class, new HashMap<String, String>(),
                new Response.Listener<DealsList>() {
                    @Override
                    public void onResponse(DealsList response) {
                        // Only result code 0 loads the list; any other code leaves the list as it
                        // was but still dismisses the dialog below.
                        if (response.getResultCode() == 0) {
                            deals = (response.getDeals());

                            setDealList();


                        }
                        progress.dismissProgress(pDialog);
                    }
                }
                , new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("response", "error");
                // The snackbar needs an attached fragment, so it is skipped after detach, while
                // the dialog is still dismissed.
                if (error != null) {
                    if (isAdded()) {
                        DealershipApplication.showSnackBar(mContext, root, "Network issue please try after sometime");
                    }
                    progress.dismissProgress(pDialog);
                }
            }
        }, null);

        // The request is queued under the tag "deals_category".
        DealershipApplication.getInstance().addToRequestQueue(dealRequest, "deals_category");


    }

    private void setDealList() {

        // The adapter reports the tapped position, which is looked up in deals to send that deal's
        // id to the host.
        DealFragment.OnItemTouchListener onItemTouchListener = new DealFragment.OnItemTouchListener() {
            @Override
            public void onCardViewTap(View view, int position) {
                mListener.dealItemClick(deals.get(position).getId());
            }

            @Override
            public void onButton1Click(View view, int position) {
                Log.i("", "On button click ");
            }
        };
        linearLayoutManager = new LinearLayoutManager(mContext);
        DealsListAdapter dealListadapter = new DealsListAdapter(mContext, deals, onItemTouchListener);
        rvListOfDeals.setLayoutManager(linearLayoutManager);
        rvListOfDeals.setAdapter(dealListadapter);


    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // If the first cast fails, neither listener is set; if only the second fails,
            // mListener is set and backStackListener stays null. Either way the exception is only
            // logged.
            mListener = (OnDealInfoListener) activity;
            backStackListener = (OnFragmentChangeListener) activity;
        } catch (ClassCastException e) {
            Log.i("", "" + e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.deals_list, container, false);
        activity = getActivity();
        progress = new Progress(activity);
        mContext = activity.getApplicationContext();
        root = (LinearLayout) rootView.findViewById(R.id.parent_view);
        // Expects the arguments written by createInstance.
        categoryId = getArguments().getString("categoryId");
        categoryName = getArguments().getString("categoryName");
        String title = categoryName;
        // Upper-cases only the first character, so "cars" becomes "Cars"; an empty name is left as
        // it is before the deals string is appended after a space.
        if (!TextUtils.isEmpty(title)) {
            title = title.substring(0, 1).toUpperCase() + title.substring(1);
        }
        dealListTitle = title + " " + getResources().getString(R.string.deals);
        getActivity().setTitle(dealListTitle);
        DealershipApplication.firebaseAnalytics(activity, "DEALS LIST Screen");
        initViews();

        // Without a connection no request is sent, and the list stays empty apart from the
        // snackbar.
        if (DealershipApplication.isConnection(mContext)) {
            getDealCategory();
        } else {
            DealershipApplication.showSnackBar(mContext, root, getActivity().getResources().getString(R.string.no_internet));
        }


        return rootView;
    }

    /**
     * The listener is only built here; the caller must register it with a FragmentManager.
     */
    public FragmentManager.OnBackStackChangedListener getListener() {
        FragmentManager.OnBackStackChangedListener result = new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                FragmentManager manager = getFragmentManager();

                // With at least one entry, the top entry's name is only logged; the host gets a
                // new DealFragment whatever that name is.
                if (manager != null && manager != null && manager.getBackStackEntryCount() >= 1) {
                    String tag = manager.getBackStackEntryAt(manager.getBackStackEntryCount() - 1).getName();

                    Log.i("TOP ON BACK STACK", tag);

                    backStackListener.fragmentChange(new DealFragment());
                }
            }
        };
        return result;
    }

    /**
     * Implemented by the host activity to receive the id of a tapped deal.
     */
    public interface OnDealInfoListener {
        void dealItemClick(String id);
    }

}
