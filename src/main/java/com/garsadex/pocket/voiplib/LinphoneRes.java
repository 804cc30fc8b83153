package com.garsadex.pocket.voiplib;

/**
 * The Linphone configuration resources under the names VoIPService uses.
 */
public final class LinphoneRes {

	public static final class RawRes extends com.garsadex.pocket.R.raw {
	}
}
