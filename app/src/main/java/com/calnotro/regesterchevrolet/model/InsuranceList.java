/*
 * Extends StatusResponse with a list of DBInsurance records read from the key "insurance". The
 * list is null when that key is absent.
 */
package com.calnotro.regesterchevrolet.model;

import com.calnotro.regesterchevrolet.dao.DBInsurance;

import java.util.List;

public class InsuranceList extends StatusResponse{
    private List<DBInsurance> insurance;

    public List<DBInsurance> getInsurance() {
        return insurance;
    }

    public void setInsurance(List<DBInsurance> insurance) {
        this.insurance = insurance;
    }
}
