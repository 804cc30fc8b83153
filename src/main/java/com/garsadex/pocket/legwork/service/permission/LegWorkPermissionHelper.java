package com.garsadex.pocket.legwork.service.permission;

import com.garsadex.pocket.common.callback.CallbackResults;
import com.garsadex.pocket.common.net.JsonCall;
import com.garsadex.pocket.customer.net.CustomerCmd;
import com.garsadex.pocket.legwork.pojo.LegWorkPermission;

import java.util.HashMap;
import java.util.Map;

/**
 * The members' look permissions on the server. Blocks.
 */
public class LegWorkPermissionHelper {

	/** The member's permission for the module, or null when it has none or it can't be told. */
	public static LegWorkPermission getPermission(long userId, LegWorkPermission.PermissionType type) {
		Map<String, Object> request = new HashMap<String, Object>();
		request.put("userId", userId);
		request.put("type", type.name());
		CallbackResults.CallbackResult<LegWorkPermission> result = JsonCall.callForResult(CustomerCmd.MODULE_CUSTOMER,
				CustomerCmd.LEGWORK_PERMISSION, request, LegWorkPermission.class);
		return result.isError ? null : result.data;
	}
}
