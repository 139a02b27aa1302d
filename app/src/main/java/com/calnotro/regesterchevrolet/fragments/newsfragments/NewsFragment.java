/*
 * Loads dealer news from a web service and lists it in a RecyclerView. onCreateView inflates the
 * layout and binds the views in initView. It then starts the request, or shows a no-internet
 * snackbar when there is no connection. getNewsFromServer shows a progress dialog and queues a
 * Volley GsonRequest. On a zero result code the success listener passes the news list to
 * setNewsList, which installs the adapter and shows the empty-state text when nothing came back.
 */
package com.calnotro.regesterchevrolet.fragments.newsfragments;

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
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.calnotro.regesterchevrolet.R;
import com.calnotro.regesterchevrolet.adapter.NewsListAdapter;
import com.calnotro.regesterchevrolet.fragments.DealFragment;
import com.calnotro.regesterchevrolet.marketing.DealershipApplication;
import com.calnotro.regesterchevrolet.model.NewsList;
import com.calnotro.regesterchevrolet.model.NewsTab;
import com.calnotro.regesterchevrolet.views.Progress;
import com.calnotro.regesterchevrolet.volley.GsonRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsFragment extends Fragment{

    private View rootView;
    private Context mContext;
    RecyclerView recyclerView;
    TextView noNewsText;
    private Activity activity;
    RelativeLayout root;
    /**
     * Progress dialog shown while the request runs; the reference is kept so both listeners can
     * dismiss it.
     */
    private Dialog pDialog;
    private Progress progress;
    LinearLayoutManager rcLayoutManager;
    /**
     * Set only by a successful response; setNewsList and the tap listener read it by position.
     */
    private List<NewsTab> newsList;

    public NewsFragment() {
        // Required empty public constructor
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.news_feed, container, false);
        activity =  getActivity();
        mContext = activity.getApplicationContext();
        progress = new Progress(activity);
        getActivity().setTitle(getResources().getString(R.string.news));
        // initView runs first so root exists for the no-internet snackbar.
        initView();
        try {
            if (DealershipApplication.isConnection(mContext)) {
                getNewsFromServer();
            } else {
                DealershipApplication.showSnackBar(mContext,root,getActivity().getResources().getString(R.string.no_internet));
            }
        }catch (JSONException je){
            je.printStackTrace();
        }
        return rootView;
    }
    private void initView() {
        root = (RelativeLayout) rootView.findViewById(R.id.news_feed_view);
        noNewsText = (TextView) rootView.findViewById(R.id.tv_no_news);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.news_view);
    }

    private void getNewsFromServer() throws JSONException {
        pDialog =progress.showProgress();
        // Request parameters travel as JSON text inside the query string: webservice GetNews and
        // dealerId 1.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("webservice","GetNews");
        jsonObject.put("dealerId","1");
        String URL = ("https://uat.api-host.example/api/WebserviceMasterController.php?db_name="
                + DealershipApplication.getAPIDatabaseName() +
                "&json=" + jsonObject.toString()).replaceAll(" ", "%20");
        GsonRequest<NewsList> newsGsonRequest = new GsonRequest<NewsList>(
                Request.Method.GET, URL, NewsList.class,
                null, new Response.Listener<NewsList>() {
            @Override
            public void onResponse(NewsList response) {
                // The dialog is dismissed before the isAdded check, so it closes even when the
                // fragment left its activity before the reply arrived.
                progress.dismissProgress(pDialog);
                if (!isAdded()){
                    return;
                }
                // Only result code 0 counts as success; any other code shows a no-news snackbar
                // and leaves the list unset.
                if(response.getResultCode() ==0){
                    newsList = new ArrayList<>();
                    newsList = response.getNews();
                    setNewsList();
                }else {
                    DealershipApplication.showSnackBar(mContext,root,"No news is available");
                }
            }
        }, new Response.ErrorListener(){
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("response","error");
                if (error != null){
                    progress.dismissProgress(pDialog);
                }
                // The isAdded check keeps a reply that arrives after the fragment is detached from
                // touching its views.
                if (!isAdded()){
                    return;
                }
                DealershipApplication.showSnackBar(mContext,root,"Network issue please try after sometime");
            }
        }, null);
        // The tag news_category labels this request in the application's shared Volley queue.
        DealershipApplication.getInstance().addToRequestQueue(newsGsonRequest,"news_category");
    }


    private void setNewsList() {
        rcLayoutManager = new LinearLayoutManager(mContext);
        DealFragment.OnItemTouchListener itemTouchListener = new DealFragment.OnItemTouchListener() {
            @Override
            public void onCardViewTap(View view, int position) {
                DealershipApplication.showSnackBar(mContext,root,"Tapped " + newsList.get(position).getDesc());
            }

            @Override
            public void onButton1Click(View view, int position) {
                Log.i("Button ","Onclick");
            }
        };
        NewsListAdapter newsListAdapter = new NewsListAdapter(newsList, itemTouchListener);
        // An empty list still gets an adapter below, so the RecyclerView is set up while the
        // no-news text and the snackbar are shown.
        if(newsList.isEmpty() || newsList.size() < 1){
            DealershipApplication.showSnackBar(mContext,root,"PLEASE CHECK OUR SOCIAL MEDIA OUTLETS FOR FURTHER INFORMATION");
            noNewsText.setVisibility(View.VISIBLE);
        }
        recyclerView.setLayoutManager(rcLayoutManager);
        recyclerView.setAdapter(newsListAdapter);
    }
}
