package com.calnotro.regesterchevrolet.database;

import com.calnotro.regesterchevrolet.dao.DBFavorite;
import com.calnotro.regesterchevrolet.dao.Favourite;

import java.util.List;

public interface IDatabaseFavoriteManager
{
	/**
	 * Retrun a list of Favourite with all columns. at local sqlite database.
	 * 
	 * @return List<Favourite>
	 */
	List<Favourite> listFavorite(String vehicleType[]);

	/**
	 * update Favorite in the database.
	 * 
	 * @param dbFavo
	 */
	void updateFavorite(DBFavorite dbFavo);

	/**
	 * Deletes all favorites.
	 */
	void deleteFavorite();

	/**
	 * Persist Favourite info into database.
	 * 
	 * @param dbFavo
	 * @return
	 */
	Favourite insertFavorite(Favourite dbFavo);

	/**
	 * Delete favorite from database with the provided parameter id.
	 * 
	 * @param id
	 */
	boolean deleteFavoriteById(String id);

	/**
	 * 
	 * @param id
	 * @return List<Favourite>
	 */
	List<Favourite> getFavoriteById(String id);
}
