package com.garsadex.pocket.appservice.wtupload.timing;

import com.garsadex.pocket.appservice.wtupload.pojo.FixedUploadTime;
import com.garsadex.pocket.appservice.wtupload.pojo.WtUploadTimeInfo;
import com.garsadex.pocket.utils.CollectionUtils;
import com.garsadex.pocket.utils.TimeUtils;
import com.garsadex.pocket.worktrack.pojo.WtLocationTime;
import com.garsadex.pocket.worktrack.pojo.WtSelfDefineAddTime;
import com.garsadex.pocket.worktrack.pojo.WtSettingOrdinary;
import com.garsadex.pocket.worktrack.pojo.WtTimePart;
import com.garsadex.pocket.worktrack.pojo.WtTimePoint;
import com.garsadex.pocket.worktrack.service.WorkTrackManager;

import java.util.List;

/**
 * Works out from the work-track settings when the upload runs on a given day.
 */
public class UploadTimeResolver {

    /** The upload window opens this long before the first collect range. */
    private static final long WINDOW_LEAD_MS = 3600000L;

    /**
     * The day's points come from an added day, else from the first weekly part that lists the
     * weekday; an excluded day has none. The window spans all the day's ranges.
     */
    public static WtUploadTimeInfo resolve(long time) {
        WtUploadTimeInfo info = new WtUploadTimeInfo();
        WtSettingOrdinary setting = WorkTrackManager.getSettingOrdinary();
        if (setting == null) {
            info.type = -1;
            return info;
        }
        if (setting.type != 1 || setting.mode == 0) {
            info.type = 0;
            return info;
        }
        if (setting.locationTime == null) {
            info.type = 1;
            return info;
        }
        long start = Long.MAX_VALUE;
        long end = Long.MIN_VALUE;
        List<WtTimePoint> points = pointsOfDay(setting.locationTime, time);
        if (points != null) {
            for (WtTimePoint point : points) {
                if (point == null) {
                    continue;
                }
                long offset = TimeUtils.getTimeOfDayMillis(point.time);
                if (point.type == 0) {
                    start = Math.min(start, offset);
                } else if (point.type == 1) {
                    end = Math.max(end, offset);
                }
            }
        }
        if (start == Long.MAX_VALUE || end == Long.MIN_VALUE || start > end) {
            info.type = 0;
            return info;
        }
        info.type = 2;
        info.fixedTime = new FixedUploadTime();
        info.fixedTime.offset = start - WINDOW_LEAD_MS;
        info.fixedTime.endOffset = end;
        return info;
    }

    private static List<WtTimePoint> pointsOfDay(WtLocationTime locationTime, long time) {
        long day = TimeUtils.getStartOfDay(time);
        if (locationTime.selfDefineTime != null) {
            if (CollectionUtils.isNotEmpty(locationTime.selfDefineTime.excludeDays)) {
                for (Long excluded : locationTime.selfDefineTime.excludeDays) {
                    if (excluded != null && TimeUtils.getStartOfDay(excluded) == day) {
                        return null;
                    }
                }
            }
            if (CollectionUtils.isNotEmpty(locationTime.selfDefineTime.addTimes)) {
                for (WtSelfDefineAddTime added : locationTime.selfDefineTime.addTimes) {
                    if (added != null && TimeUtils.getStartOfDay(added.date) == day) {
                        return added.timePoints;
                    }
                }
            }
        }
        if (CollectionUtils.isNotEmpty(locationTime.timeParts)) {
            int week = TimeUtils.getDayOfWeek(time);
            for (WtTimePart part : locationTime.timeParts) {
                if (part != null && part.weekDays != null && part.weekDays.contains(week)) {
                    return part.timePoints;
                }
            }
        }
        return null;
    }
}
