/*
 * Loads the url from its arguments into a WebView with JavaScript, zoom and wide-viewport
 * settings, and shows a progress dialog while the page loads. The inner client keeps link
 * navigation inside the WebView and hides the dialog five seconds after a page finishes.
 */
package com.calnotro.regesterchevrolet.fragments.toolsfragments;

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

/**
 * A web view showing the given url: the way to the parking spot, or a scanned QR url.
 */
public class ParkingDirection extends Fragment {
    View rootView;
    Activity activityParking;
    WebView parkingView;
    WebSettings webSettingsParking;
    private Progress progressParking;
    private Dialog pDialogParking;
    Context mContext;
    String webUrl;

    /**
     * The url is kept in the arguments, so a recreated fragment loads the same page.
     */
    public static ParkingDirection createInstance(String url) {
        ParkingDirection parkingDirection = new ParkingDirection();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        parkingDirection.setArguments(bundle);
        return parkingDirection;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.parking_direction, container, false);
        activityParking = getActivity();
        mContext = activityParking.getApplicationContext();
        parkingView = (WebView) rootView.findViewById(R.id.webView);
        // The fragment must be made with createInstance; otherwise there are no arguments to read.
        webUrl = getArguments().getString("url");
        loadData();
        return rootView;
    }

    /**
     * The settings and the client are set before loadUrl so that they apply to the first page; the
     * user can also close the dialog by touching outside it.
     */
    public void loadData() {
        webSettingsParking = parkingView.getSettings();
        webSettingsParking.setJavaScriptEnabled(true);
        webSettingsParking.setSupportZoom(true);
        webSettingsParking.setBuiltInZoomControls(true);
        webSettingsParking.setLoadWithOverviewMode(true);
        webSettingsParking.setUseWideViewPort(true);
        parkingView.setWebViewClient(new DealerWebViewClientParking());
        progressParking = new Progress(activityParking);
        pDialogParking = progressParking.showProgress();
        pDialogParking.setCanceledOnTouchOutside(true);
        parkingView.loadUrl(webUrl);
    }

    /**
     * Keeps url loads inside the webview and dismisses the progress dialog a few seconds after a page has finished loading
     */
    private class DealerWebViewClientParking extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the url here and returning true keeps navigation inside this WebView instead
            // of handing it to another app.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // Runs on every finished page, so a chain of redirects schedules one dismissal per
            // page; each waits 5000 ms, so a page done at 2 s hides the dialog at 7 s.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    progressParking.dismissProgress(pDialogParking);
                }
            }, 5000);
        }
    }
}
