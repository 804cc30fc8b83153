package com.garsadex.pocket.utils;

/**
 * Masks phone numbers for members who may not see them.
 */
public class PhoneMasker {

	/**
	 * The number with its middle hidden: 11-digit mobiles keep the first 3 and last 4 digits
	 * (138****8000), other numbers their last 4 (or, with keepHead, also the first 3).
	 */
	public static String mask(String phone, boolean keepHead) {
		if (phone == null || phone.length() <= 4) {
			return phone;
		}
		int head = phone.length() == 11 || keepHead ? Math.min(3, phone.length() - 4) : 0;
		StringBuilder sb = new StringBuilder(phone.substring(0, head));
		for (int i = head; i < phone.length() - 4; i++) {
			sb.append('*');
		}
		return sb.append(phone.substring(phone.length() - 4)).toString();
	}
}
