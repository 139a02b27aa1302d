/*
 * On AsyncTask's background thread, fetches the first URL passed to execute and streams its bytes
 * into the app's private files directory under the given name plus ".png". The result is the File,
 * or null on any failure, and AsyncTask hands it on to onPostExecute or get().
 */
package com.calnotro.regesterchevrolet.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Downloads an image into the app's files under the given name (e.g. "splash_image.png").
 */
public class DownloadImage extends AsyncTask<String, Void, File> {

    private final Context context;
    private final String name;

    public DownloadImage(Context context, String name) {
        // Keeps the application context instead of the caller's, so a running task holds no
        // reference to an Activity.
        this.context = context.getApplicationContext();
        this.name = name;
    }

    @Override
    protected File doInBackground(String... urls) {
        // The extension is always .png whatever the bytes are. For example, name "splash" gives
        // files/splash.png, and FileOutputStream overwrites that file on each run.
        File file = new File(context.getFilesDir(), name + ".png");
        try (InputStream in = new URL(urls[0]).openStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read returns -1, writing only the count actually read
            // each time.
            for (int count; (count = in.read(buffer)) > -1; ) {
                out.write(buffer, 0, count);
            }
            return file;
        } catch (Exception e) {
            Log.e("DownloadImage", "Image download failed: " + urls[0], e);
            // Any exception, such as a malformed URL or a network error, gives null instead of a
            // File.
            return null;
        }
    }
}
