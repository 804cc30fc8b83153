package com.garsadex.pocket.utils;

import java.util.Calendar;

/**
 * Day-based times in the device's time zone.
 */
public class TimeUtils {

	/**
	 * Midnight of the day that contains time.
	 */
	public static long getStartOfDay(long time) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(time);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		return calendar.getTimeInMillis();
	}

	/**
	 * Milliseconds since midnight, e.g. 32400000 at 09:00.
	 */
	public static long getTimeOfDayMillis(long time) {
		return time - getStartOfDay(time);
	}

	/**
	 * The weekday counted from Monday: 0 is Monday, 6 is Sunday (as in the work-time week days).
	 */
	public static int getDayOfWeek(long time) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(time);
		return (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
	}
}
