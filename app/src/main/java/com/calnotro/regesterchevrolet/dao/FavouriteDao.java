/*
 * Maps Favourite objects to rows of the FAVOURITE table. Properties gives each column its index,
 * Java field name and column name, and createTable and dropTable issue the DDL. bindValues writes
 * an entity's fields into a prepared statement, and the two readEntity methods rebuild objects
 * from a cursor in the same column order. That order, 0 to 12, must match across Properties, the
 * CREATE statement, bindValues (1-based, so column 0 binds at parameter 1) and readEntity, or
 * values land in the wrong fields. After an insert, updateKeyAfterInsert copies the SQLite row id
 * back into the entity, which getKey then reports.
 */
package com.calnotro.regesterchevrolet.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "FAVOURITE".
*/
public class FavouriteDao extends AbstractDao<Favourite, Long> {

    /**
     * The DDL below hard-codes the same name in quotes, so a rename must change both.
     */
    public static final String TABLENAME = "FAVOURITE";

    /**
     * Properties of entity Favourite.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, field name, primary-key flag and column name; only Id
         * is marked as key, stored in the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property StockNumber = new Property(1, String.class, "stockNumber", false, "STOCK_NUMBER");
        public final static Property ModelType = new Property(2, String.class, "modelType", false, "MODEL_TYPE");
        public final static Property Year = new Property(3, String.class, "year", false, "YEAR");
        public final static Property CMake = new Property(4, String.class, "cMake", false, "C_MAKE");
        public final static Property SModel = new Property(5, String.class, "sModel", false, "S_MODEL");
        /**
         * All twelve non-key columns are String, including Year, Miles and Days, so ordering or
         * comparing them in queries is textual, e.g. "9" sorts after "10".
         */
        public final static Property List = new Property(6, String.class, "list", false, "LIST");
        public final static Property Vin = new Property(7, String.class, "vin", false, "VIN");
        public final static Property Color = new Property(8, String.class, "color", false, "COLOR");
        public final static Property Miles = new Property(9, String.class, "miles", false, "MILES");
        public final static Property Days = new Property(10, String.class, "days", false, "DAYS");
        public final static Property StockType = new Property(11, String.class, "stockType", false, "STOCK_TYPE");
        public final static Property ImageURL = new Property(12, String.class, "imageURL", false, "IMAGE_URL");
    }


    /**
     * Single-argument form with no session; DaoSession uses the two-argument form below.
     */
    public FavouriteDao(DaoConfig config) {
        super(config);
    }
    
    public FavouriteDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // ifNotExists true makes repeated calls harmless, while false makes an existing table
        // raise an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT stops SQLite from reusing an id even after the highest row is deleted;
        // every other column is nullable TEXT with no constraints, so repeated stock numbers or
        // VINs are accepted.
        db.execSQL("CREATE TABLE " + constraint + "\"FAVOURITE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"STOCK_NUMBER\" TEXT," + // 1: stockNumber
                "\"MODEL_TYPE\" TEXT," + // 2: modelType
                "\"YEAR\" TEXT," + // 3: year
                "\"C_MAKE\" TEXT," + // 4: cMake
                "\"S_MODEL\" TEXT," + // 5: sModel
                "\"LIST\" TEXT," + // 6: list
                "\"VIN\" TEXT," + // 7: vin
                "\"COLOR\" TEXT," + // 8: color
                "\"MILES\" TEXT," + // 9: miles
                "\"DAYS\" TEXT," + // 10: days
                "\"STOCK_TYPE\" TEXT," + // 11: stockType
                "\"IMAGE_URL\" TEXT);"); // 12: imageURL
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FAVOURITE\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Favourite entity) {
        // Needed because the statement is reused: a null field below is skipped, and without
        // clearing it would keep the previous entity's value instead of binding NULL.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 unbound, i.e. NULL, so on insert SQLite assigns the next
        // id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Each parameter index is the Properties ordinal plus one, e.g. stockNumber with ordinal 1
        // binds at 2.
        String stockNumber = entity.getStockNumber();
        if (stockNumber != null) {
            stmt.bindString(2, stockNumber);
        }
 
        String modelType = entity.getModelType();
        if (modelType != null) {
            stmt.bindString(3, modelType);
        }
 
        String year = entity.getYear();
        if (year != null) {
            stmt.bindString(4, year);
        }
 
        String cMake = entity.getCMake();
        if (cMake != null) {
            stmt.bindString(5, cMake);
        }
 
        String sModel = entity.getSModel();
        if (sModel != null) {
            stmt.bindString(6, sModel);
        }
 
        String list = entity.getList();
        if (list != null) {
            stmt.bindString(7, list);
        }
 
        String vin = entity.getVin();
        if (vin != null) {
            stmt.bindString(8, vin);
        }
 
        String color = entity.getColor();
        if (color != null) {
            stmt.bindString(9, color);
        }
 
        String miles = entity.getMiles();
        if (miles != null) {
            stmt.bindString(10, miles);
        }
 
        String days = entity.getDays();
        if (days != null) {
            stmt.bindString(11, days);
        }
 
        String stockType = entity.getStockType();
        if (stockType != null) {
            stmt.bindString(12, stockType);
        }
 
        // Parameter 13 is the last one and matches the thirteenth column of the CREATE statement.
        String imageURL = entity.getImageURL();
        if (imageURL != null) {
            stmt.bindString(13, imageURL);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset lets the same reader work when these columns do not start at cursor column 0,
        // e.g. after joined columns; the key is the first of them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Favourite readEntity(Cursor cursor, int offset) {
        // isNull is checked first on every column, since a NULL read through getLong could not be
        // told apart from a stored 0, and SQL NULL must come back as Java null.
        Favourite entity = new Favourite( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // stockNumber
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // modelType
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // year
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // cMake
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // sModel
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // list
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // vin
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // color
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // miles
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // days
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // stockType
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12) // imageURL
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Favourite entity, int offset) {
        // Overwrites every field of an object the caller already holds, including id, and a NULL
        // column resets that field to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStockNumber(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setModelType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setYear(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCMake(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSModel(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setList(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setVin(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setColor(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setMiles(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setDays(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setStockType(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setImageURL(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
     }
    
    @Override
    protected Long updateKeyAfterInsert(Favourite entity, long rowId) {
        // rowId is the SQLite row id of the new row, which for this INTEGER PRIMARY KEY column
        // equals _id, so the entity learns its id; e.g. the first insert into a never-used table
        // sets id to 1.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Favourite entity) {
        // A null entity yields null instead of throwing, and so does an entity whose id was never
        // set.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
