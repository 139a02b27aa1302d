/*
 * Models a response listing makes: a result code plus Cmake entries bound from the "cmake" key,
 * each entry carrying one "c_make" string.
 */
package com.calnotro.regesterchevrolet.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InventoryMake extends StatusResponse {
    @SerializedName("resultCode")
    @Expose
    private int resultCode;
    @SerializedName("cmake")
    @Expose
    private List<Cmake> cmake = null;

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
     *     The cmake
     */
    public List<Cmake> getCmake() {
        return cmake;
    }

    /**
     * 
     * @param cmake
     *     The cmake
     */
    public void setCmake(List<Cmake> cmake) {
        this.cmake = cmake;
    }

}
