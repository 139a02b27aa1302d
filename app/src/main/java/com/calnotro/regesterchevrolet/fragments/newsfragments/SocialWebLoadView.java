/*
 * Shows a web page in a WebView inside a fragment, loading it only once the view exists and the
 * fragment is visible to the user. createInstance stores the URL in the arguments. onCreateView
 * reads the URL back and marks the view as started, and setUserVisibleHint records visibility;
 * whichever happens last calls fbLoadData. fbLoadData configures the WebView, opens a progress
 * dialog and starts the load. The nested client closes that dialog five seconds after a page
 * finishes.
 */
package com.calnotro.regesterchevrolet.fragments.newsfragments;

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
import com.calnotro.regesterchevrolet.views.Progress;

public class SocialWebLoadView extends Fragment{
    View rootView;
    Activity activityParking;
    WebView serviceAppointmentView;
    WebSettings webSettingsParking;
    private Progress progressParking;
    private Dialog pDialogParking;
    Context mContext;
    private Boolean isStarted;
    /**
     * The chained assignment sets both flags to false; together they hold back fbLoadData until
     * the view is created and the page is visible.
     */
    private Boolean isVisible = isStarted = false;
    String webUrl;
    public static SocialWebLoadView createInstance(String uri){
        SocialWebLoadView socialWeb = new SocialWebLoadView();
        socialWeb.fbUrl(uri);
        return socialWeb;
    }

    /**
     * Keeping the URL in the arguments bundle lets onCreateView read it back after the fragment is
     * recreated.
     */
    public void fbUrl(String fbUrl){
        Bundle arguments = new Bundle();
        arguments.putString("webUrl", fbUrl);
        setArguments(arguments);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.parking_direction,container,false);
        activityParking = getActivity();
        mContext = activityParking.getApplicationContext();
        webUrl = getArguments().getString("webUrl");
        serviceAppointmentView = (WebView) rootView.findViewById(R.id.webView);
        isStarted=true;
        if (isVisible && isStarted) {
            fbLoadData();
        }
        return rootView;
    }
    
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        // setUserVisibleHint can arrive before onCreateView, while no WebView exists yet, so
        // loading waits for isStarted; each later switch to visible reloads the page.
        if (isStarted && isVisible) {
            fbLoadData();
        }
    }
    public void fbLoadData() {
        serviceAppointmentView.clearView();
        // JavaScript, zoom with built-in controls, and wide-viewport overview mode are all
        // switched on before the load starts.
        webSettingsParking = serviceAppointmentView.getSettings();
        webSettingsParking.setJavaScriptEnabled(true);
        webSettingsParking.setSupportZoom(true);
        webSettingsParking.setBuiltInZoomControls(true);
        webSettingsParking.setLoadWithOverviewMode(true);
        webSettingsParking.setUseWideViewPort(true);
        serviceAppointmentView.setWebViewClient(new DealerWebViewClientParking());
        // A new dialog is created on every load, and touching outside it cancels it.
        progressParking = new Progress(activityParking);
        pDialogParking = progressParking.showProgress();
        pDialogParking.setCanceledOnTouchOutside(true);
        serviceAppointmentView.loadUrl(webUrl);
    }

    /**
     * Keeps url loads inside the webview and dismisses the progress dialog a few seconds after a page has finished loading
     */
    private class DealerWebViewClientParking extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the link in the same view and returning true keeps navigation inside this
            // WebView.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // The Handler is bound to the thread running onPageFinished; each finished page posts
            // its own dismissal 5000 ms later.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    progressParking.dismissProgress(pDialogParking);
                }
            }, 5000);
        }
    }
}
