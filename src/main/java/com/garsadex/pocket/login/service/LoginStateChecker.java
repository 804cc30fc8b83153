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

	/**
	 * Whether a user is signed in: the session holds the user's and the company's ids.
	 */
	public boolean isLoggedIn() {
		MoaApplication app = MoaApplication.getInstance();
		return app != null && app.getOwnId() > 0 && app.getClientId() > 0;
	}
}
