/*
 * Adds a list of used-inventory entries to the status fields inherited from StatusResponse.
 */
package com.calnotro.regesterchevrolet.model;

import java.util.List;

public class InventoryUsed extends StatusResponse{

    private List<InventoryUsedList> used;

    public List<InventoryUsedList> getUsed() {
        return used;
    }

    public void setUsed(List<InventoryUsedList> used) {
        this.used = used;
    }
}
