/*
 * Holds one accident record in memory: when and where it happened, the vehicle type, weather, a
 * free-text description and up to five image paths. Every value is a plain string set and read
 * through matching accessors. There is no parsing, validation or JSON annotation, so the format of
 * the date and time or of a path is whatever the caller stored.
 */
package com.calnotro.regesterchevrolet.model;

public class DBAccident {
    /**
     * Date and time share one string that nothing here splits or parses, so ordering records by
     * this field compares text, not time.
     */
    private String accidentDateAndTime;
    private String accidentVechileType;
    private String accidentAddress;
    private String accidentWeather;
    /**
     * The five image slots are independent fields rather than a list. A sixth image needs a new
     * field and accessors, and unused slots simply stay null.
     */
    private String accidentImagePath1;
    private String accidentImagePath2;
    private String accidentImagePath3;
    private String accidentImagePath4;
    private String accidentImagePath5;
    private String accidentDescription;
    /**
     * A boxed Long, so it is null until set, which distinguishes a record with no id yet from one
     * whose id is 0.
     */
    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAccidentDateAndTime() {
        return accidentDateAndTime;
    }

    public void setAccidentDateAndTime(String accidentDateAndTime) {
        this.accidentDateAndTime = accidentDateAndTime;
    }

    public String getAccidentVechileType() {
        return accidentVechileType;
    }

    public void setAccidentVechileType(String accidentVechileType) {
        this.accidentVechileType = accidentVechileType;
    }

    public String getAccidentAddress() {
        return accidentAddress;
    }

    public void setAccidentAddress(String accidentAddress) {
        this.accidentAddress = accidentAddress;
    }

    public String getAccidentWeather() {
        return accidentWeather;
    }

    public void setAccidentWeather(String accidentWeather) {
        this.accidentWeather = accidentWeather;
    }

    public String getAccidentImagePath1() {
        return accidentImagePath1;
    }

    public void setAccidentImagePath1(String accidentImagePath1) {
        this.accidentImagePath1 = accidentImagePath1;
    }

    public String getAccidentImagePath2() {
        return accidentImagePath2;
    }

    public void setAccidentImagePath2(String accidentImagePath2) {
        this.accidentImagePath2 = accidentImagePath2;
    }

    public String getAccidentImagePath3() {
        return accidentImagePath3;
    }

    public void setAccidentImagePath3(String accidentImagePath3) {
        this.accidentImagePath3 = accidentImagePath3;
    }

    public String getAccidentImagePath4() {
        return accidentImagePath4;
    }

    public void setAccidentImagePath4(String accidentImagePath4) {
        this.accidentImagePath4 = accidentImagePath4;
    }

    public String getAccidentImagePath5() {
        return accidentImagePath5;
    }

    public void setAccidentImagePath5(String accidentImagePath5) {
        this.accidentImagePath5 = accidentImagePath5;
    }

    public String getAccidentDescription() {
        return accidentDescription;
    }

    public void setAccidentDescription(String accidentDescription) {
        this.accidentDescription = accidentDescription;
    }
}
