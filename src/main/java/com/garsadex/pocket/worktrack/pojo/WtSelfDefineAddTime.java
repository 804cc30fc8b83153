package com.garsadex.pocket.worktrack.pojo;

import java.util.List;

/**
 * An added day (any time of that day) and its time points.
 */
public class WtSelfDefineAddTime {
    public long date;
    public List<WtTimePoint> timePoints;
}
