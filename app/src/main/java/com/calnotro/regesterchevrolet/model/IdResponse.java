/*
 * Adds an integer id, bound from the key "id", to StatusResponse.
 */
package com.calnotro.regesterchevrolet.model;

public class IdResponse extends StatusResponse {
    int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
