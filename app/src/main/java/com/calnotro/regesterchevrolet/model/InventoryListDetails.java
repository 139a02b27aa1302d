/*
 * Gson response that pairs an int resultCode with an "inventory" array of full InventoryItem
 * records; the list is null when the key is absent.
 */
package com.calnotro.regesterchevrolet.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InventoryListDetails {

    @SerializedName("resultCode")
    @Expose
    private int resultCode;

    @SerializedName("inventory")
    @Expose
    private List<InventoryItem> inventory = null;

    public int getResultCode() {
        return resultCode;
    }

    public List<InventoryItem> getInventory() {
        return inventory;
    }
}
