/*
 * Wraps one string read from the JSON key "c_make"; InventoryMake holds a list of these. Gson
 * fills the field by that key, and the accessors only read or replace it.
 */
package com.calnotro.regesterchevrolet.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Cmake {

    @SerializedName("c_make")
    @Expose
    private String cmakes;

    /**
     * 
     * @return
     *     The cmakes
     */
    public String getCmakes() {
        return cmakes;
    }

    /**
     * 
     * @param cmakes
     *     The c_make
     */
    public void setCmakes(String cmakes) {
        this.cmakes = cmakes;
    }

}
