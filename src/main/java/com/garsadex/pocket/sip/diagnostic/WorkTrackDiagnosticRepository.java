/*
 * Collects a one-shot snapshot of the device and app conditions that affect background work
 * tracking, and returns it as a DiagnosticInfo. collectDiagnostics runs a fixed series of probes:
 * login state, work-track status and settings, location switches, power and standby limits, the
 * last process exit, the upload service, and recent log files. Each probe sits in its own try
 * block, so a failing probe leaves its fields at their defaults and the rest still run. The
 * settings probe feeds the reminder-window checks (fillFromSettings to evaluateTimeWindow to
 * buildTimeRanges). The log probe scans the newest log files and zip archives for a memory-trim
 * line within a shared time budget.
 */
package com.garsadex.pocket.sip.diagnostic;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.ApplicationExitInfo;
import android.app.usage.UsageStatsManager;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.os.Build;
import android.os.PowerManager;

import com.garsadex.pocket.BaseMoaApplication;
import com.garsadex.pocket.ServerTimeClock;
import com.garsadex.pocket.config.AppPaths;
import com.garsadex.pocket.location.AddressFormatter;
import com.garsadex.pocket.log.AppLog;
import com.garsadex.pocket.login.service.LoginStateChecker;
import com.garsadex.pocket.utils.CollectionUtils;
import com.garsadex.pocket.utils.DateRangeUtils;
import com.garsadex.pocket.utils.DeviceUtils;
import com.garsadex.pocket.utils.PowerUtils;
import com.garsadex.pocket.utils.TimeUtils;
import com.garsadex.pocket.utils.runtime.RuntimeInfoUtils;
import com.garsadex.pocket.v2.evidence.EvidenceSnapshot;
import com.garsadex.pocket.v2.evidence.EvidenceStore;
import com.garsadex.pocket.worktrack.pojo.WtCurrentStatus;
import com.garsadex.pocket.worktrack.pojo.WtLocationTime;
import com.garsadex.pocket.worktrack.pojo.WtSelfDefineAddTime;
import com.garsadex.pocket.worktrack.pojo.WtSelfDefineTime;
import com.garsadex.pocket.worktrack.pojo.WtSettingOrdinary;
import com.garsadex.pocket.worktrack.pojo.WtTimePart;
import com.garsadex.pocket.worktrack.pojo.WtTimePoint;
import com.garsadex.pocket.worktrack.service.WorkTrackHelper;
import com.garsadex.pocket.worktrack.service.WorkTrackManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Holds no fields, so each collectDiagnostics call builds and returns a fresh DiagnosticInfo and
 * calls do not share state.
 */
public class WorkTrackDiagnosticRepository {

    private static final String TAG = "WorkTrackDiagnosticRepository";
    /**
     * Fully qualified class name that isUploadServiceRunning compares against each running
     * service's class name.
     */
    private static final String UPLOAD_SERVICE_CLASS_NAME = "com.garsadex.pocket.appservice.wtupload.WtUploadService";
    /**
     * Total time budget for the whole log scan, shared by every file, archive entry and line read
     * in one fillLogFileInfo call.
     */
    private static final long LOG_SCAN_TIMEOUT_MS = 3000L;
    private static final int MAX_RECENT_LOG_FILES = 40;
    /**
     * Limits the archive entries read per zip; only entries that pass isLogZipEntry count toward
     * it.
     */
    private static final int MAX_LOG_ARCHIVE_ENTRIES = 8;
    private static final int MAX_LOG_SUMMARY_LENGTH = 180;
    /**
     * Added to the current time of day before window checks, so a reading up to one minute early
     * already counts as reached.
     */
    private static final long DEFAULT_LATE_TOLERANCE_MS = 60000L;
    /**
     * The captured group is the numeric level; the whitespace around "level" may vary.
     */
    private static final Pattern ON_TRIM_MEMORY_PATTERN = Pattern.compile("onTrimMemory:\\s*level\\s*(\\d+)");
    /**
     * Names that are a date-like digit prefix followed by "_log.txt", or by an underscore, digits
     * and ".zip", are the only files scanned.
     */
    private static final Pattern LOG_FILE_PATTERN = Pattern.compile("\\d{4}-\\d{2}-\\d{2}_log\\.txt");
    private static final Pattern ZIP_FILE_PATTERN = Pattern.compile("\\d{4}-\\d{2}-\\d{2}_\\d+\\.zip");

    /**
     * Plain result holder filled field by field; fields whose probe failed or did not apply keep
     * the defaults below.
     */
    public static class DiagnosticInfo {
        public boolean loggedIn;
        public boolean workTrackEnabled;
        public boolean workTrackActive;
        public boolean hasSettings;
        /**
         * Stays -1 when no settings object was read, which tells it apart from a real type value.
         */
        public int settingType = -1;
        public int settingMode;
        public boolean hasLocationTime;
        public boolean reminderEvaluated;
        public boolean withinWindow;
        public boolean inRangeNow;
        public boolean afterWindowStart;
        public boolean afterWindowEnd;
        public boolean inWindow;
        public boolean gpsEnabled;
        public boolean networkLocationEnabled;
        public boolean locationPermission;
        public boolean keepLiveEnabled;
        public boolean supportsPowerSave;
        public boolean powerSaveChecked;
        public boolean powerSaveMode;
        public boolean supportsBackgroundRestriction;
        public boolean restrictionChecked;
        public boolean backgroundRestricted;
        public boolean supportsStandbyBucket;
        public boolean standbyChecked;
        /**
         * Raw value from UsageStatsManager.getAppStandbyBucket, valid only when standbyChecked is
         * true.
         */
        public int standbyBucket;
        public boolean exitInfoSupported;
        public boolean exitInfoQueried;
        public boolean exitInfoFound;
        /**
         * Holds 0 until an exit record is found, then a category from 1 to 4 as set by
         * mapExitReason.
         */
        public int exitReason = 0;
        public long exitTimestamp;
        public int exitImportance;
        public boolean uploadServiceRunning;
        public boolean pendingUpload;
        public boolean logDirChecked;
        public boolean logFound;
        public boolean logLimitReached;
        public boolean logScanFailed;
        /**
         * Stays -1 unless a qualifying onTrimMemory line was found and its level parsed.
         */
        public int trimLevel = -1;
        public String logFileName;
        public String logSummary;
        public EvidenceSnapshot deviceSummary;
        public boolean deviceModel;
        public boolean networkType;
        public boolean dutyChecked;
        public boolean extraInfo;
        /**
         * Whether the app's channel keeps track mode always on. No channel does, so it stays false.
         */
        public boolean trackModeDefaultOn;
    }

    /**
     * Checked exception that unwinds the nested readers as soon as the log-scan deadline passes;
     * fillLogFileInfo catches it and sets logLimitReached.
     */
    private static class DeadlineExceededException extends Exception {
    }

    /**
     * Never throws for a probe failure: each Throwable is logged and collection goes on, so the
     * result may be partly filled.
     */
    public DiagnosticInfo collectDiagnostics(Context context) {
        DiagnosticInfo info = new DiagnosticInfo();

        try {
            LoginStateChecker checker = new LoginStateChecker();
            info.loggedIn = checker.isLoggedIn();
        } catch (Throwable e) {
            AppLog.error(TAG, e);
        }

        try {
            WtCurrentStatus status = WorkTrackManager.getCurrentStatus();
            info.workTrackEnabled = WorkTrackHelper.isWorkTrackEnabled(status);
            // Active means a non-null status whose status code is 1; a null status gives false
            // here.
            info.workTrackActive = status != null && status.status == 1;
        } catch (Throwable e) {
            AppLog.error(TAG, e);
        }

        try {
            WtSettingOrdinary ordinary = WorkTrackManager.getSettingOrdinary();
            if (ordinary != null) {
                info.hasSettings = true;
                info.settingType = ordinary.type;
                info.settingMode = ordinary.mode;
                info.hasLocationTime = ordinary.locationTime != null;
                // Runs the reminder-window evaluation right away, so the window fields come only
                // from the settings read in this call.
                fillFromSettings(info, ordinary);
            }
        } catch (Throwable e) {
            AppLog.error(TAG, e);
        }

        try {
            info.gpsEnabled = AddressFormatter.isGpsEnabled(context);
            info.networkLocationEnabled = AddressFormatter.isNetworkLocationEnabled(context);
            info.locationPermission = AddressFormatter.hasLocationPermission(context);
        } catch (Throwable e) {
            AppLog.error(TAG, e);
        }

        try {
            // A missing preference reads as false.
            info.keepLiveEnabled = BaseMoaApplication.getInstance().getPreferences()
                    .getBoolean("key_wtupload_keep_live", false);
        } catch (Throwable e) {
            AppLog.error(TAG, e);
        }

        try {
            info.supportsPowerSave = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
            if (info.supportsPowerSave) {
                PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                if (powerManager != null) {
                    // The PowerManager lookup only gates this call; the value itself comes from
                    // PowerUtils, and powerSaveChecked shows that the call was made.
                    info.powerSaveMode = PowerUtils.isPowerSaveMode(context);
                    info.powerSaveChecked = true;
                }
            }
        } catch (Throwable e) {
            AppLog.error(TAG, e);
        }

        try {
            // isBackgroundRestricted needs API 28, so older devices keep restrictionChecked false.
            info.supportsBackgroundRestriction = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
            if (info.supportsBackgroundRestriction) {
                ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                if (activityManager != null) {
                    info.backgroundRestricted = activityManager.isBackgroundRestricted();
                    info.restrictionChecked = true;
                }
            }
        } catch (Throwable e) {
            AppLog.error(TAG, e);
        }

        try {
            info.supportsStandbyBucket = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
            if (info.supportsStandbyBucket) {
                UsageStatsManager manager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
                if (manager != null) {
                    // getAppStandbyBucket also needs API 28; the bucket is trusted only when
                    // standbyChecked is true.
                    info.standbyBucket = manager.getAppStandbyBucket();
                    info.standbyChecked = true;
                }
            }
        } catch (Throwable e) {
            AppLog.error(TAG, e);
        }

        try {
            info.deviceSummary = EvidenceStore.loadSnapshot();
        } catch (Throwable e) {
            AppLog.error(TAG, e);
        }

        try {
            fillProcessExitInfo(context, info);
        } catch (Throwable e) {
            AppLog.error(TAG, e);
        }

        try {
            info.uploadServiceRunning = isUploadServiceRunning(context);
        } catch (Throwable e) {
            AppLog.error(TAG, e);
        }

        try {
            info.deviceModel = DeviceUtils.checkDeviceModel();
            info.networkType = RuntimeInfoUtils.checkNetworkType();
        } catch (Throwable e) {
            AppLog.error(TAG, e);
        }

        // Depends on the settings probe having run first; dutyChecked is set only for settings of
        // type 1.
        try {
            if (info.hasSettings && info.settingType == 1) {
                info.dutyChecked = true;
                info.extraInfo = RuntimeInfoUtils.checkExtraInfo();
            }
        } catch (Throwable e) {
            AppLog.error(TAG, e);
        }

        try {
            fillLogFileInfo(info);
        } catch (Throwable e) {
            // An exception escaping the log scan, such as a SecurityException on the directory, is
            // recorded as a scan failure as well as logged.
            info.logScanFailed = true;
            AppLog.error(TAG, e);
        }

        return info;
    }

    /**
     * Evaluates only type-1 settings with a non-zero mode. An excluded day ends the check with no
     * evaluation. A date-specific addTimes entry for today takes precedence over the weekly
     * timeParts. Only the first matching entry is evaluated.
     */
    private void fillFromSettings(DiagnosticInfo info, WtSettingOrdinary ordinary) {
        if (ordinary == null || ordinary.locationTime == null) {
            return;
        }
        if (ordinary.type != 1 || ordinary.mode == 0) {
            return;
        }

        // Uses server-corrected time so that the day matching and the window checks agree with the
        // server's clock.
        long nowTime = ServerTimeClock.currentTimeMillis();
        WtLocationTime wtLocation = ordinary.locationTime;
        WtSelfDefineTime selfDefine = wtLocation.selfDefineTime;
        if (selfDefine != null) {
            if (CollectionUtils.isNotEmpty(selfDefine.excludeDays)) {
                // Any excluded day that falls on today skips evaluation entirely, even if addTimes
                // also lists today.
                for (Long dayTimestamp : selfDefine.excludeDays) {
                    if (dayTimestamp != null && DateRangeUtils.isSameDay(dayTimestamp.longValue(), nowTime)) {
                        return;
                    }
                }
            }
            if (CollectionUtils.isNotEmpty(selfDefine.addTimes)) {
                // Only the first addTimes entry dated today is used, and the weekly schedule is
                // then ignored.
                for (WtSelfDefineAddTime addTime : selfDefine.addTimes) {
                    if (addTime != null && DateRangeUtils.isSameDay(addTime.date, nowTime)) {
                        evaluateTimeWindow(info, addTime.timePoints, nowTime);
                        return;
                    }
                }
            }
        }

        if (!CollectionUtils.isNotEmpty(wtLocation.timeParts)) {
            return;
        }
        // Compared directly with the values in each timePart's weekDays list, so both must use the
        // same day numbering.
        int week = TimeUtils.getDayOfWeek(nowTime);
        for (WtTimePart timePart : wtLocation.timeParts) {
            // Parts with no weekdays or no time points are skipped instead of ending the search.
            if (timePart == null || !CollectionUtils.isNotEmpty(timePart.weekDays)
                    || !CollectionUtils.isNotEmpty(timePart.timePoints)) {
                continue;
            }
            // The first part, in list order, that lists today's weekday wins.
            for (Integer day : timePart.weekDays) {
                if (day != null && day.intValue() == week) {
                    evaluateTimeWindow(info, timePart.timePoints, nowTime);
                    return;
                }
            }
        }
    }

    /**
     * Builds the valid ranges and, if any exist, sets reminderEvaluated and the window flags. The
     * overall window runs from one hour before the earliest start to the latest end. inRangeNow is
     * true only inside an actual range.
     */
    private void evaluateTimeWindow(DiagnosticInfo info, List<WtTimePoint> timePoints, long nowTime) {
        List<TimeRange> ranges = buildTimeRanges(timePoints);
        if (!CollectionUtils.isNotEmpty(ranges)) {
            return;
        }

        info.reminderEvaluated = true;
        // The one-minute tolerance applies to every check below.
        long currentTimeMs = TimeUtils.getTimeOfDayMillis(nowTime) + DEFAULT_LATE_TOLERANCE_MS;
        long windowStart = Long.MAX_VALUE;
        long windowEnd = Long.MIN_VALUE;
        // Example: ranges 09:00 to 12:00 and 13:30 to 18:00 give windowStart 09:00 and windowEnd
        // 18:00; at 12:30, inRangeNow stays false but withinWindow is true.
        for (TimeRange range : ranges) {
            windowStart = Math.min(windowStart, range.start);
            windowEnd = Math.max(windowEnd, range.end);
            if (currentTimeMs >= range.start && currentTimeMs <= range.end) {
                info.inRangeNow = true;
            }
        }

        // The window opens one hour before the earliest start
        long lateWindowStart = windowStart - 3600000L;
        // At 07:59:30 the shifted time is 08:00:30, which reaches the 08:00 late start, so
        // withinWindow and afterWindowStart are true. At 18:00:30 the shifted time is 18:01:30,
        // past 18:00, so afterWindowEnd is true and withinWindow is false.
        info.withinWindow = currentTimeMs >= lateWindowStart && currentTimeMs <= windowEnd;
        info.afterWindowStart = currentTimeMs >= lateWindowStart;
        info.afterWindowEnd = currentTimeMs > windowEnd;
        info.inWindow = info.withinWindow;
    }

    /**
     * Returns null for no points, otherwise a list of zero to two ranges. Exactly two points form
     * one range whatever their segments. Any other count is split into a segment-2 range and a
     * range for every other segment.
     */
    private List<TimeRange> buildTimeRanges(List<WtTimePoint> timePoints) {
        if (!CollectionUtils.isNotEmpty(timePoints)) {
            return null;
        }

        List<TimeRange> ranges = new ArrayList<>();
        // With two points, a start and an end may come from different segments; two points of the
        // same type leave the range incomplete, and it is dropped.
        if (timePoints.size() == 2) {
            TimeRange range = new TimeRange();
            for (WtTimePoint timePoint : timePoints) {
                applyTimePoint(range, timePoint);
            }
            addValidRange(ranges, range);
            return ranges;
        }

        // Null points are skipped. Within one range, a later point of the same type overwrites an
        // earlier one.
        TimeRange morningRange = new TimeRange();
        TimeRange afternoonRange = new TimeRange();
        for (WtTimePoint timePoint : timePoints) {
            if (timePoint == null) {
                continue;
            }
            // Only segment 2 goes to the afternoon range; every other segment value, including
            // unknown ones, goes to the morning range.
            if (timePoint.segment == 2) {
                applyTimePoint(afternoonRange, timePoint);
            } else {
                applyTimePoint(morningRange, timePoint);
            }
        }
        addValidRange(ranges, morningRange);
        addValidRange(ranges, afternoonRange);
        return ranges;
    }

    /**
     * Type 0 sets the start and type 1 sets the end, both as time-of-day milliseconds. Any other
     * type is ignored, which leaves the range incomplete.
     */
    private void applyTimePoint(TimeRange range, WtTimePoint timePoint) {
        if (range == null || timePoint == null) {
            return;
        }
        if (timePoint.type == 0) {
            range.start = TimeUtils.getTimeOfDayMillis(timePoint.time);
            range.startSet = true;
        } else if (timePoint.type == 1) {
            range.end = TimeUtils.getTimeOfDayMillis(timePoint.time);
            range.endSet = true;
        }
    }

    /**
     * Keeps only ranges with both ends set and start no later than end; a zero-length range is
     * kept, but one that crosses midnight with start after end is dropped.
     */
    private void addValidRange(List<TimeRange> ranges, TimeRange range) {
        if (ranges == null || range == null || !range.startSet || !range.endSet || range.start > range.end) {
            return;
        }
        ranges.add(range);
    }

    /**
     * Reads the newest exit record of the app's main process. Only up to ten recent records are
     * fetched for all pids, since pid 0 means every process. Records from processes whose name
     * differs from the package name are skipped.
     */
    @TargetApi(Build.VERSION_CODES.R)
    private void fillProcessExitInfo(Context context, DiagnosticInfo info) {
        info.exitInfoSupported = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
        if (!info.exitInfoSupported) {
            return;
        }

        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return;
        }

        List<ApplicationExitInfo> exitList = activityManager.getHistoricalProcessExitReasons(context.getPackageName(), 0, 10);
        // Set before the empty check, so an empty history reads as queried but not found.
        info.exitInfoQueried = true;
        if (exitList == null || exitList.isEmpty()) {
            return;
        }

        ApplicationExitInfo latest = null;
        for (ApplicationExitInfo exitInfo : exitList) {
            if (exitInfo == null || !context.getPackageName().equals(exitInfo.getProcessName())) {
                continue;
            }
            // The list order is not relied on; the largest timestamp decides which record is
            // latest.
            if (latest == null || exitInfo.getTimestamp() > latest.getTimestamp()) {
                latest = exitInfo;
            }
        }

        if (latest == null) {
            return;
        }

        info.exitInfoFound = true;
        info.exitTimestamp = latest.getTimestamp();
        info.exitImportance = latest.getImportance();
        info.exitReason = mapExitReason(latest.getReason());
    }

    // 1: user requested, 2: resource pressure, 3: crash or ANR, 4: other
    @TargetApi(Build.VERSION_CODES.R)
    private int mapExitReason(int reason) {
        if (reason == ApplicationExitInfo.REASON_USER_REQUESTED) {
            return 1;
        }
        if (reason == ApplicationExitInfo.REASON_LOW_MEMORY
                || reason == ApplicationExitInfo.REASON_EXCESSIVE_RESOURCE_USAGE) {
            return 2;
        }
        if (reason == ApplicationExitInfo.REASON_CRASH
                || reason == ApplicationExitInfo.REASON_CRASH_NATIVE
                || reason == ApplicationExitInfo.REASON_ANR
                || reason == ApplicationExitInfo.REASON_INITIALIZATION_FAILURE) {
            return 3;
        }
        // Every other reason code, including ones not listed above, becomes 4.
        return 4;
    }

    /**
     * Returns true as soon as any running service's class name equals UPLOAD_SERVICE_CLASS_NAME;
     * no manager, a null list or no match all give false.
     */
    private boolean isUploadServiceRunning(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return false;
        }

        // At most 200 services are checked.
        List<ActivityManager.RunningServiceInfo> services = activityManager.getRunningServices(200);
        if (services == null) {
            return false;
        }

        for (ActivityManager.RunningServiceInfo serviceInfo : services) {
            if (serviceInfo == null || serviceInfo.service == null) {
                continue;
            }
            if (UPLOAD_SERVICE_CLASS_NAME.equals(serviceInfo.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Scans up to 40 matching log files, newest first, and stops at the first one that yields a
     * memory-trim line, copying its level, name and a shortened text. logLimitReached is set when
     * the time budget runs out first. logScanFailed reflects read errors only when the loop ends
     * without a hit.
     */
    private void fillLogFileInfo(DiagnosticInfo info) {
        info.logDirChecked = true;
        // Flushes pending log output first, so that lines logged just before the scan are on disk.
        AppLog.flush();
        File logDir = new File(AppPaths.LOG_DIR);
        if (!logDir.isDirectory()) {
            return;
        }

        File[] files = logDir.listFiles();
        if (files == null || files.length == 0) {
            return;
        }

        // Only readable regular files whose names match one of the two patterns are kept.
        List<File> candidates = new ArrayList<>();
        for (File file : files) {
            if (isLogFile(file)) {
                candidates.add(file);
            }
        }
        if (!CollectionUtils.isNotEmpty(candidates)) {
            return;
        }

        // The deadline is fixed before sorting, so the lastModified calls in the sort also use up
        // the budget.
        long deadline = System.currentTimeMillis() + LOG_SCAN_TIMEOUT_MS;
        // Newest files first
        Collections.sort(candidates, new Comparator<File>() {
            @Override
            public int compare(File o1, File o2) {
                long diff = o2.lastModified() - o1.lastModified();
                if (diff > 0) {
                    return 1;
                }
                if (diff < 0) {
                    return -1;
                }
                return 0;
            }
        });

        boolean hasScanFailure = false;
        // Example: 55 candidates give fileCount 40, so the 15 oldest are never opened.
        int fileCount = Math.min(candidates.size(), MAX_RECENT_LOG_FILES);
        for (int index = 0; index < fileCount; index++) {
            File file = candidates.get(index);
            try {
                // Checked before each file so that a budget used up by earlier files stops the
                // scan without opening another file.
                if (isDeadlinePassed(deadline)) {
                    info.logLimitReached = true;
                    return;
                }
                LogEntry entry = readLogEntry(file, deadline);
                if (entry == null) {
                    continue;
                }
                info.logFound = true;
                // Reparses the level from the stored line; that line already passed the threshold
                // check in findTrimLine.
                info.trimLevel = parseTrimLevel(entry.logContent);
                info.logFileName = entry.logFileName;
                info.logSummary = sanitizeSnippet(entry.logContent);
                return;
            } catch (DeadlineExceededException e) {
                info.logLimitReached = true;
                return;
            } catch (IOException e) {
                // A read error on one file is logged and the next file is tried.
                hasScanFailure = true;
                AppLog.error(TAG, e);
            }
        }

        // Reached only when no file produced a hit within the budget.
        info.logScanFailed = hasScanFailure;
    }

    /**
     * Dispatches on the ".zip" suffix; a plain file gives an entry named after the file, or null
     * when it holds no qualifying line.
     */
    private LogEntry readLogEntry(File file, long deadline) throws IOException, DeadlineExceededException {
        if (isZipFile(file)) {
            return readLogEntryFromZip(file, deadline);
        }

        String evidence = readTrimLine(file, deadline);
        if (evidence == null) {
            return null;
        }
        return new LogEntry(file.getName(), evidence);
    }

    /**
     * Returns the first matching entry that holds a qualifying line, named as archive name, slash,
     * entry name; both the stream and the archive are closed on every path.
     */
    private LogEntry readLogEntryFromZip(File file, long deadline) throws IOException, DeadlineExceededException {
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(file);
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            int scannedEntryCount = 0;
            // Entries that fail the name filter are skipped without counting, so an archive may be
            // walked past many entries before eight are read.
            while (entries.hasMoreElements() && scannedEntryCount < MAX_LOG_ARCHIVE_ENTRIES) {
                if (isDeadlinePassed(deadline)) {
                    throw new DeadlineExceededException();
                }
                ZipEntry entry = entries.nextElement();
                if (entry == null || entry.isDirectory() || !isLogZipEntry(entry)) {
                    continue;
                }

                // Counted before reading, so an entry that throws still uses one of the eight
                // slots.
                scannedEntryCount++;
                InputStream inputStream = null;
                try {
                    inputStream = zipFile.getInputStream(entry);
                    String evidence = findTrimLine(inputStream, deadline);
                    if (evidence != null) {
                        return new LogEntry(file.getName() + "/" + entry.getName(), evidence);
                    }
                } finally {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
            }
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException ignored) {
                }
            }
        }
        return null;
    }

    /**
     * Opens the file, delegates to findTrimLine, and always closes the stream, ignoring close
     * errors.
     */
    private String readTrimLine(File file, long deadline) throws IOException, DeadlineExceededException {
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(file);
            return findTrimLine(inputStream, deadline);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Reads the whole stream as UTF-8 and returns the last qualifying line, not the first,
     * trimmed; it returns null when there is none. The deadline is checked once per line.
     */
    private String findTrimLine(InputStream inputStream, long deadline) throws IOException, DeadlineExceededException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
        String line;
        String evidence = null;
        while ((line = reader.readLine()) != null) {
            if (isDeadlinePassed(deadline)) {
                throw new DeadlineExceededException();
            }
            // Only lines containing this exact text reach the regex in parseTrimLevel.
            if (!line.contains("onTrimMemory: level")) {
                continue;
            }
            int level = parseTrimLevel(line);
            // TRIM_MEMORY_BACKGROUND is 40, so for example level 20 is ignored while levels 40, 60
            // and 80 are kept; an unparsable level gives -1 and is ignored.
            if (level >= ComponentCallbacks2.TRIM_MEMORY_BACKGROUND) {
                evidence = line.trim();
            }
        }
        return evidence;
    }

    /**
     * Strictly greater, so a check made exactly at the deadline still passes.
     */
    private boolean isDeadlinePassed(long deadline) {
        return System.currentTimeMillis() > deadline;
    }

    /**
     * Case-insensitive: names ending in ".txt" or containing "back" anywhere qualify.
     */
    private boolean isLogZipEntry(ZipEntry entry) {
        String entryName = entry.getName().toLowerCase(Locale.US);
        return entryName.endsWith(".txt") || entryName.contains("back");
    }

    /**
     * Null, directories and unreadable files are rejected before the name is tested.
     */
    private boolean isLogFile(File file) {
        if (file == null || !file.isFile() || !file.canRead()) {
            return false;
        }
        String name = file.getName();
        return LOG_FILE_PATTERN.matcher(name).matches() || ZIP_FILE_PATTERN.matcher(name).matches();
    }

    /**
     * Case-insensitive suffix test, unlike the name patterns, which require lower case.
     */
    private boolean isZipFile(File file) {
        return file != null && file.getName().toLowerCase(Locale.US).endsWith(".zip");
    }

    /**
     * Uses the first match in the text; no match gives -1.
     */
    private int parseTrimLevel(String logContent) {
        Matcher matcher = ON_TRIM_MEMORY_PATTERN.matcher(logContent);
        if (!matcher.find()) {
            return -1;
        }
        try {
            // A digit run too large for an int throws here and also becomes -1.
            return Integer.parseInt(matcher.group(1));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * Flattens line breaks to spaces, trims, and caps the length; null gives an empty string.
     */
    private String sanitizeSnippet(String logContent) {
        if (logContent == null) {
            return "";
        }
        String clean = logContent.replace('\r', ' ').replace('\n', ' ').trim();
        if (clean.length() <= MAX_LOG_SUMMARY_LENGTH) {
            return clean;
        }
        // Example: a 200-character line keeps its first 180 characters plus "...", for 183 in all.
        return clean.substring(0, MAX_LOG_SUMMARY_LENGTH) + "...";
    }

    /**
     * Immutable pair of the display name (file, or archive/entry) and the matching log line.
     */
    private static class LogEntry {
        final String logFileName;
        final String logContent;

        LogEntry(String logFileName, String logContent) {
            this.logFileName = logFileName;
            this.logContent = logContent;
        }
    }

    /**
     * Start and end hold values from TimeUtils.getTimeOfDayMillis; the two flags tell an unset end
     * apart from a real zero, which is a valid time.
     */
    private static class TimeRange {
        long start;
        long end;
        boolean startSet;
        boolean endSet;
    }
}
