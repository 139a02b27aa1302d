/*
 * Models a response that carries a result code and a list of DealsCategoryValues, bound by Gson
 * from the keys "resultCode" and "categories".
 */
package com.calnotro.regesterchevrolet.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DealsCategory {

    @SerializedName("resultCode")
    @Expose
    private int resultCode;
    @SerializedName("categories")
    @Expose
    private List<DealsCategoryValues> categories = null;

    /**
     * 
     * @return
     *     The resultCode
     */
    public int getResultCode() {
        return resultCode;
    }

    /**
     * 
     * @param resultCode
     *     The resultCode
     */
    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    /**
     * 
     * @return
     *     The categories
     */
    public List<DealsCategoryValues> getCategories() {
        return categories;
    }

    /**
     * 
     * @param categories
     *     The categories
     */
    public void setCategories(List<DealsCategoryValues> categories) {
        this.categories = categories;
    }

}
