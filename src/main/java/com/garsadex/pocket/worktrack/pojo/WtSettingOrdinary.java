package com.garsadex.pocket.worktrack.pojo;

/**
 * The company's work-track settings: type is the report switch (1 on, 0 off), mode the collect
 * interval in minutes (0 collects nothing), locationTime the days and hours to collect (null is
 * all day, every day).
 */
public class WtSettingOrdinary {
    public int type;
    public int mode;
    public WtLocationTime locationTime;
}
