/*
 * Maps DBFavorite to the one-column DBFAVORITE table for greenDAO's AbstractDao. The table holds
 * only _id, an INTEGER PRIMARY KEY, so each row is nothing but a key. Binding, reading and key
 * handling all use that single column at ordinal 0, bind index 1 and cursor offset offset+0.
 */
package com.calnotro.regesterchevrolet.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "DBFAVORITE".
*/
public class DBFavoriteDao extends AbstractDao<DBFavorite, Long> {

    public static final String TABLENAME = "DBFAVORITE";

    /**
     * Properties of entity DBFavorite.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }


    public DBFavoriteDao(DaoConfig config) {
        super(config);
    }
    
    public DBFavoriteDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is the table's only column and an alias of SQLite's rowid.
        db.execSQL("CREATE TABLE " + constraint + "'DBFAVORITE' (" +
                "'_id' INTEGER PRIMARY KEY);"); // 0: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'DBFAVORITE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBFavorite entity) {
        // Clearing first makes a null id below insert as NULL instead of a value from an earlier
        // bind.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // With no id bound, an insert gets a fresh rowid from SQLite.
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DBFavorite readEntity(Cursor cursor, int offset) {
        // Reads just the key column; a NULL there gives an entity with a null id.
        DBFavorite entity = new DBFavorite(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0) // id
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DBFavorite entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DBFavorite entity, long rowId) {
        // The insert's rowId equals _id here, so it becomes the entity's key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DBFavorite entity) {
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
