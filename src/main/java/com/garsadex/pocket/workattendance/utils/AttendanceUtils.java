package com.garsadex.pocket.workattendance.utils;

import android.text.TextUtils;

import com.garsadex.pocket.workattendance.wedgit.commonUtil.RepeatTimeItem;

import java.util.List;

/**
 * Checks on a work day's clock-in times.
 */
public class AttendanceUtils {

    /** Two or four times (one or two on/off pairs), each with its time set. */
    public static boolean isValidTimes(List<RepeatTimeItem> times) {
        if (times == null || (times.size() != 2 && times.size() != 4)) {
            return false;
        }
        for (RepeatTimeItem item : times) {
            if (item == null || TextUtils.isEmpty(item.time)) {
                return false;
            }
        }
        return true;
    }

    /** The same times in the same order, with the same periods and types. */
    public static boolean isSameTimes(List<RepeatTimeItem> a, List<RepeatTimeItem> b) {
        if (a == null || b == null || a.size() != b.size()) {
            return false;
        }
        for (int i = 0; i < a.size(); i++) {
            RepeatTimeItem x = a.get(i);
            RepeatTimeItem y = b.get(i);
            if (x == null || y == null || !TextUtils.equals(x.time, y.time) || x.period != y.period || x.type != y.type) {
                return false;
            }
        }
        return true;
    }
}
