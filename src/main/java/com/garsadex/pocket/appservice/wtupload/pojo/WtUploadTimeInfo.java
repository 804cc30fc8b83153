package com.garsadex.pocket.appservice.wtupload.pojo;

/**
 * When the work-track upload runs on one day: type -1 unknown (no settings), 0 not that day
 * (reporting off or not a collect day), 1 all day, 2 within the window of fixedTime.
 */
public class WtUploadTimeInfo {
    public int type = -1;
    public FixedUploadTime fixedTime;
}
