package com.garsadex.pocket.legwork.pojo;

import java.util.List;

/**
 * A member's permission to look at the records of other members and groups in one module.
 */
public class LegWorkPermission {

	/** The module a permission is for. */
	public enum PermissionType {
		PERMISSION_CUSTOMER, PERMISSION_CALL_STAT
	}

	/** The member who holds the permission. */
	public long userId;

	public PermissionType type;

	/** The members and groups whose records may be looked at. */
	public List<Long> lookPids;

	public List<Long> lookGids;
}
