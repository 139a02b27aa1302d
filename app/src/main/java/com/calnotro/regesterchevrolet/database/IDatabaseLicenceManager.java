package com.calnotro.regesterchevrolet.database;

import com.calnotro.regesterchevrolet.dao.DBLicence;
import com.calnotro.regesterchevrolet.dao.DBLicenceInfo;

import java.util.List;

public interface IDatabaseLicenceManager 
{
	/**
	 * Retrun a list of Licence info with all columns. at local sqlite database.
	 * @return List<DBLicenceInfo>
	 */
	List<DBLicenceInfo> getLicence();
	
	/**
	 * Retrun a list of Licence with all columns. at local sqlite database.
	 * @return List<DBLicence>
	 */
	List<DBLicence> listLicences();

	/**
	 * update Licence in the database.
	 * 
	 * @param licence
	 */
	void updateLicence(DBLicenceInfo licence);

	/**
	 * Deletes all licences.
	 */
	void deleteLicences();
	/**
	 * Persist Licence info into database.
	 * 
	 * @param licence
	 * @return
	 */
	DBLicenceInfo insertLicence(DBLicenceInfo licence);

	/**
	 * Delete Licence from database with the provided parameter id.
	 * 
	 * @param id
	 * @return 
	 */
	boolean deleteLicenceById(Long id);

	/**
	 * 
	 * @param id
	 * @return DBLicence
	 */
	DBLicence getLicenceById(Long id);
	
	void deleteLicenceByEmail(String username);
}
