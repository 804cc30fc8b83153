package com.garsadex.pocket.common.callback;

/**
 * A configuration value; expired when it was read longer ago than its lifetime allows.
 */
public class ConfigResult extends CallbackResult<Object> {

	private boolean expired;

	public boolean isExpired() {
		return expired;
	}

	public void setExpired(boolean expired) {
		this.expired = expired;
	}
}
