/*
 * Maps DBAccident objects to rows of the SQLite table DBACCIDENT for the AbstractDao base class,
 * which drives inserts, updates and loads through the hooks overridden here. Each of the 32
 * columns has one fixed position. Properties gives ordinals 0 to 31, createTable declares the
 * columns in that same order, bindValues writes field n to statement parameter n+1, and both
 * readEntity methods read field n from cursor column offset+n. These four places must change
 * together, because reordering or adding a column in only one of them shifts every later value
 * into the wrong field. After an insert, updateKeyAfterInsert copies the new row id back onto the
 * entity, where getKey reads it.
 */
package com.calnotro.regesterchevrolet.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "DBACCIDENT".
*/
public class DBAccidentDao extends AbstractDao<DBAccident, Long> {

    /**
     * The CREATE and DROP statements below repeat this name as a literal instead of using the
     * constant, so renaming the table means changing all three places.
     */
    public static final String TABLENAME = "DBACCIDENT";

    /**
     * Properties of entity DBAccident.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, entity property name, primary-key flag and column
         * name. The ordinal must equal the column's position in createTable and in readEntity. Id
         * is the only property flagged as primary key, and it maps to the '_id' column instead of
         * an upper-case name like the others.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Ordinals 1 to 6 are the columns declared NOT NULL in createTable. Every property from
         * ordinal 7 onward is nullable and is bound and read with a null check.
         */
        public final static Property Personal_profile_user_id = new Property(1, String.class, "personal_profile_user_id", false, "PERSONAL_PROFILE_USER_ID");
        public final static Property Collision_date_time = new Property(2, String.class, "collision_date_time", false, "COLLISION_DATE_TIME");
        public final static Property Collision_address = new Property(3, String.class, "collision_address", false, "COLLISION_ADDRESS");
        public final static Property Collision_vechile_type = new Property(4, String.class, "collision_vechile_type", false, "COLLISION_VECHILE_TYPE");
        public final static Property Collision_weather = new Property(5, String.class, "collision_weather", false, "COLLISION_WEATHER");
        public final static Property Collision_description = new Property(6, String.class, "collision_description", false, "COLLISION_DESCRIPTION");
        public final static Property Personal_profile_collision_no = new Property(7, String.class, "personal_profile_collision_no", false, "PERSONAL_PROFILE_COLLISION_NO");
        public final static Property Collision_accident_image_path1 = new Property(8, String.class, "collision_accident_image_path1", false, "COLLISION_ACCIDENT_IMAGE_PATH1");
        public final static Property Collision_accident_image_path2 = new Property(9, String.class, "collision_accident_image_path2", false, "COLLISION_ACCIDENT_IMAGE_PATH2");
        public final static Property Collision_accident_image_path3 = new Property(10, String.class, "collision_accident_image_path3", false, "COLLISION_ACCIDENT_IMAGE_PATH3");
        public final static Property Collision_accident_image_path4 = new Property(11, String.class, "collision_accident_image_path4", false, "COLLISION_ACCIDENT_IMAGE_PATH4");
        public final static Property Collision_accident_image_path5 = new Property(12, String.class, "collision_accident_image_path5", false, "COLLISION_ACCIDENT_IMAGE_PATH5");
        public final static Property Collision_other_driver_name = new Property(13, String.class, "collision_other_driver_name", false, "COLLISION_OTHER_DRIVER_NAME");
        public final static Property Collision_other_driver_phone = new Property(14, String.class, "collision_other_driver_phone", false, "COLLISION_OTHER_DRIVER_PHONE");
        public final static Property Collision_other_driver_licence = new Property(15, String.class, "collision_other_driver_licence", false, "COLLISION_OTHER_DRIVER_LICENCE");
        public final static Property Collision_other_driver_lic_pictue = new Property(16, String.class, "collision_other_driver_lic_pictue", false, "COLLISION_OTHER_DRIVER_LIC_PICTUE");
        public final static Property Collision_other_driver_plate = new Property(17, String.class, "collision_other_driver_plate", false, "COLLISION_OTHER_DRIVER_PLATE");
        public final static Property Collision_other_driver_plate_picture = new Property(18, String.class, "collision_other_driver_plate_picture", false, "COLLISION_OTHER_DRIVER_PLATE_PICTURE");
        public final static Property Collision_other_driver_insurance_co = new Property(19, String.class, "collision_other_driver_insurance_co", false, "COLLISION_OTHER_DRIVER_INSURANCE_CO");
        public final static Property Collision_other_driver_insurance_no = new Property(20, String.class, "collision_other_driver_insurance_no", false, "COLLISION_OTHER_DRIVER_INSURANCE_NO");
        public final static Property Collision_other_driver_insurance_no_pic = new Property(21, String.class, "collision_other_driver_insurance_no_pic", false, "COLLISION_OTHER_DRIVER_INSURANCE_NO_PIC");
        public final static Property Collision_police_name = new Property(22, String.class, "collision_police_name", false, "COLLISION_POLICE_NAME");
        public final static Property Collision_police_phone = new Property(23, String.class, "collision_police_phone", false, "COLLISION_POLICE_PHONE");
        public final static Property Collision_police_batch = new Property(24, String.class, "collision_police_batch", false, "COLLISION_POLICE_BATCH");
        public final static Property Collision_police_report_number = new Property(25, String.class, "collision_police_report_number", false, "COLLISION_POLICE_REPORT_NUMBER");
        public final static Property Collision_witness_1_name = new Property(26, String.class, "collision_witness_1_name", false, "COLLISION_WITNESS_1_NAME");
        public final static Property Collision_witness_1_contact = new Property(27, String.class, "collision_witness_1_contact", false, "COLLISION_WITNESS_1_CONTACT");
        public final static Property Collision_witness_2_name = new Property(28, String.class, "collision_witness_2_name", false, "COLLISION_WITNESS_2_NAME");
        public final static Property Collision_witness_2_contact = new Property(29, String.class, "collision_witness_2_contact", false, "COLLISION_WITNESS_2_CONTACT");
        public final static Property Collision_notes = new Property(30, String.class, "collision_notes", false, "COLLISION_NOTES");
        /**
         * Ordinal 31 is the last column. A new property would take ordinal 32, bindValues
         * parameter 33 and cursor column offset+32, and it would also need a matching column in
         * createTable.
         */
        public final static Property Vehicle_profile_id = new Property(31, String.class, "vehicle_profile_id", false, "VEHICLE_PROFILE_ID");
    };


    /**
     * Passes only the config to the base class; no DaoSession is attached through this
     * constructor.
     */
    public DBAccidentDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Also hands the owning DaoSession to the base class along with the config.
     */
    public DBAccidentDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists set, running the create against a database that already has the table
        // does nothing instead of raising an SQLite error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column n here must match Property ordinal n. Declaring '_id' as INTEGER PRIMARY KEY
        // makes it an alias for SQLite's rowid, so an insert that leaves the id unbound gets a
        // generated value. Columns 1 to 6 are NOT NULL and all the rest are plain TEXT that
        // accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "'DBACCIDENT' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'PERSONAL_PROFILE_USER_ID' TEXT NOT NULL ," + // 1: personal_profile_user_id
                "'COLLISION_DATE_TIME' TEXT NOT NULL ," + // 2: collision_date_time
                "'COLLISION_ADDRESS' TEXT NOT NULL ," + // 3: collision_address
                "'COLLISION_VECHILE_TYPE' TEXT NOT NULL ," + // 4: collision_vechile_type
                "'COLLISION_WEATHER' TEXT NOT NULL ," + // 5: collision_weather
                "'COLLISION_DESCRIPTION' TEXT NOT NULL ," + // 6: collision_description
                "'PERSONAL_PROFILE_COLLISION_NO' TEXT," + // 7: personal_profile_collision_no
                "'COLLISION_ACCIDENT_IMAGE_PATH1' TEXT," + // 8: collision_accident_image_path1
                "'COLLISION_ACCIDENT_IMAGE_PATH2' TEXT," + // 9: collision_accident_image_path2
                "'COLLISION_ACCIDENT_IMAGE_PATH3' TEXT," + // 10: collision_accident_image_path3
                "'COLLISION_ACCIDENT_IMAGE_PATH4' TEXT," + // 11: collision_accident_image_path4
                "'COLLISION_ACCIDENT_IMAGE_PATH5' TEXT," + // 12: collision_accident_image_path5
                "'COLLISION_OTHER_DRIVER_NAME' TEXT," + // 13: collision_other_driver_name
                "'COLLISION_OTHER_DRIVER_PHONE' TEXT," + // 14: collision_other_driver_phone
                "'COLLISION_OTHER_DRIVER_LICENCE' TEXT," + // 15: collision_other_driver_licence
                "'COLLISION_OTHER_DRIVER_LIC_PICTUE' TEXT," + // 16: collision_other_driver_lic_pictue
                "'COLLISION_OTHER_DRIVER_PLATE' TEXT," + // 17: collision_other_driver_plate
                "'COLLISION_OTHER_DRIVER_PLATE_PICTURE' TEXT," + // 18: collision_other_driver_plate_picture
                "'COLLISION_OTHER_DRIVER_INSURANCE_CO' TEXT," + // 19: collision_other_driver_insurance_co
                "'COLLISION_OTHER_DRIVER_INSURANCE_NO' TEXT," + // 20: collision_other_driver_insurance_no
                "'COLLISION_OTHER_DRIVER_INSURANCE_NO_PIC' TEXT," + // 21: collision_other_driver_insurance_no_pic
                "'COLLISION_POLICE_NAME' TEXT," + // 22: collision_police_name
                "'COLLISION_POLICE_PHONE' TEXT," + // 23: collision_police_phone
                "'COLLISION_POLICE_BATCH' TEXT," + // 24: collision_police_batch
                "'COLLISION_POLICE_REPORT_NUMBER' TEXT," + // 25: collision_police_report_number
                "'COLLISION_WITNESS_1_NAME' TEXT," + // 26: collision_witness_1_name
                "'COLLISION_WITNESS_1_CONTACT' TEXT," + // 27: collision_witness_1_contact
                "'COLLISION_WITNESS_2_NAME' TEXT," + // 28: collision_witness_2_name
                "'COLLISION_WITNESS_2_CONTACT' TEXT," + // 29: collision_witness_2_contact
                "'COLLISION_NOTES' TEXT," + // 30: collision_notes
                "'VEHICLE_PROFILE_ID' TEXT);"); // 31: vehicle_profile_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQLite error; with
        // true it is a no-op. Either way, every stored accident row is lost.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'DBACCIDENT'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBAccident entity) {
        // The statement is reused across entities, and most fields below are bound only when
        // non-null. Clearing first resets every parameter to NULL, so a null field cannot keep the
        // value bound for the previous entity.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 as NULL. Because '_id' is the rowid alias, SQLite then
        // assigns the next rowid on insert, and updateKeyAfterInsert copies it back onto the
        // entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Fields for columns 1 to 6 are bound with no null check. Android's bindString rejects a
        // null value with an IllegalArgumentException, so these six getters must return non-null
        // before any insert or update, in line with their NOT NULL columns.
        stmt.bindString(2, entity.getPersonal_profile_user_id());
        stmt.bindString(3, entity.getCollision_date_time());
        stmt.bindString(4, entity.getCollision_address());
        stmt.bindString(5, entity.getCollision_vechile_type());
        stmt.bindString(6, entity.getCollision_weather());
        stmt.bindString(7, entity.getCollision_description());
 
        // From here on, each nullable field is bound only when set. Its parameter index is the
        // Property ordinal plus one: personal_profile_collision_no has ordinal 7, so it is bound
        // at parameter 8.
        String personal_profile_collision_no = entity.getPersonal_profile_collision_no();
        if (personal_profile_collision_no != null) {
            stmt.bindString(8, personal_profile_collision_no);
        }
 
        // The five image path fields have ordinals 8 to 12 and are bound at parameters 9 to 13.
        // Any that are null stay NULL from clearBindings.
        String collision_accident_image_path1 = entity.getCollision_accident_image_path1();
        if (collision_accident_image_path1 != null) {
            stmt.bindString(9, collision_accident_image_path1);
        }
 
        String collision_accident_image_path2 = entity.getCollision_accident_image_path2();
        if (collision_accident_image_path2 != null) {
            stmt.bindString(10, collision_accident_image_path2);
        }
 
        String collision_accident_image_path3 = entity.getCollision_accident_image_path3();
        if (collision_accident_image_path3 != null) {
            stmt.bindString(11, collision_accident_image_path3);
        }
 
        String collision_accident_image_path4 = entity.getCollision_accident_image_path4();
        if (collision_accident_image_path4 != null) {
            stmt.bindString(12, collision_accident_image_path4);
        }
 
        String collision_accident_image_path5 = entity.getCollision_accident_image_path5();
        if (collision_accident_image_path5 != null) {
            stmt.bindString(13, collision_accident_image_path5);
        }
 
        // The other-driver fields have ordinals 13 to 21 and fill parameters 14 to 22.
        String collision_other_driver_name = entity.getCollision_other_driver_name();
        if (collision_other_driver_name != null) {
            stmt.bindString(14, collision_other_driver_name);
        }
 
        String collision_other_driver_phone = entity.getCollision_other_driver_phone();
        if (collision_other_driver_phone != null) {
            stmt.bindString(15, collision_other_driver_phone);
        }
 
        String collision_other_driver_licence = entity.getCollision_other_driver_licence();
        if (collision_other_driver_licence != null) {
            stmt.bindString(16, collision_other_driver_licence);
        }
 
        String collision_other_driver_lic_pictue = entity.getCollision_other_driver_lic_pictue();
        if (collision_other_driver_lic_pictue != null) {
            stmt.bindString(17, collision_other_driver_lic_pictue);
        }
 
        String collision_other_driver_plate = entity.getCollision_other_driver_plate();
        if (collision_other_driver_plate != null) {
            stmt.bindString(18, collision_other_driver_plate);
        }
 
        String collision_other_driver_plate_picture = entity.getCollision_other_driver_plate_picture();
        if (collision_other_driver_plate_picture != null) {
            stmt.bindString(19, collision_other_driver_plate_picture);
        }
 
        String collision_other_driver_insurance_co = entity.getCollision_other_driver_insurance_co();
        if (collision_other_driver_insurance_co != null) {
            stmt.bindString(20, collision_other_driver_insurance_co);
        }
 
        String collision_other_driver_insurance_no = entity.getCollision_other_driver_insurance_no();
        if (collision_other_driver_insurance_no != null) {
            stmt.bindString(21, collision_other_driver_insurance_no);
        }
 
        String collision_other_driver_insurance_no_pic = entity.getCollision_other_driver_insurance_no_pic();
        if (collision_other_driver_insurance_no_pic != null) {
            stmt.bindString(22, collision_other_driver_insurance_no_pic);
        }
 
        // The police fields have ordinals 22 to 25 and fill parameters 23 to 26.
        String collision_police_name = entity.getCollision_police_name();
        if (collision_police_name != null) {
            stmt.bindString(23, collision_police_name);
        }
 
        String collision_police_phone = entity.getCollision_police_phone();
        if (collision_police_phone != null) {
            stmt.bindString(24, collision_police_phone);
        }
 
        String collision_police_batch = entity.getCollision_police_batch();
        if (collision_police_batch != null) {
            stmt.bindString(25, collision_police_batch);
        }
 
        String collision_police_report_number = entity.getCollision_police_report_number();
        if (collision_police_report_number != null) {
            stmt.bindString(26, collision_police_report_number);
        }
 
        // The two witness name and contact pairs have ordinals 26 to 29 and fill parameters 27 to
        // 30.
        String collision_witness_1_name = entity.getCollision_witness_1_name();
        if (collision_witness_1_name != null) {
            stmt.bindString(27, collision_witness_1_name);
        }
 
        String collision_witness_1_contact = entity.getCollision_witness_1_contact();
        if (collision_witness_1_contact != null) {
            stmt.bindString(28, collision_witness_1_contact);
        }
 
        String collision_witness_2_name = entity.getCollision_witness_2_name();
        if (collision_witness_2_name != null) {
            stmt.bindString(29, collision_witness_2_name);
        }
 
        String collision_witness_2_contact = entity.getCollision_witness_2_contact();
        if (collision_witness_2_contact != null) {
            stmt.bindString(30, collision_witness_2_contact);
        }
 
        // collision_notes has ordinal 30, so it is bound at parameter 31.
        String collision_notes = entity.getCollision_notes();
        if (collision_notes != null) {
            stmt.bindString(31, collision_notes);
        }
 
        // This is the last parameter, 32, which equals the table's column count. A parameter
        // number above the statement's placeholder count would make the bind fail.
        String vehicle_profile_id = entity.getVehicle_profile_id();
        if (vehicle_profile_id != null) {
            stmt.bindString(32, vehicle_profile_id);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the primary key from cursor column offset. The offset is where this entity's
        // columns begin in the row, so with offset 0 the id is column 0, and in a row where five
        // other columns come first it is column 5. The isNull check keeps a NULL id as null in the
        // Long result.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DBAccident readEntity(Cursor cursor, int offset) {
        // Builds a new entity with the all-arguments constructor, whose argument order must follow
        // column order. Columns offset+1 to offset+6 are read without an isNull check because the
        // schema declares them NOT NULL. Every later column maps NULL to null explicitly, and the
        // id is handled the same way as in readKey.
        DBAccident entity = new DBAccident( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // personal_profile_user_id
            cursor.getString(offset + 2), // collision_date_time
            cursor.getString(offset + 3), // collision_address
            cursor.getString(offset + 4), // collision_vechile_type
            cursor.getString(offset + 5), // collision_weather
            cursor.getString(offset + 6), // collision_description
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // personal_profile_collision_no
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // collision_accident_image_path1
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // collision_accident_image_path2
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // collision_accident_image_path3
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // collision_accident_image_path4
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // collision_accident_image_path5
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // collision_other_driver_name
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // collision_other_driver_phone
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // collision_other_driver_licence
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // collision_other_driver_lic_pictue
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // collision_other_driver_plate
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // collision_other_driver_plate_picture
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // collision_other_driver_insurance_co
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // collision_other_driver_insurance_no
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // collision_other_driver_insurance_no_pic
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // collision_police_name
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // collision_police_phone
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // collision_police_batch
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // collision_police_report_number
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // collision_witness_1_name
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // collision_witness_1_contact
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // collision_witness_2_name
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // collision_witness_2_contact
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // collision_notes
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31) // vehicle_profile_id
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DBAccident entity, int offset) {
        // Refills an existing instance from the cursor instead of allocating one, overwriting
        // every field including the id. Nullable columns that hold NULL set the matching field to
        // null instead of leaving its old value, so no data from the instance's earlier state
        // survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // These use the same order and the same NOT NULL assumption as the constructor-based
        // readEntity: columns offset+1 to offset+6 are read directly, without an isNull check.
        entity.setPersonal_profile_user_id(cursor.getString(offset + 1));
        entity.setCollision_date_time(cursor.getString(offset + 2));
        entity.setCollision_address(cursor.getString(offset + 3));
        entity.setCollision_vechile_type(cursor.getString(offset + 4));
        entity.setCollision_weather(cursor.getString(offset + 5));
        entity.setCollision_description(cursor.getString(offset + 6));
        // From column offset+7 on, each setter receives null for a NULL column, which mirrors
        // bindValues, where a null field leaves its parameter unbound.
        entity.setPersonal_profile_collision_no(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCollision_accident_image_path1(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCollision_accident_image_path2(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCollision_accident_image_path3(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCollision_accident_image_path4(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCollision_accident_image_path5(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setCollision_other_driver_name(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setCollision_other_driver_phone(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setCollision_other_driver_licence(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setCollision_other_driver_lic_pictue(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setCollision_other_driver_plate(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setCollision_other_driver_plate_picture(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setCollision_other_driver_insurance_co(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setCollision_other_driver_insurance_no(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setCollision_other_driver_insurance_no_pic(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setCollision_police_name(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setCollision_police_phone(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setCollision_police_batch(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setCollision_police_report_number(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setCollision_witness_1_name(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setCollision_witness_1_contact(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setCollision_witness_2_name(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setCollision_witness_2_contact(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setCollision_notes(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        // This is the last column, offset+31. Keep it in step with the other readEntity, with
        // bindValues parameter 32 and with Property ordinal 31.
        entity.setVehicle_profile_id(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
    }
     
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DBAccident entity, long rowId) {
        // rowId is the value SQLite reports for the inserted row. Because '_id' is INTEGER PRIMARY
        // KEY, it is the same as the stored id, so the in-memory entity now carries its database
        // key. For example, a first insert into an empty table with no id bound yields rowId 1.
        entity.setId(rowId);
        // Returned to the base class as the entity's key, boxed from the primitive rowId.
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DBAccident entity) {
        // A null entity yields a null key instead of a NullPointerException. An entity whose id is
        // null also yields null, the same state that bindValues leaves unbound so that SQLite
        // picks the id.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Tells the base class that DBAccident rows may be updated in place, with values bound
        // through bindValues and matched by id.
        return true;
    }
    
}
