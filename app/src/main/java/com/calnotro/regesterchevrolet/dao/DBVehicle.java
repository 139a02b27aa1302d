/*
 * Holds one vehicle row in memory: a Long id plus ten String fields, each with an unchecked getter
 * and setter. DBVehicleDao builds instances with the eleven-argument constructor when reading rows
 * and reads the getters when writing them. The constructor's argument order therefore has to
 * follow the DAO's column order.
 */
package com.calnotro.regesterchevrolet.dao;

public class DBVehicle {
    /**
     * Every field starts null, id included. The DAO's bindValues needs user id, make, model and
     * year set before such an object can be saved.
     */
    public DBVehicle(){}

    /**
     * Only the id is set; the other ten fields stay null.
     */
    public DBVehicle(Long id){
        this.id = id;
    }

    /**
     * Null until set, or until DBVehicleDao writes back the row id SQLite assigned on insert.
     */
    private Long id;
    /**
     * Stored as a String. Its column is TEXT NOT NULL, as are the make, model and year columns.
     */
    private String personal_profile_user_id;
    private String vehicle_profile_make;
    private String vehicle_profile_model;
    /**
     * Year and mileage are plain strings, so nothing here or in their TEXT columns enforces a
     * numeric range.
     */
    private String vehicle_profile_year;
    private String vehicle_profile_transmission;
    private String vehicle_profile_mileage;
    private String vehicle_profile_comments;
    private String vehicle_profile_vin;
    /**
     * Saved in the VEHICLE_EXPIRY column, ordinal 9 in DBVehicleDao.
     */
    private String vehicle_expiry_date;
    private String vehicle_image;

    /**
     * Parameters run in DAO ordinals 0 to 10, with the expiry date tenth and the image last.
     * DBVehicleDao.readEntity passes values by position, so swapping two String parameters would
     * still compile but fill the wrong fields.
     */
    public DBVehicle(Long id, String personal_profile_user_id,
            String vehicle_profile_make, String vehicle_profile_model,
            String vehicle_profile_year, String vehicle_profile_transmission,
            String vehicle_profile_mileage, String vehicle_profile_comments,
            String vehicle_profile_vin, String vehicle_expiry_date,
            String vehicle_image) {
        this.id = id;
        this.personal_profile_user_id = personal_profile_user_id;
        this.vehicle_profile_make = vehicle_profile_make;
        this.vehicle_profile_model = vehicle_profile_model;
        this.vehicle_profile_year = vehicle_profile_year;
        this.vehicle_profile_transmission = vehicle_profile_transmission;
        this.vehicle_profile_mileage = vehicle_profile_mileage;
        this.vehicle_profile_comments = vehicle_profile_comments;
        this.vehicle_profile_vin = vehicle_profile_vin;
        this.vehicle_expiry_date = vehicle_expiry_date;
        this.vehicle_image = vehicle_image;
    }

    public Long getId() {
        return this.id;
    }

    /**
     * DBVehicleDao also calls this after an insert and when refreshing an instance from a cursor.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public String getPersonal_profile_user_id() {
        return this.personal_profile_user_id;
    }


    public void setPersonal_profile_user_id(String personal_profile_user_id) {

        this.personal_profile_user_id = personal_profile_user_id;
    }

    public String getVehicle_profile_make() {
        return this.vehicle_profile_make;
    }

    public void setVehicle_profile_make(String vehicle_profile_make) {
        this.vehicle_profile_make = vehicle_profile_make;
    }

    public String getVehicle_profile_model() {
        return this.vehicle_profile_model;
    }

    public void setVehicle_profile_model(String vehicle_profile_model) {

        this.vehicle_profile_model = vehicle_profile_model;
    }

    public String getVehicle_profile_year() {
        return this.vehicle_profile_year;
    }

    public void setVehicle_profile_year(String vehicle_profile_year) {

        this.vehicle_profile_year = vehicle_profile_year;
    }

    public String getVehicle_profile_transmission() {
        return this.vehicle_profile_transmission;
    }

    public void setVehicle_profile_transmission(
            String vehicle_profile_transmission) {
        this.vehicle_profile_transmission = vehicle_profile_transmission;
    }

    public String getVehicle_profile_mileage() {
        return this.vehicle_profile_mileage;
    }

    public void setVehicle_profile_mileage(String vehicle_profile_mileage) {

        this.vehicle_profile_mileage = vehicle_profile_mileage;
    }

    public String getVehicle_profile_comments() {
        return this.vehicle_profile_comments;
    }

    public void setVehicle_profile_comments(String vehicle_profile_comments) {

        this.vehicle_profile_comments = vehicle_profile_comments;
    }

    public String getVehicle_profile_vin() {
        return this.vehicle_profile_vin;
    }

    public void setVehicle_profile_vin(String vehicle_profile_vin) {

        this.vehicle_profile_vin = vehicle_profile_vin;
    }

    public String getVehicle_image() {
        return this.vehicle_image;
    }

    public void setVehicle_image(String vehicle_image) {

        this.vehicle_image = vehicle_image;
    }

    public String getVehicle_expiry_date() {
        return this.vehicle_expiry_date;
    }

    public void setVehicle_expiry_date(String vehicle_expiry_date) {

        this.vehicle_expiry_date = vehicle_expiry_date;
    }
}
