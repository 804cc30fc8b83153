package com.garsadex.pocket.worktrack.pojo;

/**
 * One end of a collect range: type 0 start, 1 end; segment 1 morning, 2 afternoon; time a moment
 * whose time of day is the point.
 */
public class WtTimePoint {
    public int segment;
    public int type;
    public long time;
}
