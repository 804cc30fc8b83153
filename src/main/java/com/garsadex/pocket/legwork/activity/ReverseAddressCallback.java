/*
 * Receives the address found by reverse geocoding for a close fix and writes it into that
 * LocationPointInfo.
 */
package com.garsadex.pocket.legwork.activity;

import com.garsadex.pocket.location.LocationPointInfo;
import com.garsadex.pocket.location.ReverseGeocoder;
import com.garsadex.pocket.log.AppLog;

class ReverseAddressCallback implements ReverseGeocoder.Callback {
    final LegworkLocationCallback locationCallback;
    final LocationPointInfo info;

    ReverseAddressCallback(final LegworkLocationCallback locationCallback, final LocationPointInfo info) {
        this.locationCallback = locationCallback;
        this.info = info;
    }

    @Override
	public void onAddress(String address) {
        AppLog.log("NewLegworkActivity", "reverseAddress result :  " + address);
        info.address = address;
        // The mode is checked again when the address arrives. If it still holds, the fix is
        // applied with a progress dialog (pdShow true).
        if (locationCallback.activity.isTwiceLocate()) {
            locationCallback.applyLocation(info, true);
        }
    }
}
