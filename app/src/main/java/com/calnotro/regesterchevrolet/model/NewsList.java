/*
 * Gson response with an int resultCode and a "news" array of NewsTab entries, left null when the
 * JSON lacks that key.
 */
package com.calnotro.regesterchevrolet.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewsList {

    @SerializedName("resultCode")
    @Expose
    private int resultCode;

    @SerializedName("news")
    @Expose
    private List<NewsTab> news = null;

    public int getResultCode() {
        return resultCode;
    }

    public List<NewsTab> getNews() {
        return news;
    }
}
