package com.garsadex.pocket;

/**
 * The server's clock: the device's time corrected by the offset the session keeps
 * (MoaApplication.KEY_SERVER_TIME_OFFSET, in milliseconds; none is 0).
 */
public class ServerClock {

	public static long now() {
		long offset = 0L;
		MoaApplication app = MoaApplication.getInstance();
		if (app != null) {
			try {
				offset = Long.parseLong(app.getPreferences().getString(MoaApplication.KEY_SERVER_TIME_OFFSET, "0"));
			} catch (NumberFormatException e) {
				offset = 0L;
			}
		}
		return System.currentTimeMillis() + offset;
	}
}
