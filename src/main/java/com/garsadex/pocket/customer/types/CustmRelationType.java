package com.garsadex.pocket.customer.types;

/**
 * How the member relates to the customers a list shows.
 */
public enum CustmRelationType {
	FOLLOW
}
