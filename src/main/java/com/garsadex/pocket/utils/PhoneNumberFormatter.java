package com.garsadex.pocket.utils;

/**
 * Brings phone numbers to one form: digits only, without the country code 86 (+86, 0086) of a
 * mobile number. For example "+86 138-0000-0000" becomes "13800000000".
 */
public class PhoneNumberFormatter {

	public static String format(String number) {
		if (number == null) {
			return null;
		}
		String digits = number.replaceAll("[^0-9]", "");
		if (digits.startsWith("0086")) {
			digits = digits.substring(4);
		} else if (digits.startsWith("86") && digits.length() == 13) {
			digits = digits.substring(2);
		}
		return digits;
	}
}
