package com.garsadex.pocket;

/**
 * The server's time, as ServerClock gives it.
 */
public class ServerTimeClock {

	public static long currentTimeMillis() {
		return ServerClock.now();
	}

	/** Whether the server's time is known: the session holds the offset the server gave. */
	public static boolean isReady() {
		return MoaApplication.getInstance().getPreferences().getString(MoaApplication.KEY_SERVER_TIME_OFFSET) != null;
	}

	/** The server's time now; same as currentTimeMillis. */
	public static long now() {
		return currentTimeMillis();
	}
}
