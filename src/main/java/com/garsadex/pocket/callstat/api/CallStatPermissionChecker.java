package com.garsadex.pocket.callstat.api;

import com.garsadex.pocket.callstat.service.CallStatDevice;

/**
 * The device side of call statistics as the module hands it out: what checks the phone's call
 * permissions.
 */
public interface CallStatPermissionChecker extends CallStatDevice {
}
