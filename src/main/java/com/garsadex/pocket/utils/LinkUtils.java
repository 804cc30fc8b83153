package com.garsadex.pocket.utils;

import android.net.Uri;

import com.garsadex.pocket.MoaApplication;
import com.garsadex.pocket.common.net.RequestExecutor;

/**
 * Tells the company server's own links from outside ones.
 */
public class LinkUtils {

	/**
	 * True when the link goes to the host of the server the app talks to.
	 */
	public static boolean isInternalLink(String url) {
		String server = MoaApplication.getInstance().getPreferences().getString(RequestExecutor.KEY_SERVER_ADDRESS);
		if (url == null || server == null) {
			return false;
		}
		String host = Uri.parse(url).getHost();
		return host != null && host.equalsIgnoreCase(Uri.parse(server).getHost());
	}
}
