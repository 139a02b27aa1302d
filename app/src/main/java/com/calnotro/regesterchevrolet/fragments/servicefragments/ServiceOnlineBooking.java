/*
 * Shows the online service booking page in a WebView, loading the URL stored in shared preferences
 * under online_appointment_booking_url, or an empty string when none is stored. loadData
 * configures the WebView, shows a progress dialog and starts the load. The WebViewClient keeps
 * link navigation inside the view and dismisses the dialog five seconds after a page finishes.
 * onCreateView loads once, and setUserVisibleHint loads again when both flags are true.
 */
package com.calnotro.regesterchevrolet.fragments.servicefragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calnotro.regesterchevrolet.R;
import com.calnotro.regesterchevrolet.utils.SharedDataUtils;
import com.calnotro.regesterchevrolet.views.Progress;

public class ServiceOnlineBooking extends Fragment {
    View rootView;
    Activity activity;
    WebView serviceAppointmentView;
    WebSettings webSettings;
    Context mContext;
    private Progress progress;
    private Dialog pDialog;
    /**
     * Both flags start false, because isVisible is initialised from isStarted.
     */
    private Boolean isStarted = false,isVisible = isStarted;

    public ServiceOnlineBooking() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.load_webview,container,false);
        activity =  getActivity();
        getActivity().setTitle(getResources().getString(R.string.service_online_booking));
        mContext = activity.getApplicationContext();
        serviceAppointmentView = (WebView)rootView.findViewById(R.id.webView);
        loadData();
        return rootView;
    }

    /**
     * Closes the progress dialog only when the back stack holds exactly one entry; loadData sets
     * progress, and onCreateView calls it first.
     */
    public void onBackPressed() {
        if(getFragmentManager().getBackStackEntryCount() == 1){
            progress.dismissProgress(pDialog);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        if (isStarted && isVisible) {
            loadData();
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void loadData(){
        // Each call rebuilds the settings and replaces progress and pDialog with a new dialog, so
        // later dismissals act on the newest dialog.
        serviceAppointmentView.clearView();
        webSettings = serviceAppointmentView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        progress = new Progress(activity);
        pDialog = progress.showProgress();
        // Lets the user close the dialog by tapping outside it before loading finishes.
        pDialog.setCanceledOnTouchOutside(true);
        serviceAppointmentView.loadUrl(SharedDataUtils.getPreferences(mContext, "online_appointment_booking_url", ""));
        serviceAppointmentView.setWebViewClient(new DealerWebViewClient());
    }

    private class DealerWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The dismissal runs 5000 ms later on the thread that calls onPageFinished, and each
            // finished page, including pages reached by links, schedules one.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    progress.dismissProgress(pDialog);
                }
            }, 5000);
        }
    }
}
