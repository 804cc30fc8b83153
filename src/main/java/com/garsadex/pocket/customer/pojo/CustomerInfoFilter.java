package com.garsadex.pocket.customer.pojo;

import java.io.Serializable;
import java.util.List;

/**
 * Conditions on the customer's own fields for a search; allEmpty when none was given.
 */
public class CustomerInfoFilter implements Serializable {
	private static final long serialVersionUID = 1L;

	public boolean allEmpty;
	public String name;
	public String address;
	public String note;
	public List<CustomerPropertyValue> properties;
}
