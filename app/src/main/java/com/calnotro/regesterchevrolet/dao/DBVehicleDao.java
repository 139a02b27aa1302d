/*
 * Maps DBVehicle objects to rows of the DBVEHICLE SQLite table for greenDAO's AbstractDao, which
 * calls the overrides here on insert, update and load. The Properties ordinals, the createTable
 * column order, the statement index in bindValues (ordinal plus one) and the cursor column (offset
 * plus ordinal) must all agree. An entity inserted with a null id gets one from SQLite, and
 * updateKeyAfterInsert writes it back so getKey can find the row later.
 */
package com.calnotro.regesterchevrolet.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "DBVEHICLE".
*/
public class DBVehicleDao extends AbstractDao<DBVehicle, Long> {

    /**
     * Same name as the 'DBVEHICLE' literal in createTable and dropTable, so a rename must change
     * all three.
     */
    public static final String TABLENAME = "DBVEHICLE";

    /**
     * Properties of entity DBVehicle.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id, ordinal 0, is the only property flagged as primary key, and it maps to _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Ordinals 1 to 4 are TEXT NOT NULL and bound without null checks. Ordinals 5 to 10 may
         * hold NULL.
         */
        public final static Property Personal_profile_user_id = new Property(1, String.class, "personal_profile_user_id", false, "PERSONAL_PROFILE_USER_ID");
        public final static Property Vehicle_profile_make = new Property(2, String.class, "vehicle_profile_make", false, "VEHICLE_PROFILE_MAKE");
        public final static Property Vehicle_profile_model = new Property(3, String.class, "vehicle_profile_model", false, "VEHICLE_PROFILE_MODEL");
        public final static Property Vehicle_profile_year = new Property(4, String.class, "vehicle_profile_year", false, "VEHICLE_PROFILE_YEAR");
        public final static Property Vehicle_profile_transmission = new Property(5, String.class, "vehicle_profile_transmission", false, "VEHICLE_PROFILE_TRANSMISSION");
        public final static Property Vehicle_profile_mileage = new Property(6, String.class, "vehicle_profile_mileage", false, "VEHICLE_PROFILE_MILEAGE");
        public final static Property Vehicle_profile_comments = new Property(7, String.class, "vehicle_profile_comments", false, "VEHICLE_PROFILE_COMMENTS");
        public final static Property Vehicle_profile_vin = new Property(8, String.class, "vehicle_profile_vin", false, "VEHICLE_PROFILE_VIN");
        /**
         * Ordinal 9 carries the constant name vechilce_expiry and property name vehilce_expiry,
         * but its column is VEHICLE_EXPIRY. The DAO moves it through DBVehicle's
         * getVehicle_expiry_date and setVehicle_expiry_date, so queries have to reference this
         * constant by its existing name.
         */
        public final static Property vechilce_expiry = new Property(9, String.class, "vehilce_expiry", false, "VEHICLE_EXPIRY");
        public final static Property Vehicle_image = new Property(10, String.class, "vehicle_image", false, "VEHICLE_IMAGE");
    }


    public DBVehicleDao(DaoConfig config) {
        super(config);
    }
    
    public DBVehicleDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true an existing table is left as is. With false, creating a table that
        // already exists makes execSQL throw.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns follow ordinal order. '_id' INTEGER PRIMARY KEY aliases SQLite's row id, so an
        // insert without an id gets one assigned.
        db.execSQL("CREATE TABLE " + constraint + "'DBVEHICLE' (" +
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'PERSONAL_PROFILE_USER_ID' TEXT NOT NULL ," + // 1: personal_profile_user_id
                "'VEHICLE_PROFILE_MAKE' TEXT NOT NULL ," + // 2: vehicle_profile_make
                "'VEHICLE_PROFILE_MODEL' TEXT NOT NULL ," + // 3: vehicle_profile_model
                "'VEHICLE_PROFILE_YEAR' TEXT NOT NULL ," + // 4: vehicle_profile_year
                "'VEHICLE_PROFILE_TRANSMISSION' TEXT," + // 5: vehicle_profile_transmission
                "'VEHICLE_PROFILE_MILEAGE' TEXT," + // 6: vehicle_profile_mileage
                "'VEHICLE_PROFILE_COMMENTS' TEXT," + // 7: vehicle_profile_comments
                "'VEHICLE_PROFILE_VIN' TEXT," + // 8: vehicle_profile_vin
                "'VEHICLE_EXPIRY' TEXT," + // 9: vechilce_expiry
                "'VEHICLE_IMAGE' TEXT);"); // 10: vehicle_image
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL throw. With true, the
        // statement does nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'DBVEHICLE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBVehicle entity) {
        // The statement is reused across entities. Clearing resets every parameter to NULL, so a
        // skipped optional field is stored as NULL rather than the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so SQLite assigns the row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The four NOT NULL strings go in unchecked at index ordinal+1, from user id at 2 through
        // year at 5. Android's bindString throws IllegalArgumentException on null, so these four
        // must be set.
        stmt.bindString(2, entity.getPersonal_profile_user_id());
        stmt.bindString(3, entity.getVehicle_profile_make());
        stmt.bindString(4, entity.getVehicle_profile_model());
        stmt.bindString(5, entity.getVehicle_profile_year());
 
        // From here down, an optional field is bound only when non-null and otherwise stays NULL.
        String vehicle_profile_transmission = entity.getVehicle_profile_transmission();
        if (vehicle_profile_transmission != null) {
            stmt.bindString(6, vehicle_profile_transmission);
        }
 
        String vehicle_profile_mileage = entity.getVehicle_profile_mileage();
        if (vehicle_profile_mileage != null) {
            stmt.bindString(7, vehicle_profile_mileage);
        }
 
        String vehicle_profile_comments = entity.getVehicle_profile_comments();
        if (vehicle_profile_comments != null) {
            stmt.bindString(8, vehicle_profile_comments);
        }
 
        String vehicle_profile_vin = entity.getVehicle_profile_vin();
        if (vehicle_profile_vin != null) {
            stmt.bindString(9, vehicle_profile_vin);
        }
 
        // Expiry date is ordinal 9 and goes to index 10.
        String vechilce_expiry = entity.getVehicle_expiry_date();
        if (vechilce_expiry != null) {
            stmt.bindString(10, vechilce_expiry);
        }
 
        String vehicle_image = entity.getVehicle_image();
        if (vehicle_image != null) {
            // Image is ordinal 10, the last parameter at index 11.
            stmt.bindString(11, vehicle_image);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Null when _id is NULL, otherwise its long value, read from column offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DBVehicle readEntity(Cursor cursor, int offset) {
        // Reads columns offset through offset+10 in the constructor's argument order. With offset
        // 0, for example, the image comes from column 10. Columns 1 to 4 skip isNull because the
        // table forbids NULL there.
        DBVehicle entity = new DBVehicle(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // personal_profile_user_id
            cursor.getString(offset + 2), // vehicle_profile_make
            cursor.getString(offset + 3), // vehicle_profile_model
            cursor.getString(offset + 4), // vehicle_profile_year
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // vehicle_profile_transmission
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // vehicle_profile_mileage
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // vehicle_profile_comments
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // vehicle_profile_vin
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // vechilce_expiry
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // vehicle_image
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DBVehicle entity, int offset) {
        // Same mapping as above, but it overwrites an existing instance, the id included, and a
        // NULL column sets the field to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPersonal_profile_user_id(cursor.getString(offset + 1));
        entity.setVehicle_profile_make(cursor.getString(offset + 2));
        entity.setVehicle_profile_model(cursor.getString(offset + 3));
        entity.setVehicle_profile_year(cursor.getString(offset + 4));
        entity.setVehicle_profile_transmission(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setVehicle_profile_mileage(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setVehicle_profile_comments(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setVehicle_profile_vin(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setVehicle_expiry_date(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setVehicle_image(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DBVehicle entity, long rowId) {
        // rowId is the id SQLite gave the new row. Storing it on the entity makes getKey return
        // it, so later updates and deletes target this row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DBVehicle entity) {
        // Both a null entity and an entity never inserted or given an id yield a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returns true unconditionally. updateKeyAfterInsert and the three-argument readEntity
        // change entities in place through their setters.
        return true;
    }
}
