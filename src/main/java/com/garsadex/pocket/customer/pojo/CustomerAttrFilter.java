package com.garsadex.pocket.customer.pojo;

import java.io.Serializable;
import java.util.List;

/**
 * Conditions on the contacts' fields for a search; allEmpty when none was given.
 */
public class CustomerAttrFilter implements Serializable {
	private static final long serialVersionUID = 1L;

	public boolean allEmpty;
	public String contactName;
	public String job;
	public String gender;
	public String website;
	public String birthday;
	public String email;
	public String qq;
	public String signature;
	public List<CustomerPropertyValue> properties;
}
