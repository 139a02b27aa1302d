/*
 * Entity for DBFAVORITE holding only a Long id, which stays null until DBFavoriteDao stores an
 * insert's rowid.
 */
package com.calnotro.regesterchevrolet.dao;

public class DBFavorite {
    private Long id;

    public DBFavorite() {
    }

    public DBFavorite(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
