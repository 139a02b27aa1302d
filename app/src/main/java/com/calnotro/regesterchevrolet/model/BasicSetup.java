/*
 * Carries a dealership's core profile: name, tagline and descriptions, address, website and policy
 * links, icon URL, department phone numbers and emails, roadside assistance text and a named
 * contact person. Gson fills each field from the snake_case key in its @SerializedName. The class
 * has no logic beyond plain getters and setters, so whatever text the server sends, including null
 * or empty, reaches callers as is. Keys are matched character for character, including their
 * spelling. The Java names that mirror them can be renamed, but the annotation strings must stay
 * identical to the JSON.
 */
package com.calnotro.regesterchevrolet.model;

import com.google.gson.annotations.SerializedName;

public class BasicSetup {

    /**
     * Any key absent from the JSON leaves its field null. Nothing here supplies a default, so
     * callers that display these values must handle null themselves.
     */
    @SerializedName("dealership_name")
    private String dealershipName;

    @SerializedName("dealership_tagline")
    private String dealershipTagline;

    @SerializedName("dealership_description")
    private String dealershipDescription;

    @SerializedName("dealership_physical_address")
    private String dealershipPhysicalAddress;

    @SerializedName("dealership_website")
    private String dealershipWebsite;

    @SerializedName("dealership_privacy_policy_url")
    private String dealershipPrivacyPolicyUrl;

    /**
     * The icon URL is stored only as text; nothing here checks that it is reachable or loads the
     * image.
     */
    @SerializedName("dealership_icon_url")
    private String dealershipIconUrl;

    /**
     * Phone numbers are kept as strings, which preserves leading zeros, plus signs and separators
     * that a numeric type would drop.
     */
    @SerializedName("dealership_service_number")
    private String dealershipServiceNumber;

    @SerializedName("dealership_sales_number")
    private String dealershipSalesNumber;

    /**
     * The key reads "dealership_parts_nuumber" and must stay exactly so for the value to bind. The
     * getter and setter follow the same spelling, so callers use getDealershipPartsNuumber.
     */
    @SerializedName("dealership_parts_nuumber")
    private String dealershipPartsNuumber;

    /**
     * The service, sales and parts emails are separate fields with no fallback between them, so an
     * empty sales email does not borrow the service address.
     */
    @SerializedName("dealership_service_email")
    private String dealershipServiceEmail;

    @SerializedName("dealership_sales_email")
    private String dealershipSalesEmail;

    @SerializedName("dealership_parts_email")
    private String dealershipPartsEmail;

    /**
     * Like the other email fields, this is plain text; no format check runs on set or on parse.
     */
    @SerializedName("dealership_email_quote")
    private String dealershipEmailQuote;

    @SerializedName("dealership_email_feedback")
    private String dealershipEmailFeedback;

    @SerializedName("dealership_roadside_assistance_number")
    private String dealershipRoadsideAssistanceNumber;

    /**
     * The JSON must contain the key spelled "dealership_assitance_decription", and the accessors
     * keep the same spelling.
     */
    @SerializedName("dealership_assitance_decription")
    private String dealershipAssitanceDecription;

    /**
     * First and second name are stored separately and never joined here. A caller wanting a full
     * name has to combine them and handle either one being null.
     */
    @SerializedName("dealership_contact_first_name")
    private String dealershipContactFirstName;

    @SerializedName("dealership_contact_second_name")
    private String dealershipContactSecondName;

    @SerializedName("dealership_contact_phone")
    private String dealershipContactPhone;

    @SerializedName("dealership_contact_email")
    private String dealershipContactEmail;

    /**
     * This field is matched against "dealership_app_desciption" exactly as written.
     */
    @SerializedName("dealership_app_desciption")
    private String dealershipAppDesciption;


    /**
     * A plain int with no annotation, so it binds to a key "id" under Gson's default naming and
     * stays 0 when that key is missing.
     */
    private int id;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDealershipName() {
        return dealershipName;
    }

    public void setDealershipName(String dealershipName) {
        this.dealershipName = dealershipName;
    }

    public String getDealershipTagline() {
        return dealershipTagline;
    }

    public void setDealershipTagline(String dealershipTagline) {
        this.dealershipTagline = dealershipTagline;
    }

    public String getDealershipDescription() {
        return dealershipDescription;
    }

    public void setDealershipDescription(String dealershipDescription) {
        this.dealershipDescription = dealershipDescription;
    }

    public String getDealershipPhysicalAddress() {
        return dealershipPhysicalAddress;
    }

    public void setDealershipPhysicalAddress(String dealershipPhysicalAddress) {
        this.dealershipPhysicalAddress = dealershipPhysicalAddress;
    }

    public String getDealershipWebsite() {
        return dealershipWebsite;
    }

    public void setDealershipWebsite(String dealershipWebsite) {
        this.dealershipWebsite = dealershipWebsite;
    }

    public String getDealershipPrivacyPolicyUrl() {
        return dealershipPrivacyPolicyUrl;
    }

    public void setDealershipPrivacyPolicyUrl(String dealershipPrivacyPolicyUrl) {
        this.dealershipPrivacyPolicyUrl = dealershipPrivacyPolicyUrl;
    }

    public String getDealershipIconUrl() {
        return dealershipIconUrl;
    }

    public void setDealershipIconUrl(String dealershipIconUrl) {
        this.dealershipIconUrl = dealershipIconUrl;
    }

    public String getDealershipServiceNumber() {
        return dealershipServiceNumber;
    }

    public void setDealershipServiceNumber(String dealershipServiceNumber) {
        this.dealershipServiceNumber = dealershipServiceNumber;
    }

    public String getDealershipSalesNumber() {
        return dealershipSalesNumber;
    }

    public void setDealershipSalesNumber(String dealershipSalesNumber) {
        this.dealershipSalesNumber = dealershipSalesNumber;
    }

    /**
     * The accessor names keep the field's spelling, so a search for "PartsNumber" will not find
     * them.
     */
    public String getDealershipPartsNuumber() {
        return dealershipPartsNuumber;
    }

    public void setDealershipPartsNuumber(String dealershipPartsNuumber) {
        this.dealershipPartsNuumber = dealershipPartsNuumber;
    }

    public String getDealershipServiceEmail() {
        return dealershipServiceEmail;
    }

    public void setDealershipServiceEmail(String dealershipServiceEmail) {
        this.dealershipServiceEmail = dealershipServiceEmail;
    }

    public String getDealershipSalesEmail() {
        return dealershipSalesEmail;
    }

    public void setDealershipSalesEmail(String dealershipSalesEmail) {
        this.dealershipSalesEmail = dealershipSalesEmail;
    }

    public String getDealershipPartsEmail() {
        return dealershipPartsEmail;
    }

    public void setDealershipPartsEmail(String dealershipPartsEmail) {
        this.dealershipPartsEmail = dealershipPartsEmail;
    }

    public String getDealershipEmailQuote() {
        return dealershipEmailQuote;
    }

    public void setDealershipEmailQuote(String dealershipEmailQuote) {
        this.dealershipEmailQuote = dealershipEmailQuote;
    }

    public String getDealershipEmailFeedback() {
        return dealershipEmailFeedback;
    }

    public void setDealershipEmailFeedback(String dealershipEmailFeedback) {
        this.dealershipEmailFeedback = dealershipEmailFeedback;
    }

    public String getDealershipRoadsideAssistanceNumber() {
        return dealershipRoadsideAssistanceNumber;
    }

    public void setDealershipRoadsideAssistanceNumber(String dealershipRoadsideAssistanceNumber) {
        this.dealershipRoadsideAssistanceNumber = dealershipRoadsideAssistanceNumber;
    }

    /**
     * Returns the text bound from the dealership_assitance_decription key, or null when the
     * response lacked it.
     */
    public String getDealershipAssitanceDecription() {
        return dealershipAssitanceDecription;
    }

    public void setDealershipAssitanceDecription(String dealershipAssitanceDecription) {
        this.dealershipAssitanceDecription = dealershipAssitanceDecription;
    }

    public String getDealershipContactFirstName() {
        return dealershipContactFirstName;
    }

    public void setDealershipContactFirstName(String dealershipContactFirstName) {
        this.dealershipContactFirstName = dealershipContactFirstName;
    }

    public String getDealershipContactSecondName() {
        return dealershipContactSecondName;
    }

    public void setDealershipContactSecondName(String dealershipContactSecondName) {
        this.dealershipContactSecondName = dealershipContactSecondName;
    }

    public String getDealershipContactPhone() {
        return dealershipContactPhone;
    }

    public void setDealershipContactPhone(String dealershipContactPhone) {
        this.dealershipContactPhone = dealershipContactPhone;
    }

    public String getDealershipContactEmail() {
        return dealershipContactEmail;
    }

    public void setDealershipContactEmail(String dealershipContactEmail) {
        this.dealershipContactEmail = dealershipContactEmail;
    }

    public String getDealershipAppDesciption() {
        return dealershipAppDesciption;
    }

    public void setDealershipAppDesciption(String dealershipAppDesciption) {
        this.dealershipAppDesciption = dealershipAppDesciption;
    }
}
