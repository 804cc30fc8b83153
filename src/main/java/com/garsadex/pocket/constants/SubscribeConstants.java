package com.garsadex.pocket.constants;

/**
 * Constants of the subscription accounts.
 */
public final class SubscribeConstants {

	/**
	 * The subscription line whose entry in the message list holds the unread follow-up records of
	 * type 0.
	 */
	public static final long UNREAD_ID_OF_TYPE_ZERO = 1L;

	/** The subscription line of the unread follow-up records of every other type. */
	public static final long UNREAD_ID_OF_OTHER_TYPES = 2L;

	private SubscribeConstants() {
	}
}
