package com.calnotro.regesterchevrolet.database;

import com.calnotro.regesterchevrolet.dao.DBInventory;
import com.calnotro.regesterchevrolet.dao.Inventory_dao;

import java.util.List;

public interface IDatabaseInventoryManager
{
	/**
	 * Retrun a list of Inventory with all columns. at local sqlite database.
	 * 
	 * @return List<Inventory_dao>
	 */
	List<Inventory_dao> listInventory();

	/**
	 * update Inventory in the database.
	 * 
	 * @param dbInventory
	 */
	void updateInsurance(DBInventory dbInventory);

	/**
	 * Deletes all data and build database tables..
	 */
	void deleteAll();
	void deleteInventory();
	/**
	 * Persist Inventory info into database.
	 * 
	 * @param inventory_dao
	 * @return
	 */
	Inventory_dao insertInventory(Inventory_dao inventory_dao,String catType);

	/**
	 * Delete inventory from database with the provided parameter id.
	 * 
	 * @param id
	 */
	boolean deleteInventoryById(int id);

	/**
	 * 
	 * @param id
	 * @return List<Inventory_dao>
	 */
	List<Inventory_dao> getInventoryById(String id);
	/**
	 * 
	 * @param name
	 * @return List<Inventory_dao>
	 */
	List<Inventory_dao> getInventoryInfo(String name);
	List<Inventory_dao> getCustomInventory(String location, String make, String model, String year, String stockType, Long minPrice, Long maxPrice);
	
}
