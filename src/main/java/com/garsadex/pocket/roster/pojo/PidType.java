package com.garsadex.pocket.roster.pojo;

/**
 * A member's role in the company.
 */
public enum PidType {
	STAFF, ADMIN
}
