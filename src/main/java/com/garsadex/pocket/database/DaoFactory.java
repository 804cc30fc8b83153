package com.garsadex.pocket.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.garsadex.pocket.BaseMoaApplication;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.HashSet;
import java.util.Set;

/**
 * The DAOs of the app's database (moa.db). A record class's table is made the first time its DAO
 * is asked for.
 */
public class DaoFactory {

	private static final String DATABASE_NAME = "moa.db";

	private static final int DATABASE_VERSION = 1;

	private static Helper helper;

	private static Context helperContext;

	private static final Set<Class<?>> tables = new HashSet<>();

	private static class Helper extends OrmLiteSqliteOpenHelper {

		Helper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
		}

		@Override
		public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
		}
	}

	public static synchronized <T> Dao<T, Integer> getDao(Class<T> clazz) throws SQLException {
		Context context = BaseMoaApplication.getInstance();
		if (helper == null || helperContext != context) {
			helper = new Helper(context);
			helperContext = context;
			tables.clear();
		}
		ConnectionSource source = helper.getConnectionSource();
		if (tables.add(clazz)) {
			TableUtils.createTableIfNotExists(source, clazz);
		}
		return DaoManager.createDao(source, clazz);
	}
}
