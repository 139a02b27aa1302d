/*
 * Requests the basic info for the dealer id in R.string.dealer_id, optionally behind a progress
 * dialog, and passes the response to InsertBasicDetails before the listener sees it.
 */
package com.calnotro.regesterchevrolet.Widget;

import android.content.Context;

import com.calnotro.regesterchevrolet.R;
import com.calnotro.regesterchevrolet.utils.DoProgressDialog;

/**
 * Fetches the dealer's basic information (details, hours, staff, additional info) from the server
 * and stores it in the local database through InsertBasicDetails.
 */
public class GetBasicAPIDetails extends CallAPI {

    private static final String WEBSERVICE = "GetDealerInfo";
    private final boolean showProgress;
    private DoProgressDialog progressDialog;

    public GetBasicAPIDetails(CallAPIFinishedListener listener, Context context, boolean showProgress) {
        super(context, listener);
        this.showProgress = showProgress;
    }

    @Override
    protected void onPreExecute() {
        if (showProgress) {
            progressDialog = new DoProgressDialog(context);
            progressDialog.show();
        }
    }

    @Override
    protected String doInBackground(String... params) {
        // Any arguments given to execute() are ignored; the request is always the GetDealerInfo
        // JSON built here.
        return super.doInBackground("{\"webservice\":\"" + WEBSERVICE + "\",\"dealerId\":\""
                + context.getString(R.string.dealer_id) + "\"}");
    }

    @Override
    protected void onPostExecute(String result) {
        // This runs before super.onPostExecute, so the listener is told only after parsing, and it
        // gets result even when that is null.
        new InsertBasicDetails().parseServerReponse(result);
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onPostExecute(result);
    }
}
