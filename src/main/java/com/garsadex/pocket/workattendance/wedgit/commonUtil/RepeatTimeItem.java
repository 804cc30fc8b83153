package com.garsadex.pocket.workattendance.wedgit.commonUtil;

/**
 * One clock-in time of a work day, e.g. "09:00".
 */
public class RepeatTimeItem {
    public String time;
    /** 0 in the morning, 1 in the afternoon. */
    public int period;
    /** 1 when clocking in at this time is required, 0 when not. */
    public int type;
}
