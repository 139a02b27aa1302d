/*
 * Holds one insurance record as plain strings plus a Long row id, and is read and written by
 * DBInsuranceDao. The id is null for an object not yet inserted and is set from the new rowid
 * after the insert. Every other field may be null and is then stored as SQL NULL.
 */
package com.calnotro.regesterchevrolet.dao;

public class DBInsurance {
    /**
     * This is the row key; leaving it null tells the DAO to let SQLite assign one.
     */
    private Long id;
    /**
     * The user id is kept as text, not as a number, to match its TEXT column.
     */
    private String personal_profile_user_id;
    private String personal_profile_insurance_vendor;
    private String personal_profile_insurance_policy_no;
    private String personal_profile_insurance_agent_name;
    private String personal_profile_insurance_agent_phone;
    private String personal_profile_insurance_agent_email;

    /**
     * Creates an empty object for the setters to fill; every field starts null.
     */
    public DBInsurance() {
    }

    /**
     * Sets only the key and leaves the other fields null.
     */
    public DBInsurance(Long id) {
        this.id = id;
    }

    /**
     * Every parameter except id is a String, so reordering them still compiles but makes
     * DBInsuranceDao.readEntity fill the wrong fields, because it passes cursor values in column
     * order.
     */
    public DBInsurance(Long id, String personal_profile_user_id, String personal_profile_insurance_vendor, String personal_profile_insurance_policy_no, String personal_profile_insurance_agent_name, String personal_profile_insurance_agent_phone, String personal_profile_insurance_agent_email) {
        this.id = id;
        this.personal_profile_user_id = personal_profile_user_id;
        this.personal_profile_insurance_vendor = personal_profile_insurance_vendor;
        this.personal_profile_insurance_policy_no = personal_profile_insurance_policy_no;
        this.personal_profile_insurance_agent_name = personal_profile_insurance_agent_name;
        this.personal_profile_insurance_agent_phone = personal_profile_insurance_agent_phone;
        this.personal_profile_insurance_agent_email = personal_profile_insurance_agent_email;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPersonal_profile_user_id() {
        return personal_profile_user_id;
    }

    public void setPersonal_profile_user_id(String personal_profile_user_id) {
        this.personal_profile_user_id = personal_profile_user_id;
    }

    public String getPersonal_profile_insurance_vendor() {
        return personal_profile_insurance_vendor;
    }

    public void setPersonal_profile_insurance_vendor(String personal_profile_insurance_vendor) {
        this.personal_profile_insurance_vendor = personal_profile_insurance_vendor;
    }

    /**
     * The policy number is a String, so leading zeros and letters are kept exactly as given.
     */
    public String getPersonal_profile_insurance_policy_no() {
        return personal_profile_insurance_policy_no;
    }

    public void setPersonal_profile_insurance_policy_no(String personal_profile_insurance_policy_no) {
        this.personal_profile_insurance_policy_no = personal_profile_insurance_policy_no;
    }

    public String getPersonal_profile_insurance_agent_name() {
        return personal_profile_insurance_agent_name;
    }

    public void setPersonal_profile_insurance_agent_name(String personal_profile_insurance_agent_name) {
        this.personal_profile_insurance_agent_name = personal_profile_insurance_agent_name;
    }

    /**
     * The phone number is stored as given, with no format check here.
     */
    public String getPersonal_profile_insurance_agent_phone() {
        return personal_profile_insurance_agent_phone;
    }

    public void setPersonal_profile_insurance_agent_phone(String personal_profile_insurance_agent_phone) {
        this.personal_profile_insurance_agent_phone = personal_profile_insurance_agent_phone;
    }

    public String getPersonal_profile_insurance_agent_email() {
        return personal_profile_insurance_agent_email;
    }

    public void setPersonal_profile_insurance_agent_email(String personal_profile_insurance_agent_email) {
        this.personal_profile_insurance_agent_email = personal_profile_insurance_agent_email;
    }
}
