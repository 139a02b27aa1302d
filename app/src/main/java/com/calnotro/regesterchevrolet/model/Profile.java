/*
 * Maps a profile record with snake_case keys prefixed "profile_" onto Java fields, using only
 * @SerializedName. Unlike Licence and LoginResponse, no field here carries @Expose, so a Gson
 * instance built to serialize only exposed fields would skip every field. Status-like values such
 * as active, staff and push-notification flag are kept as strings, and their meaning is left to
 * the code that reads them.
 */
package com.calnotro.regesterchevrolet.model;

import com.google.gson.annotations.SerializedName;

public class Profile {

    private int idProfile;
    @SerializedName("profile_first_name")
    private String profileFirstName;
    @SerializedName("profile_last_name")
    private String profileLastName;
    @SerializedName("profile_email")
    private String profileEmail;
    /**
     * Stored as a string field with no exclusion marker, so Gson treats it like every other field
     * when reading or writing this object.
     */
    @SerializedName("profile_password")
    private String profilePassword;
    /**
     * Kept as text with no date parsing, so comparing or sorting by update time needs a conversion
     * elsewhere.
     */
    @SerializedName("profile_updated_at")
    private String profileUpdatedAt;
    @SerializedName("profile_mobile")
    private String profileMobile;
    /**
     * A String rather than a boolean, so checks depend on the exact text the JSON sends.
     */
    @SerializedName("profile_staff")
    private String profileStaff;
    @SerializedName("profile_address")
    private String profileAddress;
    @SerializedName("profile_postal_code")
    private String profilePostalCode;
    @SerializedName("profile_referral")
    private String profileReferral;
    /**
     * Like profileStaff, this is a String, so "1", "true" and "yes" would all be stored as given.
     */
    @SerializedName("profile_active")
    private String profileActive;
    /**
     * This is also a string flag. Its accessors keep the full "PushNotificationFlag" name.
     */
    @SerializedName("profile_push_notification_flag")
    private String profilePushNotificationFlag;
    /**
     * Read from "profile_token". It is separate from the login reply's token field and is not
     * linked to it here.
     */
    @SerializedName("profile_token")
    private String profileToken;

    public int getIdProfile() {
        return idProfile;
    }

    public void setIdProfile(int idProfile) {
        this.idProfile = idProfile;
    }

    public String getProfileFirstName() {
        return profileFirstName;
    }

    public void setProfileFirstName(String profileFirstName) {
        this.profileFirstName = profileFirstName;
    }

    public String getProfileLastName() {
        return profileLastName;
    }

    public void setProfileLastName(String profileLastName) {
        this.profileLastName = profileLastName;
    }

    public String getProfileEmail() {
        return profileEmail;
    }

    public void setProfileEmail(String profileEmail) {
        this.profileEmail = profileEmail;
    }

    public String getProfilePassword() {
        return profilePassword;
    }

    public void setProfilePassword(String profilePassword) {
        this.profilePassword = profilePassword;
    }

    public String getProfileUpdatedAt() {
        return profileUpdatedAt;
    }

    public void setProfileUpdatedAt(String profileUpdatedAt) {
        this.profileUpdatedAt = profileUpdatedAt;
    }

    public String getProfileMobile() {
        return profileMobile;
    }

    public void setProfileMobile(String profileMobile) {
        this.profileMobile = profileMobile;
    }

    public String getProfileStaff() {
        return profileStaff;
    }

    public void setProfileStaff(String profileStaff) {
        this.profileStaff = profileStaff;
    }

    public String getProfileAddress() {
        return profileAddress;
    }

    public void setProfileAddress(String profileAddress) {
        this.profileAddress = profileAddress;
    }

    public String getProfilePostalCode() {
        return profilePostalCode;
    }

    public void setProfilePostalCode(String profilePostalCode) {
        this.profilePostalCode = profilePostalCode;
    }

    public String getProfileReferral() {
        return profileReferral;
    }

    public void setProfileReferral(String profileReferral) {
        this.profileReferral = profileReferral;
    }

    public String getProfileActive() {
        return profileActive;
    }

    public void setProfileActive(String profileActive) {
        this.profileActive = profileActive;
    }

    public String getProfilePushNotificationFlag() {
        return profilePushNotificationFlag;
    }

    public void setProfilePushNotificationFlag(String profilePushNotificationFlag) {
        this.profilePushNotificationFlag = profilePushNotificationFlag;
    }

    public String getProfileToken() {
        return profileToken;
    }

    public void setProfileToken(String profileToken) {
        this.profileToken = profileToken;
    }
}
