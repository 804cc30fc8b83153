package com.garsadex.pocket.customer.pojo;

/**
 * Whether customers' phone numbers are shown masked.
 */
public class CustomerHidePhoneNumberConfig {

	private boolean hidePhoneNumber;

	public boolean isHidePhoneNumber() {
		return hidePhoneNumber;
	}
}
