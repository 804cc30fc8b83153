/*
 * Classifies a snapshot without side effects. classify first trusts a judgeable receipt for the
 * active plan, then a plan overdue by the grace period in the same boot, then evaluateMissedAlarm,
 * which weighs any receipt against a stored missed record, then a pending plan. It falls back to
 * SAMPLE_INVALIDATED or NO_SAMPLE. evaluateRecentExit separately chooses between task-removal and
 * process-exit evidence. Evidence timestamps must pass isWithinWindow: no more than 7 days old and
 * at most 5 minutes in the snapshot's future.
 */
package com.garsadex.pocket.v2.evidence;

/**
 * 后台唤醒证据链判定器。
 */
public final class WakeEvaluator {

    /**
     * 1,800,000 ms after the expected time before a missing ringing counts as blocked.
     */
    private static final long GRACE_PERIOD_MS = 30 * 60 * 1000L;
    /**
     * A background ringing in a process at most 30,000 ms old counts as a cold wake.
     */
    private static final long COLD_WAKE_MAX_PROCESS_AGE_MS = 30 * 1000L;
    /**
     * 604,800,000 ms, the oldest evidence isWithinWindow accepts.
     */
    private static final long EVIDENCE_RETENTION_MS = 7 * 24 * 60 * 60 * 1000L;
    /**
     * 300,000 ms, used both for boot-marker drift and for how far evidence may lie in the future.
     */
    private static final long CLOCK_SKEW_TOLERANCE_MS = 5 * 60 * 1000L;
    private static final long EVIDENCE_FUTURE_TOLERANCE_MS = CLOCK_SKEW_TOLERANCE_MS;

    public enum ExitReason {
        /** 近期有任务移除记录。 */
        RECENT_TASK_REMOVED,
        /** 近期进程退出，退出类型为 1（用户请求退出）。 */
        RECENT_USER_REQUESTED_EXIT,
        /** 近期进程退出，退出类型为 2（系统回收）。 */
        RECENT_SYSTEM_RECLAIM,
        /** 近期进程退出，退出类型为 3（进程异常）。 */
        RECENT_PROCESS_FAILURE,
        /** 过去 7 天内没有任务移除或进程异常退出证据。 */
        NO_RECENT_RISK_EVIDENCE
    }

    public enum Outcome {
        /** 后台收到铃声，且进程存活不超过 30 秒，视为冷唤醒成功。 */
        COLD_WAKE_SUCCEEDED,
        /** 应用级唤醒成功，说明 AlarmManager 在后台应用场景下触发并送达。 */
        BACKGROUND_WAKE_SUCCEEDED,
        /** 用户可见前台执行中收到当前计划的铃声，只能证明回调，不能证明后台唤醒。 */
        FOREGROUND_CALLBACK_ONLY,
        /** 已超过预期时间加等待期仍未收到对应铃声，疑似被阻断。 */
        SUSPECTED_BLOCKED,
        /** 尚未收到铃声，但仍在预期时间后的等待期内。 */
        PENDING,
        /** 采样不完整、跨重启或跨升级，无法判定。 */
        SAMPLE_INVALIDATED,
        /** 当前完全没有后台计划，也没有遗留铃声证据。 */
        NO_SAMPLE
    }

    /**
     * exitReasonAt is the time of the chosen evidence, or 0 for NO_RECENT_RISK_EVIDENCE.
     */
    public static class RecentExit {
        public final ExitReason exitReason;
        public final long exitReasonAt;

        RecentExit(ExitReason exitReason, long exitReasonAt) {
            this.exitReason = exitReason;
            this.exitReasonAt = exitReasonAt;
        }
    }

    /**
     * receivedAt is set only when the verdict comes from a receipt. receivedLag is non-zero only
     * for the success outcomes and equals receivedAt minus the expected time. For example,
     * expected 10:00:00 and received 10:00:45 gives 45,000 ms, and an early ringing gives a
     * negative lag.
     */
    public static class Verdict {
        public final Outcome outcome;
        /** 对应计划的预期触发时间；疑似阻断时为被错过的预期触发时间。 */
        public final long referenceTime;
        public final long receivedAt;
        public final long receivedLag;

        Verdict(Outcome outcome, long referenceTime, long receivedAt, long receivedLag) {
            this.outcome = outcome;
            this.referenceTime = referenceTime;
            this.receivedAt = receivedAt;
            this.receivedLag = receivedLag;
        }
    }

    /**
     * A task removal within the window wins when no in-window process exit is newer. Otherwise a
     * process exit with code 1, 2 or 3 wins, and the task removal is the fallback for any other
     * code. Example: task removed at 9:00 and exit code 2 at 9:05 gives RECENT_SYSTEM_RECLAIM at
     * 9:05. processExitNoted false ignores the exit entirely.
     */
    public static RecentExit evaluateRecentExit(long snapshotWallTime,
                                                long taskRemovedAt,
                                                boolean processExitNoted,
                                                long processExitAt,
                                                int processExitCode) {
        boolean taskExit = isWithinWindow(snapshotWallTime, taskRemovedAt);
        boolean processExit = processExitNoted && isWithinWindow(snapshotWallTime, processExitAt);
        if (taskExit && (!processExit || taskRemovedAt >= processExitAt)) {
            return new RecentExit(ExitReason.RECENT_TASK_REMOVED, taskRemovedAt);
        }
        if (processExit) {
            if (processExitCode == 1) {
                return new RecentExit(ExitReason.RECENT_USER_REQUESTED_EXIT, processExitAt);
            }
            if (processExitCode == 2) {
                return new RecentExit(ExitReason.RECENT_SYSTEM_RECLAIM, processExitAt);
            }
            if (processExitCode == 3) {
                return new RecentExit(ExitReason.RECENT_PROCESS_FAILURE, processExitAt);
            }
        }
        if (taskExit) {
            return new RecentExit(ExitReason.RECENT_TASK_REMOVED, taskRemovedAt);
        }
        return new RecentExit(ExitReason.NO_RECENT_RISK_EVIDENCE, 0L);
    }

    public static Verdict classify(EvidenceSnapshot snapshot) {
        if (snapshot == null) {
            return new Verdict(Outcome.NO_SAMPLE, 0L, 0L, 0L);
        }
        // A plan older than the 7-day window still counts as valid here. Unless a receipt or
        // missed record decides first, it ends as SAMPLE_INVALIDATED rather than NO_SAMPLE.
        boolean hasValidSchedule = snapshot.alarmScheduledAt > 0L && snapshot.alarmExpectedAt > 0L;
        boolean activeScheduleInRetention = hasValidSchedule
                && isWithinWindow(snapshot.snapshotWallTime, snapshot.alarmScheduledAt);
        boolean wakeAlarmForActiveSchedule = activeScheduleInRetention
                && snapshot.alarmReceivedAt > 0L
                && hasSameScheduleId(snapshot);
        // A receipt for the active plan decides outright unless it cannot be judged, in which case
        // the plan itself is evaluated below.
        if (wakeAlarmForActiveSchedule) {
            Verdict received = evaluateWakeAlarm(snapshot);
            if (received.outcome != Outcome.SAMPLE_INVALIDATED) {
                return received;
            }
        }

        boolean scheduledSameBoot = activeScheduleInRetention && isSameBootSession(
                snapshot.alarmScheduledBootCount,
                snapshot.currentBootCount,
                snapshot.alarmScheduledBootMarker,
                snapshot.bootMarker);
        // Elapsed time must not be smaller than at scheduling, since it restarts at boot. The
        // expected time may precede the scheduling time by at most five minutes.
        boolean canJudgeScheduledAlarm = scheduledSameBoot
                && snapshot.snapshotElapsed >= snapshot.alarmScheduledElapsed
                && snapshot.alarmExpectedAt + EVIDENCE_FUTURE_TOLERANCE_MS >= snapshot.alarmScheduledAt;
        // Example: expected 10:00 with no usable receipt. A snapshot at 10:30:01 gives
        // SUSPECTED_BLOCKED. At exactly 10:30:00 the strict comparison fails, and unless
        // evaluateMissedAlarm decides, the result is PENDING.
        if (canJudgeScheduledAlarm && (!wakeAlarmForActiveSchedule
                || evaluateWakeAlarm(snapshot).outcome == Outcome.SAMPLE_INVALIDATED)
                && snapshot.snapshotWallTime > snapshot.alarmExpectedAt + GRACE_PERIOD_MS) {
            return new Verdict(Outcome.SUSPECTED_BLOCKED, snapshot.alarmExpectedAt, 0L, 0L);
        }

        // Also reached when no plan is stored or the receipt belongs to another plan, so that the
        // receipt or a missed record is judged on its own.
        Verdict missed = evaluateMissedAlarm(snapshot);
        if (missed.outcome != Outcome.NO_SAMPLE && missed.outcome != Outcome.SAMPLE_INVALIDATED) {
            return missed;
        }
        if (canJudgeScheduledAlarm
                && snapshot.snapshotWallTime <= snapshot.alarmExpectedAt + GRACE_PERIOD_MS) {
            return new Verdict(Outcome.PENDING, snapshot.alarmExpectedAt, 0L, 0L);
        }
        // A stored plan that failed the retention, boot or elapsed checks cannot be judged.
        if (hasValidSchedule) {
            return new Verdict(Outcome.SAMPLE_INVALIDATED, snapshot.alarmExpectedAt, 0L, 0L);
        }
        return new Verdict(Outcome.NO_SAMPLE, 0L, 0L, 0L);
    }

    private static boolean isSameBootSession(int scheduledBootCount,
                                             int currentBootCount,
                                             long scheduledMarker,
                                             long currentMarker) {
        // 开机次数均已知且不同即判为跨重启；否则还要求开机标记在容差内一致。
        if (scheduledBootCount >= 0 && currentBootCount >= 0
                && scheduledBootCount != currentBootCount) {
            return false;
        }
        // Both markers must be positive, so a marker zeroed by expireStaleMarkers, or one never
        // recorded, fails here even when the counts match. Example: markers 600,000 and 800,000
        // differ by 200,000 ms, which is within the 300,000 ms tolerance.
        return scheduledMarker > 0L && currentMarker > 0L
                && Math.abs(scheduledMarker - currentMarker) <= CLOCK_SKEW_TOLERANCE_MS;
    }

    /**
     * Compares ids when both are non-empty. Otherwise it requires the three recorded plan times to
     * match exactly.
     */
    private static boolean hasSameScheduleId(EvidenceSnapshot snapshot) {
        if (snapshot.alarmScheduleId != null && snapshot.alarmScheduleId.length() > 0
                && snapshot.alarmReceivedForScheduleId != null
                && snapshot.alarmReceivedForScheduleId.length() > 0) {
            return snapshot.alarmScheduleId.equals(snapshot.alarmReceivedForScheduleId);
        }
        return snapshot.receivedForScheduledAt == snapshot.alarmScheduledAt
                && snapshot.receivedForExpectedAt == snapshot.alarmExpectedAt
                && snapshot.receivedForScheduledElapsed == snapshot.alarmScheduledElapsed;
    }

    /**
     * Judges the stored receipt against the plan copy saved with it, not against the active plan.
     * A receipt with missing times gives NO_SAMPLE.
     */
    private static Verdict evaluateWakeAlarm(EvidenceSnapshot snapshot) {
        if (snapshot.alarmReceivedAt <= 0L || snapshot.receivedForScheduledAt <= 0L
                || snapshot.receivedForExpectedAt <= 0L) {
            return new Verdict(Outcome.NO_SAMPLE, 0L, 0L, 0L);
        }
        boolean sameBoot = isSameBootSession(
                snapshot.alarmReceivedBootCount,
                snapshot.receivedForScheduledBootCount,
                snapshot.alarmReceivedBootMarker,
                snapshot.receivedForScheduledBootMarker);
        // The receipt must be within the window and in the same boot as its plan. Its elapsed time
        // must not be below the plan's, and its wall time must be no more than five minutes before
        // the plan's scheduling time.
        boolean canJudge = isWithinWindow(snapshot.snapshotWallTime, snapshot.alarmReceivedAt)
                && sameBoot
                && snapshot.alarmReceivedElapsed >= snapshot.receivedForScheduledElapsed
                && snapshot.alarmReceivedAt + EVIDENCE_FUTURE_TOLERANCE_MS
                >= snapshot.receivedForScheduledAt;
        if (!canJudge) {
            return new Verdict(Outcome.SAMPLE_INVALIDATED, snapshot.receivedForExpectedAt,
                    snapshot.alarmReceivedAt, 0L);
        }
        Outcome outcome;
        // Foreground takes precedence over process age. A process age of 12,000 ms gives
        // COLD_WAKE_SUCCEEDED, while -1 (unknown) or anything over 30,000 ms gives
        // BACKGROUND_WAKE_SUCCEEDED.
        if (snapshot.alarmReceivedInForeground) {
            outcome = Outcome.FOREGROUND_CALLBACK_ONLY;
        } else if (snapshot.alarmReceivedProcessAge >= 0L
                && snapshot.alarmReceivedProcessAge <= COLD_WAKE_MAX_PROCESS_AGE_MS) {
            outcome = Outcome.COLD_WAKE_SUCCEEDED;
        } else {
            outcome = Outcome.BACKGROUND_WAKE_SUCCEEDED;
        }
        return new Verdict(outcome, snapshot.receivedForExpectedAt, snapshot.alarmReceivedAt,
                snapshot.alarmReceivedAt - snapshot.receivedForExpectedAt);
    }

    /**
     * A missed record needs a positive expected time and a detection time within the window;
     * without one, the receipt verdict is returned unchanged.
     */
    private static Verdict evaluateMissedAlarm(EvidenceSnapshot snapshot) {
        Verdict received = evaluateWakeAlarm(snapshot);
        boolean canUseMissed = snapshot.alarmMissedExpectedAt > 0L
                && isWithinWindow(snapshot.snapshotWallTime, snapshot.alarmMissedDetectedAt);
        if (!canUseMissed) {
            return received;
        }
        // A judgeable receipt overrides the missed record only when it is newer. Example: with a
        // miss detected at 10:31, a receipt at 11:00 is returned, while a receipt at 10:00 yields
        // SUSPECTED_BLOCKED.
        if (received.outcome != Outcome.NO_SAMPLE
                && received.outcome != Outcome.SAMPLE_INVALIDATED
                && snapshot.alarmMissedDetectedAt < received.receivedAt) {
            return received;
        }
        return new Verdict(Outcome.SUSPECTED_BLOCKED, snapshot.alarmMissedExpectedAt, 0L, 0L);
    }

    /**
     * Rejects non-positive times and times more than 5 minutes after the snapshot, and otherwise
     * accepts evidence up to exactly 7 days old. Example: with a snapshot on day 10, evidence from
     * day 3 at the same instant passes, and one millisecond earlier fails.
     */
    private static boolean isWithinWindow(long snapshotWallTime, long timestamp) {
        if (snapshotWallTime <= 0L || timestamp <= 0L
                || timestamp > snapshotWallTime + EVIDENCE_FUTURE_TOLERANCE_MS) {
            return false;
        }
        return snapshotWallTime - timestamp <= EVIDENCE_RETENTION_MS;
    }
}
