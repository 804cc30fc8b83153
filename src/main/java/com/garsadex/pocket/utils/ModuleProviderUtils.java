package com.garsadex.pocket.utils;

import android.content.ContentProviderClient;
import android.content.Context;

/**
 * Finds a module's object: the provider the manifest declares under the authority
 * {package}.module.{key}.
 */
public class ModuleProviderUtils {

	/** Returns the module's provider, or null when none is declared. */
	public static Object getModule(Context context, String key) {
		String authority = context.getPackageName() + ".module." + key;
		ContentProviderClient client = context.getContentResolver().acquireContentProviderClient(authority);
		if (client == null) {
			return null;
		}
		try {
			return client.getLocalContentProvider();
		} finally {
			client.release();
		}
	}
}
