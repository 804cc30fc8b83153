package com.garsadex.pocket.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date formatting and calendar ranges in the device's time zone. Ranges are {first ms, last ms},
 * both inclusive.
 */
public class DateUtils {

	public static TimeZone getTimeZone() {
		return TimeZone.getDefault();
	}

	/**
	 * A calendar set to now.
	 */
	public static Calendar newCalendar() {
		return Calendar.getInstance(getTimeZone());
	}

	public static Calendar getCalendar() {
		return newCalendar();
	}

	public static Calendar toCalendar(long time) {
		Calendar calendar = newCalendar();
		calendar.setTimeInMillis(time);
		return calendar;
	}

	public static String format(long time, String pattern, TimeZone timeZone) {
		SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
		format.setTimeZone(timeZone);
		return format.format(new Date(time));
	}

	/**
	 * E.g. "2024-03-05 14:07".
	 */
	public static String formatTime(long time) {
		return format(time, "yyyy-MM-dd HH:mm", getTimeZone());
	}

	/**
	 * Today as "yyyy-MM-dd".
	 */
	public static String getCurrentDateString() {
		return format(System.currentTimeMillis(), "yyyy-MM-dd", getTimeZone());
	}

	/**
	 * True if now falls on the same day as time.
	 */
	public static boolean isWithinPeriod(long time, long now) {
		long[] day = getDayRange(time);
		return now >= day[0] && now <= day[1];
	}

	/**
	 * The day that contains time.
	 */
	public static long[] getDayRange(long time) {
		Calendar start = toCalendar(time);
		clearTimeOfDay(start);
		Calendar end = (Calendar) start.clone();
		end.add(Calendar.DAY_OF_MONTH, 1);
		return new long[]{start.getTimeInMillis(), end.getTimeInMillis() - 1};
	}

	/**
	 * Month 1 to 12 of the year.
	 */
	public static long[] getMonthRange(int year, int month) {
		return getRange(year, month - 1, 1);
	}

	/**
	 * Quarter 1 to 4 of the year; quarter 1 is January to March.
	 */
	public static long[] getQuarterRange(int year, int quarter) {
		return getRange(year, (quarter - 1) * 3, 3);
	}

	private static long[] getRange(int year, int firstMonth, int months) {
		Calendar start = newCalendar();
		start.clear();
		start.set(year, firstMonth, 1);
		Calendar end = (Calendar) start.clone();
		end.add(Calendar.MONTH, months);
		return new long[]{start.getTimeInMillis(), end.getTimeInMillis() - 1};
	}

	private static void clearTimeOfDay(Calendar calendar) {
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
	}
}
