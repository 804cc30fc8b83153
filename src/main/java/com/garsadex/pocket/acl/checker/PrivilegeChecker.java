package com.garsadex.pocket.acl.checker;

import com.garsadex.pocket.acl.pojo.PrivilegeType;
import com.garsadex.pocket.common.callback.CallbackResults;
import com.garsadex.pocket.common.net.JsonCall;
import com.garsadex.pocket.common.protocol.CommandCodes;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Asks the server which privileges the signed-in member has. Blocks; not on the main thread.
 */
public class PrivilegeChecker {

	/**
	 * False also when the server could not be asked.
	 */
	public static boolean hasPrivilege(PrivilegeType type) {
		CallbackResults.CallbackResult<List<String>> result = JsonCall.callForResult(CommandCodes.MODULE_ACL,
				CommandCodes.ACL_PRIVILEGES, null, new TypeToken<List<String>>() {
				}.getType());
		return !result.isError && result.data != null && result.data.contains(type.name());
	}
}
