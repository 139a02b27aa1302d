/*
 * Plain data holder for one user record: a nullable Long id, a primitive int user_id and thirteen
 * personal_profile_ Strings. It does no parsing, checking or conversion, so every value comes back
 * exactly as it was set, including null. Values that look like dates, flags or numbers
 * (updated_at, active, push_notification_flag, postal_code) are all kept as text, so callers must
 * parse them themselves.
 */
package com.calnotro.regesterchevrolet.dao;

public class DBUser {
    /**
     * A Long, so it stays null until a constructor or setId supplies a value.
     */
    private Long id;
    /**
     * A primitive, separate from id: it cannot be null and reads 0 unless the full constructor or
     * setUser_id set it.
     */
    private int user_id;
    private String personal_profile_first_name;
    private String personal_profile_last_name;
    private String personal_profile_email;
    /**
     * Kept as whatever String the caller passes; this class applies no change to it.
     */
    private String personal_profile_password;
    /**
     * A String, not a date: no format is checked, and ordering or comparing times needs parsing by
     * the caller.
     */
    private String personal_profile_updated_at;
    private String personal_profile_mobile;
    private String personal_profile_staff;
    private String personal_profile_address;
    private String personal_profile_postal_code;
    private String personal_profile_referral;
    /**
     * Held as text rather than a boolean, so any value, such as "1" or "true", is returned
     * unchanged and the caller decides what counts as active.
     */
    private String personal_profile_active;
    /**
     * Like active, this flag is a String and is not normalised.
     */
    private String personal_profile_push_notification_flag;
    private String personal_profile_token;

    /**
     * Leaves every reference field null and user_id at 0.
     */
    public DBUser() {
    }

    /**
     * Sets only id; user_id stays 0 and the Strings stay null.
     */
    public DBUser(Long id) {
        this.id = id;
    }

    /**
     * The parameters follow the field order exactly. Since the thirteen Strings sit side by side,
     * swapping two of them still compiles and silently stores values in the wrong fields.
     */
    public DBUser(Long id, int user_id, String personal_profile_first_name, String personal_profile_last_name, String personal_profile_email, String personal_profile_password, String personal_profile_updated_at, String personal_profile_mobile, String personal_profile_staff, String personal_profile_address, String personal_profile_postal_code, String personal_profile_referral, String personal_profile_active, String personal_profile_push_notification_flag, String personal_profile_token) {
        this.id = id;
        this.user_id = user_id;
        this.personal_profile_first_name = personal_profile_first_name;
        this.personal_profile_last_name = personal_profile_last_name;
        this.personal_profile_email = personal_profile_email;
        this.personal_profile_password = personal_profile_password;
        this.personal_profile_updated_at = personal_profile_updated_at;
        this.personal_profile_mobile = personal_profile_mobile;
        this.personal_profile_staff = personal_profile_staff;
        this.personal_profile_address = personal_profile_address;
        this.personal_profile_postal_code = personal_profile_postal_code;
        this.personal_profile_referral = personal_profile_referral;
        this.personal_profile_active = personal_profile_active;
        this.personal_profile_push_notification_flag = personal_profile_push_notification_flag;
        this.personal_profile_token = personal_profile_token;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Returns 0 for an object built by either of the short constructors and never given a user_id.
     */
    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getPersonal_profile_first_name() {
        return personal_profile_first_name;
    }

    public void setPersonal_profile_first_name(String personal_profile_first_name) {
        // Accepts null, which the getter then returns.
        this.personal_profile_first_name = personal_profile_first_name;
    }

    public String getPersonal_profile_last_name() {
        return personal_profile_last_name;
    }

    public void setPersonal_profile_last_name(String personal_profile_last_name) {
        this.personal_profile_last_name = personal_profile_last_name;
    }

    public String getPersonal_profile_email() {
        return personal_profile_email;
    }

    public void setPersonal_profile_email(String personal_profile_email) {
        this.personal_profile_email = personal_profile_email;
    }

    public String getPersonal_profile_password() {
        return personal_profile_password;
    }

    public void setPersonal_profile_password(String personal_profile_password) {
        this.personal_profile_password = personal_profile_password;
    }

    public String getPersonal_profile_updated_at() {
        return personal_profile_updated_at;
    }

    public void setPersonal_profile_updated_at(String personal_profile_updated_at) {
        this.personal_profile_updated_at = personal_profile_updated_at;
    }

    public String getPersonal_profile_mobile() {
        return personal_profile_mobile;
    }

    public void setPersonal_profile_mobile(String personal_profile_mobile) {
        this.personal_profile_mobile = personal_profile_mobile;
    }

    public String getPersonal_profile_staff() {
        return personal_profile_staff;
    }

    public void setPersonal_profile_staff(String personal_profile_staff) {
        this.personal_profile_staff = personal_profile_staff;
    }

    public String getPersonal_profile_address() {
        return personal_profile_address;
    }

    public void setPersonal_profile_address(String personal_profile_address) {
        this.personal_profile_address = personal_profile_address;
    }

    public String getPersonal_profile_postal_code() {
        return personal_profile_postal_code;
    }

    public void setPersonal_profile_postal_code(String personal_profile_postal_code) {
        this.personal_profile_postal_code = personal_profile_postal_code;
    }

    public String getPersonal_profile_referral() {
        return personal_profile_referral;
    }

    public void setPersonal_profile_referral(String personal_profile_referral) {
        this.personal_profile_referral = personal_profile_referral;
    }

    public String getPersonal_profile_active() {
        return personal_profile_active;
    }

    public void setPersonal_profile_active(String personal_profile_active) {
        this.personal_profile_active = personal_profile_active;
    }

    public String getPersonal_profile_push_notification_flag() {
        return personal_profile_push_notification_flag;
    }

    public void setPersonal_profile_push_notification_flag(String personal_profile_push_notification_flag) {
        this.personal_profile_push_notification_flag = personal_profile_push_notification_flag;
    }

    public String getPersonal_profile_token() {
        return personal_profile_token;
    }

    public void setPersonal_profile_token(String personal_profile_token) {
        this.personal_profile_token = personal_profile_token;
    }
}
