/*
 * Gson response with an int "resultCode" and a "deals" array of Deals objects; the list stays null
 * when the key is missing, so check before iterating.
 */
package com.calnotro.regesterchevrolet.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DealsList {

    @SerializedName("resultCode")
    @Expose
    private int resultCode;

    @SerializedName("deals")
    @Expose
    private List<Deals> deals = null;

    public int getResultCode() {
        return resultCode;
    }

    public List<Deals> getDeals() {
        return deals;
    }
}
