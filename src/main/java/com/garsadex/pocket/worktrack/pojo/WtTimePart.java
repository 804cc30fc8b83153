package com.garsadex.pocket.worktrack.pojo;

import java.util.List;

/**
 * Time points that apply on the listed weekdays (0 Monday to 6 Sunday, as TimeUtils.getDayOfWeek).
 */
public class WtTimePart {
    public List<Integer> weekDays;
    public List<WtTimePoint> timePoints;
}
