package com.calnotro.regesterchevrolet.database;

import com.calnotro.regesterchevrolet.dao.DBCategory;

import java.util.List;

/**
 * Category storage contract. insertCategoryInfo returns a DBCategory, so callers should use the
 * returned object; the interface does not say whether the argument itself is updated.
 */
public interface IDatabaseCategoryManager 
{
	/**
	 * Retrun a list of DBCategory with all columns. at local sqlite database.
	 * @return List<DBCategory>
	 */
	List<DBCategory> listCategoryInfo();

	/**
	 * update DBCategory in the database.
	 * 
	 * @param dbCategory
	 */
	void updateCategoryIfo(DBCategory dbCategory);

	/**
	 * Deletes all data and build database tables..
	 */
	void dropDatabase();

	/**
	 * Closes the db connections.
	 */
	void closeDbConnections();

	/**
	 * Persist DBCategory info into database.
	 * 
	 * @param dbCategory
	 * @return
	 */
	DBCategory insertCategoryInfo(DBCategory dbCategory);

	/**
	 * Delete category from database with the provided parameter id.
	 * 
	 * @param id
	 */
	void deleteCategoryById(Long id);

	/**
	 * 
	 * @param id
	 * @return DBCategory
	 */
	DBCategory getCategoryById(Long id);
}
