/*
 * Holds one price range as a single string from the "price_range" key; nothing here splits it into
 * numeric bounds.
 */
package com.calnotro.regesterchevrolet.model;

import com.google.gson.annotations.SerializedName;

public class InventoryPriceRange {
    @SerializedName("price_range")
    private String priceRange;

    public String getPriceRange() {
        return priceRange;
    }

    public void setPriceRange(String priceRange) {
        this.priceRange = priceRange;
    }
}
