/*
 * Carries a user's driver licence and up to three number plates as strings under the capitalised
 * JSON keys shown in each @SerializedName. Each plate number is paired by its digit with an expiry
 * field, so slot 2 is PlateNo2 with PlateExp2. The class reads no dates and checks no slot, so
 * empty slots simply stay null.
 */
package com.calnotro.regesterchevrolet.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Licence {

    @Expose
    @SerializedName("userId")
    private String userId;
    /**
     * Sent with the record as a plain string alongside userId; this class sets no value for it.
     */
    @Expose
    @SerializedName("webservice")
    private String webservice;
    /**
     * The JSON keys start with a capital letter while the Java fields start lowercase, so renaming
     * a field is harmless but changing an annotation breaks the mapping.
     */
    @Expose
    @SerializedName("DriverLicense")
    private String driverLicense;
    /**
     * Held as an unparsed string, so any date format the JSON uses passes through unchanged.
     */
    @Expose
    @SerializedName("LicenseExpiration")
    private String licenseExpiration;
    /**
     * The three plate slots are separate fields rather than a list, so adding a fourth slot needs
     * a new field pair, new accessors and new JSON keys.
     */
    @Expose
    @SerializedName("PlateNo1")
    private String plateNo1;
    @Expose
    @SerializedName("PlateExp1")
    private String plateExp1;
    @Expose
    @SerializedName("PlateNo2")
    private String plateNo2;
    @Expose
    @SerializedName("PlateExp2")
    private String plateExp2;
    @Expose
    @SerializedName("PlateNo3")
    private String plateNo3;
    @Expose
    @SerializedName("PlateExp3")
    private String plateExp3;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getWebservice() {
        return webservice;
    }

    public void setWebservice(String webservice) {
        this.webservice = webservice;
    }

    public String getDriverLicense() {
        return driverLicense;
    }

    public void setDriverLicense(String driverLicense) {
        this.driverLicense = driverLicense;
    }

    public String getLicenseExpiration() {
        return licenseExpiration;
    }

    public void setLicenseExpiration(String licenseExpiration) {
        this.licenseExpiration = licenseExpiration;
    }

    public String getPlateNo1() {
        return plateNo1;
    }

    public void setPlateNo1(String plateNo1) {
        this.plateNo1 = plateNo1;
    }

    public String getPlateExp1() {
        return plateExp1;
    }

    public void setPlateExp1(String plateExp1) {
        this.plateExp1 = plateExp1;
    }

    public String getPlateNo2() {
        return plateNo2;
    }

    public void setPlateNo2(String plateNo2) {
        this.plateNo2 = plateNo2;
    }

    public String getPlateExp2() {
        return plateExp2;
    }

    public void setPlateExp2(String plateExp2) {
        this.plateExp2 = plateExp2;
    }

    public String getPlateNo3() {
        return plateNo3;
    }

    public void setPlateNo3(String plateNo3) {
        this.plateNo3 = plateNo3;
    }

    public String getPlateExp3() {
        return plateExp3;
    }

    public void setPlateExp3(String plateExp3) {
        this.plateExp3 = plateExp3;
    }
}
