package com.garsadex.pocket.callstat.utils;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Rules of call statistics: who may be changed, and the periods of the time filters (China time).
 */
public class CallStatUtil {

    /** The time zone call statistics counts days in. */
    static final TimeZone ZONE = TimeZone.getTimeZone("GMT+8");

    /** Scope type 1 is the whole company. */
    private static final int SCOPE_COMPANY = 1;

    /** The role flag of a company administrator. */
    private static final int ROLE_ADMIN = 1;

    /**
     * A period in milliseconds; end is its last millisecond.
     */
    public static class TimeSpan {
        public long start;
        public long end;
    }

    public static boolean isFullScope(int scopeType) {
        return scopeType == SCOPE_COMPANY;
    }

    public static boolean isAllowedRole(int roles) {
        return (roles & ROLE_ADMIN) != 0;
    }

    /** No scope list means the caller may change everyone. */
    public static boolean isScopeAll(List<Long> scope) {
        return scope == null || scope.isEmpty();
    }

    /** Whether the member is in the caller's scope and not under force control. */
    public static boolean containsContact(List<Long> scope, List<Long> scopeGroups, long id) {
        return (isScopeAll(scope) || scope.contains(id)) && !isForceControlled(scope, scopeGroups, id);
    }

    /** Whether the member's calls are under force control (scopeGroups lists those members). */
    public static boolean isForceControlled(List<Long> scope, List<Long> scopeGroups, long id) {
        return scopeGroups != null && scopeGroups.contains(id);
    }

    /**
     * The period of a preset of the callstat_mylook_time list at now: 0 today, 1 yesterday, 3 this
     * week, 4 last week, 6 this month, 7 last month, 9 this year, 10 last year (2, 5, 8 and 11 are
     * the custom ones and give the current day, week, month or year).
     */
    public static TimeSpan getTimeRange(Context context, int index, long now) {
        Calendar calendar = Calendar.getInstance(ZONE, Locale.CHINA);
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.setTimeInMillis(now);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        int field;
        int back = index % 3 == 1 ? 1 : 0;
        if (index < 3) {
            field = Calendar.DAY_OF_MONTH;
        } else if (index < 6) {
            field = Calendar.WEEK_OF_YEAR;
            calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
            if (calendar.getTimeInMillis() > now) {
                calendar.add(Calendar.WEEK_OF_YEAR, -1);
            }
        } else if (index < 9) {
            field = Calendar.MONTH;
            calendar.set(Calendar.DAY_OF_MONTH, 1);
        } else {
            field = Calendar.YEAR;
            calendar.set(Calendar.DAY_OF_YEAR, 1);
        }
        calendar.add(field, -back);
        TimeSpan span = new TimeSpan();
        span.start = calendar.getTimeInMillis();
        calendar.add(field, 1);
        span.end = calendar.getTimeInMillis() - 1;
        return span;
    }

    /** The label of a period starting at start: 1 a day, 2 a week, 3 a month. */
    public static String formatTimeLabel(int timeType, long start) {
        String pattern = timeType == 3 ? "yyyy年M月" : timeType == 2 ? "M月d日起一周" : "M月d日";
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        format.setTimeZone(ZONE);
        return format.format(start);
    }
}
