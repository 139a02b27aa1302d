package com.calnotro.regesterchevrolet.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Inventory {

    @SerializedName("stock_number")
    @Expose
    private String stockNumber;
    @SerializedName("model_type")
    @Expose
    private String modelType;
    @SerializedName("year")
    @Expose
    private String year;
    @SerializedName("c_make")
    @Expose
    private String cMake;
    @SerializedName("s_model")
    @Expose
    private String sModel;
    @SerializedName("list")
    @Expose
    private String list;
    @SerializedName("vin")
    @Expose
    private String vin;
    @SerializedName("color")
    @Expose
    private String color;
    @SerializedName("miles")
    @Expose
    private String miles;
    @SerializedName("days")
    @Expose
    private String days;
    @SerializedName("stock_type")
    @Expose
    private String stockType;
    @SerializedName("imageaddresses")
    @Expose
    private List<Imageaddress> imageaddresses = null;
    @SerializedName("location")
    @Expose
    private String location;

    /**
     * 
     * @return
     *     The stockNumber
     */
    public String getStockNumber() {
        return stockNumber;
    }

    /**
     * 
     * @param stockNumber
     *     The stock_number
     */
    public void setStockNumber(String stockNumber) {
        this.stockNumber = stockNumber;
    }

    /**
     * 
     * @return
     *     The modelType
     */
    public String getModelType() {
        return modelType;
    }

    /**
     * 
     * @param modelType
     *     The model_type
     */
    public void setModelType(String modelType) {
        this.modelType = modelType;
    }

    /**
     * 
     * @return
     *     The year
     */
    public String getYear() {
        return year;
    }

    /**
     * 
     * @param year
     *     The year
     */
    public void setYear(String year) {
        this.year = year;
    }

    /**
     * 
     * @return
     *     The cMake
     */
    public String getCMake() {
        return cMake;
    }

    /**
     * 
     * @param cMake
     *     The c_make
     */
    public void setCMake(String cMake) {
        this.cMake = cMake;
    }

    /**
     * 
     * @return
     *     The sModel
     */
    public String getSModel() {
        return sModel;
    }

    /**
     * 
     * @param sModel
     *     The s_model
     */
    public void setSModel(String sModel) {
        this.sModel = sModel;
    }

    /**
     * 
     * @return
     *     The list
     */
    public String getList() {
        return list;
    }

    /**
     * 
     * @param list
     *     The list
     */
    public void setList(String list) {
        this.list = list;
    }

    /**
     * 
     * @return
     *     The vin
     */
    public String getVin() {
        return vin;
    }

    /**
     * 
     * @param vin
     *     The vin
     */
    public void setVin(String vin) {
        this.vin = vin;
    }

    /**
     * 
     * @return
     *     The color
     */
    public String getColor() {
        return color;
    }

    /**
     * 
     * @param color
     *     The color
     */
    public void setColor(String color) {
        this.color = color;
    }

    /**
     * 
     * @return
     *     The miles
     */
    public String getMiles() {
        return miles;
    }

    /**
     * 
     * @param miles
     *     The miles
     */
    public void setMiles(String miles) {
        this.miles = miles;
    }

    /**
     * 
     * @return
     *     The days
     */
    public String getDays() {
        return days;
    }

    /**
     * 
     * @param days
     *     The days
     */
    public void setDays(String days) {
        this.days = days;
    }

    /**
     * 
     * @return
     *     The stockType
     */
    public String getStockType() {
        return stockType;
    }

    /**
     * 
     * @param stockType
     *     The stock_type
     */
    public void setStockType(String stockType) {
        this.stockType = stockType;
    }

    /**
     * 
     * @return
     *     The imageaddresses
     */
    public List<Imageaddress> getImageaddresses() {
        return imageaddresses;
    }

    /**
     * 
     * @param imageaddresses
     *     The imageaddresses
     */
    public void setImageaddresses(List<Imageaddress> imageaddresses) {
        this.imageaddresses = imageaddresses;
    }

    /**
     * 
     * @return
     *     The location
     */
    public String getLocation() {
        return location;
    }

    /**
     * 
     * @param location
     *     The location
     */
    public void setLocation(String location) {
        this.location = location;
    }

}
