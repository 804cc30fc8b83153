package com.garsadex.pocket.common.util;

import android.os.SystemClock;

/**
 * Drops a second tap that comes too soon after the first.
 */
public class FastClickChecker {

	private static final long MIN_INTERVAL = 500;

	private static long lastClick;

	/** True when the last tap was less than half a second ago (this one is then dropped). */
	public static synchronized boolean isFastClick() {
		long now = SystemClock.elapsedRealtime();
		if (lastClick != 0 && now - lastClick < MIN_INTERVAL) {
			return true;
		}
		lastClick = now;
		return false;
	}
}
