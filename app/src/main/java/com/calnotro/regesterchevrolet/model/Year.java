/*
 * Holds one year as text read from the JSON key "year"; the field and accessors use the plural
 * name "years".
 */
package com.calnotro.regesterchevrolet.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Year {

    @Expose
    @SerializedName("year")
    private String years;

    public String getYears() {
        return years;
    }

    public void setYears(String years) {
        this.years = years;
    }
}
