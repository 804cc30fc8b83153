package com.garsadex.pocket.utils;

/**
 * Day ranges in the device's time zone.
 */
public class DateRangeUtils {

	/** Whether both times fall on the same calendar day. */
	public static boolean isSameDay(long first, long second) {
		return TimeUtils.getStartOfDay(first) == TimeUtils.getStartOfDay(second);
	}

	/** The time in this SimpleDateFormat pattern, in the device's time zone. */
	public static String formatDate(long time, String pattern) {
		return new java.text.SimpleDateFormat(pattern, java.util.Locale.CHINA).format(new java.util.Date(time));
	}
}
