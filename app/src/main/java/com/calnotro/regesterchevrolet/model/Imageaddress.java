/*
 * Wraps a single "imageURL" string that Gson fills from JSON; it is null if the key is missing.
 */
package com.calnotro.regesterchevrolet.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Imageaddress {

    @SerializedName("imageURL")
    @Expose
    private String imageURL;

    public String getImageURL() {
        return imageURL;
    }
}
