package com.garsadex.ssl.rdp.utils.crypto;

/**
 * Base64 of the SDK; the flags are android.util.Base64's (10 is URL_SAFE | NO_WRAP).
 */
public class Base64 {

	public static byte[] decode(String str, int flags) {
		return android.util.Base64.decode(str, flags);
	}

	public static String encodeToString(byte[] input, int flags) {
		return android.util.Base64.encodeToString(input, flags);
	}
}
