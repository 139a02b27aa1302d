/*
 * Plain holder of a category name, a deal count kept as a String and an id. It has no Gson
 * annotations, so if Gson parses it, the JSON keys are the field names themselves.
 */
package com.calnotro.regesterchevrolet.model;

public class Category {
    private String categoryName;
    private String dealCount;
    private int id;

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getDealCount() {
        return dealCount;
    }

    public void setDealCount(String dealCount) {
        this.dealCount = dealCount;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
