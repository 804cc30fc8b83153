/*
 * Holds one alarm plan's id, wall-clock times, elapsed time and boot identity; EvidenceStore
 * stores or accepts a plan only when isValid passes.
 */
package com.garsadex.pocket.v2.evidence;

/**
 * 一次系统闹钟计划。
 *
 * <p>同时记录墙钟时间、开机时长、开机标记和开机次数，用于识别铃声是否属于同一次计划和同一开机会话。</p>
 */
public class AlarmSchedule {
    public String scheduleId;
    public long scheduledAt;
    public long expectedAt;
    public long scheduledElapsed;
    public long scheduledBootMarker;
    /**
     * -1 means the boot count was unknown when the plan was built, as readBootCount returns.
     */
    public int scheduledBootCount = -1;

    public boolean isValid() {
        return scheduleId != null && scheduleId.length() > 0
                && scheduledAt > 0L && expectedAt > 0L && scheduledElapsed >= 0L;
    }
}
