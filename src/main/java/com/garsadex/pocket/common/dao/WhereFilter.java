package com.garsadex.pocket.common.dao;

import com.garsadex.pocket.MoaApplication;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;

/**
 * The conditions every query of the signed-in user's records has: they are the user's (own_id)
 * in the company (client_id).
 */
public class WhereFilter {

	/**
	 * ANDs the conditions to the clauses already in where.
	 */
	public static void addDefaultConditions(Where<?, ?> where) throws SQLException {
		MoaApplication app = MoaApplication.getInstance();
		where.and().eq("own_id", app.getOwnId()).and().eq("client_id", app.getClientId());
	}
}
