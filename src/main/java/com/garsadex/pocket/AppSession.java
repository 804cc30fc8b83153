package com.garsadex.pocket;

import com.garsadex.pocket.roster.pojo.Contact;
import com.garsadex.pocket.roster.service.RosterHelper;

/**
 * The signed-in member's session: who it is and the server's time.
 */
public class AppSession {

	public static long getCurrentUserId() {
		return MoaApplication.getInstance().getOwnId();
	}

	/** The server's time now: the device's clock corrected by the offset the server gave. */
	public static long getCurrentTime() {
		String offset = MoaApplication.getInstance().getPreferences().getString(MoaApplication.KEY_SERVER_TIME_OFFSET);
		long millis = 0;
		try {
			millis = offset == null || offset.isEmpty() ? 0 : Long.parseLong(offset);
		} catch (NumberFormatException e) {
			millis = 0;
		}
		return System.currentTimeMillis() + millis;
	}

	/** The signed-in member in the roster (blocks; not on the main thread). */
	public static Contact getCurrentContact() {
		return RosterHelper.instance.getContact(getCurrentUserId());
	}
}
