/*
 * Holds one staff record as seven mutable strings, set together by the constructor or one at a
 * time through the accessors; nothing is checked, so null or empty values pass through unchanged.
 */
package com.calnotro.regesterchevrolet.model;

public class CategoryList {
    private String staffID;
    private String staffType;


    public String getStaffID() {
        return staffID;
    }

    public void setStaffID(String staffID) {
        this.staffID = staffID;
    }

    public String getStaffType() {
        return staffType;
    }

    public void setStaffType(String staffType) {
        this.staffType = staffType;
    }

    public String getImageId() {

        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    /**
     * The dept and mail accessors read and write the staffDept and staffMail fields.
     */
    public String getDept() {

        return staffDept;
    }

    public void setDept(String dept) {
        this.staffDept = dept;
    }

    public String getName() {

        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMail() {

        return staffMail;
    }

    public void setMail(String mail) {
        this.staffMail = mail;
    }

    public String getPhoneno() {

        return phoneno;
    }

    public void setPhoneno(String phoneno) {
        this.phoneno = phoneno;
    }

    private String imageId;
    private String staffDept;
    private String name;
    private String staffMail;
    private String phoneno;

    /**
     * All seven parameters are strings, so a swapped argument compiles silently; callers must
     * follow this order, which differs from the field order, with imageId second and staffType
     * last.
     */
    public CategoryList(String staffID,String imageId,String name,String dept,String mail,String phone,String staffType) {
        this.imageId = imageId;
        this.staffID = staffID;
        this.name = name;
        this.staffDept = dept;
        this.staffMail = mail;
        this.phoneno = phone;
        this.staffType = staffType;
    }
}
