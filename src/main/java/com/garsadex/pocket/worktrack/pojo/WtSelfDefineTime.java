package com.garsadex.pocket.worktrack.pojo;

import java.util.List;

/**
 * Dates that differ from the week: excluded days (any time of the day) and added days with their
 * own time points.
 */
public class WtSelfDefineTime {
    public List<Long> excludeDays;
    public List<WtSelfDefineAddTime> addTimes;
}
