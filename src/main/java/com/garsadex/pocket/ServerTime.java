package com.garsadex.pocket;

/**
 * The server's clock and the signed-in member, for screens that show server-side days.
 */
public class ServerTime {

	/** The server's time now (ms). */
	public static long getServerTime() {
		return AppSession.getCurrentTime();
	}

	/** Same as getServerTime. */
	public static long getCurrentTime() {
		return AppSession.getCurrentTime();
	}

	/**
	 * The time adverts are measured from: when the account began, as the session keeps it under
	 * KEY_REFERENCE_TIME (ms); the server's time now while it keeps none.
	 */
	public static long getReferenceTime() {
		long time = MoaApplication.getInstance().getPreferences().getLong(KEY_REFERENCE_TIME);
		return time > 0 ? time : AppSession.getCurrentTime();
	}

	/** The preference of the account's start time (ms). */
	public static final String KEY_REFERENCE_TIME = "session_reference_time";

	public static long getCurrentUserId() {
		return AppSession.getCurrentUserId();
	}
}
