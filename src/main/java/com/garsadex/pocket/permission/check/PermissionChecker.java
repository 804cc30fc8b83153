package com.garsadex.pocket.permission.check;

import com.garsadex.pocket.acl.checker.PrivilegeChecker;
import com.garsadex.pocket.acl.pojo.PrivilegeType;

/**
 * The signed-in member's privileges. Blocks; not on the main thread.
 */
public class PermissionChecker {

	public static boolean hasPrivilege(PrivilegeType type) {
		return PrivilegeChecker.hasPrivilege(type);
	}
}
