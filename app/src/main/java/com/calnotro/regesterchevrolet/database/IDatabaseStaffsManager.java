package com.calnotro.regesterchevrolet.database;

import com.calnotro.regesterchevrolet.dao.DBStaff;

import java.util.List;

public interface IDatabaseStaffsManager
{
	/**
	 * Retrun a list of DBStaff with all columns. at local sqlite database.
	 * @return List<DBStaff>
	 */
	List<DBStaff> listStaffInfo();

	/**
	 * update DBStaff in the database.
	 * 
	 * @param dbStaff
	 */
	void updateStaffIfo(DBStaff dbStaff);

	/**
	 * Deletes all data and build database tables..
	 */
	void dropDatabase();

	/**
	 * Closes the db connections.
	 */
	void closeDbConnections();

	/**
	 * Persist DBStaff info into database.
	 * 
	 * @param dbStaff
	 * @return
	 */
	DBStaff insertStaffInfo(DBStaff dbStaff);

	/**
	 * Delete staff from database with the provided parameter id.
	 * 
	 * @param id
	 */
	void deleteStaffById(Long id);

	/**
	 * 
	 * @param id
	 * @return DBStaff
	 */
	DBStaff getStaffById(Long id);
}
