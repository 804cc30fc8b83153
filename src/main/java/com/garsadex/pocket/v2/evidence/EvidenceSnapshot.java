/*
 * Carries the inputs for one classification. captureSnapshot fills the current clock and boot
 * fields, readFields fills the stored plan, receipt, missed and task-removed fields, and
 * WakeEvaluator.classify reads them.
 */
package com.garsadex.pocket.v2.evidence;

/**
 * 一次唤醒证据链判定所需的输入快照。
 */
public class EvidenceSnapshot {
    public long snapshotWallTime;
    public long snapshotElapsed;
    /**
     * Wall time minus elapsed time, an estimate of the boot instant, compared within a five-minute
     * tolerance.
     */
    public long bootMarker;
    public int currentBootCount = -1;
    public long lastTaskRemovedAt;

    public String alarmScheduleId;
    public long alarmScheduledAt;
    public long alarmExpectedAt;
    public long alarmScheduledElapsed;
    public long alarmScheduledBootMarker;
    public int alarmScheduledBootCount = -1;

    public String alarmReceivedForScheduleId;
    public long alarmReceivedAt;
    public long alarmReceivedElapsed;
    public long alarmReceivedBootMarker;
    public int alarmReceivedBootCount = -1;
    public long alarmReceivedProcessAge = -1;
    public boolean alarmReceivedInForeground;
    /**
     * The receivedFor fields copy the plan that the ringing answered, so that plan can still be
     * judged after its own keys are cleared.
     */
    public long receivedForScheduledAt;
    public long receivedForExpectedAt;
    public long receivedForScheduledElapsed;
    public long receivedForScheduledBootMarker;
    public int receivedForScheduledBootCount = -1;

    public long alarmMissedExpectedAt;
    public long alarmMissedDetectedAt;
}
