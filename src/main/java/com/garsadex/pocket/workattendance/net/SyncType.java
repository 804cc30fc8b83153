package com.garsadex.pocket.workattendance.net;

/**
 * Which attendance permissions a sync asks the server for.
 */
public enum SyncType {
    /** The groups whose attendance records the user may look at. */
    SYNC_LOOK
}
