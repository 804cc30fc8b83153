package com.garsadex.pocket.appservice.wtupload;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.garsadex.pocket.ServerClock;
import com.garsadex.pocket.StringResources;
import com.garsadex.pocket.appservice.wtupload.keeplive.KeepLiveConfig;
import com.garsadex.pocket.appservice.wtupload.pojo.FixedUploadTime;
import com.garsadex.pocket.appservice.wtupload.pojo.WtUploadTimeInfo;
import com.garsadex.pocket.appservice.wtupload.timing.UploadTimeResolver;
import com.garsadex.pocket.common.net.JsonCall;
import com.garsadex.pocket.location.AddressFormatter;
import com.garsadex.pocket.utils.TimeUtils;
import com.garsadex.pocket.worktrack.net.WorkTrackCmd;
import com.garsadex.pocket.worktrack.pojo.WtCurrentStatus;
import com.garsadex.pocket.worktrack.pojo.WtLocation;
import com.garsadex.pocket.worktrack.service.WorkTrackHelper;
import com.garsadex.pocket.worktrack.service.WorkTrackManager;

import java.io.IOException;

/**
 * The work-track upload: each run of WtUploadService takes the device's current location and
 * sends it to the server while the day's upload window is open.
 */
public class WtUploadManager {

    private static final String TAG = "WtUploadManager";
    private static final WtUploadManager INSTANCE = new WtUploadManager();

    private volatile WtUploadService service;

    /**
     * Asks the running upload service to stop.
     */
    public interface StopCallback {
        void onStopRequest();
    }

    public static WtUploadManager getInstance() {
        return INSTANCE;
    }

    public static KeepLiveConfig getIdleConfig(Context context) {
        return new KeepLiveConfig(context.getString(StringResources.wt_keep_live_title),
                context.getString(StringResources.wt_keep_live_idle));
    }

    public static KeepLiveConfig getWorkingConfig(Context context) {
        return new KeepLiveConfig(context.getString(StringResources.wt_keep_live_title),
                context.getString(StringResources.wt_keep_live_working));
    }

    public void register(WtUploadService uploadService) {
        service = uploadService;
    }

    public void unregister(WtUploadService uploadService) {
        if (service == uploadService) {
            service = null;
        }
    }

    public boolean isServiceRunning() {
        return service != null;
    }

    /**
     * Stops the service when work track is not opened for the user, or when the day's window is
     * yet to open or is over (the wake alarm is set for the next window first). Waits (idle) while
     * the status or settings are unknown, the user is not tracking or no location is known;
     * otherwise uploads the location (working).
     */
    public void doWork(Context context, StopCallback stopCallback, Runnable idle, Runnable working) {
        WtCurrentStatus status = WorkTrackManager.getCurrentStatus();
        if (status != null && !WorkTrackHelper.isWorkTrackEnabled(status)) {
            WtLog.info(TAG, "work track is not opened, stop");
            stopCallback.onStopRequest();
            return;
        }
        long now = ServerClock.now();
        WtUploadTimeInfo timeInfo = UploadTimeResolver.resolve(now);
        if (status == null || status.status != 1 || timeInfo.type == -1 || timeInfo.type == 0) {
            idle.run();
            return;
        }
        if (timeInfo.type == 2 && (FixedUploadTime.isUpcoming(timeInfo.fixedTime, now)
                || TimeUtils.getTimeOfDayMillis(now) > timeInfo.fixedTime.endOffset)) {
            WtLog.info(TAG, "outside the upload window, stop until the next one");
            WtUploadTomorrowReceiver.scheduleNextAlarm(timeInfo);
            stopCallback.onStopRequest();
            return;
        }
        Location location = getCurrentLocation(context);
        if (location == null) {
            WtLog.info(TAG, "no location");
            idle.run();
            return;
        }
        working.run();
        upload(location);
    }

    /**
     * The newest last-known fix of the enabled GPS and network providers; null without the
     * location permission.
     */
    private Location getCurrentLocation(Context context) {
        if (!AddressFormatter.hasLocationPermission(context)) {
            return null;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        Location best = null;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            try {
                if (!manager.isProviderEnabled(provider)) {
                    continue;
                }
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            } catch (SecurityException e) {
                WtLog.error(TAG, e);
            }
        }
        return best;
    }

    private void upload(Location location) {
        WtLocation report = new WtLocation();
        report.latitude = location.getLatitude();
        report.longitude = location.getLongitude();
        report.accuracy = location.getAccuracy();
        report.provider = location.getProvider();
        report.locateTime = location.getTime();
        try {
            Integer count = JsonCall.call(WorkTrackCmd.MODULE_WORK_TRACK, WorkTrackCmd.LOCATION_UPLOAD, report,
                    Integer.class);
            WtLog.info(TAG, "location uploaded, count " + count);
        } catch (IOException e) {
            WtLog.error(TAG, e);
        }
    }
}
