package com.garsadex.pocket.customer.pojo;

import java.io.Serializable;

/**
 * The value of a custom field.
 */
public class CustomerPropertyValue implements Serializable {
	private static final long serialVersionUID = 1L;

	public long propertyId;
	public String value;
}
