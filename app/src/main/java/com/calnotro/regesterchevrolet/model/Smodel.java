/*
 * Holds one model name read from the JSON key "s_model"; the accessors keep the field's "sModels"
 * spelling.
 */
package com.calnotro.regesterchevrolet.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Smodel {

    @Expose
    @SerializedName("s_model")
    private String sModels;

    public String getsModels() {
        return sModels;
    }

    public void setsModels(String sModels) {
        this.sModels = sModels;
    }
}
