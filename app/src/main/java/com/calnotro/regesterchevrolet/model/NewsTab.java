/*
 * One news entry that Gson reads from the JSON keys "desc", "comments" and "date", all kept as
 * strings, with no parsing of the date.
 */
package com.calnotro.regesterchevrolet.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NewsTab {

    @SerializedName("desc")
    @Expose
    private String desc;

    @SerializedName("comments")
    @Expose
    private String comments;

    @SerializedName("date")
    @Expose
    private String date;

    public String getDesc() {
        return desc;
    }

    public String getComments() {
        return comments;
    }

    public String getDate() {
        return date;
    }
}
