/*
 * Holds one collision record as plain mutable fields: a Long id and thirty-one String values. The
 * strings cover the collision itself, five image paths, the other driver, the police, two
 * witnesses, notes, and personal-profile and vehicle-profile identifiers. Three constructors build
 * it empty, with only an id, or with every field in declaration order. Each field has a getter and
 * setter that store and return the value unchanged. No field is parsed, checked or defaulted, so
 * any of them may be null and callers decide every format.
 */
package com.calnotro.regesterchevrolet.dao;

public class DBAccident {

    /**
     * Boxed Long, so null is a valid value, and it is what the no-argument constructor leaves.
     */
    private Long id;

    /**
     * Kept as a String rather than a number, like vehicle_profile_id below, so compare it with
     * equals, not ==.
     */
    private String personal_profile_user_id;

    /**
     * Date and time share one String and no format is enforced here; whatever form the caller
     * writes is returned as-is.
     */
    private String collision_date_time;

    private String collision_address;

    private String collision_vechile_type;

    private String collision_weather;

    private String collision_description;

    /**
     * A String like the rest, so any numbering scheme is left to the caller.
     */
    private String personal_profile_collision_no;

    /**
     * Five fixed slots rather than a list; a record with fewer images leaves the unused slots null
     * or at whatever value was passed.
     */
    private String collision_accident_image_path1;

    private String collision_accident_image_path2;

    private String collision_accident_image_path3;

    private String collision_accident_image_path4;

    private String collision_accident_image_path5;

    private String collision_other_driver_name;

    private String collision_other_driver_phone;

    /**
     * Each other-driver detail, text or picture, is a separate String, and the class does not tie
     * a picture field to its matching text field.
     */
    private String collision_other_driver_licence;

    private String collision_other_driver_lic_pictue;

    private String collision_other_driver_plate;

    private String collision_other_driver_plate_picture;

    private String collision_other_driver_insurance_co;

    private String collision_other_driver_insurance_no;

    private String collision_other_driver_insurance_no_pic;

    /**
     * The four police fields are set and read independently; only the full constructor fills them
     * at once.
     */
    private String collision_police_name;

    private String collision_police_phone;

    private String collision_police_batch;

    private String collision_police_report_number;

    /**
     * Exactly two witness slots, each made of a name String and a contact String.
     */
    private String collision_witness_1_name;

    private String collision_witness_1_contact;

    private String collision_witness_2_name;

    private String collision_witness_2_contact;

    private String collision_notes;

    /**
     * Stored as a String while id is a Long, so matching it against a numeric key needs a
     * conversion by the caller.
     */
    private String vehicle_profile_id;

    /**
     * Leaves every field null, so callers fill the record through the setters.
     */
    public DBAccident() {
    }

    /**
     * Sets only id; the other thirty-one fields stay null.
     */
    public DBAccident(Long id) {
        this.id = id;
    }

    /**
     * Parameters follow the field declaration order, and most neighbours are Strings, so a swapped
     * argument still compiles. Check the order whenever a field is added or removed.
     */
    public DBAccident(Long id, String personal_profile_user_id, String collision_date_time, String collision_address,
                            String collision_vechile_type, String collision_weather, String collision_description,
                            String personal_profile_collision_no, String collision_accident_image_path1,
                            String collision_accident_image_path2, String collision_accident_image_path3,
                            String collision_accident_image_path4, String collision_accident_image_path5,
                            String collision_other_driver_name, String collision_other_driver_phone,
                            String collision_other_driver_licence, String collision_other_driver_lic_pictue,
                            String collision_other_driver_plate, String collision_other_driver_plate_picture,
                            String collision_other_driver_insurance_co, String collision_other_driver_insurance_no,
                            String collision_other_driver_insurance_no_pic, String collision_police_name,
                            String collision_police_phone, String collision_police_batch,
                            String collision_police_report_number, String collision_witness_1_name,
                            String collision_witness_1_contact, String collision_witness_2_name,
                            String collision_witness_2_contact, String collision_notes, String vehicle_profile_id) {
        // Each argument, null included, is stored exactly as given, with no check.
        this.id = id;
        this.personal_profile_user_id = personal_profile_user_id;
        this.collision_date_time = collision_date_time;
        this.collision_address = collision_address;
        this.collision_vechile_type = collision_vechile_type;
        this.collision_weather = collision_weather;
        this.collision_description = collision_description;
        this.personal_profile_collision_no = personal_profile_collision_no;
        this.collision_accident_image_path1 = collision_accident_image_path1;
        this.collision_accident_image_path2 = collision_accident_image_path2;
        this.collision_accident_image_path3 = collision_accident_image_path3;
        this.collision_accident_image_path4 = collision_accident_image_path4;
        this.collision_accident_image_path5 = collision_accident_image_path5;
        this.collision_other_driver_name = collision_other_driver_name;
        this.collision_other_driver_phone = collision_other_driver_phone;
        this.collision_other_driver_licence = collision_other_driver_licence;
        this.collision_other_driver_lic_pictue = collision_other_driver_lic_pictue;
        this.collision_other_driver_plate = collision_other_driver_plate;
        this.collision_other_driver_plate_picture = collision_other_driver_plate_picture;
        this.collision_other_driver_insurance_co = collision_other_driver_insurance_co;
        this.collision_other_driver_insurance_no = collision_other_driver_insurance_no;
        this.collision_other_driver_insurance_no_pic = collision_other_driver_insurance_no_pic;
        this.collision_police_name = collision_police_name;
        this.collision_police_phone = collision_police_phone;
        this.collision_police_batch = collision_police_batch;
        this.collision_police_report_number = collision_police_report_number;
        this.collision_witness_1_name = collision_witness_1_name;
        this.collision_witness_1_contact = collision_witness_1_contact;
        this.collision_witness_2_name = collision_witness_2_name;
        this.collision_witness_2_contact = collision_witness_2_contact;
        this.collision_notes = collision_notes;
        this.vehicle_profile_id = vehicle_profile_id;
    }

    /**
     * Returns null for a record built with the no-argument constructor until setId is called.
     */
    public Long getId() {
        return id;
    }

    /**
     * Accepts null, which clears the id.
     */
    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Returns the stored String; the class does not check it against any profile.
     */
    public String getPersonal_profile_user_id() {
        return personal_profile_user_id;
    }

    public void setPersonal_profile_user_id(String personal_profile_user_id) {
        this.personal_profile_user_id = personal_profile_user_id;
    }

    /**
     * Returns the stored String exactly, with no parsing on read.
     */
    public String getCollision_date_time() {
        return collision_date_time;
    }

    public void setCollision_date_time(String collision_date_time) {
        this.collision_date_time = collision_date_time;
    }

    public String getCollision_address() {
        return collision_address;
    }

    public void setCollision_address(String collision_address) {
        this.collision_address = collision_address;
    }

    public String getCollision_vechile_type() {
        return collision_vechile_type;
    }

    public void setCollision_vechile_type(String collision_vechile_type) {
        this.collision_vechile_type = collision_vechile_type;
    }

    public String getCollision_weather() {
        return collision_weather;
    }

    public void setCollision_weather(String collision_weather) {
        this.collision_weather = collision_weather;
    }

    public String getCollision_description() {
        return collision_description;
    }

    public void setCollision_description(String collision_description) {
        this.collision_description = collision_description;
    }

    /**
     * Read back exactly as stored, so leading zeros or letters survive.
     */
    public String getPersonal_profile_collision_no() {
        return personal_profile_collision_no;
    }

    public void setPersonal_profile_collision_no(String personal_profile_collision_no) {
        this.personal_profile_collision_no = personal_profile_collision_no;
    }

    /**
     * Slot 1 of five; the getters for slots 2 to 5 follow the same pattern and do not depend on
     * each other.
     */
    public String getCollision_accident_image_path1() {
        return collision_accident_image_path1;
    }

    /**
     * Setting one slot never shifts the others, so clearing slot 1 leaves slot 2 unchanged.
     */
    public void setCollision_accident_image_path1(String collision_accident_image_path1) {
        this.collision_accident_image_path1 = collision_accident_image_path1;
    }

    public String getCollision_accident_image_path2() {
        return collision_accident_image_path2;
    }

    public void setCollision_accident_image_path2(String collision_accident_image_path2) {
        this.collision_accident_image_path2 = collision_accident_image_path2;
    }

    public String getCollision_accident_image_path3() {
        return collision_accident_image_path3;
    }

    public void setCollision_accident_image_path3(String collision_accident_image_path3) {
        this.collision_accident_image_path3 = collision_accident_image_path3;
    }

    public String getCollision_accident_image_path4() {
        return collision_accident_image_path4;
    }

    public void setCollision_accident_image_path4(String collision_accident_image_path4) {
        this.collision_accident_image_path4 = collision_accident_image_path4;
    }

    public String getCollision_accident_image_path5() {
        return collision_accident_image_path5;
    }

    public void setCollision_accident_image_path5(String collision_accident_image_path5) {
        this.collision_accident_image_path5 = collision_accident_image_path5;
    }

    public String getCollision_other_driver_name() {
        return collision_other_driver_name;
    }

    public void setCollision_other_driver_name(String collision_other_driver_name) {
        this.collision_other_driver_name = collision_other_driver_name;
    }

    public String getCollision_other_driver_phone() {
        return collision_other_driver_phone;
    }

    public void setCollision_other_driver_phone(String collision_other_driver_phone) {
        this.collision_other_driver_phone = collision_other_driver_phone;
    }

    public String getCollision_other_driver_licence() {
        return collision_other_driver_licence;
    }

    public void setCollision_other_driver_licence(String collision_other_driver_licence) {
        this.collision_other_driver_licence = collision_other_driver_licence;
    }

    /**
     * The getter keeps the field's own spelling, so any code that maps fields by name must use
     * lic_pictue.
     */
    public String getCollision_other_driver_lic_pictue() {
        return collision_other_driver_lic_pictue;
    }

    public void setCollision_other_driver_lic_pictue(String collision_other_driver_lic_pictue) {
        this.collision_other_driver_lic_pictue = collision_other_driver_lic_pictue;
    }

    public String getCollision_other_driver_plate() {
        return collision_other_driver_plate;
    }

    public void setCollision_other_driver_plate(String collision_other_driver_plate) {
        this.collision_other_driver_plate = collision_other_driver_plate;
    }

    public String getCollision_other_driver_plate_picture() {
        return collision_other_driver_plate_picture;
    }

    public void setCollision_other_driver_plate_picture(String collision_other_driver_plate_picture) {
        this.collision_other_driver_plate_picture = collision_other_driver_plate_picture;
    }

    /**
     * The company is held apart from the policy number below; neither setter touches the other
     * field.
     */
    public String getCollision_other_driver_insurance_co() {
        return collision_other_driver_insurance_co;
    }

    public void setCollision_other_driver_insurance_co(String collision_other_driver_insurance_co) {
        this.collision_other_driver_insurance_co = collision_other_driver_insurance_co;
    }

    public String getCollision_other_driver_insurance_no() {
        return collision_other_driver_insurance_no;
    }

    public void setCollision_other_driver_insurance_no(String collision_other_driver_insurance_no) {
        this.collision_other_driver_insurance_no = collision_other_driver_insurance_no;
    }

    public String getCollision_other_driver_insurance_no_pic() {
        return collision_other_driver_insurance_no_pic;
    }

    public void setCollision_other_driver_insurance_no_pic(String collision_other_driver_insurance_no_pic) {
        this.collision_other_driver_insurance_no_pic = collision_other_driver_insurance_no_pic;
    }

    public String getCollision_police_name() {
        return collision_police_name;
    }

    public void setCollision_police_name(String collision_police_name) {
        this.collision_police_name = collision_police_name;
    }

    public String getCollision_police_phone() {
        return collision_police_phone;
    }

    public void setCollision_police_phone(String collision_police_phone) {
        this.collision_police_phone = collision_police_phone;
    }

    public String getCollision_police_batch() {
        return collision_police_batch;
    }

    public void setCollision_police_batch(String collision_police_batch) {
        this.collision_police_batch = collision_police_batch;
    }

    /**
     * A String, so report numbers with letters or leading zeros come back unchanged.
     */
    public String getCollision_police_report_number() {
        return collision_police_report_number;
    }

    public void setCollision_police_report_number(String collision_police_report_number) {
        this.collision_police_report_number = collision_police_report_number;
    }

    public String getCollision_witness_1_name() {
        return collision_witness_1_name;
    }

    public void setCollision_witness_1_name(String collision_witness_1_name) {
        this.collision_witness_1_name = collision_witness_1_name;
    }

    public String getCollision_witness_1_contact() {
        return collision_witness_1_contact;
    }

    public void setCollision_witness_1_contact(String collision_witness_1_contact) {
        this.collision_witness_1_contact = collision_witness_1_contact;
    }

    public String getCollision_witness_2_name() {
        return collision_witness_2_name;
    }

    public void setCollision_witness_2_name(String collision_witness_2_name) {
        this.collision_witness_2_name = collision_witness_2_name;
    }

    public String getCollision_witness_2_contact() {
        return collision_witness_2_contact;
    }

    public void setCollision_witness_2_contact(String collision_witness_2_contact) {
        this.collision_witness_2_contact = collision_witness_2_contact;
    }

    /**
     * Free-text notes; this class applies no length limit.
     */
    public String getCollision_notes() {
        return collision_notes;
    }

    public void setCollision_notes(String collision_notes) {
        this.collision_notes = collision_notes;
    }

    /**
     * Returns the value given at construction or by the setter, or null if neither set it.
     */
    public String getVehicle_profile_id() {
        return vehicle_profile_id;
    }

    /**
     * Like every setter here, it simply replaces the stored value.
     */
    public void setVehicle_profile_id(String vehicle_profile_id) {
        this.vehicle_profile_id = vehicle_profile_id;
    }
}
