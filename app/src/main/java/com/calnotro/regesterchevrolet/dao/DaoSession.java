/*
 * Holds one DAO per entity for a single unit of work. The constructor clones every shared
 * DaoConfig from the map that DaoMaster built, gives each clone an identity scope of the requested
 * type, builds the DAO on that clone and registers it under its entity class. Because the configs
 * are cloned, sessions made from one DaoMaster share the database but keep separate identity
 * caches, and clear empties only this session's caches. The fields are final, so the DAO set is
 * fixed once the constructor returns.
 */
package com.calnotro.regesterchevrolet.dao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * @see de.greenrobot.dao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session clones that own the identity scopes; clear() reaches the caches through these
     * rather than through the DAOs.
     */
    private final DaoConfig dBUserDaoConfig;
    private final DaoConfig dBVehicleDaoConfig;
    private final DaoConfig dBInsuranceDaoConfig;
    private final DaoConfig dBLicenceDaoConfig;
    private final DaoConfig dBAccidentDaoConfig;
    private final DaoConfig dBStaffDaoConfig;
    private final DaoConfig dBCategoryDaoConfig;
    private final DaoConfig dBInventoryDaoConfig;
    private final DaoConfig dBFavoriteDaoConfig;
    private final DaoConfig dBMessageDaoConfig;
    private final DaoConfig inventory_daoDaoConfig;
    private final DaoConfig favouriteDaoConfig;
    private final DaoConfig dBLicenceInfoDaoConfig;

    /**
     * Each DAO is bound to the matching cloned config above, so its reads and writes go through
     * that config's identity scope.
     */
    private final DBUserDao dBUserDao;
    private final DBVehicleDao dBVehicleDao;
    private final DBInsuranceDao dBInsuranceDao;
    private final DBLicenceDao dBLicenceDao;
    private final DBAccidentDao dBAccidentDao;
    private final DBStaffDao dBStaffDao;
    private final DBCategoryDao dBCategoryDao;
    private final DBInventoryDao dBInventoryDao;
    private final DBFavoriteDao dBFavoriteDao;
    private final DBMessageDao dBMessageDao;
    private final Inventory_daoDao inventory_daoDao;
    private final FavouriteDao favouriteDao;
    private final DBLicenceInfoDao dBLicenceInfoDao;

    /**
     * daoConfigMap must hold an entry for every DAO class used below, as DaoMaster's constructor
     * registers them; a missing key makes get return null and the clone call throw
     * NullPointerException.
     */
    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning leaves the shared template in the map untouched, and initIdentityScope then
        // gives this clone a fresh cache of the requested type, so two sessions never see each
        // other's cached entities.
        dBUserDaoConfig = daoConfigMap.get(DBUserDao.class).clone();
        dBUserDaoConfig.initIdentityScope(type);

        dBVehicleDaoConfig = daoConfigMap.get(DBVehicleDao.class).clone();
        dBVehicleDaoConfig.initIdentityScope(type);

        dBInsuranceDaoConfig = daoConfigMap.get(DBInsuranceDao.class).clone();
        dBInsuranceDaoConfig.initIdentityScope(type);

        dBLicenceDaoConfig = daoConfigMap.get(DBLicenceDao.class).clone();
        dBLicenceDaoConfig.initIdentityScope(type);

        dBAccidentDaoConfig = daoConfigMap.get(DBAccidentDao.class).clone();
        dBAccidentDaoConfig.initIdentityScope(type);

        dBStaffDaoConfig = daoConfigMap.get(DBStaffDao.class).clone();
        dBStaffDaoConfig.initIdentityScope(type);

        dBCategoryDaoConfig = daoConfigMap.get(DBCategoryDao.class).clone();
        dBCategoryDaoConfig.initIdentityScope(type);

        dBInventoryDaoConfig = daoConfigMap.get(DBInventoryDao.class).clone();
        dBInventoryDaoConfig.initIdentityScope(type);

        dBFavoriteDaoConfig = daoConfigMap.get(DBFavoriteDao.class).clone();
        dBFavoriteDaoConfig.initIdentityScope(type);

        dBMessageDaoConfig = daoConfigMap.get(DBMessageDao.class).clone();
        dBMessageDaoConfig.initIdentityScope(type);

        inventory_daoDaoConfig = daoConfigMap.get(Inventory_daoDao.class).clone();
        inventory_daoDaoConfig.initIdentityScope(type);

        favouriteDaoConfig = daoConfigMap.get(FavouriteDao.class).clone();
        favouriteDaoConfig.initIdentityScope(type);

        dBLicenceInfoDaoConfig = daoConfigMap.get(DBLicenceInfoDao.class).clone();
        dBLicenceInfoDaoConfig.initIdentityScope(type);

        // DAOs are built only after their configs have been cloned and given a scope, and each
        // receives this session as its owner.
        dBUserDao = new DBUserDao(dBUserDaoConfig, this);
        dBVehicleDao = new DBVehicleDao(dBVehicleDaoConfig, this);
        dBInsuranceDao = new DBInsuranceDao(dBInsuranceDaoConfig, this);
        dBLicenceDao = new DBLicenceDao(dBLicenceDaoConfig, this);
        dBAccidentDao = new DBAccidentDao(dBAccidentDaoConfig, this);
        dBStaffDao = new DBStaffDao(dBStaffDaoConfig, this);
        dBCategoryDao = new DBCategoryDao(dBCategoryDaoConfig, this);
        dBInventoryDao = new DBInventoryDao(dBInventoryDaoConfig, this);
        dBFavoriteDao = new DBFavoriteDao(dBFavoriteDaoConfig, this);
        dBMessageDao = new DBMessageDao(dBMessageDaoConfig, this);
        inventory_daoDao = new Inventory_daoDao(inventory_daoDaoConfig, this);
        favouriteDao = new FavouriteDao(favouriteDaoConfig, this);
        dBLicenceInfoDao = new DBLicenceInfoDao(dBLicenceInfoDaoConfig, this);

        // Maps each entity class to its DAO so the AbstractDaoSession methods that take an entity
        // or entity class can find the right DAO; the keys here are entity classes, while
        // daoConfigMap is keyed by DAO class.
        registerDao(DBUser.class, dBUserDao);
        registerDao(DBVehicle.class, dBVehicleDao);
        registerDao(DBInsurance.class, dBInsuranceDao);
        registerDao(DBLicence.class, dBLicenceDao);
        registerDao(DBAccident.class, dBAccidentDao);
        registerDao(DBStaff.class, dBStaffDao);
        registerDao(DBCategory.class, dBCategoryDao);
        registerDao(DBInventory.class, dBInventoryDao);
        registerDao(DBFavorite.class, dBFavoriteDao);
        registerDao(DBMessage.class, dBMessageDao);
        registerDao(Inventory_dao.class, inventory_daoDao);
        registerDao(Favourite.class, favouriteDao);
        registerDao(DBLicenceInfo.class, dBLicenceInfoDao);
    }
    
    /**
     * Empties each cached key-to-entity map of this session so later loads read rows again from
     * the database; the stored rows and other sessions' caches are not touched.
     */
    public void clear() {
        dBUserDaoConfig.getIdentityScope().clear();
        dBVehicleDaoConfig.getIdentityScope().clear();
        dBInsuranceDaoConfig.getIdentityScope().clear();
        dBLicenceDaoConfig.getIdentityScope().clear();
        dBAccidentDaoConfig.getIdentityScope().clear();
        dBStaffDaoConfig.getIdentityScope().clear();
        dBCategoryDaoConfig.getIdentityScope().clear();
        dBInventoryDaoConfig.getIdentityScope().clear();
        dBFavoriteDaoConfig.getIdentityScope().clear();
        dBMessageDaoConfig.getIdentityScope().clear();
        inventory_daoDaoConfig.getIdentityScope().clear();
        favouriteDaoConfig.getIdentityScope().clear();
        dBLicenceInfoDaoConfig.getIdentityScope().clear();
    }

    /**
     * Each getter returns the same final instance for the whole life of the session, so callers
     * may keep the reference as long as they keep the session.
     */
    public DBUserDao getDBUserDao() {
        return dBUserDao;
    }

    public DBVehicleDao getDBVehicleDao() {
        return dBVehicleDao;
    }

    public DBInsuranceDao getDBInsuranceDao() {
        return dBInsuranceDao;
    }

    public DBLicenceDao getDBLicenceDao() {
        return dBLicenceDao;
    }

    public DBAccidentDao getDBAccidentDao() {
        return dBAccidentDao;
    }

    public DBStaffDao getDBStaffDao() {
        return dBStaffDao;
    }

    public DBCategoryDao getDBCategoryDao() {
        return dBCategoryDao;
    }

    public DBInventoryDao getDBInventoryDao() {
        return dBInventoryDao;
    }

    public DBFavoriteDao getDBFavoriteDao() {
        return dBFavoriteDao;
    }

    public DBMessageDao getDBMessageDao() {
        return dBMessageDao;
    }

    public Inventory_daoDao getInventory_daoDao() {
        return inventory_daoDao;
    }

    public FavouriteDao getFavouriteDao() {
        return favouriteDao;
    }

    /**
     * Last getter; like the others, it never returns a DAO from another session.
     */
    public DBLicenceInfoDao getDBLicenceInfoDao() {
        return dBLicenceInfoDao;
    }

}
