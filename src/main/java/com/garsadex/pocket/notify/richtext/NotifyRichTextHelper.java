package com.garsadex.pocket.notify.richtext;

/**
 * Turns a notification body, as its view shows it, into plain text.
 */
public class NotifyRichTextHelper {

	/** The text without the pictures' placeholder characters, trimmed. */
	public static String toPlainText(String shown) {
		return shown == null ? "" : shown.replace("\uFFFC", "").trim();
	}
}
