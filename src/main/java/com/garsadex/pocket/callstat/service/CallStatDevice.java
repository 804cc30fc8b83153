package com.garsadex.pocket.callstat.service;

/**
 * The device side of call statistics (CallStatServiceHub.getCallStatDevice).
 */
public interface CallStatDevice {
}
