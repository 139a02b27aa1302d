/*
 * Maps DBLicenceInfo to the DBLICENCE_INFO table for greenDAO's AbstractDao, keyed by a String ID
 * column instead of a rowid. Because the key is text, SQLite never generates it: the caller must
 * set the id before inserting, and the key after the insert is the entity's own id. Columns 0 to 2
 * keep the same order in Properties, the table, the binds and the cursor reads.
 */
package com.calnotro.regesterchevrolet.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "DBLICENCE_INFO".
*/
public class DBLicenceInfoDao extends AbstractDao<DBLicenceInfo, String> {

    public static final String TABLENAME = "DBLICENCE_INFO";

    /**
     * Properties of entity DBLicenceInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The column name is ID, not _id as in the Long-keyed tables of this package.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Driverlicense = new Property(1, String.class, "driverlicense", false, "DRIVERLICENSE");
        public final static Property Driverexpirydate = new Property(2, String.class, "driverexpirydate", false, "DRIVEREXPIRYDATE");
    }


    public DBLicenceInfoDao(DaoConfig config) {
        super(config);
    }
    
    public DBLicenceInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // A TEXT primary key is not a rowid alias, so the database assigns nothing, and NOT NULL
        // also rules out a missing key.
        db.execSQL("CREATE TABLE " + constraint + "'DBLICENCE_INFO' (" +
                "'ID' TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "'DRIVERLICENSE' TEXT," + // 1: driverlicense
                "'DRIVEREXPIRYDATE' TEXT);"); // 2: driverexpirydate
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'DBLICENCE_INFO'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBLicenceInfo entity) {
        // Clearing first keeps a skipped field from carrying over a value from an earlier bind.
        stmt.clearBindings();
 
        String id = entity.getId();
        // A null id stays unbound and is inserted as NULL, which the NOT NULL key rejects.
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String driverlicense = entity.getDriverlicense();
        if (driverlicense != null) {
            stmt.bindString(2, driverlicense);
        }
 
        String driverexpirydate = entity.getDriverexpirydate();
        if (driverexpirydate != null) {
            stmt.bindString(3, driverexpirydate);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DBLicenceInfo readEntity(Cursor cursor, int offset) {
        // The id is read without an isNull check, because the NOT NULL key column can never hold
        // NULL.
        DBLicenceInfo entity = new DBLicenceInfo(
            cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // driverlicense
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // driverexpirydate
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DBLicenceInfo entity, int offset) {
        entity.setId(cursor.getString(offset + 0));
        entity.setDriverlicense(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDriverexpirydate(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(DBLicenceInfo entity, long rowId) {
        // The rowId from the insert is ignored because it is not the key; the entity's own id is
        // returned instead.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(DBLicenceInfo entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
}
