/*
 * Handles location fixes for the two-location mode and keeps the closest fix seen so far in the
 * activity. A fix within 500 m cancels the timeout and is applied, after reverse geocoding when it
 * has no address. While the best fix is further away, an 8 s timeout is started on the first miss.
 * After the fifth miss or a timeout, the distance is shown, and TimeoutRunnable and the geocoder
 * callbacks call back into this object.
 */
package com.garsadex.pocket.legwork.activity;

import android.text.TextUtils;

import com.garsadex.pocket.StringResources;
import com.garsadex.pocket.base.LocationHelper;
import com.garsadex.pocket.location.LocationPointInfo;
import com.garsadex.pocket.location.ReverseGeocoder;
import com.garsadex.pocket.log.AppLog;
import com.garsadex.pocket.workattendance.location.LocationResult;

class LegworkLocationCallback implements LocationHelper.LocationCallback {
    final NewLegworkActivity activity;
    Runnable timeoutRunnable;

    LegworkLocationCallback(final NewLegworkActivity activity) {
        this.activity = activity;
        timeoutRunnable = new TimeoutRunnable(this);
    }

    @Override
    public void locationCallback(LocationPointInfo lpi, final LocationResult retInfo, double distance) {
        AppLog.log("NewLegworkActivity", "Location callback  一次定位 ? " + activity.isSingleLocate());
        if (activity.isTwiceLocate()) {
            double realDistance = distance;
            AppLog.log("NewLegworkActivity", "Twice location callback  twoTimeDistance == " + activity.twoTimeDistance + "  mFailedTime == " + activity.failedTime);
            // twoTimeDistance is -1.0 until the first fix, so the first fix is always kept. After
            // that, only a smaller distance replaces the stored one.
            if (activity.twoTimeDistance == -1.0 || activity.twoTimeDistance > realDistance) {
                activity.twoTimeDistance = realDistance;
                activity.twiceLocation = lpi;
            }
            // Still too far away: show the distance after repeated failures or once the flag is set
            if (activity.twoTimeDistance > 500.0) {
                // Checked before the increment below, so the timeout is posted only on the first
                // miss.
                if (activity.failedTime == 0) {
                    activity.postDelay(timeoutRunnable, 8000);
                }
                NewLegworkActivity newLegworkActivity = activity;
                int i = newLegworkActivity.failedTime + 1;
                newLegworkActivity.failedTime = i;
                // For example, misses one to four do nothing here unless the timeout fired. The
                // fifth miss applies the best fix without a progress dialog and shows the
                // distance. Later misses only show the distance again.
                if (i > 4 || activity.locationTimedOut.get()) {
                    activity.locationTimedOut.set(false);
                    // A best fix without an address is geocoded first, and AddressFallbackCallback
                    // takes it from there instead of the exactly-five branch.
                    if (TextUtils.isEmpty(activity.twiceLocation.address)) {
                        new ReverseGeocoder(activity.twiceLocation.latitude, activity.twiceLocation.longitude).query(activity, new AddressFallbackCallback(this));
                    } else if (5 == activity.failedTime) {
                        applyLocation(activity.twiceLocation, false);
                    }
                    showTwoTimeDistance();
                }
            } else {
                activity.cancelPost(timeoutRunnable);
                if (activity.locationTimedOut.get()) {
                    activity.locationTimedOut.set(false);
                }
                // The result's preferred point is used when present; otherwise the raw fix is
                // used.
                LocationPointInfo info = retInfo.getPreferredPoint() != null ? retInfo.getPreferredPoint() : lpi;
                if (TextUtils.isEmpty(info.address)) {
                    AppLog.log("NewLegworkActivity", "reverseAddress: lpi.addrStr_h is empty");
                    new ReverseGeocoder(info.latitude, info.longitude).query(activity, new ReverseAddressCallback(this, info));
                } else if (activity.isTwiceLocate()) {
                    applyLocation(info, true);
                }
            }
        }
    }

    /**
     * Stores the chosen fix and ends locating before onLocationReady. pdShow is passed on
     * unchanged: true from a close fix, false from the fifth-miss path.
     */
    final void applyLocation(LocationPointInfo info, boolean pdShow) {
        activity.twiceLocation = info;
        activity.finishLocating();
        activity.onLocationReady(pdShow);
    }

    /**
     * Sets the location view to state 3 and shows the best distance. Below 1000 it is shown as
     * whole metres, so 750.4 becomes "750". Otherwise it is shown in kilometres with one decimal,
     * so 1234.5 becomes "1.2".
     */
    final void showTwoTimeDistance() {
        activity.finishLocating();
        activity.locationView.setState(3);
        if (activity.twoTimeDistance < 1000.0d) {
            activity.locationView.getLocationTv().setText(activity.getString(StringResources.location_two_times_sign_out_exception, new Object[]{String.format("%.0f", Double.valueOf(activity.twoTimeDistance))}));
        } else {
            activity.locationView.getLocationTv().setText(activity.getString(StringResources.location_two_times_sign_out_exception2, new Object[]{String.format("%.1f", Double.valueOf(activity.twoTimeDistance / 1000.0d))}));
        }
    }
}
