/*
 * Maps a login reply whose keys all begin with "PersonalProfile" onto string fields, with Gson
 * reading and writing each one through @SerializedName. Several Java names differ from their keys.
 * The referral field drops one "r", the App* fields drop the "PersonalProfile" prefix, and Ident
 * becomes Identify. Code must therefore use the accessor names, not the JSON keys. Every field has
 * @Expose, and any key missing from the reply leaves its field null.
 */
package com.calnotro.regesterchevrolet.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginResponse {

    @Expose
    @SerializedName("PersonalProfileUserId")
    private String personalProfileUserId;
    @Expose
    @SerializedName("PersonalProfileFirstName")
    private String personalProfileFirstName;
    @Expose
    @SerializedName("PersonalProfileLastName")
    private String personalProfileLastName;
    @Expose
    @SerializedName("PersonalProfilePhoneNumber")
    private String personalProfilePhoneNumber;
    @Expose
    @SerializedName("PersonalProfileEmail")
    private String personalProfileEmail;
    @Expose
    @SerializedName("PersonalProfileAddress")
    private String personalProfileAddress;
    @Expose
    @SerializedName("PersonalProfilePostalCode")
    private String personalProfilePostalCode;
    /**
     * The JSON key is spelled "Referral" but the field and its accessors use "Referal". Renaming
     * the field is harmless, but editing the annotation to match the field's spelling would stop
     * this value from being read.
     */
    @Expose
    @SerializedName("PersonalProfileReferralCode")
    private String personalProfileReferalCode;
    /**
     * The JSON keys keep the "PersonalProfile" prefix, while the field names drop it and start
     * with a capital, unlike the lowercase fields above.
     */
    @Expose
    @SerializedName("PersonalProfileAppBrand")
    private String AppBrand;
    @Expose
    @SerializedName("PersonalProfileAppLocation")
    private String AppLocation;
    @Expose
    @SerializedName("PersonalProfileDealership")
    private String AppDealership;
    /**
     * The key says "Ident" while the field says "Identify", so searching the code for the JSON key
     * finds only this annotation.
     */
    @Expose
    @SerializedName("PersonalProfileIdentNumber")
    private String IdentifyNumber;
    /**
     * Mapped from its own key, "PersonalProfileTokenIdentNumber", separate from IdentifyNumber;
     * the class does not link the two values.
     */
    @Expose
    @SerializedName("PersonalProfileTokenIdentNumber")
    private String TokenIdentifyNumber;

    /**
     * This getter comes before the UserId accessors and keeps the field's single-"r" spelling, so
     * the getter is getPersonalProfileReferalCode.
     */
    public String getPersonalProfileReferalCode() {
        return personalProfileReferalCode;
    }

    public void setPersonalProfileReferalCode(String personalProfileReferalCode) {
        this.personalProfileReferalCode = personalProfileReferalCode;
    }

    public String getPersonalProfileUserId() {
        return personalProfileUserId;
    }

    public void setPersonalProfileUserId(String personalProfileUserId) {
        this.personalProfileUserId = personalProfileUserId;
    }

    public String getPersonalProfileFirstName() {
        return personalProfileFirstName;
    }

    public void setPersonalProfileFirstName(String personalProfileFirstName) {
        this.personalProfileFirstName = personalProfileFirstName;
    }

    public String getPersonalProfileLastName() {
        return personalProfileLastName;
    }

    public void setPersonalProfileLastName(String personalProfileLastName) {
        this.personalProfileLastName = personalProfileLastName;
    }

    public String getPersonalProfilePhoneNumber() {
        return personalProfilePhoneNumber;
    }

    public void setPersonalProfilePhoneNumber(String personalProfilePhoneNumber) {
        this.personalProfilePhoneNumber = personalProfilePhoneNumber;
    }

    public String getPersonalProfileEmail() {
        return personalProfileEmail;
    }

    public void setPersonalProfileEmail(String personalProfileEmail) {
        this.personalProfileEmail = personalProfileEmail;
    }

    public String getPersonalProfileAddress() {
        return personalProfileAddress;
    }

    public void setPersonalProfileAddress(String personalProfileAddress) {
        this.personalProfileAddress = personalProfileAddress;
    }

    public String getPersonalProfilePostalCode() {
        return personalProfilePostalCode;
    }

    public void setPersonalProfilePostalCode(String personalProfilePostalCode) {
        this.personalProfilePostalCode = personalProfilePostalCode;
    }

    public String getAppBrand() {
        return AppBrand;
    }

    /**
     * No "this." is needed because the parameter appBrand and the field AppBrand differ in case,
     * and Java treats them as different names. Renaming the parameter to AppBrand would make this
     * line assign the parameter to itself, leaving the field unchanged.
     */
    public void setAppBrand(String appBrand) {
        AppBrand = appBrand;
    }

    public String getAppLocation() {
        return AppLocation;
    }

    public void setAppLocation(String appLocation) {
        AppLocation = appLocation;
    }

    public String getAppDealership() {
        return AppDealership;
    }

    public void setAppDealership(String appDealership) {
        AppDealership = appDealership;
    }

    public String getIdentifyNumber() {
        return IdentifyNumber;
    }

    public void setIdentifyNumber(String identifyNumber) {
        IdentifyNumber = identifyNumber;
    }

    public String getTokenIdentifyNumber() {
        return TokenIdentifyNumber;
    }

    public void setTokenIdentifyNumber(String tokenIdentifyNumber) {
        TokenIdentifyNumber = tokenIdentifyNumber;
    }
}
