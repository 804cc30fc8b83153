package com.garsadex.pocket.common;

import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;

/**
 * Shortcuts for ORMLite queries.
 */
public class QueryHelper {

	/**
	 * The first record the query finds, or null.
	 */
	public static <T> T queryFirst(QueryBuilder<T, ?> builder) throws SQLException {
		return builder.queryForFirst();
	}
}
