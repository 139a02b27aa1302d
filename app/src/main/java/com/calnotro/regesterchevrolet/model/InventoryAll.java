/*
 * Gson response with an int resultCode, status and message strings, and an "inventory" array
 * mapped to Inventory elements.
 */
package com.calnotro.regesterchevrolet.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InventoryAll {

    @SerializedName("resultCode")
    @Expose
    private int resultCode;

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("message")
    @Expose
    private String message;

    /**
     * Starts as null and stays null when the JSON has no "inventory" key, while an empty JSON
     * array gives an empty list, so check before iterating.
     */
    @SerializedName("inventory")
    @Expose
    private List<Inventory> inventory = null;

    public int getResultCode() {
        return resultCode;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<Inventory> getInventory() {
        return inventory;
    }
}
