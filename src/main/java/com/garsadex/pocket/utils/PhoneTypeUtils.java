package com.garsadex.pocket.utils;

/**
 * Tells kinds of phone numbers apart.
 */
public class PhoneTypeUtils {

	/** A mainland mobile number: 11 digits starting with 1, optionally after +86 or 86. */
	public static boolean isMobileNumber(String number) {
		if (number == null) {
			return false;
		}
		String digits = number.replace("-", "").replace(" ", "");
		if (digits.startsWith("+86")) {
			digits = digits.substring(3);
		} else if (digits.startsWith("86") && digits.length() == 13) {
			digits = digits.substring(2);
		}
		return digits.matches("1\\d{10}");
	}
}
