package com.garsadex.pocket.customer.dao;

/**
 * The field customers are sorted by.
 */
public enum CustomerSortField {
	CREATE_TIME
}
