/*
 * Pairs an integer result code with a list of VehicleProfile records, both read from JSON through
 * @Expose and @SerializedName.
 */
package com.calnotro.regesterchevrolet.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VehicleResponse {

    /**
     * An int, so it reads 0 when "resultCode" is absent, and 0 cannot be told apart from a code
     * the server actually sent.
     */
    @Expose
    @SerializedName("resultCode")
    private int resultCode;

    @Expose
    @SerializedName("vehicle")
    private List<VehicleProfile> vehicle= null;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public List<VehicleProfile> getVehicle() {
        return vehicle;
    }

    public void setVehicle(List<VehicleProfile> vehicle) {
        this.vehicle = vehicle;
    }
}
