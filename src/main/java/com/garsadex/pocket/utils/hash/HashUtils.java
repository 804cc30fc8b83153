package com.garsadex.pocket.utils.hash;

/**
 * A stable digest of a text.
 */
public class HashUtils {

	/**
	 * The SHA-1 of the text, 40 hex digits.
	 */
	public static String digest(String text) {
		return Sha1Utils.sha1(text);
	}
}
