package com.garsadex.pocket;

import com.garsadex.pocket.roster.pojo.Contact;

/**
 * The signed-in member.
 */
public class CurrentUserHolder {

	/** The member in the roster, or null when unknown. Blocks; not on the main thread. */
	public static Contact getCurrentContact() {
		return AppSession.getCurrentContact();
	}

	/** The signed-in member's id. */
	public static long getUid() {
		return MoaApplication.getInstance().getOwnId();
	}

	/** The signed-in member's company id. */
	public static long getCompanyId() {
		return MoaApplication.getInstance().getClientId();
	}
}
