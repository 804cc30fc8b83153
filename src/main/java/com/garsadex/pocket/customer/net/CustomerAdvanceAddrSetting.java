package com.garsadex.pocket.customer.net;

/**
 * Whether customer addresses are entered in parts (area picker and details).
 */
public class CustomerAdvanceAddrSetting {

	public boolean enabled;
}
