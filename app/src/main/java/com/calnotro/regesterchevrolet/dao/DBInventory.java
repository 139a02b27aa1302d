/*
 * Entity holding just a nullable Long id, which is set by the id constructor or by setId.
 */
package com.calnotro.regesterchevrolet.dao;

public class DBInventory {
    private Long id;

    public DBInventory() {
    }

    public DBInventory(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
