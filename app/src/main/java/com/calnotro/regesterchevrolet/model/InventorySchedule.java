/*
 * Holds one integer result code, read and written through a plain getter and setter.
 */
package com.calnotro.regesterchevrolet.model;

public class InventorySchedule {
    int resultCode;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

}
