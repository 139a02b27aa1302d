/*
 * Plain data holder for one vehicle in stock: an id, the stock, VIN and location text, model data,
 * an image address and a Long list value. Every field except id and list is a String, so values
 * such as year, miles and days are stored and returned as text with no parsing or checks.
 */
package com.calnotro.regesterchevrolet.dao;

public class Inventory_dao {
    /**
     * Nullable Long; the no-arg constructor leaves it null.
     */
    private Long id;
    private String stockNumber;
    private String modelType;
    private String year;
    /**
     * The accessors for cMake and sModel are spelled getCMake/setCMake and getSModel/setSModel,
     * with the first letter of the field name capitalised.
     */
    private String cMake;
    private String sModel;
    /**
     * list is the only numeric field besides id. It is a nullable Long, so unboxing it to a long
     * when it is unset throws a NullPointerException.
     */
    private Long list;
    private String vin;
    private String color;
    /**
     * miles and days are Strings, so any arithmetic or sorting on them needs the caller to parse
     * them first.
     */
    private String miles;
    private String days;
    private String stockType;
    private String imageURL;
    private String location;

    public Inventory_dao() {
    }

    public Inventory_dao(Long id) {
        this.id = id;
    }

    /**
     * The fourteen parameters follow the field order; list is the only non-String among them after
     * id, so any two adjacent String arguments that are swapped still compile.
     */
    public Inventory_dao(Long id, String stockNumber, String modelType, String year, String cMake, String sModel, Long list, String vin, String color, String miles, String days, String stockType, String imageURL, String location) {
        this.id = id;
        this.stockNumber = stockNumber;
        this.modelType = modelType;
        this.year = year;
        this.cMake = cMake;
        this.sModel = sModel;
        this.list = list;
        this.vin = vin;
        this.color = color;
        this.miles = miles;
        this.days = days;
        this.stockType = stockType;
        this.imageURL = imageURL;
        this.location = location;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getStockNumber() {
        return stockNumber;
    }

    public void setStockNumber(String stockNumber) {
        this.stockNumber = stockNumber;
    }

    public String getModelType() {
        return modelType;
    }

    public void setModelType(String modelType) {
        this.modelType = modelType;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getCMake() {
        return cMake;
    }

    public void setCMake(String cMake) {
        this.cMake = cMake;
    }

    public String getSModel() {
        return sModel;
    }

    public void setSModel(String sModel) {
        this.sModel = sModel;
    }

    public Long getList() {
        return list;
    }

    public void setList(Long list) {
        this.list = list;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getMiles() {
        return miles;
    }

    public void setMiles(String miles) {
        this.miles = miles;
    }

    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public String getStockType() {
        return stockType;
    }

    public void setStockType(String stockType) {
        this.stockType = stockType;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }
}
