/*
 * Holds one message with a title, type, details, an inventory id and creation and update times,
 * keyed by a nullable Long id.
 */
package com.calnotro.regesterchevrolet.dao;

public class DBMessage {
    private Long id;
    /**
     * This is a primitive int, so it can never be null and is 0 after the no-argument and id-only
     * constructors.
     */
    private int inventoryId;
    private String title;
    private String type;
    private String details;
    /**
     * Both timestamps stay null unless they are passed to the full constructor or set through
     * their setters.
     */
    private java.util.Date createdAt;
    private java.util.Date updatedAt;

    public DBMessage() {
    }

    public DBMessage(Long id) {
        this.id = id;
    }

    /**
     * Fills every field at once; inventoryId takes an int, so a caller holding a null Integer
     * would fail on unboxing.
     */
    public DBMessage(Long id, int inventoryId, String title, String type, String details, java.util.Date createdAt, java.util.Date updatedAt) {
        this.id = id;
        this.inventoryId = inventoryId;
        this.title = title;
        this.type = type;
        this.details = details;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getInventoryId() {
        return inventoryId;
    }

    public void setInventoryId(int inventoryId) {
        this.inventoryId = inventoryId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public java.util.Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(java.util.Date createdAt) {
        this.createdAt = createdAt;
    }

    public java.util.Date getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(java.util.Date updatedAt) {
        this.updatedAt = updatedAt;
    }
}
