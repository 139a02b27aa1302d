package com.calnotro.regesterchevrolet.database;

import com.calnotro.regesterchevrolet.dao.DBStaff;
import com.calnotro.regesterchevrolet.dao.DBUser;
import com.calnotro.regesterchevrolet.dao.DBVehicle;

import java.util.List;

/**
 * This interface contains the required methods of the database manager.
 * 
 */
public interface IDatabaseManager
{

	/**
	 * Stores all vehicle info into database.
	 * 
	 * @param dbVehicle
	 * @return
	 */
	DBVehicle insertVehicle(DBVehicle dbVehicle);

	/**
	 * Retrun a list of Vehicle with all columns. at local sqlite database.
	 * 
	 * @return List<DBVehicle>
	 */
	List<DBVehicle> listVehicle();
	DBStaff insertStaffInfo(DBStaff dbStaff);


	/**
	 * Retrun a list of DBUser with all columns. at local sqlite database.
	 * @return List<DBUser>
	 */
	List<DBUser> listUsers();

	/**
	 * update User in the database.
	 * 
	 * @param user
	 */
	void updateUser(DBUser user);

	/**
	 * update vehicle with all columns at local sqlite database.
	 * 
	 * @param vehicle
	 */
	void updateVehicle(DBVehicle vehicle);

	/**
	 * Deletes all data and build database tables..
	 */
	void dropDatabase();

	/**
	 * Closes the db connections.
	 */
	void closeDbConnections();

	/**
	 * Persist User info into database.
	 * 
	 * @param user
	 * @return
	 */
	DBUser insertUser(DBUser user);

	/**
	 * 
	 * @param item 
	 * @return List<DBVehicle>
	 */
	List<DBVehicle> getVehicleByItem(String item);

	/**
	 * 
	 * @param id
	 * @return List<DBUser>
	 */
	List<DBUser> getByUserListId(int id);

	/**
	 * Delete all Users from database.
	 */
	void deleteUsers();
	
	/**
	 * Delete User into database with email.
	 * 
	 * @param email
	 */
	void deleteUserByEmail(String email);
	/**
	 * Delete User into database with the provided parameter id.
	 * 
	 * @param id
	 */
	boolean deleteUserById(Long id);

	/**
	 * Delete vehicle into database with the provided parameter id.
	 * 
	 * @param id
	 */
	boolean deleteVehicleById(Long id);

	/**
	 * Delete all Vehicles from database.
	 */
	void deleteVehicles();
	
	/**
	 * Delete Vehicle into database with email.
	 * 
	 * @param email
	 */
	void deleteVehicleByEmail(String email);

	/**
	 * 
	 * @param id
	 * @return DBVehicle
	 */
	DBVehicle getVehicleById(Long id);
	
	/**
	 * 
	 * @param id
	 * @return DBUser
	 */
	DBUser getByUserId(int id);
}
