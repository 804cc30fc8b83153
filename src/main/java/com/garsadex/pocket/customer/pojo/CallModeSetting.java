package com.garsadex.pocket.customer.pojo;

/**
 * How the member chose to call customers: 1 by the mobile, 2 by the cloud phone.
 */
public class CallModeSetting {

	public int mode;
}
