/*
 * Shows a web page in a WebView, taking the address and screen title from the fragment arguments.
 * onCreateView reads the arguments, sets the activity title, and calls loadData, which sets up
 * zoom and JavaScript, opens a progress dialog and starts loading. The inner client keeps link
 * navigation inside the same WebView and closes the dialog five seconds after each page finishes.
 * The progress and pDialog fields are shared by loadData, the client and onBackPressed, so
 * loadData must run before the dialog can be dismissed.
 */
package com.calnotro.regesterchevrolet;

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

import com.calnotro.regesterchevrolet.views.Progress;

public class WebViewFragment extends Fragment {
    View rootView;
    Context mContext;
    Activity activity;
    WebSettings webSettings;
    WebView serviceAppointmentView;
    private String url;
    private Boolean isVisible = false, isStarted = false;
    private Progress progress;
    private Dialog pDialog;
    private Bundle args;



    /**
     * The bundle must carry "url" and "title" strings, because onCreateView reads both.
     */
    public static WebViewFragment createInstance(Bundle bundle) {
        WebViewFragment fragment = new WebViewFragment();
        fragment.setArguments(bundle);
        return fragment;

    }

    public static WebViewFragment createInstance(String url, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        return createInstance(bundle);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.load_webview, container, false);
        activity = getActivity();
        url = getArguments().getString("url");
        activity.setTitle(getArguments().getString("title"));
        mContext = activity.getApplicationContext();
        serviceAppointmentView = (WebView) rootView.findViewById(R.id.webView);
        isStarted = true;
        loadData();
        return rootView;
    }


    /**
     * A plain method, not a framework override. It dismisses the progress dialog only when the
     * back stack holds exactly one entry.
     */
    public void onBackPressed() {
        if (getFragmentManager().getBackStackEntryCount() == 1)
            progress.dismissProgress(pDialog);
    }

    public void loadData() {
        // Clears the previous content before the new page loads.
        serviceAppointmentView.clearView();
        webSettings = serviceAppointmentView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        // Each call creates a new progress dialog and replaces pDialog. Touching outside the
        // dialog cancels it.
        progress = new Progress(activity);
        pDialog = progress.showProgress();
        pDialog.setCanceledOnTouchOutside(true);
        serviceAppointmentView.loadUrl(url);
        serviceAppointmentView.setWebViewClient(new DealerWebViewClient());
    }

    private class DealerWebViewClient extends WebViewClient {
        @SuppressWarnings("deprecation")
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);

            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The handler is bound to the UI thread that runs onPageFinished. Every finished page,
            // redirects included, schedules its own dismissal of the current dialog after 5000 ms.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    progress.dismissProgress(pDialog);
                }
            }, 5000);
        }
    }
}
