package com.garsadex.pocket.common.service;

import com.garsadex.pocket.common.net.JsonCall;
import com.garsadex.pocket.common.pojo.ConfigureModule;
import com.garsadex.pocket.common.pojo.PersonalConfigure;
import com.garsadex.pocket.customer.net.CustomerCmd;
import com.garsadex.pocket.log.AppLog;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The signed-in member's personal configuration on the server, one JSON content per module.
 * Blocks; not on the main thread.
 */
public class PersonalConfigureService {

	private static final String TAG = "PersonalConfigureService";

	/** The stored modules among those asked for; an empty list when the server can't be reached. */
	public static List<PersonalConfigure> getConfigures(List<ConfigureModule> modules) {
		try {
			List<PersonalConfigure> list = JsonCall.call(CustomerCmd.MODULE_CONFIG, CustomerCmd.CONFIG_GET, modules,
					new TypeToken<List<PersonalConfigure>>() {
					}.getType());
			return list == null ? new ArrayList<PersonalConfigure>() : list;
		} catch (IOException e) {
			AppLog.warn(TAG, "configures not loaded: " + e);
			return new ArrayList<PersonalConfigure>();
		}
	}

	/** The stored module, or null when it was never saved or can't be loaded. */
	public static PersonalConfigure getConfigure(ConfigureModule module) {
		List<PersonalConfigure> list = getConfigures(Collections.singletonList(module));
		return list.isEmpty() ? null : list.get(0);
	}

	/** Saves the modules' contents; throws when the server refuses or can't be reached. */
	public static void saveConfigures(List<PersonalConfigure> configures) throws IOException {
		JsonCall.call(CustomerCmd.MODULE_CONFIG, CustomerCmd.CONFIG_SET, configures, Object.class);
	}
}
