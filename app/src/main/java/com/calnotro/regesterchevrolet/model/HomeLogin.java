/*
 * Models a login response holding a result code and a "profile" list of LoginResponse entries,
 * both filled by Gson from the keys in the annotations.
 */
package com.calnotro.regesterchevrolet.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomeLogin {

    @SerializedName("resultCode")
    @Expose
    private int resultCode;
    @SerializedName("profile")
    @Expose
    private List<LoginResponse> profile = null;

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
     *     The profile
     */
    public List<LoginResponse> getProfile() {
        return profile;
    }

    /**
     * 
     * @param profile
     *     The profile
     */
    public void setProfile(List<LoginResponse> profile) {
        this.profile = profile;
    }

}
