/*
 * Sets up the SQLite schema and the DAO registry for thirteen entity tables. createAllTables and
 * dropAllTables run each DAO's own DDL in one fixed sequence, and the OpenHelper subclasses call
 * them from the Android open-helper lifecycle. The constructor registers every DAO class so that
 * newSession can hand the collected configurations to a DaoSession. Each session shares this
 * master's database and config map.
 */
package com.calnotro.regesterchevrolet.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to both SQLiteOpenHelper and AbstractDaoMaster; raising it makes Android call
     * onUpgrade on databases stored at a lower version, which for DevOpenHelper wipes every table.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists false, a table that already exists makes execSQL throw SQLException,
        // and the tables earlier in this sequence stay created unless the caller runs this inside
        // a transaction.
        DBUserDao.createTable(db, ifNotExists);
        DBVehicleDao.createTable(db, ifNotExists);
        DBInsuranceDao.createTable(db, ifNotExists);
        DBLicenceDao.createTable(db, ifNotExists);
        DBAccidentDao.createTable(db, ifNotExists);
        DBStaffDao.createTable(db, ifNotExists);
        DBCategoryDao.createTable(db, ifNotExists);
        DBInventoryDao.createTable(db, ifNotExists);
        DBFavoriteDao.createTable(db, ifNotExists);
        DBMessageDao.createTable(db, ifNotExists);
        Inventory_daoDao.createTable(db, ifNotExists);
        FavouriteDao.createTable(db, ifNotExists);
        DBLicenceInfoDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        // ifExists true lets the drops succeed on a partial schema; with false, a missing table
        // throws and the remaining drops do not run.
        DBUserDao.dropTable(db, ifExists);
        DBVehicleDao.dropTable(db, ifExists);
        DBInsuranceDao.dropTable(db, ifExists);
        DBLicenceDao.dropTable(db, ifExists);
        DBAccidentDao.dropTable(db, ifExists);
        DBStaffDao.dropTable(db, ifExists);
        DBCategoryDao.dropTable(db, ifExists);
        DBInventoryDao.dropTable(db, ifExists);
        DBFavoriteDao.dropTable(db, ifExists);
        DBMessageDao.dropTable(db, ifExists);
        Inventory_daoDao.dropTable(db, ifExists);
        FavouriteDao.dropTable(db, ifExists);
        DBLicenceInfoDao.dropTable(db, ifExists);
    }
    
    /**
     * Leaves onUpgrade abstract, so each concrete helper must decide how to migrate; onCreate runs
     * only when the database has no stored version yet.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        /**
         * Passes false because on a database with no stored version the tables are not expected to
         * exist.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all tables on upgrade! */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory);
        }

        /**
         * Runs when the stored version is below SCHEMA_VERSION; every table is dropped with IF
         * EXISTS and then recreated empty, so all stored rows are lost.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    /**
     * Each registerDaoClass call adds that DAO's DaoConfig to daoConfigMap, and DaoSession's
     * constructor looks up and clones all thirteen entries, so every DAO it builds must be
     * registered here.
     */
    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(DBUserDao.class);
        registerDaoClass(DBVehicleDao.class);
        registerDaoClass(DBInsuranceDao.class);
        registerDaoClass(DBLicenceDao.class);
        registerDaoClass(DBAccidentDao.class);
        registerDaoClass(DBStaffDao.class);
        registerDaoClass(DBCategoryDao.class);
        registerDaoClass(DBInventoryDao.class);
        registerDaoClass(DBFavoriteDao.class);
        registerDaoClass(DBMessageDao.class);
        registerDaoClass(Inventory_daoDao.class);
        registerDaoClass(FavouriteDao.class);
        registerDaoClass(DBLicenceInfoDao.class);
    }
    
    /**
     * Defaults to a session-wide identity scope, so loading the same key twice through one session
     * returns the same object.
     */
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    /**
     * Each session clones its own configs, so whichever scope type is chosen, cached entities
     * never cross from one session to another.
     */
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
