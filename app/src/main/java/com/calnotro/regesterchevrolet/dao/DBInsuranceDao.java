/*
 * Maps DBInsurance to the DBINSURANCE table for greenDAO's AbstractDao, with a Long _id key and
 * six text columns. A write goes through bindValues, which binds each non-null field at its
 * Property ordinal plus one. A read goes through readEntity, which takes columns offset+0 to
 * offset+6 in the same order. The Properties list, the CREATE TABLE column list, the bind indexes
 * and the cursor offsets all encode one column order and must change together.
 */
package com.calnotro.regesterchevrolet.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "DBINSURANCE".
*/
public class DBInsuranceDao extends AbstractDao<DBInsurance, Long> {

    /**
     * This must match the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "DBINSURANCE";

    /**
     * Properties of entity DBInsurance.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * This is the only key property; its column _id is an INTEGER PRIMARY KEY, so it also
         * serves as SQLite's rowid.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Ordinals 1 to 6 are the text fields, in the order they appear in the table, the entity
         * constructor and the cursor block.
         */
        public final static Property Personal_profile_user_id = new Property(1, String.class, "personal_profile_user_id", false, "PERSONAL_PROFILE_USER_ID");
        public final static Property Personal_profile_insurance_vendor = new Property(2, String.class, "personal_profile_insurance_vendor", false, "PERSONAL_PROFILE_INSURANCE_VENDOR");
        public final static Property Personal_profile_insurance_policy_no = new Property(3, String.class, "personal_profile_insurance_policy_no", false, "PERSONAL_PROFILE_INSURANCE_POLICY_NO");
        public final static Property Personal_profile_insurance_agent_name = new Property(4, String.class, "personal_profile_insurance_agent_name", false, "PERSONAL_PROFILE_INSURANCE_AGENT_NAME");
        public final static Property Personal_profile_insurance_agent_phone = new Property(5, String.class, "personal_profile_insurance_agent_phone", false, "PERSONAL_PROFILE_INSURANCE_AGENT_PHONE");
        public final static Property Personal_profile_insurance_agent_email = new Property(6, String.class, "personal_profile_insurance_agent_email", false, "PERSONAL_PROFILE_INSURANCE_AGENT_EMAIL");
    }


    public DBInsuranceDao(DaoConfig config) {
        super(config);
    }
    
    public DBInsuranceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // IF NOT EXISTS turns creating an existing table into a no-op rather than an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // These column names must be the same strings as the Property column names, because
        // queries built from Properties refer to them.
        db.execSQL("CREATE TABLE " + constraint + "'DBINSURANCE' (" +
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'PERSONAL_PROFILE_USER_ID' TEXT," + // 1: personal_profile_user_id
                "'PERSONAL_PROFILE_INSURANCE_VENDOR' TEXT," + // 2: personal_profile_insurance_vendor
                "'PERSONAL_PROFILE_INSURANCE_POLICY_NO' TEXT," + // 3: personal_profile_insurance_policy_no
                "'PERSONAL_PROFILE_INSURANCE_AGENT_NAME' TEXT," + // 4: personal_profile_insurance_agent_name
                "'PERSONAL_PROFILE_INSURANCE_AGENT_PHONE' TEXT," + // 5: personal_profile_insurance_agent_phone
                "'PERSONAL_PROFILE_INSURANCE_AGENT_EMAIL' TEXT);"); // 6: personal_profile_insurance_agent_email
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'DBINSURANCE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBInsurance entity) {
        // Clearing first means any field skipped below as null is written as NULL, not left over
        // from a previous bind.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // An unbound id inserts as NULL, so SQLite assigns the next rowid and updateKeyAfterInsert
        // copies it back.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Each text field is bound only when it is non-null; for example, a missing vendor leaves
        // index 3 unbound and stores NULL.
        String personal_profile_user_id = entity.getPersonal_profile_user_id();
        if (personal_profile_user_id != null) {
            stmt.bindString(2, personal_profile_user_id);
        }
 
        String personal_profile_insurance_vendor = entity.getPersonal_profile_insurance_vendor();
        if (personal_profile_insurance_vendor != null) {
            stmt.bindString(3, personal_profile_insurance_vendor);
        }
 
        String personal_profile_insurance_policy_no = entity.getPersonal_profile_insurance_policy_no();
        if (personal_profile_insurance_policy_no != null) {
            stmt.bindString(4, personal_profile_insurance_policy_no);
        }
 
        String personal_profile_insurance_agent_name = entity.getPersonal_profile_insurance_agent_name();
        if (personal_profile_insurance_agent_name != null) {
            stmt.bindString(5, personal_profile_insurance_agent_name);
        }
 
        String personal_profile_insurance_agent_phone = entity.getPersonal_profile_insurance_agent_phone();
        if (personal_profile_insurance_agent_phone != null) {
            stmt.bindString(6, personal_profile_insurance_agent_phone);
        }
 
        String personal_profile_insurance_agent_email = entity.getPersonal_profile_insurance_agent_email();
        if (personal_profile_insurance_agent_email != null) {
            // Index 7 is the last parameter: ordinal 6 plus one.
            stmt.bindString(7, personal_profile_insurance_agent_email);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block in the cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DBInsurance readEntity(Cursor cursor, int offset) {
        // Values go to the constructor in column order; for example, offset+4 is the agent name,
        // ordinal 4.
        DBInsurance entity = new DBInsurance(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // personal_profile_user_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // personal_profile_insurance_vendor
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // personal_profile_insurance_policy_no
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // personal_profile_insurance_agent_name
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // personal_profile_insurance_agent_phone
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // personal_profile_insurance_agent_email
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DBInsurance entity, int offset) {
        // Refreshes an existing object in place, overwriting every field and resetting a field to
        // null where the row holds NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPersonal_profile_user_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPersonal_profile_insurance_vendor(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPersonal_profile_insurance_policy_no(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPersonal_profile_insurance_agent_name(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPersonal_profile_insurance_agent_phone(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPersonal_profile_insurance_agent_email(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DBInsurance entity, long rowId) {
        // rowId is the _id just assigned, so the entity gets its key, and that value is returned
        // as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DBInsurance entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Marks rows of this table as updatable for AbstractDao.
        return true;
    }
}
