package com.calnotro.regesterchevrolet.database;

import com.calnotro.regesterchevrolet.dao.DBInsurance;

import java.util.List;

/**
 * Insurance storage contract. Listing is scoped by an int user id, while single lookup and delete
 * take a Long row id. Only deleteInsuranceById reports success, as a boolean.
 */
public interface IDatabaseInsuranceManager
{
	/**
	 * Retrun a list of Insurance with all columns. at local sqlite database.
	 * @return List<DBInsurance>
	 */
	List<DBInsurance> listInsurance(int userId);

	/**
	 * update Insurance in the database.
	 * 
	 * @param insuranceInfo
	 */
	void updateInsurance(DBInsurance insuranceInfo);

	/**
	 * Deletes all insurances.
	 */
	void deleteInsurances();
	/**
	 * Persist Inssurance info into database.
	 * 
	 * @param insuranceInfo
	 * @return
	 */
	DBInsurance insertInsurance(DBInsurance insuranceInfo);

	/**
	 * Delete Insurance into database with the provided parameter id.
	 * 
	 * @param id
	 */
	boolean deleteInsuranceById(Long id);

	/**
	 * 
	 * @param id
	 * @return DBInsurance
	 */
	DBInsurance getInsuranceById(Long id);
}
