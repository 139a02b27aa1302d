/*
 * Gson response of three ints, resultCode, userId and vehicleId; a key missing from the JSON
 * leaves its field at 0, which can't be told apart from a real zero.
 */
package com.calnotro.regesterchevrolet.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProfileResponse {

    @SerializedName("resultCode")
    @Expose
    private int resultCode;

    @SerializedName("userId")
    @Expose
    private int userId;

    @SerializedName("vehicleId")
    @Expose
    private int vehicleId;

    public int getResultCode() {
        return resultCode;
    }

    public int getUserId() {
        return userId;
    }

    public int getVehicleId() {
        return vehicleId;
    }
}
