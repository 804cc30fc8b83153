package com.garsadex.pocket.utils.crypto;

/**
 * A stable digest of a text; see utils.hash.HashUtils.
 */
public class HashUtils {

	public static String hash(String text) {
		return com.garsadex.pocket.utils.hash.HashUtils.digest(text);
	}
}
