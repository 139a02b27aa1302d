/*
 * Gson reads one JSON object into this class, with "id" and "name" as strings and "number" as an
 * int that stays 0 when the key is absent.
 */
package com.calnotro.regesterchevrolet.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DealsCategoryValues {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("number")
    @Expose
    private int number;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getNumber() {
        return number;
    }
}
