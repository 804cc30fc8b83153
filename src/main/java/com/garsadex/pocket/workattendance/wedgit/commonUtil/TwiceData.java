package com.garsadex.pocket.workattendance.wedgit.commonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A work day (0 Monday ... 6 Sunday) and its clock-in times: on and off work, or morning and
 * afternoon on and off work. Ordered by day.
 */
public class TwiceData implements Comparable<TwiceData> {
    public int dayIndex;
    public List<RepeatTimeItem> times = new ArrayList<RepeatTimeItem>();

    @Override
    public int compareTo(TwiceData other) {
        return dayIndex < other.dayIndex ? -1 : (dayIndex == other.dayIndex ? 0 : 1);
    }
}
