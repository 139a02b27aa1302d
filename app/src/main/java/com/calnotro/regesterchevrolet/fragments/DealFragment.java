/*
 * Shows the dealer's deal categories as a list. When the view is created it checks connectivity
 * and sends one GET request whose query carries a JSON payload naming the GetAllDealCategories
 * service and the dealer id. On a zero result code it stores the returned categories and binds
 * them to the RecyclerView through RecyclerAdapter. Row and button taps go to the host activity
 * through OnDealListener, and a category with no deals shows a snackbar instead. A progress dialog
 * opens before the request and is closed from the success or error callback.
 */
package com.calnotro.regesterchevrolet.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.calnotro.regesterchevrolet.R;
import com.calnotro.regesterchevrolet.adapter.RecyclerAdapter;
import com.calnotro.regesterchevrolet.marketing.DealershipApplication;
import com.calnotro.regesterchevrolet.model.DealsCategory;
import com.calnotro.regesterchevrolet.model.DealsCategoryValues;
import com.calnotro.regesterchevrolet.views.Progress;
import com.calnotro.regesterchevrolet.volley.GsonRequest;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DealFragment extends Fragment {

    /**
     * Set by the cast in onAttach; stays null if the host activity does not implement
     * OnDealListener.
     */
    private OnDealListener mListener;
    private RecyclerView rvDealCategory;
    private View rootView;
    private LinearLayoutManager linearLayoutManager;
    private Activity activity;
    private Context mContext;
    private Progress progress;
    private Dialog pDialog;
    /**
     * Filled only by a successful response; the tap handler indexes it by row position, so it must
     * be the same list the adapter was built with.
     */
    private List<DealsCategoryValues> dealCategories;
    RelativeLayout root;


    public DealFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_settings_deals, container,
                false);
        activity = getActivity();
        mContext = activity.getApplicationContext();
        root = (RelativeLayout) rootView.findViewById(R.id.dealRootLayout);
        progress = new Progress(activity);
        getActivity().setTitle(getResources().getString(R.string.deals));
        // Must run before the request, because setDealList later uses rvDealCategory from inside
        // the response callback.
        initViews();
        // Without a connection no request is sent, the list stays empty and only a snackbar
        // explains why.
        if (DealershipApplication.isConnection(mContext)) {
            getDealCategoryFromServer();
        } else {
            DealershipApplication.showSnackBar(mContext, root, getActivity().getResources().getString(R.string.no_internet));
        }
        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mListener = (OnDealListener) activity;
        } catch (ClassCastException e) {
            Log.i("", "" + e);
        }
    }

    /**
     * Example payload: {"webservice":"GetAllDealCategories","dealerId":"<dealer_id resource>"},
     * appended as text after json= in the query. The request is queued with the tag
     * "deals_category" and its body is parsed into DealsCategory.
     */
    private void getDealCategoryFromServer() {
        // The dialog handle is kept in a field so either callback can dismiss it.
        pDialog = progress.showProgress();
        final JSONObject object = new JSONObject();
        try {
            object.put("webservice", "GetAllDealCategories");
            object.put("dealerId", getResources().getString(R.string.dealer_id));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        String URL = "https://services.example/api/WebserviceMasterController.php?db_name="+DealershipApplication.getAPIDatabaseName()+"&json="
                + object.toString();

        GsonRequest<DealsCategory> gsonObjRequest = new GsonRequest<DealsCategory>(
                Request.Method.GET, URL, DealsCategory.class, null,
                new Response.Listener<DealsCategory>() {
                    @Override
                    public void onResponse(DealsCategory response) {
                        // Dismissed before the isAdded check, so the dialog closes even if the
                        // fragment has already left its activity.
                        progress.dismissProgress(pDialog);
                        // A late response after detach must not touch views or resources, so it
                        // stops here.
                        if (!isAdded()) {
                            return;
                        }
                        // Only result code 0 counts as success; any other code gets the same
                        // message as a network failure.
                        if (response.getResultCode() == 0) {

                            dealCategories = response.getCategories();
                            setDealList();
                        } else {
                            DealershipApplication.showSnackBar(mContext, root, "Network issue please try after sometime");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.i("response", "error");
                // Dismissal happens only for a non-null error; the snackbar also needs the
                // fragment to be attached.
                if (volleyError != null) {
                    if (isAdded()) {
                        DealershipApplication.showSnackBar(mContext, root, "Network issue please try after sometime");
                    }
                    progress.dismissProgress(pDialog);
                }
            }
        }, null);

        DealershipApplication.getInstance().addToRequestQueue(gsonObjRequest,
                "deals_category");
    }

    /**
     * Called only after a successful response, so dealCategories is filled when the adapter is
     * built.
     */
    private void setDealList() {
        OnItemTouchListener itemTouchListener = new OnItemTouchListener() {
            @Override
            public void onCardViewTap(View view, int position) {
                // getNumber is compared as a count: for example 3 calls dealClick with the
                // category id and name, while 0 shows "No deal available in" plus the name.
                if (dealCategories.get(position).getNumber() > 0) {
                    mListener.dealClick(dealCategories.get(position).getId(), dealCategories.get(position).getName());
                } else {
                    DealershipApplication.showSnackBar(mContext, root, "No deal available in " + dealCategories.get(position).getName());
                }
            }

            @Override
            public void onButton1Click(View v, int position) {
                mListener.quoteClick();
            }
        };
        linearLayoutManager = new LinearLayoutManager(mContext);
        RecyclerAdapter adapter = new RecyclerAdapter("Deals", dealCategories, itemTouchListener, mContext);
        rvDealCategory.setLayoutManager(linearLayoutManager);
        rvDealCategory.setAdapter(adapter);
    }

    private void initViews() {
        rvDealCategory = (RecyclerView) rootView.findViewById(R.id.deals_list);
    }

    /**
     * Implemented by the host activity; dealClick gets a category id and name, and quoteClick
     * takes no arguments.
     */
    public interface OnDealListener {
        void dealClick(String id, String name);
        void quoteClick();
    }

    /**
     * Passed to RecyclerAdapter; the position it reports is used directly as an index into
     * dealCategories.
     */
    public interface OnItemTouchListener {
        void onCardViewTap(View view, int position);

        void onButton1Click(View view, int position);
    }
}
