/*
 * Maps DBUser objects to rows of the DBUSER SQLite table for greenDAO's AbstractDao, which calls
 * the overrides here when it writes, reads and keys entities. The ordinal in Properties is the
 * contract shared by every method. createTable declares the columns in that order, bindValues
 * binds ordinal n at statement index n+1, and both readEntity forms read ordinal n from cursor
 * column offset+n. After an insert, updateKeyAfterInsert stores the generated row id on the
 * entity, which getKey then returns for later updates and deletes. A new column has to take the
 * same position in all of these places.
 */
package com.calnotro.regesterchevrolet.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "DBUSER".
*/
public class DBUserDao extends AbstractDao<DBUser, Long> {

    /**
     * Same name as the 'DBUSER' literal written into createTable and dropTable, so renaming the
     * table means changing all three.
     */
    public static final String TABLENAME = "DBUSER";

    /**
     * Properties of entity DBUser.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The arguments are ordinal, Java type, entity property name, primary-key flag and column
         * name. Id is the only one flagged as the key, and it maps to _id, which SQLite uses as
         * the row id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * User_id is a primitive int, so it can never be null in the entity, and its column is
         * declared NOT NULL to match.
         */
        public final static Property User_id = new Property(1, int.class, "user_id", false, "USER_ID");
        /**
         * Ordinals 2 to 4 (first name, last name, email) are NOT NULL in the table and bindValues
         * binds them without a null check. Ordinals 5 to 14 are optional text.
         */
        public final static Property Personal_profile_first_name = new Property(2, String.class, "personal_profile_first_name", false, "PERSONAL_PROFILE_FIRST_NAME");
        public final static Property Personal_profile_last_name = new Property(3, String.class, "personal_profile_last_name", false, "PERSONAL_PROFILE_LAST_NAME");
        public final static Property Personal_profile_email = new Property(4, String.class, "personal_profile_email", false, "PERSONAL_PROFILE_EMAIL");
        public final static Property Personal_profile_password = new Property(5, String.class, "personal_profile_password", false, "PERSONAL_PROFILE_PASSWORD");
        public final static Property Personal_profile_updated_at = new Property(6, String.class, "personal_profile_updated_at", false, "PERSONAL_PROFILE_UPDATED_AT");
        public final static Property Personal_profile_mobile = new Property(7, String.class, "personal_profile_mobile", false, "PERSONAL_PROFILE_MOBILE");
        public final static Property Personal_profile_staff = new Property(8, String.class, "personal_profile_staff", false, "PERSONAL_PROFILE_STAFF");
        public final static Property Personal_profile_address = new Property(9, String.class, "personal_profile_address", false, "PERSONAL_PROFILE_ADDRESS");
        public final static Property Personal_profile_postal_code = new Property(10, String.class, "personal_profile_postal_code", false, "PERSONAL_PROFILE_POSTAL_CODE");
        public final static Property Personal_profile_referral = new Property(11, String.class, "personal_profile_referral", false, "PERSONAL_PROFILE_REFERRAL");
        public final static Property Personal_profile_active = new Property(12, String.class, "personal_profile_active", false, "PERSONAL_PROFILE_ACTIVE");
        public final static Property Personal_profile_push_notification_flag = new Property(13, String.class, "personal_profile_push_notification_flag", false, "PERSONAL_PROFILE_PUSH_NOTIFICATION_FLAG");
        /**
         * Last ordinal: 14, which is statement index 15 and cursor column offset+14.
         */
        public final static Property Personal_profile_token = new Property(14, String.class, "personal_profile_token", false, "PERSONAL_PROFILE_TOKEN");
    }


    public DBUserDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Also passes the DaoSession to the base class.
     */
    public DBUserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the SQL reads CREATE TABLE IF NOT EXISTS 'DBUSER' and does nothing
        // if the table is present. With false, creating a table that already exists makes execSQL
        // throw.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are listed in ordinal order. '_id' INTEGER PRIMARY KEY makes _id an alias of
        // SQLite's row id, so a row inserted with no id gets the next id assigned.
        db.execSQL("CREATE TABLE " + constraint + "'DBUSER' (" +
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'USER_ID' INTEGER NOT NULL ," + // 1: user_id
                "'PERSONAL_PROFILE_FIRST_NAME' TEXT NOT NULL ," + // 2: personal_profile_first_name
                "'PERSONAL_PROFILE_LAST_NAME' TEXT NOT NULL ," + // 3: personal_profile_last_name
                "'PERSONAL_PROFILE_EMAIL' TEXT NOT NULL ," + // 4: personal_profile_email
                "'PERSONAL_PROFILE_PASSWORD' TEXT," + // 5: personal_profile_password
                "'PERSONAL_PROFILE_UPDATED_AT' TEXT," + // 6: personal_profile_updated_at
                "'PERSONAL_PROFILE_MOBILE' TEXT," + // 7: personal_profile_mobile
                "'PERSONAL_PROFILE_STAFF' TEXT," + // 8: personal_profile_staff
                "'PERSONAL_PROFILE_ADDRESS' TEXT," + // 9: personal_profile_address
                "'PERSONAL_PROFILE_POSTAL_CODE' TEXT," + // 10: personal_profile_postal_code
                "'PERSONAL_PROFILE_REFERRAL' TEXT," + // 11: personal_profile_referral
                "'PERSONAL_PROFILE_ACTIVE' TEXT," + // 12: personal_profile_active
                "'PERSONAL_PROFILE_PUSH_NOTIFICATION_FLAG' TEXT," + // 13: personal_profile_push_notification_flag
                "'PERSONAL_PROFILE_TOKEN' TEXT);"); // 14: personal_profile_token
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL throw. With true, the
        // statement becomes a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'DBUSER'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBUser entity) {
        // The statement is reused from one entity to the next. Clearing resets every parameter to
        // NULL, so an optional field skipped below is stored as NULL rather than the previous
        // entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so SQLite picks the row id, and updateKeyAfterInsert
        // copies it back to the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Statement indexes are 1-based, one above the property ordinal: user_id has ordinal 1 and
        // index 2.
        stmt.bindLong(2, entity.getUser_id());
        // These three NOT NULL columns are bound unchecked. Android's bindString rejects null with
        // an IllegalArgumentException, so first name, last name and email must be set before an
        // insert or update.
        stmt.bindString(3, entity.getPersonal_profile_first_name());
        stmt.bindString(4, entity.getPersonal_profile_last_name());
        stmt.bindString(5, entity.getPersonal_profile_email());
 
        String personal_profile_password = entity.getPersonal_profile_password();
        // Every optional field from here down follows one pattern: bind it when non-null,
        // otherwise leave the cleared NULL.
        if (personal_profile_password != null) {
            stmt.bindString(6, personal_profile_password);
        }
 
        String personal_profile_updated_at = entity.getPersonal_profile_updated_at();
        if (personal_profile_updated_at != null) {
            stmt.bindString(7, personal_profile_updated_at);
        }
 
        String personal_profile_mobile = entity.getPersonal_profile_mobile();
        if (personal_profile_mobile != null) {
            stmt.bindString(8, personal_profile_mobile);
        }
 
        String personal_profile_staff = entity.getPersonal_profile_staff();
        if (personal_profile_staff != null) {
            stmt.bindString(9, personal_profile_staff);
        }
 
        String personal_profile_address = entity.getPersonal_profile_address();
        if (personal_profile_address != null) {
            stmt.bindString(10, personal_profile_address);
        }
 
        String personal_profile_postal_code = entity.getPersonal_profile_postal_code();
        if (personal_profile_postal_code != null) {
            stmt.bindString(11, personal_profile_postal_code);
        }
 
        String personal_profile_referral = entity.getPersonal_profile_referral();
        if (personal_profile_referral != null) {
            stmt.bindString(12, personal_profile_referral);
        }
 
        String personal_profile_active = entity.getPersonal_profile_active();
        if (personal_profile_active != null) {
            stmt.bindString(13, personal_profile_active);
        }
 
        String personal_profile_push_notification_flag = entity.getPersonal_profile_push_notification_flag();
        if (personal_profile_push_notification_flag != null) {
            stmt.bindString(14, personal_profile_push_notification_flag);
        }
 
        String personal_profile_token = entity.getPersonal_profile_token();
        if (personal_profile_token != null) {
            // Token is ordinal 14, bound at index 15, the last parameter of the statement.
            stmt.bindString(15, personal_profile_token);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row. The key is null when _id
        // holds NULL, otherwise its long value; with offset 0 it is read from column 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DBUser readEntity(Cursor cursor, int offset) {
        // Builds a new entity from columns offset through offset+14 in ordinal order. With offset
        // 3, for example, the token comes from column 17. Columns 1 to 4 are read without isNull
        // because the table forbids NULL there.
        DBUser entity = new DBUser(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // user_id
            cursor.getString(offset + 2), // personal_profile_first_name
            cursor.getString(offset + 3), // personal_profile_last_name
            cursor.getString(offset + 4), // personal_profile_email
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // personal_profile_password
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // personal_profile_updated_at
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // personal_profile_mobile
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // personal_profile_staff
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // personal_profile_address
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // personal_profile_postal_code
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // personal_profile_referral
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // personal_profile_active
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // personal_profile_push_notification_flag
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14) // personal_profile_token
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DBUser entity, int offset) {
        // Same column mapping as the constructor form above, but it overwrites an existing
        // instance. Every field is replaced, the id included, and a NULL column sets the field to
        // null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUser_id(cursor.getInt(offset + 1));
        entity.setPersonal_profile_first_name(cursor.getString(offset + 2));
        entity.setPersonal_profile_last_name(cursor.getString(offset + 3));
        entity.setPersonal_profile_email(cursor.getString(offset + 4));
        entity.setPersonal_profile_password(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPersonal_profile_updated_at(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPersonal_profile_mobile(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPersonal_profile_staff(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPersonal_profile_address(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPersonal_profile_postal_code(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setPersonal_profile_referral(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setPersonal_profile_active(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setPersonal_profile_push_notification_flag(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setPersonal_profile_token(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DBUser entity, long rowId) {
        // rowId is the id SQLite gave the inserted row. Storing it on the entity makes getKey
        // return it, so later updates and deletes hit this row, and the same value is returned as
        // the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DBUser entity) {
        // Both a null entity and an entity that was never inserted or given an id yield a null
        // key.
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
