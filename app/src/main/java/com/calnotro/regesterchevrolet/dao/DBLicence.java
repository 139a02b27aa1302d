/*
 * Holds only a nullable Long id; the no-argument constructor leaves it null.
 */
package com.calnotro.regesterchevrolet.dao;

public class DBLicence {
    private Long id;

    public DBLicence() {
    }

    public DBLicence(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
