package com.garsadex.pocket.customer.pojo;

import java.io.Serializable;

/**
 * An address in parts: province, city, region and the details.
 */
public class StandardAddress implements Serializable {
	private static final long serialVersionUID = 1L;

	public String province;
	public String city;
	public String region;
	public String details;
}
