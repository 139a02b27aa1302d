/*
 * Shows a map web page for the coordinates passed in its arguments. createInstance stores the
 * Bundle, and onCreateView builds a maps query URL from the "lat" and "lng" Strings and loads it
 * into a WebView.
 */
package com.calnotro.regesterchevrolet.fragments.informationfragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calnotro.regesterchevrolet.R;

/**
 * Shows the dealer's place ("lat", "lng") on a map page in a web view.
 */
public class MapFragment extends Fragment {
    /**
     * Coordinates are appended after "q=" as "lat,lng".
     */
    private static final String MAP_URL = "https://maps.google.com/maps?q=";
    private View rootView;
    private WebView mapView;

    /**
     * The Bundle must carry "lat" and "lng" Strings, since onCreateView reads both without
     * checking.
     */
    public static MapFragment createInstance(Bundle bundle) {
        MapFragment fragment = new MapFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.parking_direction, container, false);
        getActivity().setTitle(getResources().getString(R.string.info));
        mapView = (WebView) rootView.findViewById(R.id.webView);
        WebSettings webSettings = mapView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        // A plain WebViewClient keeps pages that the map opens inside this WebView instead of
        // handing them to another app.
        mapView.setWebViewClient(new WebViewClient());
        mapView.loadUrl(MAP_URL + getArguments().getString("lat") + "," + getArguments().getString("lng"));
        return rootView;
    }
}
