package com.garsadex.pocket.callstat.utils;

import java.util.Calendar;

/**
 * Day bounds in China time.
 */
public class CallStatTimeUtils {

    public static long toStartOfDay(Long time) {
        Calendar calendar = Calendar.getInstance(CallStatUtil.ZONE);
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /** The last millisecond of the day. */
    public static long toEndOfDay(Long time) {
        return toStartOfDay(time) + 24L * 3600 * 1000 - 1;
    }
}
