package com.garsadex.pocket.worktrack.service;

import com.garsadex.pocket.log.AppLog;
import com.garsadex.pocket.common.net.JsonCall;
import com.garsadex.pocket.worktrack.net.WorkTrackCmd;
import com.garsadex.pocket.worktrack.pojo.WtCurrentStatus;
import com.garsadex.pocket.worktrack.pojo.WtSettingOrdinary;

import java.io.IOException;

/**
 * The user's work-track status and the company's settings, asked of the server and kept for five
 * minutes. The calls block, so they are made off the main thread; when the server can't be
 * reached the last value is kept (null before the first answer).
 */
public class WorkTrackManager {

    private static final String TAG = "WorkTrackManager";
    private static final long CACHE_MILLIS = 5 * 60 * 1000L;

    private static WtCurrentStatus currentStatus;
    private static long statusTime;
    private static WtSettingOrdinary settingOrdinary;
    private static long settingTime;

    public static synchronized WtCurrentStatus getCurrentStatus() {
        if (currentStatus == null || System.currentTimeMillis() - statusTime > CACHE_MILLIS) {
            try {
                currentStatus = JsonCall.call(WorkTrackCmd.MODULE_WORK_TRACK, WorkTrackCmd.STATUS_GET, null,
                        WtCurrentStatus.class);
                statusTime = System.currentTimeMillis();
            } catch (IOException e) {
                AppLog.error(TAG, e);
            }
        }
        return currentStatus;
    }

    public static synchronized WtSettingOrdinary getSettingOrdinary() {
        if (settingOrdinary == null || System.currentTimeMillis() - settingTime > CACHE_MILLIS) {
            try {
                settingOrdinary = JsonCall.call(WorkTrackCmd.MODULE_WORK_TRACK, WorkTrackCmd.SETTING_GET, null,
                        WtSettingOrdinary.class);
                settingTime = System.currentTimeMillis();
            } catch (IOException e) {
                AppLog.error(TAG, e);
            }
        }
        return settingOrdinary;
    }
}
