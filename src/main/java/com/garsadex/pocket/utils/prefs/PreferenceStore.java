package com.garsadex.pocket.utils.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one key-value store over SharedPreferences; every preference entry point hands out
 * this store.
 */
public class PreferenceStore {

	private final SharedPreferences sp;

	public PreferenceStore(Context context, String name) {
		sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	public String getString(String key) {
		return getString(key, null);
	}

	public String getString(String key, String defValue) {
		return sp.getString(key, defValue);
	}

	public long getLong(String key) {
		return sp.getLong(key, 0L);
	}

	public boolean getBoolean(String key, boolean defValue) {
		return sp.getBoolean(key, defValue);
	}

	public void putString(String key, String value) {
		sp.edit().putString(key, value).apply();
	}

	public void putLong(String key, long value) {
		sp.edit().putLong(key, value).apply();
	}

	public void putBoolean(String key, boolean value) {
		sp.edit().putBoolean(key, value).apply();
	}

	/**
	 * Removes the key and writes the store at once; false if the write failed.
	 */
	public boolean remove(String key) {
		return sp.edit().remove(key).commit();
	}

	/**
	 * Writes the store to disk at once; false if the write failed.
	 */
	public boolean commit() {
		return sp.edit().commit();
	}
}
