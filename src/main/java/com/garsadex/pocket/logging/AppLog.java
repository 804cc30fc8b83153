package com.garsadex.pocket.logging;

/**
 * The app's logger as used by this package's callers; see log.AppLog.
 */
public class AppLog extends com.garsadex.pocket.log.AppLog {

	public static void logError(Throwable t) {
		error(t);
	}

	public static void logError(String tag, String msg) {
		error(tag, msg);
	}
}
