package com.garsadex.pocket.crm_order.req;

/**
 * Whose records a CRM view covers: those the member follows, or all the member may see.
 */
public enum LookPerson {
	FOLLOWED, PERMITED
}
