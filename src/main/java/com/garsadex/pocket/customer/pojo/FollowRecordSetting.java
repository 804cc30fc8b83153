package com.garsadex.pocket.customer.pojo;

/**
 * Whether a follow record is asked for after calling a customer.
 */
public class FollowRecordSetting {

	public boolean enabled;
}
