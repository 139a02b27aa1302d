package com.calnotro.regesterchevrolet.database;

import com.calnotro.regesterchevrolet.dao.DBMessage;

import java.util.List;

public interface IDatabaseMyMessage
{
	/**
	 * Retrun a list of Message with all columns. at local sqlite database.
	 * @return List<DBMessage>
	 */
	List<DBMessage> listMessage();

	/**
	 * update Message in the database.
	 * 
	 * @param message
	 */
	void updateMessage(DBMessage message);

	/**
	 * Deletes all messages.
	 */
	void deleteMessage();
	/**
	 * Persist Message info into database.
	 * 
	 * @param message
	 * @return
	 */
	DBMessage insertMessage(DBMessage message);

	/**
	 * Delete Message into database with the provided parameter id.
	 * 
	 * @param id
	 * @return 
	 */
	boolean deleteMeeageById(int id);

	/**
	 * 
	 * @param id
	 * @return DBMessage
	 */
	DBMessage getMessageById(Long id);
}
