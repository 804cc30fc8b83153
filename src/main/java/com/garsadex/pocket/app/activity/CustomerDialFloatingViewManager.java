package com.garsadex.pocket.app.activity;

/**
 * The floating view shown over the dialer while a customer is called; active from the dial of a
 * tracked call.
 */
public class CustomerDialFloatingViewManager {

	private static final CustomerDialFloatingViewManager INSTANCE = new CustomerDialFloatingViewManager();

	private volatile boolean active;

	public static CustomerDialFloatingViewManager getInstance() {
		return INSTANCE;
	}

	public void setActive(boolean active) {
		this.active = active;
	}
}
