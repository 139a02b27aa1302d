/*
 * Maps one vehicle record from JSON keys in the "VehicleProfile..." style onto fields that Gson
 * reads and writes. The id is a long; every other value is an unparsed string, so year, mileage
 * and expiry date reach callers exactly as sent. Each field has @Expose, so the full record
 * survives a Gson instance that keeps only exposed fields.
 */
package com.calnotro.regesterchevrolet.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VehicleProfile {

    /**
     * The key is "VehicleExpiryDate", without "Profile", even though the field and its accessors
     * follow the VehicleProfile pattern. The annotation must keep this shorter key.
     */
    @Expose
    @SerializedName("VehicleExpiryDate")
    private String vehicleProfileExpiryDate;
    /**
     * A primitive long, so a missing or null id reads as 0, and a real id of 0 cannot be told
     * apart from an absent one.
     */
    @Expose
    @SerializedName("VehicleProfileId")
    private long vehicleProfileId;
    @Expose
    @SerializedName("VehicleProfileMake")
    private String vehicleProfileMake;
    @Expose
    @SerializedName("VehicleProfileModel")
    private String vehicleProfileModel;
    /**
     * VIN is in capitals in both the key and the accessor names, getVehicleProfileVIN and
     * setVehicleProfileVIN. Those accessors sit at the end of the class, not next to this field.
     */
    @Expose
    @SerializedName("VehicleProfileVIN")
    private String vehicleProfileVIN;
    /**
     * Held as a string, so numeric comparisons of years need an explicit parse by the caller.
     */
    @Expose
    @SerializedName("VehicleProfileYear")
    private String vehicleProfileYear;
    @Expose
    @SerializedName("VehicleProfileTransmission")
    private String vehicleProfileTransmission;
    /**
     * Held as text, so any separators or units sent in the JSON are kept and must be removed
     * before converting it to a number.
     */
    @Expose
    @SerializedName("VehicleProfileMileage")
    private String vehicleProfileMileage;
    /**
     * Holds free text with no length or content check here.
     */
    @Expose
    @SerializedName("VehicleProfileComments")
    private String vehicleProfileComments;

    public String getVehicleProfileExpiryDate() {
        return vehicleProfileExpiryDate;
    }

    public void setVehicleProfileExpiryDate(String vehicleProfileExpiryDate) {
        this.vehicleProfileExpiryDate = vehicleProfileExpiryDate;
    }

    public long getVehicleProfileId() {
        return vehicleProfileId;
    }

    public void setVehicleProfileId(long vehicleProfileId) {
        this.vehicleProfileId = vehicleProfileId;
    }

    public String getVehicleProfileMake() {
        return vehicleProfileMake;
    }

    public void setVehicleProfileMake(String vehicleProfileMake) {
        this.vehicleProfileMake = vehicleProfileMake;
    }

    public String getVehicleProfileModel() {
        return vehicleProfileModel;
    }

    public void setVehicleProfileModel(String vehicleProfileModel) {
        this.vehicleProfileModel = vehicleProfileModel;
    }

    public String getVehicleProfileYear() {
        return vehicleProfileYear;
    }

    public void setVehicleProfileYear(String vehicleProfileYear) {
        this.vehicleProfileYear = vehicleProfileYear;
    }

    public String getVehicleProfileTransmission() {
        return vehicleProfileTransmission;
    }

    public void setVehicleProfileTransmission(String vehicleProfileTransmission) {
        this.vehicleProfileTransmission = vehicleProfileTransmission;
    }

    public String getVehicleProfileMileage() {
        return vehicleProfileMileage;
    }

    public void setVehicleProfileMileage(String vehicleProfileMileage) {
        this.vehicleProfileMileage = vehicleProfileMileage;
    }

    public String getVehicleProfileComments() {
        return vehicleProfileComments;
    }

    public void setVehicleProfileComments(String vehicleProfileComments) {
        this.vehicleProfileComments = vehicleProfileComments;
    }

    public String getVehicleProfileVIN() {
        return vehicleProfileVIN;
    }

    public void setVehicleProfileVIN(String vehicleProfileVIN) {
        this.vehicleProfileVIN = vehicleProfileVIN;
    }
}
