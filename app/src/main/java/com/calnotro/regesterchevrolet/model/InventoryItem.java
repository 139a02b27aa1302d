/*
 * Holds one vehicle's inventory record as Gson maps it from JSON, with every attribute, including
 * year, miles and doors, kept as a raw String and the photos given as a list of
 * InventoryITemImageaddress objects. Each field pairs a snake_case JSON key with a Java field and
 * a plain getter. There are no setters and no logic, so values read back exactly as the server
 * sent them, and any numeric use needs parsing by the caller.
 */
package com.calnotro.regesterchevrolet.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InventoryItem {

    @SerializedName("stock_number")
    @Expose
    private String stockNumber;

    @SerializedName("year")
    @Expose
    private String year;

    /**
     * The JSON keys "c_make" and "s_model" map to cMake and sModel, which are read through
     * getCMake and getSModel.
     */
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

    /**
     * miles, like year and doors, is a String, so Integer.parseInt on text that holds separators
     * or units would throw NumberFormatException.
     */
    @SerializedName("miles")
    @Expose
    private String miles;

    @SerializedName("trim")
    @Expose
    private String trim;

    /**
     * The JSON key "interior_color" maps to interiorcolor, which is read through getInteriorcolor.
     */
    @SerializedName("interior_color")
    @Expose
    private String interiorcolor;

    @SerializedName("drive")
    @Expose
    private String drive;

    @SerializedName("doors")
    @Expose
    private String doors;

    @SerializedName("body_type")
    @Expose
    private String bodyType;

    @SerializedName("transmission")
    @Expose
    private String transmission;

    @SerializedName("engine_size")
    @Expose
    private String engineSize;

    @SerializedName("details")
    @Expose
    private String details;

    /**
     * Stays null when the response has no "imageaddresses" key, while an empty JSON array gives an
     * empty list instead.
     */
    @SerializedName("imageaddresses")
    @Expose
    private List<InventoryITemImageaddress> imageaddresses = null;

    public String getStockNumber() {
        return stockNumber;
    }

    public String getYear() {
        return year;
    }

    public String getCMake() {
        return cMake;
    }

    public String getSModel() {
        return sModel;
    }

    public String getList() {
        return list;
    }

    public String getVin() {
        return vin;
    }

    public String getColor() {
        return color;
    }

    public String getMiles() {
        return miles;
    }

    public String getTrim() {
        return trim;
    }

    public String getInteriorcolor() {
        return interiorcolor;
    }

    public String getDrive() {
        return drive;
    }

    public String getDoors() {
        return doors;
    }

    public String getBodyType() {
        return bodyType;
    }

    public String getTransmission() {
        return transmission;
    }

    public String getEngineSize() {
        return engineSize;
    }

    public String getDetails() {
        return details;
    }

    public List<InventoryITemImageaddress> getImageaddresses() {
        return imageaddresses;
    }
}
