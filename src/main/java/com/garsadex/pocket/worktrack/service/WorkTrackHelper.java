package com.garsadex.pocket.worktrack.service;

import com.garsadex.pocket.worktrack.pojo.WtCurrentStatus;

/**
 * Readings of the work-track status.
 */
public class WorkTrackHelper {

    /**
     * Whether work track is opened for the user (tracking or not).
     */
    public static boolean isWorkTrackEnabled(WtCurrentStatus status) {
        return status != null && status.status > 0;
    }
}
