package com.garsadex.pocket.common.dao;

import com.garsadex.pocket.database.DaoFactory;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;

/**
 * A store of records that the server knows by server_id: a record is written over the stored one
 * with its server id, or added.
 */
public abstract class BaseDao<T> {

	/**
	 * Writes data over origin, the stored record; returns data's row id.
	 */
	public abstract long update(Dao<?, Integer> dao, T data, T origin) throws SQLException;

	/**
	 * Adds data; returns its row id.
	 */
	public abstract long insert(Dao<?, Integer> dao, T data) throws SQLException;

	/**
	 * Updates the user's record with serverId, or inserts data when there is none.
	 */
	@SuppressWarnings("unchecked")
	public long insertOrUpdate(T data, long serverId) throws SQLException {
		Dao<T, Integer> dao = DaoFactory.getDao((Class<T>) data.getClass());
		Where<T, Integer> where = dao.queryBuilder().where().eq("server_id", serverId);
		WhereFilter.addDefaultConditions(where);
		T origin = where.queryForFirst();
		return origin != null ? update(dao, data, origin) : insert(dao, data);
	}

	/**
	 * Deletes the user's records of clz with serverId; returns how many.
	 */
	public int deleteByServerId(Class<?> clz, long serverId) throws SQLException {
		DeleteBuilder<?, Integer> builder = DaoFactory.getDao(clz).deleteBuilder();
		Where<?, Integer> where = builder.where().eq("server_id", serverId);
		WhereFilter.addDefaultConditions(where);
		return builder.delete();
	}
}
