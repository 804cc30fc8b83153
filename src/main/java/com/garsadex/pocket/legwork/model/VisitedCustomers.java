package com.garsadex.pocket.legwork.model;

import java.util.List;

/**
 * A page of the customers visited in a time range, the most recently visited first.
 */
public class VisitedCustomers {

	/** How many customers were visited in the range in all. */
	public int total;

	public List<Customer> customers;

	/** A visited customer and its visits in the range. */
	public static class Customer {
		public long customerId;
		public String name;
		public int visitCount;
		public long lastVisitTime;
	}
}
