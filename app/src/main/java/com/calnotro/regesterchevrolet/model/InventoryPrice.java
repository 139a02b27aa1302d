/*
 * Extends StatusResponse with a list of InventoryPriceRange entries bound from the key "price".
 * The list is null when that key is absent.
 */
package com.calnotro.regesterchevrolet.model;

import java.util.List;

public class InventoryPrice extends StatusResponse{
    private List<InventoryPriceRange> price;

    public List<InventoryPriceRange> getPrice() {
        return price;
    }

    public void setPrice(List<InventoryPriceRange> price) {
        this.price = price;
    }
}
