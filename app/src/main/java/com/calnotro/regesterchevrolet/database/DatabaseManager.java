/*
 * The single entry point to the app's greenDAO database. Every method is synchronized on the one
 * instance, gets the session through openDb, and works through the DAO for one table. getInstance
 * ties the instance to the application context. closeDbConnections drops the session and closes
 * the helper, and the next call to any method reopens it. Most delete-by-id methods check for the
 * row first so they can report whether it existed.
 */
package com.calnotro.regesterchevrolet.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.calnotro.regesterchevrolet.dao.DBAccident;
import com.calnotro.regesterchevrolet.dao.DBFavorite;
import com.calnotro.regesterchevrolet.dao.DBInsurance;
import com.calnotro.regesterchevrolet.dao.DBInsuranceDao;
import com.calnotro.regesterchevrolet.dao.DBInventory;
import com.calnotro.regesterchevrolet.dao.DBLicence;
import com.calnotro.regesterchevrolet.dao.DBLicenceInfo;
import com.calnotro.regesterchevrolet.dao.DBMessage;
import com.calnotro.regesterchevrolet.dao.DBStaff;
import com.calnotro.regesterchevrolet.dao.DBUser;
import com.calnotro.regesterchevrolet.dao.DBUserDao;
import com.calnotro.regesterchevrolet.dao.DBVehicle;
import com.calnotro.regesterchevrolet.dao.DBVehicleDao;
import com.calnotro.regesterchevrolet.dao.DaoMaster;
import com.calnotro.regesterchevrolet.dao.DaoSession;
import com.calnotro.regesterchevrolet.dao.Favourite;
import com.calnotro.regesterchevrolet.dao.FavouriteDao;
import com.calnotro.regesterchevrolet.dao.Inventory_dao;
import com.calnotro.regesterchevrolet.dao.Inventory_daoDao;

import java.util.List;

import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.query.QueryBuilder;

/**
 * The app's local data (users, vehicles, accidents, inventory, favourites, insurance, licences and
 * messages), kept through greenDAO in a database file of its own.
 */
public class DatabaseManager implements IDatabaseManager, IDatabaseAccidentManager, IDatabaseInventoryManager,
		IDatabaseFavoriteManager, IDatabaseInsuranceManager, IDatabaseLicenceManager, IDatabaseMyMessage
{
	/**
	 * The database file name. Changing it opens a different, empty file rather than renaming the
	 * existing one.
	 */
	private static final String DATABASE_NAME = "regesterchevrolet-dao.db";

	/** The make, model, year and stock type that match every vehicle. */
	private static final String ALL = "All";

	/** The location that matches every vehicle. */
	private static final String ALL_LOCATIONS = "All locations";

	/**
	 * Shared by every caller. It is replaced only when getInstance sees a different application
	 * context.
	 */
	private static DatabaseManager instance;

	private final Context context;
	private final DaoMaster.DevOpenHelper helper;
	private DaoSession daoSession;

	private DatabaseManager(Context context) {
		this.context = context;
		helper = new DaoMaster.DevOpenHelper(context, DATABASE_NAME, null);
	}

	/**
	 * @param context any context of the app
	 * @return the one DatabaseManager of the application
	 */
	public static synchronized DatabaseManager getInstance(Context context) {
		// Keeping only the application context means the singleton never holds on to an activity
		// passed in by a caller.
		Context appContext = context.getApplicationContext();
		if (instance == null || instance.context != appContext) {
			instance = new DatabaseManager(appContext);
		}
		return instance;
	}

	/** Opens the database if it is not open, and returns the session on it. */
	private synchronized DaoSession openDb() {
		// The session is rebuilt after closeDbConnections (session null) or when the database was
		// closed elsewhere. IdentityScopeType.None keeps no entity cache, so every load builds new
		// objects.
		if (daoSession == null || !daoSession.getDatabase().isOpen()) {
			SQLiteDatabase database = helper.getWritableDatabase();
			daoSession = new DaoMaster(database).newSession(IdentityScopeType.None);
		}
		return daoSession;
	}

	@Override
	public synchronized void dropDatabase() {
		// Drops with IF EXISTS first, so missing tables are not an error. Then it creates without
		// IF NOT EXISTS, which works only because the drop ran first.
		SQLiteDatabase database = openDb().getDatabase();
		DaoMaster.dropAllTables(database, true);
		DaoMaster.createAllTables(database, false);
	}

	@Override
	public synchronized void closeDbConnections() {
		// Clearing the session before closing the helper makes the next openDb build a new session
		// on a freshly opened database.
		daoSession = null;
		helper.close();
	}

	// Users and vehicles

	@Override
	public synchronized DBVehicle insertVehicle(DBVehicle dbVehicle) {
		// insertOrReplace overwrites a vehicle that already has the same key. The user, staff,
		// accident and message inserts use plain insert, so a duplicate key there fails.
		openDb().getDBVehicleDao().insertOrReplace(dbVehicle);
		return dbVehicle;
	}

	@Override
	public synchronized List<DBVehicle> listVehicle() {
		return openDb().getDBVehicleDao().loadAll();
	}

	@Override
	public synchronized DBStaff insertStaffInfo(DBStaff dbStaff) {
		// A null id lets SQLite assign the key. DBStaffDao writes it back, so the returned object
		// carries its new id.
		openDb().getDBStaffDao().insert(dbStaff);
		return dbStaff;
	}

	@Override
	public synchronized List<DBUser> listUsers() {
		return openDb().getDBUserDao().loadAll();
	}

	@Override
	public synchronized void updateUser(DBUser user) {
		openDb().getDBUserDao().update(user);
	}

	@Override
	public synchronized void updateVehicle(DBVehicle vehicle) {
		openDb().getDBVehicleDao().update(vehicle);
	}

	@Override
	public synchronized DBUser insertUser(DBUser user) {
		openDb().getDBUserDao().insert(user);
		return user;
	}

	@Override
	public synchronized List<DBVehicle> getVehicleByItem(String item) {
		return openDb().getDBVehicleDao().queryBuilder()
				.where(DBVehicleDao.Properties.Vehicle_profile_make.eq(item)).list();
	}

	@Override
	public synchronized List<DBUser> getByUserListId(int id) {
		return openDb().getDBUserDao().queryBuilder().where(DBUserDao.Properties.User_id.eq(id)).list();
	}

	@Override
	public synchronized void deleteUsers() {
		openDb().getDBUserDao().deleteAll();
	}

	@Override
	public synchronized void deleteUserByEmail(String email) {
		DBUserDao userDao = openDb().getDBUserDao();
		// deleteInTx removes every user with this email in one transaction. With no match, the
		// list is empty and nothing is deleted.
		userDao.deleteInTx(userDao.queryBuilder().where(DBUserDao.Properties.Personal_profile_email.eq(email)).list());
	}

	/**
	 * Deletes the users whose user_id (the id the server gave) is the given one.
	 */
	@Override
	public synchronized boolean deleteUserById(Long id) {
		DBUserDao userDao = openDb().getDBUserDao();
		List<DBUser> users = userDao.queryBuilder().where(DBUserDao.Properties.User_id.eq(id)).list();
		userDao.deleteInTx(users);
		// True if at least one user with this user_id was deleted.
		return !users.isEmpty();
	}

	@Override
	public synchronized boolean deleteVehicleById(Long id) {
		DBVehicleDao vehicleDao = openDb().getDBVehicleDao();
		// load runs first only to report whether the row existed. A missing id returns false
		// without a delete.
		if (vehicleDao.load(id) == null) {
			return false;
		}
		vehicleDao.deleteByKey(id);
		return true;
	}

	@Override
	public synchronized void deleteVehicles() {
		openDb().getDBVehicleDao().deleteAll();
	}

	/**
	 * Deletes the vehicles of the users who have the given email.
	 */
	@Override
	public synchronized void deleteVehicleByEmail(String email) {
		// Finds vehicles through their owners' email, so it must run before deleteUserByEmail;
		// once the users are gone, no vehicles match.
		DaoSession session = openDb();
		List<DBUser> users = session.getDBUserDao().queryBuilder()
				.where(DBUserDao.Properties.Personal_profile_email.eq(email)).list();
		for (DBUser user : users) {
			DBVehicleDao vehicleDao = session.getDBVehicleDao();
			// The vehicle's owner column is text, so user_id is converted first: user_id 42 is
			// matched as "42".
			vehicleDao.deleteInTx(vehicleDao.queryBuilder().where(
					DBVehicleDao.Properties.Personal_profile_user_id.eq(String.valueOf(user.getUser_id()))).list());
		}
	}

	@Override
	public synchronized DBVehicle getVehicleById(Long id) {
		return openDb().getDBVehicleDao().load(id);
	}

	/**
	 * @param id the user_id (the id the server gave)
	 * @return the user with that user_id, or null
	 */
	@Override
	public synchronized DBUser getByUserId(int id) {
		// limit(1) keeps unique() from failing when several rows share this user_id; it returns
		// the first match or null.
		return openDb().getDBUserDao().queryBuilder().where(DBUserDao.Properties.User_id.eq(id)).limit(1).unique();
	}

	// Accidents

	@Override
	public synchronized List<DBAccident> listAccidentIfo() {
		return openDb().getDBAccidentDao().loadAll();
	}

	@Override
	public synchronized void updateAccidentIfo(DBAccident dbAccident) {
		openDb().getDBAccidentDao().update(dbAccident);
	}

	@Override
	public synchronized DBAccident insertAccidentInfo(DBAccident dbAccident) {
		openDb().getDBAccidentDao().insert(dbAccident);
		return dbAccident;
	}

	@Override
	public synchronized void deleteAccidentById(Long id) {
		openDb().getDBAccidentDao().deleteByKey(id);
	}

	@Override
	public synchronized DBAccident getAccidentById(Long id) {
		return openDb().getDBAccidentDao().load(id);
	}

	// Inventory

	@Override
	public synchronized List<Inventory_dao> listInventory() {
		return openDb().getInventory_daoDao().loadAll();
	}

	@Override
	public synchronized void updateInsurance(DBInventory dbInventory) {
		openDb().getDBInventoryDao().update(dbInventory);
	}

	@Override
	public synchronized void deleteAll() {
		openDb().getInventory_daoDao().deleteAll();
	}

	@Override
	public synchronized void deleteInventory() {
		openDb().getDBInventoryDao().deleteAll();
	}

	@Override
	public synchronized Inventory_dao insertInventory(Inventory_dao inventory_dao, String catType) {
		openDb().getInventory_daoDao().insert(inventory_dao);
		return inventory_dao;
	}

	@Override
	public synchronized boolean deleteInventoryById(int id) {
		Inventory_daoDao inventoryDao = openDb().getInventory_daoDao();
		// The int id is widened to the table's long key for both the check and the delete.
		if (inventoryDao.load((long) id) == null) {
			return false;
		}
		inventoryDao.deleteByKey((long) id);
		return true;
	}

	/**
	 * @param id a stock number
	 */
	@Override
	public synchronized List<Inventory_dao> getInventoryById(String id) {
		return openDb().getInventory_daoDao().queryBuilder()
				.where(Inventory_daoDao.Properties.StockNumber.eq(id)).list();
	}

	/**
	 * @param name a stock type ("U" used, "N" new)
	 */
	@Override
	public synchronized List<Inventory_dao> getInventoryInfo(String name) {
		return openDb().getInventory_daoDao().queryBuilder()
				.where(Inventory_daoDao.Properties.StockType.eq(name)).list();
	}

	/**
	 * The vehicles at the location, of the make, model, year and stock type, whose price is between minPrice and
	 * maxPrice (both included). "All locations" is any location; "All" is any make, model, year or stock type.
	 */
	@Override
	public synchronized List<Inventory_dao> getCustomInventory(String location, String make, String model, String year,
			String stockType, Long minPrice, Long maxPrice) {
		QueryBuilder<Inventory_dao> queryBuilder = openDb().getInventory_daoDao().queryBuilder();
		// location is compared ignoring case, while the other filters below need an exact "All". A
		// null location throws NullPointerException here.
		if (!location.equalsIgnoreCase(ALL_LOCATIONS)) {
			// Each where call adds an AND condition. For example, location "All locations" with
			// make "All" filters only on model, year, stock type and price.
			queryBuilder.where(Inventory_daoDao.Properties.Location.eq(location));
		}
		if (!make.equals(ALL)) {
			queryBuilder.where(Inventory_daoDao.Properties.CMake.eq(make));
		}
		if (!model.equals(ALL)) {
			queryBuilder.where(Inventory_daoDao.Properties.SModel.eq(model));
		}
		if (!year.equals(ALL)) {
			queryBuilder.where(Inventory_daoDao.Properties.Year.eq(year));
		}
		if (!stockType.equals(ALL)) {
			queryBuilder.where(Inventory_daoDao.Properties.StockType.eq(stockType));
		}
		// between includes both ends: with minPrice 1000 and maxPrice 5000, prices 1000 and 5000
		// both match.
		queryBuilder.where(Inventory_daoDao.Properties.List.between(minPrice, maxPrice));
		return queryBuilder.list();
	}

	// Favourites

	/**
	 * @param vehicleType the stock types to list
	 */
	@Override
	public synchronized List<Favourite> listFavorite(String[] vehicleType) {
		// The cast passes the array as the varargs list itself, so each stock type becomes its own
		// IN value instead of the whole array counting as one.
		return openDb().getFavouriteDao().queryBuilder()
				.where(FavouriteDao.Properties.StockType.in((Object[]) vehicleType)).list();
	}

	@Override
	public synchronized void updateFavorite(DBFavorite dbFavo) {
		openDb().getDBFavoriteDao().update(dbFavo);
	}

	@Override
	public synchronized void deleteFavorite() {
		openDb().getFavouriteDao().deleteAll();
	}

	@Override
	public synchronized Favourite insertFavorite(Favourite dbFavo) {
		openDb().getFavouriteDao().insert(dbFavo);
		return dbFavo;
	}

	/**
	 * @param id a stock number
	 */
	@Override
	public synchronized boolean deleteFavoriteById(String id) {
		FavouriteDao favouriteDao = openDb().getFavouriteDao();
		List<Favourite> favourites = favouriteDao.queryBuilder()
				.where(FavouriteDao.Properties.StockNumber.eq(id)).list();
		// Removes every favourite with this stock number in one transaction, and returns true only
		// if any matched.
		favouriteDao.deleteInTx(favourites);
		return !favourites.isEmpty();
	}

	/**
	 * @param id a stock number
	 */
	@Override
	public synchronized List<Favourite> getFavoriteById(String id) {
		return openDb().getFavouriteDao().queryBuilder()
				.where(FavouriteDao.Properties.StockNumber.eq(id)).list();
	}

	// Insurance

	/**
	 * @param userId the user id the insurance was saved for
	 */
	@Override
	public synchronized List<DBInsurance> listInsurance(int userId) {
		// The owner column holds text, so the int is turned into a string: user 7 matches "7".
		return openDb().getDBInsuranceDao().queryBuilder()
				.where(DBInsuranceDao.Properties.Personal_profile_user_id.eq(String.valueOf(userId))).list();
	}

	@Override
	public synchronized void updateInsurance(DBInsurance insuranceInfo) {
		openDb().getDBInsuranceDao().update(insuranceInfo);
	}

	@Override
	public synchronized void deleteInsurances() {
		openDb().getDBInsuranceDao().deleteAll();
	}

	/**
	 * Saves the insurance; one saved before under the same id is replaced.
	 */
	@Override
	public synchronized DBInsurance insertInsurance(DBInsurance insuranceInfo) {
		openDb().getDBInsuranceDao().insertOrReplace(insuranceInfo);
		return insuranceInfo;
	}

	@Override
	public synchronized boolean deleteInsuranceById(Long id) {
		DBInsuranceDao insuranceDao = openDb().getDBInsuranceDao();
		if (insuranceDao.load(id) == null) {
			return false;
		}
		insuranceDao.deleteByKey(id);
		return true;
	}

	@Override
	public synchronized DBInsurance getInsuranceById(Long id) {
		return openDb().getDBInsuranceDao().load(id);
	}

	// Licences

	@Override
	public synchronized List<DBLicenceInfo> getLicence() {
		return openDb().getDBLicenceInfoDao().loadAll();
	}

	@Override
	public synchronized List<DBLicence> listLicences() {
		return openDb().getDBLicenceDao().loadAll();
	}

	@Override
	public synchronized void updateLicence(DBLicenceInfo licence) {
		openDb().getDBLicenceInfoDao().update(licence);
	}

	@Override
	public synchronized void deleteLicences() {
		DaoSession session = openDb();
		// Both licence tables are emptied: the info rows first, then the licence rows.
		session.getDBLicenceInfoDao().deleteAll();
		session.getDBLicenceDao().deleteAll();
	}

	/**
	 * Saves the licence info; one saved before under the same id is replaced.
	 */
	@Override
	public synchronized DBLicenceInfo insertLicence(DBLicenceInfo licence) {
		openDb().getDBLicenceInfoDao().insertOrReplace(licence);
		return licence;
	}

	@Override
	public synchronized boolean deleteLicenceById(Long id) {
		// The check and the delete call openDb separately but get the same session, since it is
		// still open between them.
		if (openDb().getDBLicenceDao().load(id) == null) {
			return false;
		}
		openDb().getDBLicenceDao().deleteByKey(id);
		return true;
	}

	@Override
	public synchronized DBLicence getLicenceById(Long id) {
		return openDb().getDBLicenceDao().load(id);
	}

	/**
	 * The licences are the local user's: they are deleted when the user with this email is the one saved here.
	 */
	@Override
	public synchronized void deleteLicenceByEmail(String username) {
		// If any saved user has this email, every licence row in both tables is deleted, not only
		// that user's.
		if (openDb().getDBUserDao().queryBuilder()
				.where(DBUserDao.Properties.Personal_profile_email.eq(username)).count() > 0) {
			deleteLicences();
		}
	}

	// Messages

	@Override
	public synchronized List<DBMessage> listMessage() {
		return openDb().getDBMessageDao().loadAll();
	}

	@Override
	public synchronized void updateMessage(DBMessage message) {
		openDb().getDBMessageDao().update(message);
	}

	@Override
	public synchronized void deleteMessage() {
		openDb().getDBMessageDao().deleteAll();
	}

	@Override
	public synchronized DBMessage insertMessage(DBMessage message) {
		openDb().getDBMessageDao().insert(message);
		return message;
	}

	@Override
	public synchronized boolean deleteMeeageById(int id) {
		// The int id is widened to the long key. A missing row returns false without deleting
		// anything.
		if (openDb().getDBMessageDao().load((long) id) == null) {
			return false;
		}
		openDb().getDBMessageDao().deleteByKey((long) id);
		return true;
	}

	@Override
	public synchronized DBMessage getMessageById(Long id) {
		return openDb().getDBMessageDao().load(id);
	}
}
