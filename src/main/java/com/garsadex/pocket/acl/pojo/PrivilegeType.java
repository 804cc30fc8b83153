package com.garsadex.pocket.acl.pojo;

/**
 * The management privileges a member may be given.
 */
public enum PrivilegeType {
	/** Manage the company's roster. */
	PRVLG_MNG_ROSTER,
	/** Manage the call records and statistics. */
	PRVLG_MNG_CALL,
	/** Manage the store. */
	PRVLG_MNG_STORE
}
