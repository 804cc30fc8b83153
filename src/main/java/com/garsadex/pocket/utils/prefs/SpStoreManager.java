package com.garsadex.pocket.utils.prefs;

import android.content.Context;

/**
 * Writes the app's preference store to disk on request.
 */
public class SpStoreManager {

	private static SpStoreManager instance;

	private final PreferenceStore store;

	private SpStoreManager(PreferenceStore store) {
		this.store = store;
	}

	public static synchronized SpStoreManager getInstance(Context context) {
		if (instance == null) {
			instance = new SpStoreManager(PreferenceFactory.get(context));
		}
		return instance;
	}

	/**
	 * Writes the store to disk at once; false if the write failed.
	 */
	public boolean commit() {
		return store.commit();
	}
}
