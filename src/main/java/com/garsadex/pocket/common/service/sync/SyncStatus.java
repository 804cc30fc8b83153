package com.garsadex.pocket.common.service.sync;

/**
 * The sync state of one kind of data that the app keeps in step with the server.
 */
public class SyncStatus {
}
