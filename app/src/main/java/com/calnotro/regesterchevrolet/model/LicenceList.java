/*
 * Adds a list of DBLicence records to the status fields inherited from StatusResponse.
 */
package com.calnotro.regesterchevrolet.model;

import com.calnotro.regesterchevrolet.dao.DBLicence;

import java.util.List;

public class LicenceList extends StatusResponse {
    /**
     * This stays null until it is set or deserialized.
     */
    private List<DBLicence> licence;


    public List<DBLicence> getLicence() {
        return licence;
    }

    public void setLicence(List<DBLicence> licence) {
        this.licence = licence;
    }
}
