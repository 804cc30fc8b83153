package com.garsadex.pocket.command;

/**
 * Module and command numbers of the message calls (JSON-style, see JsonCall).
 */
public final class MessageCmd {

	public static final int MODULE_MESSAGE = 81;

	/** {"toId", "did", "content"}: a command message to a contact's device; answers true. */
	public static final int SEND_COMMAND = 1;

	/** {"toId", "did", "content"}: a text message to a contact's device; answers true. */
	public static final int SEND_TEXT = 2;

	/** A contact id: answers the contact (a member or a public account), or null. */
	public static final int CONTACT_GET = 3;

	private MessageCmd() {
	}
}
