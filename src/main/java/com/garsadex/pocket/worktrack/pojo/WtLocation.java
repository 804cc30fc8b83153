package com.garsadex.pocket.worktrack.pojo;

/**
 * One collected location, as it is uploaded.
 */
public class WtLocation {
    public double latitude;
    public double longitude;
    public float accuracy;
    public String provider;
    public long locateTime;
}
