/*
 * Describes one used-vehicle inventory entry as Gson builds it from JSON. Annotated fields read
 * snake_case keys such as "stock_type" and "image_url". The fields id, cMake, smodel and miles
 * have no annotation, so under Gson's default naming their keys are the field names exactly as
 * spelled. Every value other than id stays a String, and nothing here parses or checks it.
 */
package com.calnotro.regesterchevrolet.model;

import com.google.gson.annotations.SerializedName;

public class InventoryUsedList {

    /**
     * A primitive int, so it stays 0 when the JSON has no "id" key, and 0 cannot be told apart
     * from a real id of 0.
     */
    private int id;

    @SerializedName("stock_type")
    private String stockType;

    /**
     * This key is case-sensitive, so the JSON must say "cMake"; "cmake" or "c_make" would leave
     * the field null.
     */
    private String cMake;

    private String smodel;

    @SerializedName("body_type")
    private String bodyType;

    @SerializedName("interior_color")
    private String interiorColor;

    @SerializedName("stock_no")
    private String stockNo;

    @SerializedName("service_vin")
    private String serviceVin;

    /**
     * Kept as text, so any separators or units in the JSON reach callers unchanged, and callers
     * must convert it themselves before doing arithmetic.
     */
    private String miles;

    /**
     * Holds the range as a single string, with no split into lower and upper bounds.
     */
    @SerializedName("price_range")
    private String priceRange;

    @SerializedName("image_url")
    private String imageUrl;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getStockType() {
        return stockType;
    }

    public void setStockType(String stockType) {
        this.stockType = stockType;
    }

    /**
     * The accessor keeps the field's odd casing, so property-name tooling derives "cMake" from it
     * and not "CMake".
     */
    public String getcMake() {
        return cMake;
    }

    public void setcMake(String cMake) {
        this.cMake = cMake;
    }

    public String getSmodel() {
        return smodel;
    }

    public void setSmodel(String smodel) {
        this.smodel = smodel;
    }

    public String getBodyType() {
        return bodyType;
    }

    public void setBodyType(String bodyType) {
        this.bodyType = bodyType;
    }

    public String getInteriorColor() {
        return interiorColor;
    }

    public void setInteriorColor(String interiorColor) {
        this.interiorColor = interiorColor;
    }

    public String getStockNo() {
        return stockNo;
    }

    public void setStockNo(String stockNo) {
        this.stockNo = stockNo;
    }

    public String getServiceVin() {
        return serviceVin;
    }

    public void setServiceVin(String serviceVin) {
        this.serviceVin = serviceVin;
    }

    public String getMiles() {
        return miles;
    }

    public void setMiles(String miles) {
        this.miles = miles;
    }

    public String getPriceRange() {
        return priceRange;
    }

    public void setPriceRange(String priceRange) {
        this.priceRange = priceRange;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
