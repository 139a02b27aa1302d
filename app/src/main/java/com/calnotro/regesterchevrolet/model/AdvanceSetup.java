/*
 * Holds a dealership's secondary settings as read from JSON by Gson: the collision center contact,
 * social links, an appointment booking link and the inventory supplier contact. Each
 * @SerializedName string is the exact JSON key that fills its field. The Java field names can
 * change freely, but changing a key string makes that value come back null. Every getter and
 * setter reads or writes one field directly with no checks, so null, empty or malformed text
 * passes through unchanged.
 */
package com.calnotro.regesterchevrolet.model;

import com.google.gson.annotations.SerializedName;

public class AdvanceSetup {

    /**
     * Gson matches these keys exactly and case-sensitively. A key missing from the response leaves
     * its field null.
     */
    @SerializedName("collision_center_email")
    private String collisionCenterEmail;

    @SerializedName("collision_center_phone")
    private String collisionCenterPhone;

    @SerializedName("facebook_url")
    private String facebookUrl;

    @SerializedName("twitter_url")
    private String twitterUrl;

    @SerializedName("new_inventory_supplier")
    private String newInventorySupplier;

    @SerializedName("online_appointment_booking_url")
    private String onlineAppointmentBookingUrl;

    /**
     * The supplier fields are independent strings, and nothing here ties this contact email or the
     * phone below to the supplier named in newInventorySupplier.
     */
    @SerializedName("inventory_supplier_contact_email")
    private String inventorySupplierContactEmail;

    @SerializedName("inventory_supplier_contact_phone")
    private String inventorySupplierContactPhone;

    /**
     * This field has no annotation, so under Gson's default naming it is filled from a key named
     * "id". Being a primitive int, it reads 0 rather than null when that key is absent.
     */
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCollisionCenterPhone() {
        return collisionCenterPhone;
    }

    public void setCollisionCenterPhone(String collisionCenterPhone) {
        this.collisionCenterPhone = collisionCenterPhone;
    }

    public String getCollisionCenterEmail() {
        return collisionCenterEmail;
    }

    public void setCollisionCenterEmail(String collisionCenterEmail) {
        this.collisionCenterEmail = collisionCenterEmail;
    }

    public String getFacebookUrl() {
        return facebookUrl;
    }

    public void setFacebookUrl(String facebookUrl) {
        this.facebookUrl = facebookUrl;
    }

    public String getTwitterUrl() {
        return twitterUrl;
    }

    public void setTwitterUrl(String twitterUrl) {
        this.twitterUrl = twitterUrl;
    }

    public String getNewInventorySupplier() {
        return newInventorySupplier;
    }

    public void setNewInventorySupplier(String newInventorySupplier) {
        this.newInventorySupplier = newInventorySupplier;
    }

    public String getOnlineAppointmentBookingUrl() {
        return onlineAppointmentBookingUrl;
    }

    public void setOnlineAppointmentBookingUrl(String onlineAppointmentBookingUrl) {
        this.onlineAppointmentBookingUrl = onlineAppointmentBookingUrl;
    }

    public String getInventorySupplierContactEmail() {
        return inventorySupplierContactEmail;
    }

    public void setInventorySupplierContactEmail(String inventorySupplierContactEmail) {
        this.inventorySupplierContactEmail = inventorySupplierContactEmail;
    }

    public String getInventorySupplierContactPhone() {
        return inventorySupplierContactPhone;
    }

    public void setInventorySupplierContactPhone(String inventorySupplierContactPhone) {
        this.inventorySupplierContactPhone = inventorySupplierContactPhone;
    }
}
