/*
 * Holds only a nullable Long id, set through a constructor or setId.
 */
package com.calnotro.regesterchevrolet.dao;

public class DBStaff {
    private Long id;

    public DBStaff() {
    }

    public DBStaff(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
