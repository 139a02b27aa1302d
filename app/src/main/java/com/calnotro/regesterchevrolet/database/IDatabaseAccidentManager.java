package com.calnotro.regesterchevrolet.database;

import com.calnotro.regesterchevrolet.dao.DBAccident;

import java.util.List;

public interface IDatabaseAccidentManager
{
	/**
	 * Retrun a list of DBAccident with all columns. at local sqlite database.
	 * @return List<DBAccident>
	 */
	List<DBAccident> listAccidentIfo();

	/**
	 * update DBAccident in the database.
	 * 
	 * @param dbAccident
	 */
	void updateAccidentIfo(DBAccident dbAccident);

	/**
	 * Deletes all data and build database tables..
	 */
	void dropDatabase();

	/**
	 * Closes the db connections.
	 */
	void closeDbConnections();

	/**
	 * Persist DBAccident info into database.
	 * 
	 * @param dbAccident
	 * @return
	 */
	DBAccident insertAccidentInfo(DBAccident dbAccident);

	/**
	 * Delete accident from database with the provided parameter id.
	 * 
	 * @param id
	 */
	void deleteAccidentById(Long id);

	/**
	 * 
	 * @param id
	 * @return DBAccident
	 */
	DBAccident getAccidentById(Long id);
}
