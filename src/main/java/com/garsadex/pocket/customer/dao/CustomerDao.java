package com.garsadex.pocket.customer.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.garsadex.pocket.MoaApplication;
import com.garsadex.pocket.customer.pojo.Customer;
import com.google.gson.Gson;

import java.sql.SQLException;

/**
 * The customers kept on the device (table customer: id, the customer as JSON).
 */
public class CustomerDao {

	private static final Gson GSON = new Gson();

	private static Helper helper;
	private static MoaApplication helperApp;

	private static synchronized SQLiteDatabase db() {
		if (helper == null || helperApp != MoaApplication.getInstance()) {
			helperApp = MoaApplication.getInstance();
			helper = new Helper();
		}
		return helper.getWritableDatabase();
	}

	/** The kept customer, or null. */
	public Customer findById(long id) throws SQLException {
		try (Cursor cursor = db().rawQuery("SELECT data FROM customer WHERE id = ?", new String[]{String.valueOf(id)})) {
			return cursor.moveToFirst() ? GSON.fromJson(cursor.getString(0), Customer.class) : null;
		} catch (RuntimeException e) {
			throw new SQLException(e);
		}
	}

	/** Keeps the customer, replacing the one with its id. */
	public void save(Customer customer) throws SQLException {
		ContentValues values = new ContentValues();
		values.put("id", customer.id);
		values.put("data", GSON.toJson(customer));
		try {
			db().insertWithOnConflict("customer", null, values, SQLiteDatabase.CONFLICT_REPLACE);
		} catch (RuntimeException e) {
			throw new SQLException(e);
		}
	}

	private static class Helper extends SQLiteOpenHelper {
		Helper() {
			super(MoaApplication.getInstance(), "customer.db", null, 1);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL("CREATE TABLE customer (id INTEGER PRIMARY KEY, data TEXT)");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}
}
