/*
 * Pairs a result code with a list of Smodel entries read from the "smodel" key. It mirrors
 * InventoryMake's layout, with Smodel in place of Cmake.
 */
package com.calnotro.regesterchevrolet.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InventoryModel extends StatusResponse{

    @SerializedName("resultCode")
    @Expose
    private int resultCode;
    @SerializedName("smodel")
    @Expose
    private List<Smodel> smodel = null;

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
     *     The smodel
     */
    public List<Smodel> getSmodel() {
        return smodel;
    }

    /**
     * 
     * @param smodel
     *     The smodel
     */
    public void setSmodel(List<Smodel> smodel) {
        this.smodel = smodel;
    }

}
