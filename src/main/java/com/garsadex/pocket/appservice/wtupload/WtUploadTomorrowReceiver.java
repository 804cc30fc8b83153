package com.garsadex.pocket.appservice.wtupload;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;

import com.garsadex.pocket.MoaApplication;
import com.garsadex.pocket.ServerClock;
import com.garsadex.pocket.appservice.wtupload.pojo.FixedUploadTime;
import com.garsadex.pocket.appservice.wtupload.pojo.WtUploadTimeInfo;
import com.garsadex.pocket.appservice.wtupload.timing.UploadTimeResolver;
import com.garsadex.pocket.utils.AlarmUtils;
import com.garsadex.pocket.utils.TimeUtils;
import com.garsadex.pocket.v2.evidence.AlarmSchedule;
import com.garsadex.pocket.v2.evidence.EvidenceStore;

import java.util.Date;

public class WtUploadTomorrowReceiver extends BroadcastReceiver {
    /**
     * Holds the class lock, which onReceive also takes while recording. Times in the past are
     * ignored. The fixed request code with FLAG_CANCEL_CURRENT replaces any earlier pending alarm.
     * Once the PendingIntent exists, any later failure reconciles EvidenceStore.
     */
    private static synchronized void scheduleAlarm(long nextAt) {
        boolean registered = false;
        try {
            if (nextAt < System.currentTimeMillis()) {
                WtLog.info("WtUploadTomorrowReceiver", "异常唤醒闹钟异常" + nextAt + "<" + System.currentTimeMillis());
                return;
            }

            MoaApplication context = MoaApplication.getInstance();
            AlarmSchedule schedule = EvidenceStore.newSchedule(nextAt);
            Intent intent = new Intent(context, WtUploadTomorrowReceiver.class);
            writeAlarmInfo(intent, schedule);

            PendingIntent inte = PendingIntent.getBroadcast(context,
                    17667, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            registered = true;
            if (!AlarmUtils.setAlarm(context, AlarmManager.RTC_WAKEUP, nextAt, inte)) {
                EvidenceStore.reconcile();
                WtLog.info("WtUploadTomorrowReceiver", "设置唤醒闹钟失败");
                return;
            }

            EvidenceStore.recordAlarmScheduled(schedule);

            WtLog.info("WtUploadTomorrowReceiver", "设置唤醒闹钟成功" + new Date(nextAt));
        } catch (Exception e) {
            if (registered) {
                EvidenceStore.reconcile();
            }
            WtLog.error("WtUploadTomorrowReceiver", e);
        }
    }

    /**
     * A null intent yields an empty schedule. The defaults of -1 for elapsed time and boot count
     * keep missing values apart from 0.
     */
    private static AlarmSchedule readAlarmInfo(Intent intent) {
        AlarmSchedule schedule = new AlarmSchedule();
        if (intent == null) {
            return schedule;
        }
        schedule.scheduleId = intent.getStringExtra("wt_alarm_schedule_id");
        schedule.scheduledAt = intent.getLongExtra("wt_alarm_scheduled_at", 0L);
        schedule.expectedAt = intent.getLongExtra("wt_alarm_expected_at", 0L);
        schedule.scheduledElapsed = intent.getLongExtra("wt_alarm_scheduled_elapsed", -1L);
        schedule.scheduledBootMarker = intent.getLongExtra("wt_alarm_scheduled_boot_marker", 0L);
        schedule.scheduledBootCount = intent.getIntExtra("wt_alarm_scheduled_boot_count", -1);
        return schedule;
    }

    /**
     * The extra keys must match readAlarmInfo exactly.
     */
    private static void writeAlarmInfo(Intent intent, AlarmSchedule schedule) {
        intent.putExtra("wt_alarm_schedule_id", schedule.scheduleId);
        intent.putExtra("wt_alarm_scheduled_at", schedule.scheduledAt);
        intent.putExtra("wt_alarm_expected_at", schedule.expectedAt);
        intent.putExtra("wt_alarm_scheduled_elapsed", schedule.scheduledElapsed);
        intent.putExtra("wt_alarm_scheduled_boot_marker", schedule.scheduledBootMarker);
        intent.putExtra("wt_alarm_scheduled_boot_count", schedule.scheduledBootCount);
    }

    /**
     * Types -1 and 0 schedule nothing, and wtUploadTimeInfo must not be null. For type 2 with a
     * fixed time still ahead today, the alarm is start of today plus its offset. Otherwise
     * tomorrow is resolved. A fixed positive offset is used as is, an offset of 0 or less becomes
     * 30 s, and anything else becomes 28800000 ms, i.e. 8 h after tomorrow's start of day.
     */
    public static void scheduleNextAlarm(WtUploadTimeInfo wtUploadTimeInfo) {
        if (wtUploadTimeInfo.type == -1 || wtUploadTimeInfo.type == 0) {
            return;
        }
        long schdTime = 0;
        long schdOffset = 0;
        if (wtUploadTimeInfo.type == 2
                && FixedUploadTime.isUpcoming(wtUploadTimeInfo.fixedTime, ServerClock.now())) {
            schdTime = TimeUtils.getStartOfDay(System.currentTimeMillis());
            schdOffset = wtUploadTimeInfo.fixedTime.offset;
        } else {
            // 86400000 ms is 24 h on the device clock, while isUpcoming above uses
            // ServerClock.now.
            long nextTime = System.currentTimeMillis() + 86400000L;
            WtUploadTimeInfo nextTimeResult = UploadTimeResolver.resolve(nextTime);
            if (nextTimeResult.type == 2 && nextTimeResult.fixedTime != null) {
                if (nextTimeResult.fixedTime.offset <= 0) {
                    schdTime = TimeUtils.getStartOfDay(nextTime);
                    schdOffset = 30000;
                } else {
                    schdTime = TimeUtils.getStartOfDay(nextTime);
                    schdOffset = nextTimeResult.fixedTime.offset;
                }
            } else {
                schdTime = TimeUtils.getStartOfDay(nextTime);
                schdOffset = 28800000L;
            }
        }
        scheduleAlarm(schdTime + schdOffset);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Before API 24, process age falls back to wall-clock time since
        // MoaApplication.processStartTime, which a clock change can distort. Both branches are
        // clamped at 0.
        WtLog.info("WtUploadTomorrowReceiver", "接受唤醒闹钟 ");
        // 进程启动至今经过的时长
        long kernelUptimeMs = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? Math.max(0L, SystemClock.elapsedRealtime() - android.os.Process.getStartElapsedRealtime())
                : Math.max(0L, System.currentTimeMillis() - MoaApplication.processStartTime);
        // If isActive throws, the profile is treated as not restricted.
        boolean restrictedProfile;
        try {
            restrictedProfile = !MoaApplication.getInstance().isActive();
        } catch (Throwable e) {
            restrictedProfile = false;
            WtLog.error("WtUploadTomorrowReceiver", e);
        }
        // Uses the same lock as scheduleAlarm, so recording a wake never interleaves with
        // scheduling one.
        synchronized (WtUploadTomorrowReceiver.class) {
            EvidenceStore.recordWakeAlarm(readAlarmInfo(intent), kernelUptimeMs, restrictedProfile);
        }
        // Upload is started on every wake, even when the intent carried no alarm info.
        WtUploadLauncher.start(true);
    }
}
