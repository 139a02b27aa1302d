/*
 * Downloads JSON from a URL in the background and, on the main thread, reads the first entry of
 * its "results" array to store the dealer's latitude and longitude in DealershipApplication, then
 * hands the array to the GetServerResponse callback. The constructor starts the task at once, and
 * a progress dialog is shown and dismissed around it when the flag is true. If the download or
 * parsing fails, the error is only logged and the callback is not called.
 */
package com.calnotro.regesterchevrolet.Widget;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.calnotro.regesterchevrolet.marketing.DealershipApplication;
import com.calnotro.regesterchevrolet.utils.DoProgressDialog;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches location JSON from the given URL, stores the dealer's latitude and longitude
 * and passes the "results" array to the caller.
 */
public class JSONReader {
    private JSONArray jsonArray;
    private Context mContext;
    private String json;
    private String latitude;
    private String longitude;
    private JSONObject jsonObject;
    private InputStream inputStream = null;
    private GetServerResponse miAddress;
    private String arrayName;
    /**
     * When false, no dialog is created, and both onPreExecute and onPostExecute skip it.
     */
    private boolean progressStatus = true;
    
    /**
     * Starts the request inside the constructor, so it must be called on the main thread for the
     * dialog and the result callback to run there.
     */
    public JSONReader (Context context,GetServerResponse address, String url,String parameter,boolean miStatus){
        try{
            arrayName = parameter;
            mContext = context;
            miAddress = address;
            progressStatus = miStatus;
            new JSONReaderTask().execute(url);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public interface GetServerResponse {
        /**
         * Called on the main thread with the whole results array, only after the coordinates have
         * been stored.
         */
        public void getResponse(JSONArray jsonArrayMapInfo);
    }

    private  class  JSONReaderTask extends AsyncTask<String, Void, Void> {
    	DoProgressDialog miLoadingProgress;
        protected void onPreExecute() {
        	
            if(progressStatus) {
            	miLoadingProgress = new DoProgressDialog(mContext);
            	miLoadingProgress.show();
            }
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(String... params) {
            try {
                DefaultHttpClient httpclient = new DefaultHttpClient();
                URI testUri = new URI(params[0]);
                HttpGet get = new HttpGet();
                get.setURI(testUri);
                HttpResponse httpResponse = httpclient.execute(get);
                HttpEntity httpEntity = httpResponse.getEntity();
                inputStream = httpEntity.getContent();
                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                StringBuilder stringBuilder = new StringBuilder();
                String line = null;
                // Lines are joined with a newline each, so the body keeps its line breaks before
                // parsing.
                while ((line = reader.readLine()) != null)
                {
                    stringBuilder.append(line + "\n");
                }
                inputStream.close();
                json = stringBuilder.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The body is kept in the json field; on failure the field stays null and
            // onPostExecute's parsing throws into its catch.
            return null;
        }

        protected void onPostExecute(Void v) {
            super.onPostExecute(v);
            try {
                jsonObject = new JSONObject(json);
                if (jsonObject != null) {
                    jsonArray = jsonObject.getJSONArray("results");
                }
                jsonObject = new JSONObject(json);
                jsonArray = jsonObject.getJSONArray("results");
                // Only the first result is used; an empty results array throws here, so
                // coordinates are not stored and the callback is not called.
                latitude = jsonArray.getJSONObject(0).getJSONObject("geometry").getJSONObject("location").getString("lat");
                longitude = jsonArray.getJSONObject(0).getJSONObject("geometry").getJSONObject("location").getString("lng");
                Log.d("result", "" + latitude);
                Log.d("result", "" + longitude);
                DealershipApplication.setDealerLatitude(latitude);
                DealershipApplication.setDealerLongitude(longitude);
                miAddress.getResponse(jsonArray);
            	
            }catch (JSONException je)
            {
                je.printStackTrace();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            // Runs after the try and catch, so the dialog is dismissed whether parsing worked or
            // not.
            if(progressStatus) {
                miLoadingProgress.dismiss();
            }
        }
    }
}
