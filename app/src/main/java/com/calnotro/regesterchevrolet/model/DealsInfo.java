/*
 * Carries one deal's details as parsed by Gson: a numeric "resultCode" plus image, name,
 * description and validity strings, read only through getters.
 */
package com.calnotro.regesterchevrolet.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DealsInfo {

    @SerializedName("resultCode")
    @Expose
    private int resultCode;

    @SerializedName("image")
    @Expose
    private String image;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("description")
    @Expose
    private String description;

    /**
     * validFrom and validTo stay as the raw strings from the JSON, since nothing here parses them,
     * so callers format or compare them themselves.
     */
    @SerializedName("validFrom")
    @Expose
    private String validFrom;

    @SerializedName("validTo")
    @Expose
    private String validTo;

    public int getResultCode() {
        return resultCode;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getValidFrom() {
        return validFrom;
    }

    public String getValidTo() {
        return validTo;
    }
}
