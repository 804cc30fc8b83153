package com.garsadex.pocket.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Builds URLs.
 */
public class UrlUtils {

	/**
	 * The url with the params added to its query, URL-encoded; null values are left out.
	 */
	public static String buildUrl(String url, Map<String, Object> params) {
		StringBuilder sb = new StringBuilder(url);
		char sep = url.indexOf('?') < 0 ? '?' : '&';
		for (Map.Entry<String, Object> param : params.entrySet()) {
			if (param.getValue() != null) {
				sb.append(sep).append(encode(param.getKey())).append('=').append(encode(String.valueOf(param.getValue())));
				sep = '&';
			}
		}
		return sb.toString();
	}

	private static String encode(String s) {
		try {
			return URLEncoder.encode(s, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
