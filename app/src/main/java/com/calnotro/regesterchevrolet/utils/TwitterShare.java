package com.calnotro.regesterchevrolet.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Twitter sharing. Twitter sign-in is a sign-in service that is not rebuilt here: no account can
 * sign in, so login always reports that the user was not authorized. Posting goes through
 * Twitter's web share intent.
 */
public class TwitterShare {

    public interface TwitterShareCallBack {
        void onTwitterAuthorizeCompleted(boolean isAuthorized);

        void onTwitterPostCompleted(boolean isPosted, String message);
    }

    private final Activity activity;
    private final TwitterShareCallBack callBack;

    public TwitterShare(Activity activity, TwitterShareCallBack callBack) {
        this.activity = activity;
        this.callBack = callBack;
    }

    public void login(boolean forceLogin) {
        callBack.onTwitterAuthorizeCompleted(false);
    }

    public void postMessage(String message) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://twitter.com/intent/tweet?text=" + URLEncoder.encode(message, "UTF-8"))));
            callBack.onTwitterPostCompleted(true, message);
        } catch (UnsupportedEncodingException e) {
            callBack.onTwitterPostCompleted(false, e.getMessage());
        }
    }
}
