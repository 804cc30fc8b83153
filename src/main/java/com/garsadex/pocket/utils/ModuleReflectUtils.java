package com.garsadex.pocket.utils;

import com.garsadex.pocket.module.ModuleKeys;

import java.util.HashMap;
import java.util.Map;

/**
 * Finds a module's object by creating its class, for when its provider can't be reached.
 */
public class ModuleReflectUtils {

	private static final Map<String, String> MODULE_CLASSES = new HashMap<>();

	static {
		MODULE_CLASSES.put(ModuleKeys.CALL_STAT, "com.garsadex.pocket.callstat.CallStatIocHubProvider");
	}

	/** Returns a new instance of the key's module class, or null for an unknown key. */
	public static Object getModule(String key) throws Exception {
		String className = MODULE_CLASSES.get(key);
		if (className == null) {
			return null;
		}
		return Class.forName(className).newInstance();
	}
}
