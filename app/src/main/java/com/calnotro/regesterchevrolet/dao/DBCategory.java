/*
 * Holds one category record as eight nullable fields: a Long id, an Integer idValueCategory and
 * six Strings. Constructors and setters store the references they are given with no checks, and
 * getters return them unchanged. As a result, any field may be null unless a caller has set it.
 */
package com.calnotro.regesterchevrolet.dao;

public class DBCategory {
    /**
     * Boxed Long, so an unset id is null and stays distinct from every numeric value, including 0.
     */
    private Long id;
    /**
     * Boxed Integer, so this value can also be null instead of defaulting to 0.
     */
    private Integer idValueCategory;
    private String typeCategory;
    private String nameCategory;
    private String positionCategory;
    private String emailCategory;
    private String phoneCategory;
    private String staff_imageCategory;

    /**
     * Leaves all eight fields null.
     */
    public DBCategory() {
    }

    /**
     * Sets only the id; the other seven fields stay null.
     */
    public DBCategory(Long id) {
        this.id = id;
    }

    /**
     * Arguments are assigned in declaration order. Swapping two String arguments at a call site
     * still compiles but stores the values in the wrong fields.
     */
    public DBCategory(Long id, Integer idValueCategory, String typeCategory, String nameCategory, String positionCategory, String emailCategory, String phoneCategory, String staff_imageCategory) {
        this.id = id;
        this.idValueCategory = idValueCategory;
        this.typeCategory = typeCategory;
        this.nameCategory = nameCategory;
        this.positionCategory = positionCategory;
        this.emailCategory = emailCategory;
        this.phoneCategory = phoneCategory;
        this.staff_imageCategory = staff_imageCategory;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getIdValueCategory() {
        return idValueCategory;
    }

    public void setIdValueCategory(Integer idValueCategory) {
        this.idValueCategory = idValueCategory;
    }

    public String getTypeCategory() {
        return typeCategory;
    }

    public void setTypeCategory(String typeCategory) {
        this.typeCategory = typeCategory;
    }

    public String getNameCategory() {
        return nameCategory;
    }

    public void setNameCategory(String nameCategory) {
        this.nameCategory = nameCategory;
    }

    public String getPositionCategory() {
        return positionCategory;
    }

    public void setPositionCategory(String positionCategory) {
        this.positionCategory = positionCategory;
    }

    public String getEmailCategory() {
        return emailCategory;
    }

    public void setEmailCategory(String emailCategory) {
        this.emailCategory = emailCategory;
    }

    public String getPhoneCategory() {
        return phoneCategory;
    }

    public void setPhoneCategory(String phoneCategory) {
        this.phoneCategory = phoneCategory;
    }

    public String getStaff_imageCategory() {
        return staff_imageCategory;
    }

    public void setStaff_imageCategory(String staff_imageCategory) {
        this.staff_imageCategory = staff_imageCategory;
    }
}
