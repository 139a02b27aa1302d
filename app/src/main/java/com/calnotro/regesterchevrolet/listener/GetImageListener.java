package com.calnotro.regesterchevrolet.listener;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Finds the file path of an image picked from the gallery or taken with the camera.
 */
public interface GetImageListener {
    String getRealPathFromURI_BelowAPI11(Context context, Uri contentUri);

    String getRealPathFromURI_API11to18(Context context, Uri contentUri);

    String getRealPathFromURI_API19(Context context, Uri uri);

    String onCaptureImageRealPath(Context context, Intent data);
}
