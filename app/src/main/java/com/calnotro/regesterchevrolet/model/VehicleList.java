/*
 * Adds a list of DBVehicle records to the status fields inherited from StatusResponse.
 */
package com.calnotro.regesterchevrolet.model;

import com.calnotro.regesterchevrolet.dao.DBVehicle;

import java.util.List;

public class VehicleList extends StatusResponse {
    /**
     * This stays null until it is set or deserialized.
     */
    private List<DBVehicle> vehicle;


    public List<DBVehicle> getVehicle() {
        return vehicle;
    }

    public void setVehicle(List<DBVehicle> vehicle) {
        this.vehicle = vehicle;
    }

}
