package com.garsadex.pocket.acl.check;

import com.garsadex.pocket.BaseMoaApplication;
import com.garsadex.pocket.acl.pojo.AclPermission;

/**
 * Answers whether the member holds a permission, from the permission flags kept in the app's
 * settings under "acl_" and the permission's name.
 */
public class AclChecker {

	public static boolean isPermitted(AclPermission permission) {
		return BaseMoaApplication.getInstance().getSettings().getBoolean("acl_" + permission.name, false);
	}
}
