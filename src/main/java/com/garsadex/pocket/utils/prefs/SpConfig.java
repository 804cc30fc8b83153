package com.garsadex.pocket.utils.prefs;

import android.content.Context;

/**
 * A named section of the app's preference store: its keys are stored as name + "." + key, or
 * as they are for an empty name.
 */
public class SpConfig {

	private final PreferenceStore store;

	private final String prefix;

	public SpConfig(Context context, String name) {
		store = PreferenceFactory.get(context);
		prefix = name == null || name.isEmpty() ? "" : name + ".";
	}

	/**
	 * Removes the key and writes the store; false if the write failed.
	 */
	public boolean remove(String key) {
		return store.remove(prefix + key);
	}

	/**
	 * Writes the store to disk; false if the write failed.
	 */
	public boolean commit() {
		return store.commit();
	}
}
