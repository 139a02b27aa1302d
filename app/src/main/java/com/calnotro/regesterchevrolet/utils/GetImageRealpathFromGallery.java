/*
 * Turns picked image Uris into filesystem paths by reading the content resolver's DATA column, and
 * saves a camera result's bitmap as a JPEG file. All three API-level variants end in queryPath,
 * and only the API 19 one first rewrites a document Uri into a MediaStore query by media id.
 * Callers get null when the query finds no row.
 */
package com.calnotro.regesterchevrolet.utils;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import com.calnotro.regesterchevrolet.listener.GetImageListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Finds the file path of an image picked from the gallery, and stores a camera picture in a file.
 */
public class GetImageRealpathFromGallery implements GetImageListener {

    @Override
    public String getRealPathFromURI_BelowAPI11(Context context, Uri contentUri) {
        // Passes the Uri straight to queryPath with no selection, the same as the API 11 to 18
        // variant.
        return queryPath(context, contentUri, null, null);
    }

    @Override
    public String getRealPathFromURI_API11to18(Context context, Uri contentUri) {
        return queryPath(context, contentUri, null, null);
    }

    @Override
    public String getRealPathFromURI_API19(Context context, Uri uri) {
        // Document Uris from the system picker can't be queried for DATA directly, so they are
        // resolved through the MediaStore images table.
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // A document id reads "image:<media id>"
            String id = DocumentsContract.getDocumentId(uri).split(":")[1];
            // Binds the media id to _ID=? in the external images table, so "image:42" queries
            // selection _ID=? with argument "42".
            return queryPath(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    MediaStore.Images.Media._ID + "=?", new String[]{id});
        }
        // Other Uris, such as MediaStore content Uris or file Uris, are queried as given.
        return queryPath(context, uri, null, null);
    }

    @Override
    public String onCaptureImageRealPath(Context context, Intent data) {
        // Takes the Bitmap that the returned intent holds under its "data" extra.
        Bitmap thumbnail = (Bitmap) data.getExtras().get("data");
        // Names the file after System.currentTimeMillis() in the app-specific external files
        // directory, so captures taken in different milliseconds don't overwrite each other.
        File file = new File(context.getExternalFilesDir(null), System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            thumbnail.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Returns the path whether or not the write succeeded, since an IOException is only
        // printed.
        return file.getAbsolutePath();
    }

    private String queryPath(Context context, Uri uri, String selection, String[] selectionArgs) {
        // file Uris already carry the path, so no resolver query is made.
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        String[] column = {MediaStore.Images.Media.DATA};
        // try-with-resources closes the cursor, and a null cursor is allowed there and checked
        // below.
        try (Cursor cursor = context.getContentResolver().query(uri, column, selection, selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                // Reads only the first row; getColumnIndexOrThrow throws IllegalArgumentException
                // if the result has no DATA column.
                return cursor.getString(cursor.getColumnIndexOrThrow(column[0]));
            }
        }
        return null;
    }
}
