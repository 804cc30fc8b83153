package com.garsadex.pocket.login.service;

import com.garsadex.pocket.MoaApplication;

/**
 * Reads the login state kept in the session preferences.
 */
public class LoginStateChecker {

	/**
	 * The ticket the server gave at login, or null when none is kept.
	 */
	public String getTicket() {
		return MoaApplication.getInstance().getPreferences().getString(MoaApplication.KEY_TICKET);
	}
}
