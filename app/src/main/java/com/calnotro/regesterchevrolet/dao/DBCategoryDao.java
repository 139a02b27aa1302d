/*
 * Maps DBCategory objects to the DBCATEGORY table for greenDAO's AbstractDao, keyed by a Long _id.
 * The column order is fixed once and reused everywhere: the Properties ordinals, the CREATE TABLE
 * column list, the 1-based bind indexes in bindValues and the 0-based cursor offsets in both
 * readEntity methods must stay aligned. Adding or moving a column therefore means changing all
 * four together. Null fields are stored as SQL NULL and read back as null.
 */
package com.calnotro.regesterchevrolet.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "DBCATEGORY".
*/
public class DBCategoryDao extends AbstractDao<DBCategory, Long> {

    /**
     * This name is used in the SQL below and must match the quoted name in createTable and
     * dropTable.
     */
    public static final String TABLENAME = "DBCATEGORY";

    /**
     * Properties of entity DBCategory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 carries the primary-key flag; its column _id is declared INTEGER PRIMARY KEY,
         * so SQLite uses it as the rowid.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property IdValueCategory = new Property(1, Integer.class, "idValueCategory", false, "ID_VALUE_CATEGORY");
        public final static Property TypeCategory = new Property(2, String.class, "typeCategory", false, "TYPE_CATEGORY");
        public final static Property NameCategory = new Property(3, String.class, "nameCategory", false, "NAME_CATEGORY");
        public final static Property PositionCategory = new Property(4, String.class, "positionCategory", false, "POSITION_CATEGORY");
        public final static Property EmailCategory = new Property(5, String.class, "emailCategory", false, "EMAIL_CATEGORY");
        public final static Property PhoneCategory = new Property(6, String.class, "phoneCategory", false, "PHONE_CATEGORY");
        /**
         * Ordinal 7 is the last column, so each row read spans offset+0 to offset+7.
         */
        public final static Property Staff_imageCategory = new Property(7, String.class, "staff_imageCategory", false, "STAFF_IMAGE_CATEGORY");
    }


    public DBCategoryDao(DaoConfig config) {
        super(config);
    }
    
    public DBCategoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, the statement leaves an existing table alone instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'DBCATEGORY' (" +
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'ID_VALUE_CATEGORY' INTEGER," + // 1: idValueCategory
                "'TYPE_CATEGORY' TEXT," + // 2: typeCategory
                "'NAME_CATEGORY' TEXT," + // 3: nameCategory
                "'POSITION_CATEGORY' TEXT," + // 4: positionCategory
                "'EMAIL_CATEGORY' TEXT," + // 5: emailCategory
                "'PHONE_CATEGORY' TEXT," + // 6: phoneCategory
                "'STAFF_IMAGE_CATEGORY' TEXT);"); // 7: staff_imageCategory
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that is not there makes execSQL throw an
        // SQLException.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'DBCATEGORY'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBCategory entity) {
        // The same statement may be bound again, so clearing first makes every field skipped below
        // go in as NULL rather than keep a value from an earlier bind.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id is left unbound, so on insert SQLite picks a new rowid, which
        // updateKeyAfterInsert then copies back.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer idValueCategory = entity.getIdValueCategory();
        if (idValueCategory != null) {
            // The Integer is widened to long for bindLong, and readEntity narrows it back with
            // getInt.
            stmt.bindLong(2, idValueCategory);
        }
 
        String typeCategory = entity.getTypeCategory();
        if (typeCategory != null) {
            // The bind index is the ordinal plus one: typeCategory has ordinal 2 and binds at 3.
            stmt.bindString(3, typeCategory);
        }
 
        String nameCategory = entity.getNameCategory();
        if (nameCategory != null) {
            stmt.bindString(4, nameCategory);
        }
 
        String positionCategory = entity.getPositionCategory();
        if (positionCategory != null) {
            stmt.bindString(5, positionCategory);
        }
 
        String emailCategory = entity.getEmailCategory();
        if (emailCategory != null) {
            stmt.bindString(6, emailCategory);
        }
 
        String phoneCategory = entity.getPhoneCategory();
        if (phoneCategory != null) {
            stmt.bindString(7, phoneCategory);
        }
 
        String staff_imageCategory = entity.getStaff_imageCategory();
        if (staff_imageCategory != null) {
            stmt.bindString(8, staff_imageCategory);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block, so it sits at offset+0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DBCategory readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow the column order; for example, with offset 0, cursor column
        // 3 becomes nameCategory.
        DBCategory entity = new DBCategory(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // idValueCategory
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // typeCategory
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // nameCategory
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // positionCategory
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // emailCategory
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // phoneCategory
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // staff_imageCategory
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DBCategory entity, int offset) {
        // Overwrites every field of an existing entity from the row, setting a field back to null
        // where the row holds NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIdValueCategory(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setTypeCategory(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNameCategory(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPositionCategory(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setEmailCategory(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPhoneCategory(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setStaff_imageCategory(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DBCategory entity, long rowId) {
        // In an INTEGER PRIMARY KEY table the insert's rowId is the _id value, so it is stored on
        // the entity and returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DBCategory entity) {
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
        // Marks entities of this table as updatable for AbstractDao.
        return true;
    }
}
