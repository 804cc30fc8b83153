package com.garsadex.pocket.store.service;

import com.garsadex.pocket.common.callback.CallbackResults;
import com.garsadex.pocket.common.net.JsonCall;
import com.garsadex.pocket.common.pojo.ConfigureModule;
import com.garsadex.pocket.customer.net.CustomerCmd;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The store modules the company bought, as the company server has them. Blocks.
 */
public class StoreModules {

	/** Whether the company has the module; false when it can't be told. */
	public static boolean isModuleEnabled(ConfigureModule module) {
		CallbackResults.CallbackResult<List<String>> result = JsonCall.callForResult(CustomerCmd.MODULE_CUSTOMER,
				CustomerCmd.STORE_MODULES, null, new TypeToken<List<String>>() {
				}.getType());
		return !result.isError && result.data != null && result.data.contains(module.name());
	}
}
