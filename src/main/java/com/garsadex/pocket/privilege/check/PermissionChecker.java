package com.garsadex.pocket.privilege.check;

import com.garsadex.pocket.acl.checker.PrivilegeChecker;
import com.garsadex.pocket.acl.pojo.PrivilegeType;

/**
 * Whether the signed-in member has a privilege, as the server says. Blocks.
 */
public class PermissionChecker {

	public static boolean hasPrivilege(PrivilegeType type) {
		return PrivilegeChecker.hasPrivilege(type);
	}
}
