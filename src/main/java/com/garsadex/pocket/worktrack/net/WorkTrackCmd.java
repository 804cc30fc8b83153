package com.garsadex.pocket.worktrack.net;

/**
 * Module and command numbers of the work-track calls (JSON-style, see JsonCall).
 */
public final class WorkTrackCmd {

    public static final int MODULE_WORK_TRACK = 80;

    /** No request; answers WtCurrentStatus. */
    public static final int STATUS_GET = 1;

    /** No request; answers WtSettingOrdinary, or null when none is set. */
    public static final int SETTING_GET = 2;

    /** A WtLocation; answers the number of locations the user has uploaded. */
    public static final int LOCATION_UPLOAD = 3;

    private WorkTrackCmd() {
    }
}
