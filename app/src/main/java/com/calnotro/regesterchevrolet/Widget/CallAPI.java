/*
 * Runs one web service request off the main thread and hands the response text back on the main
 * thread. doInBackground takes the first string as a JSON request, sends it as a query parameter
 * to the server URL from DealershipApplication and reads the whole body as UTF-8. onPostExecute
 * then passes that text to the listener, if one is set, or null after any I/O error. Subclasses
 * build their own JSON and may override either step.
 */
package com.calnotro.regesterchevrolet.Widget;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.calnotro.regesterchevrolet.marketing.DealershipApplication;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Sends a web service request (its JSON) to the dealer's server and hands the answer, or null when
 * the call failed, to the listener.
 */
public class CallAPI extends AsyncTask<String, Void, String> {

    public interface CallAPIFinishedListener {
        void onTaskFinished(String data);
    }

    protected final Context context;
    private final CallAPIFinishedListener listener;

    public CallAPI(Context context, CallAPIFinishedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected String doInBackground(String... json) {
        try {
            // Only json[0] is used, and it is URL-encoded so the JSON survives as a query value;
            // for example, {"a":1} becomes %7B%22a%22%3A1%7D.
            URL url = new URL(DealershipApplication.getServerURL(context) + "?db_name="
                    + DealershipApplication.getAPIDatabaseName() + "&json=" + URLEncoder.encode(json[0], "UTF-8"));
            try (InputStream in = url.openStream()) {
                ByteArrayOutputStream answer = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int count; (count = in.read(buffer)) > -1; ) {
                    answer.write(buffer, 0, count);
                }
                return answer.toString("UTF-8");
            }
        } catch (IOException e) {
            Log.e("CallAPI", "Web service call failed", e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(String result) {
        if (listener != null) {
            listener.onTaskFinished(result);
        }
    }
}
