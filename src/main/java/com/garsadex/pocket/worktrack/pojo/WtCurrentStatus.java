package com.garsadex.pocket.worktrack.pojo;

/**
 * The user's work-track status: 0 work track is not opened for the user, 1 tracking, 2 opened
 * but not tracking.
 */
public class WtCurrentStatus {
    public int status;
}
