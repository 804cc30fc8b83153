package com.garsadex.pocket.contact.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.garsadex.pocket.MoaApplication;
import com.garsadex.pocket.roster.pojo.Contact;
import com.google.gson.Gson;

import java.sql.SQLException;

/**
 * The roster's contacts kept on the device (table contact: server id, the contact as JSON).
 */
public class ContactDao {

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

	/** The signed-in user's own contact, or null when it is not kept. */
	public Contact querySelf() throws SQLException {
		long ownId = MoaApplication.getInstance().getOwnId();
		try (Cursor cursor = db().rawQuery("SELECT data FROM contact WHERE server_id = ?", new String[]{String.valueOf(ownId)})) {
			return cursor.moveToFirst() ? GSON.fromJson(cursor.getString(0), Contact.class) : null;
		} catch (RuntimeException e) {
			throw new SQLException(e);
		}
	}

	/** Keeps the contact, replacing the one with its server id. */
	public void save(Contact contact) throws SQLException {
		ContentValues values = new ContentValues();
		values.put("server_id", contact.serverId);
		values.put("data", GSON.toJson(contact));
		try {
			db().insertWithOnConflict("contact", null, values, SQLiteDatabase.CONFLICT_REPLACE);
		} catch (RuntimeException e) {
			throw new SQLException(e);
		}
	}

	private static class Helper extends SQLiteOpenHelper {
		Helper() {
			super(MoaApplication.getInstance(), "contact.db", null, 1);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL("CREATE TABLE contact (server_id INTEGER PRIMARY KEY, data TEXT)");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}
}
