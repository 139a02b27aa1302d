/*
 * Maps DBStaff entities to a one-column SQLite table through greenDAO. The table keeps only the
 * '_id' key: bindValues fills it into insert and update statements, and the read methods rebuild
 * entities from a cursor row at a given offset. An insert writes the new row id back into the
 * entity, so the caller's object ends up with its key.
 */
package com.calnotro.regesterchevrolet.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "DBSTAFF".
*/
public class DBStaffDao extends AbstractDao<DBStaff, Long> {

    public static final String TABLENAME = "DBSTAFF";

    /**
     * Properties of entity DBStaff.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Column 0 holds the Long primary key named '_id'. Bind index 1 and cursor offset + 0
         * below both address it.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }


    public DBStaffDao(DaoConfig config) {
        super(config);
    }
    
    public DBStaffDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists set, an existing table is left alone; without it, CREATE TABLE on an
        // existing table fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'DBSTAFF' (" +
                "'_id' INTEGER PRIMARY KEY);"); // 0: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'DBSTAFF'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBStaff entity) {
        // The reused statement is cleared first so no value from an earlier entity remains. A null
        // id leaves the key NULL, and SQLite then assigns a fresh row id.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset points at this entity's first column in the row. A NULL key reads as null rather
        // than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DBStaff readEntity(Cursor cursor, int offset) {
        DBStaff entity = new DBStaff(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0) // id
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DBStaff entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DBStaff entity, long rowId) {
        // Stores the assigned row id, for example 3, in the entity, so the same object can be
        // updated or deleted by key afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DBStaff entity) {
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
