package com.garsadex.pocket.customer.types;

/**
 * The order of a customer list.
 */
public enum CustmSortType {
	CREATE_TIME
}
