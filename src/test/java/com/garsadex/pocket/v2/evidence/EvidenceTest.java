package com.garsadex.pocket.v2.evidence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class EvidenceTest {

    private static final long MINUTE = 60 * 1000L;

    @Test
    public void recordsWakesAndRemovalsAndReconcilesMissedAlarms() {
        ShadowSystemClock.advanceBy(Duration.ofHours(2));

        // A wake delivered 2 s late to a background process 10 s old: a cold wake.
        AlarmSchedule schedule = EvidenceStore.newSchedule(System.currentTimeMillis() - 2000L);
        EvidenceStore.recordAlarmScheduled(schedule);
        EvidenceStore.recordWakeAlarm(schedule, 10000L, false);
        EvidenceSnapshot snapshot = EvidenceStore.loadSnapshot();
        WakeEvaluator.Verdict verdict = WakeEvaluator.classify(snapshot);
        assertEquals(WakeEvaluator.Outcome.COLD_WAKE_SUCCEEDED, verdict.outcome);
        assertEquals(snapshot.alarmReceivedAt - schedule.expectedAt, verdict.receivedLag);
        assertEquals("", snapshot.alarmScheduleId);

        EvidenceStore.recordTaskRemoved();
        snapshot = EvidenceStore.loadSnapshot();
        assertEquals(WakeEvaluator.ExitReason.RECENT_TASK_REMOVED, WakeEvaluator.evaluateRecentExit(
                snapshot.snapshotWallTime, snapshot.lastTaskRemovedAt, false, 0L, 0).exitReason);

        // Scheduled 40 minutes ago on this boot for 31 minutes ago, and no wake came.
        long now = System.currentTimeMillis();
        AlarmSchedule missed = new AlarmSchedule();
        missed.scheduleId = "missed";
        missed.scheduledAt = now - 40 * MINUTE;
        missed.expectedAt = now - 31 * MINUTE;
        missed.scheduledElapsed = SystemClock.elapsedRealtime() - 40 * MINUTE;
        missed.scheduledBootMarker = missed.scheduledAt - missed.scheduledElapsed;
        EvidenceStore.recordAlarmScheduled(missed);
        assertEquals(WakeEvaluator.Outcome.SUSPECTED_BLOCKED, WakeEvaluator.classify(EvidenceStore.loadSnapshot()).outcome);

        EvidenceStore.reconcile();
        snapshot = EvidenceStore.loadSnapshot();
        assertEquals("", snapshot.alarmScheduleId);
        assertEquals(missed.expectedAt, snapshot.alarmMissedExpectedAt);
        verdict = WakeEvaluator.classify(snapshot);
        assertEquals(WakeEvaluator.Outcome.SUSPECTED_BLOCKED, verdict.outcome);
        assertEquals(missed.expectedAt, verdict.referenceTime);
        assertTrue(snapshot.alarmMissedDetectedAt >= now);
    }
}
