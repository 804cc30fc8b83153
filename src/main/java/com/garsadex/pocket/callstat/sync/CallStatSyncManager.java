package com.garsadex.pocket.callstat.sync;

import com.garsadex.pocket.callstat.pojo.CallStatSyncInfo;
import com.garsadex.pocket.callstat.service.CallStatService;

/**
 * The call statistics sync state kept from the last sync.
 */
public class CallStatSyncManager {

    /** The sync info last fetched, or null when none was. */
    public static CallStatSyncInfo getSyncInfo() {
        return CallStatService.getSyncInfo();
    }
}
