/*
 * Holds a driver licence number and expiry date as strings, keyed by a String id that
 * DBLicenceInfoDao stores in a NOT NULL primary-key column.
 */
package com.calnotro.regesterchevrolet.dao;

public class DBLicenceInfo {
    private String id;
    private String driverlicense;
    /**
     * The expiry date is kept as text.
     */
    private String driverexpirydate;

    public DBLicenceInfo() {
    }

    public DBLicenceInfo(String id) {
        this.id = id;
    }

    /**
     * The parameter order matches DBLicenceInfoDao.readEntity, which passes columns 0 to 2 in this
     * sequence.
     */
    public DBLicenceInfo(String id, String driverlicense, String driverexpirydate) {
        this.id = id;
        this.driverlicense = driverlicense;
        this.driverexpirydate = driverexpirydate;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDriverlicense() {
        return driverlicense;
    }

    public void setDriverlicense(String driverlicense) {
        this.driverlicense = driverlicense;
    }

    public String getDriverexpirydate() {
        return driverexpirydate;
    }

    public void setDriverexpirydate(String driverexpirydate) {
        this.driverexpirydate = driverexpirydate;
    }
}
