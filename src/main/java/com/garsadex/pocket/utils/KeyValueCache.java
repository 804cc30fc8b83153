package com.garsadex.pocket.utils;

import com.garsadex.pocket.utils.prefs.PreferenceStore;

/**
 * String values kept across restarts, in the given preference store.
 */
public class KeyValueCache {

	private final PreferenceStore store;

	public KeyValueCache(PreferenceStore store) {
		this.store = store;
	}

	/**
	 * Null if the key has no value.
	 */
	public String get(String key) {
		return store.getString(key);
	}

	public void put(String key, String value) {
		store.putString(key, value);
	}
}
