package com.garsadex.pocket.webapp.utils;

import java.util.List;

/**
 * Matches a URL against a list of allowed URL prefixes.
 */
public class UrlMatcher {

	/**
	 * True when the URL starts with one of the non-empty entries; a null list matches nothing.
	 */
	public static boolean matches(String url, List<String> urls) {
		if (url == null || urls == null) {
			return false;
		}
		for (String prefix : urls) {
			if (prefix != null && !prefix.isEmpty() && url.startsWith(prefix)) {
				return true;
			}
		}
		return false;
	}
}
