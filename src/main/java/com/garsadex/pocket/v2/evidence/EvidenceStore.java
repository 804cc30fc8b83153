/*
 * Persists background-wake evidence in a private SharedPreferences file and turns it into
 * EvidenceSnapshot objects for WakeEvaluator. A plan flows from newSchedule into
 * recordAlarmScheduled, which first reconciles the previous plan and may save it as missed, then
 * stores the new one. recordWakeAlarm later copies a matching plan into received-for keys and
 * removes the plan keys. loadSnapshot reads every key and, after an app update, voids the boot
 * identity of older evidence in the returned copy. Every public method except newSchedule runs
 * under LOCK, writers commit synchronously, and Throwables are logged rather than rethrown.
 */
package com.garsadex.pocket.v2.evidence;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;

import com.garsadex.pocket.BaseMoaApplication;
import com.garsadex.pocket.log.AppLog;

import java.util.UUID;

/**
 * 后台唤醒证据存储。
 *
 * <p>计划字段由 recordAlarmScheduled 写入，铃声字段由 recordWakeAlarm 写入。</p>
 */
public final class EvidenceStore {

    private static final String TAG = "WtBackgroundEvidenceStore";
    /**
     * Serializes the read-modify-write sequences below so that a reconcile, a new plan and a
     * ringing from this class cannot interleave.
     */
    private static final Object LOCK = new Object();

    /**
     * The current clock and boot fields are filled first. If the application instance is missing
     * or reading fails, the stored fields keep their defaults or whatever was read before the
     * failure.
     */
    public static EvidenceSnapshot loadSnapshot() {
        synchronized (LOCK) {
            EvidenceSnapshot snapshot = captureSnapshot();
            try {
                SharedPreferences preferences = prefs();
                if (preferences == null) {
                    return snapshot;
                }
                readFields(preferences, snapshot);
                // Changes only the returned copy; the stored values stay as written.
                expireStaleMarkers(snapshot);
            } catch (Throwable t) {
                AppLog.error(TAG, t);
            }
            return snapshot;
        }
    }

    /**
     * Closes out any stored plan without adding a new one. reconcileSchedule may record the plan
     * as missed, then removes the plan keys.
     */
    public static void reconcile() {
        synchronized (LOCK) {
            try {
                SharedPreferences preferences = prefs();
                if (preferences == null) {
                    return;
                }
                SharedPreferences.Editor editor = preferences.edit();
                reconcileSchedule(preferences, editor);
                editor.commit();
            } catch (Throwable t) {
                AppLog.error(TAG, t);
            }
        }
    }

    /**
     * Builds a plan but does not store it, and runs without the lock. Every time and boot field
     * comes from one captureSnapshot call, so they describe the same instant. For example,
     * scheduledBootMarker always equals scheduledAt minus scheduledElapsed.
     */
    public static AlarmSchedule newSchedule(long expectedTime) {
        AlarmSchedule schedule = new AlarmSchedule();
        EvidenceSnapshot now = captureSnapshot();
        // recordWakeAlarm compares this random id against the stored alarm_schedule_id to reject
        // ringings for replaced plans.
        schedule.scheduleId = UUID.randomUUID().toString();
        schedule.scheduledAt = now.snapshotWallTime;
        schedule.expectedAt = expectedTime;
        schedule.scheduledElapsed = now.snapshotElapsed;
        schedule.scheduledBootMarker = now.bootMarker;
        schedule.scheduledBootCount = now.currentBootCount;
        return schedule;
    }

    /**
     * Stores the current wall time, which loadSnapshot exposes as lastTaskRemovedAt.
     */
    public static void recordTaskRemoved() {
        synchronized (LOCK) {
            try {
                SharedPreferences preferences = prefs();
                if (preferences != null) {
                    preferences.edit()
                            .putLong("last_task_removed_at", System.currentTimeMillis())
                            .commit();
                }
            } catch (Throwable t) {
                AppLog.error(TAG, t);
            }
        }
    }

    /**
     * A null or invalid plan is dropped before the lock is taken. The previous plan is reconciled
     * first, so if it passed its grace period without an answer it is saved as missed before its
     * keys are overwritten.
     */
    public static void recordAlarmScheduled(AlarmSchedule schedule) {
        if (schedule == null || !schedule.isValid()) {
            return;
        }
        synchronized (LOCK) {
            try {
                SharedPreferences preferences = prefs();
                if (preferences == null) {
                    return;
                }
                SharedPreferences.Editor editor = preferences.edit();
                // The removals queued by reconcileSchedule and the puts below share one editor.
                // The later puts on the same keys are what get committed, so the new plan survives
                // clearSchedule.
                reconcileSchedule(preferences, editor);
                editor.putString("alarm_schedule_id", schedule.scheduleId)
                        .putLong("alarm_scheduled_at", schedule.scheduledAt)
                        .putLong("alarm_expected_at", schedule.expectedAt)
                        .putLong("alarm_scheduled_elapsed", schedule.scheduledElapsed)
                        .putLong("alarm_scheduled_boot_marker", schedule.scheduledBootMarker)
                        .putInt("alarm_scheduled_boot_count", schedule.scheduledBootCount)
                        .commit();
            } catch (Throwable t) {
                AppLog.error(TAG, t);
            }
        }
    }

    /**
     * Records a ringing only for the plan that is still stored. A null or invalid plan is logged
     * and ignored, as is a plan whose id differs from alarm_schedule_id, which includes the case
     * where no plan is stored. currentProcessAge and foreground are stored as given and later
     * decide between the cold, background and foreground-only outcomes.
     */
    public static void recordWakeAlarm(AlarmSchedule schedule,
                                       long currentProcessAge,
                                       boolean foreground) {
        if (schedule == null || !schedule.isValid()) {
            AppLog.info(TAG, "ignore wake alarm without schedule evidence");
            return;
        }
        synchronized (LOCK) {
            try {
                SharedPreferences preferences = prefs();
                if (preferences == null) {
                    return;
                }
                String activeScheduleId = preferences.getString("alarm_schedule_id", "");
                if (!TextUtils.equals(activeScheduleId, schedule.scheduleId)) {
                    AppLog.info(TAG, "ignore wake alarm for replaced schedule");
                    return;
                }
                // The receipt's clock and boot fields are captured under the lock, at the moment
                // of recording.
                EvidenceSnapshot now = captureSnapshot();
                SharedPreferences.Editor editor = preferences.edit();
                // The plan's own times and boot identity are copied into received-for keys because
                // clearSchedule below removes the plan keys. evaluateWakeAlarm later checks the
                // receipt's boot identity against this copy.
                editor.putString("alarm_received_for_schedule_id", schedule.scheduleId)
                        .putLong("alarm_received_at", now.snapshotWallTime)
                        .putLong("alarm_received_elapsed", now.snapshotElapsed)
                        .putLong("alarm_received_boot_marker", now.bootMarker)
                        .putInt("alarm_received_boot_count", now.currentBootCount)
                        .putLong("alarm_received_process_age", currentProcessAge)
                        .putBoolean("alarm_received_in_foreground", foreground)
                        .putLong("alarm_received_for_scheduled_at", schedule.scheduledAt)
                        .putLong("alarm_received_for_expected_at", schedule.expectedAt)
                        .putLong("alarm_received_for_scheduled_elapsed", schedule.scheduledElapsed)
                        .putLong("alarm_received_for_scheduled_boot_marker", schedule.scheduledBootMarker)
                        .putInt("alarm_received_for_scheduled_boot_count", schedule.scheduledBootCount);
                // Once the plan is removed, a later reconcile finds no active id and records no
                // missed alarm for a plan that did ring.
                clearSchedule(editor);
                editor.commit();
            } catch (Throwable t) {
                AppLog.error(TAG, t);
            }
        }
    }

    /**
     * bootMarker approximates the wall time at boot. For example, wall 1,000,000 ms with 400,000
     * ms elapsed gives 600,000. A wall-clock change shifts it, and isSameBootSession absorbs
     * shifts of up to five minutes.
     */
    private static EvidenceSnapshot captureSnapshot() {
        EvidenceSnapshot snapshot = new EvidenceSnapshot();
        snapshot.snapshotWallTime = System.currentTimeMillis();
        snapshot.snapshotElapsed = SystemClock.elapsedRealtime();
        snapshot.bootMarker = snapshot.snapshotWallTime - snapshot.snapshotElapsed;
        snapshot.currentBootCount = readBootCount();
        return snapshot;
    }

    /**
     * Returns null when the application instance is unavailable; each caller then returns without
     * writing.
     */
    private static SharedPreferences prefs() {
        Application application = BaseMoaApplication.getInstance();
        if (application == null) {
            return null;
        }
        return application.getSharedPreferences("work_track_background_evidence", Context.MODE_PRIVATE);
    }

    /**
     * Defaults mark absence: 0 for times and markers, -1 for boot counts and process age, and an
     * empty string for ids. WakeEvaluator's positive and non-negative checks treat these defaults
     * as missing.
     */
    private static void readFields(SharedPreferences preferences, EvidenceSnapshot snapshot) {
        snapshot.lastTaskRemovedAt = preferences.getLong("last_task_removed_at", 0L);
        snapshot.alarmScheduleId = preferences.getString("alarm_schedule_id", "");
        snapshot.alarmScheduledAt = preferences.getLong("alarm_scheduled_at", 0L);
        snapshot.alarmExpectedAt = preferences.getLong("alarm_expected_at", 0L);
        snapshot.alarmScheduledElapsed = preferences.getLong("alarm_scheduled_elapsed", 0L);
        snapshot.alarmScheduledBootMarker = preferences.getLong("alarm_scheduled_boot_marker", 0L);
        snapshot.alarmScheduledBootCount = preferences.getInt("alarm_scheduled_boot_count", -1);
        snapshot.alarmReceivedForScheduleId = preferences.getString("alarm_received_for_schedule_id", "");
        snapshot.alarmReceivedAt = preferences.getLong("alarm_received_at", 0L);
        snapshot.alarmReceivedElapsed = preferences.getLong("alarm_received_elapsed", 0L);
        snapshot.alarmReceivedBootMarker = preferences.getLong("alarm_received_boot_marker", 0L);
        snapshot.alarmReceivedBootCount = preferences.getInt("alarm_received_boot_count", -1);
        snapshot.alarmReceivedProcessAge = preferences.getLong("alarm_received_process_age", -1L);
        snapshot.alarmReceivedInForeground = preferences.getBoolean("alarm_received_in_foreground", false);
        snapshot.receivedForScheduledAt = preferences.getLong("alarm_received_for_scheduled_at", 0L);
        snapshot.receivedForExpectedAt = preferences.getLong("alarm_received_for_expected_at", 0L);
        snapshot.receivedForScheduledElapsed = preferences.getLong("alarm_received_for_scheduled_elapsed", 0L);
        snapshot.receivedForScheduledBootMarker = preferences.getLong("alarm_received_for_scheduled_boot_marker", 0L);
        snapshot.receivedForScheduledBootCount = preferences.getInt("alarm_received_for_scheduled_boot_count", -1);
        snapshot.alarmMissedExpectedAt = preferences.getLong("alarm_missed_expected_at", 0L);
        snapshot.alarmMissedDetectedAt = preferences.getLong("alarm_missed_detected_at", 0L);
    }

    // 应用升级后，早于升级的证据被强制判为跨开机会话，已错过的铃声记录被清除。
    private static void expireStaleMarkers(EvidenceSnapshot snapshot) {
        long appUpdateTime = readAppUpdateTime();
        // A value of 0 means the update time could not be read, and the evidence is left as is.
        if (appUpdateTime <= 0L) {
            return;
        }
        // Zeroing the marker alone makes isSameBootSession fail. Setting the count one past the
        // current count also makes a known count differ. For example, a current count of 12 gives
        // the plan a count of 13.
        if (snapshot.alarmScheduledAt > 0L && appUpdateTime > snapshot.alarmScheduledAt) {
            snapshot.alarmScheduledBootMarker = 0L;
            if (snapshot.currentBootCount >= 0) {
                snapshot.alarmScheduledBootCount = snapshot.currentBootCount + 1;
            }
        }
        if (snapshot.alarmReceivedAt > 0L && appUpdateTime > snapshot.alarmReceivedAt) {
            snapshot.alarmReceivedBootMarker = 0L;
            // The receipt's count is set one past the count of its plan, so evaluateWakeAlarm sees
            // different boots and returns SAMPLE_INVALIDATED.
            if (snapshot.receivedForScheduledBootCount >= 0) {
                snapshot.alarmReceivedBootCount = snapshot.receivedForScheduledBootCount + 1;
            }
        }
        // Zeroing the expected time makes evaluateMissedAlarm's positive check fail.
        if (snapshot.alarmMissedDetectedAt > 0L && appUpdateTime > snapshot.alarmMissedDetectedAt) {
            snapshot.alarmMissedExpectedAt = 0L;
            snapshot.alarmMissedDetectedAt = 0L;
        }
    }

    /**
     * Returns the package's lastUpdateTime in wall-clock milliseconds, or 0 when it is
     * unavailable, which callers treat as no update.
     */
    private static long readAppUpdateTime() {
        Application application = BaseMoaApplication.getInstance();
        if (application == null) {
            return 0L;
        }
        try {
            PackageInfo info = application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
            return info.lastUpdateTime;
        } catch (Throwable t) {
            AppLog.error(TAG, t);
            return 0L;
        }
    }

    /**
     * Removes only the plan keys; the received-for, missed and task-removed keys stay.
     */
    private static void clearSchedule(SharedPreferences.Editor editor) {
        editor.remove("alarm_schedule_id")
                .remove("alarm_scheduled_at")
                .remove("alarm_expected_at")
                .remove("alarm_scheduled_elapsed")
                .remove("alarm_scheduled_boot_marker")
                .remove("alarm_scheduled_boot_count");
    }

    /**
     * Decides the fate of the stored plan with the same classify logic that readers use, and
     * queues removal of the plan keys on every path. It reads raw stored values without
     * expireStaleMarkers. A plan scheduled before an app update is discarded with no missed
     * record.
     */
    private static void reconcileSchedule(SharedPreferences preferences,
                                          SharedPreferences.Editor editor) {
        EvidenceSnapshot snapshot = captureSnapshot();
        readFields(preferences, snapshot);
        if (TextUtils.isEmpty(snapshot.alarmScheduleId)) {
            clearSchedule(editor);
            return;
        }
        if (isUpdatedSinceScheduled(snapshot)) {
            clearSchedule(editor);
            return;
        }
        // 清空已收到和已错过的铃声输入，只按当前计划本身判断它是否已被错过。
        snapshot.alarmReceivedAt = 0L;
        snapshot.alarmMissedExpectedAt = 0L;
        snapshot.alarmMissedDetectedAt = 0L;
        // With no receipt and no missed record, classify here can return only SUSPECTED_BLOCKED
        // for this plan, PENDING, SAMPLE_INVALIDATED or NO_SAMPLE.
        WakeEvaluator.Verdict verdict = WakeEvaluator.classify(snapshot);
        // Only a plan that passed expectedAt plus the 30-minute grace period in the same boot is
        // saved as missed. For example, expected 10:00 and reconciled at 10:31 stores expected
        // 10:00 and detected 10:31. A PENDING plan is removed with no record.
        if (verdict.outcome == WakeEvaluator.Outcome.SUSPECTED_BLOCKED
                && verdict.referenceTime == snapshot.alarmExpectedAt) {
            editor.putLong("alarm_missed_expected_at", verdict.referenceTime)
                    .putLong("alarm_missed_detected_at", snapshot.snapshotWallTime);
        }
        clearSchedule(editor);
    }

    /**
     * True only when a readable update time is later than scheduledAt. For example, a plan
     * scheduled at 1,000 with an update at 2,000 is discarded.
     */
    private static boolean isUpdatedSinceScheduled(EvidenceSnapshot snapshot) {
        if (snapshot == null || snapshot.alarmScheduledAt <= 0L) {
            return false;
        }
        long appUpdateTime = readAppUpdateTime();
        return appUpdateTime > 0L && appUpdateTime > snapshot.alarmScheduledAt;
    }

    /**
     * Settings.Global.BOOT_COUNT exists from API 24. A value of -1 means unknown, and
     * isSameBootSession then relies on the boot marker alone.
     */
    private static int readBootCount() {
        if (Build.VERSION.SDK_INT < 24) {
            return -1;
        }
        Application application = BaseMoaApplication.getInstance();
        if (application == null) {
            return -1;
        }
        try {
            return Settings.Global.getInt(application.getContentResolver(),
                    Settings.Global.BOOT_COUNT, -1);
        } catch (Throwable t) {
            AppLog.error(TAG, t);
            return -1;
        }
    }
}
