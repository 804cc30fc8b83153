/*
 * Runs an on-demand check of why work-track location collection may stop, and shows the outcome as
 * a text report with tappable fixes. A tap on the start button moves work to a worker thread,
 * which asks WorkTrackDiagnosticRepository for one DiagnosticInfo snapshot and feeds it through
 * the append methods into a ReportBuilder. Each builder step adds lines and can count blockers or
 * warnings. The builder also records action items, which buildResultText later turns into
 * clickable spans. Once the report is built, the text is sent at most once per change or resend
 * interval, then the UI thread shows the summary and the styled report.
 */
package com.garsadex.pocket.mine.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.garsadex.pocket.BaseMoaApplication;
import com.garsadex.pocket.ColorRes;
import com.garsadex.pocket.DeviceInfo;
import com.garsadex.pocket.DrawableRes;
import com.garsadex.pocket.IdResources;
import com.garsadex.pocket.LayoutRes;
import com.garsadex.pocket.StringResources;
import com.garsadex.pocket.common.activity.BaseActivity;
import com.garsadex.pocket.log.AppLog;
import com.garsadex.pocket.sip.diagnostic.WorkTrackDiagnosticRepository;
import com.garsadex.pocket.utils.AndroidIntentUtils;
import com.garsadex.pocket.utils.RecentTaskLockGuide;
import com.garsadex.pocket.v2.evidence.EvidenceSnapshot;
import com.garsadex.pocket.v2.evidence.WakeEvaluator;
import com.garsadex.pocket.widget.TitleBar;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Screen that owns both the diagnostic run and its display; the running and sending flags keep at
 * most one run and one send in flight per instance.
 */
public class WorkTrackDiagnosticActivity extends BaseActivity {
    private Button startButton;
    private TextView summaryView;
    private TextView resultView;
    /**
     * Collects the raw device and configuration facts; this class only interprets the
     * DiagnosticInfo it returns.
     */
    private final WorkTrackDiagnosticRepository diagnoser = new WorkTrackDiagnosticRepository();
    /**
     * Set on the UI thread when a run starts and cleared there when the result is shown, so
     * repeated taps during a run are ignored.
     */
    private volatile boolean running;
    /**
     * Written by the report sending thread and read by the diagnostic worker, hence volatile; it
     * stops a second send while one is still in flight.
     */
    private volatile boolean sending;
    /**
     * Written by the diagnostic worker just before sendReport reads it on that same thread.
     */
    private String lastReport;

    public int getContentView() {
        return LayoutRes.activity_work_track_diagnostic;
    }

    public String getTitleCenter() {
        return getString(StringResources.diagnostic_work_track_center);
    }

    public Object[] getTitleParams() {
        return new Object[]{ImageButton.class, DrawableRes.new_back_btn, TitleBar.EMPTY_ITEM};
    }

    public void onBindViews() {
        super.onBindViews();
        startButton = (Button) findViewById(IdResources.btn_start_work_track_diagnose);
        summaryView = (TextView) findViewById(IdResources.tv_work_track_diagnose_summary);
        resultView = (TextView) findViewById(IdResources.tv_work_track_diagnose_result);
        // setTextIsSelectable also resets the view's movement method, so it has to run before the
        // LinkMovementMethod is installed or the spans would stop reacting to taps.
        resultView.setTextIsSelectable(false);
        // LinkMovementMethod is what routes touches to the ReportActionClickSpan instances that
        // buildResultText attaches.
        resultView.setMovementMethod(LinkMovementMethod.getInstance());
        // A zero (fully transparent) highlight stops the view from tinting a span while it is
        // pressed; the spans' own colors stay as the only styling.
        resultView.setHighlightColor(0);
        startButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startDiagnostic();
            }
        });
    }

    protected void onLeftClick() {
        finish();
    }

    /**
     * Entry point for the button; it flips the UI into the running state, then does all
     * collection, report building and sending off the main thread.
     */
    private void startDiagnostic() {
        // The button is also disabled below, but this check still guards against a click already
        // queued before the disable took effect.
        if (running) {
            return;
        }
        // Captured before any work so ensureMinDelay can measure the whole run, including
        // collection and the send check.
        final long startTime = System.currentTimeMillis();
        running = true;
        startButton.setEnabled(false);
        startButton.setText(StringResources.diagnostic_running);
        summaryView.setText(StringResources.diagnostic_running);
        resultView.setText(StringResources.diagnostic_running);

        new Thread(new Runnable() {
            public void run() {
                DiagnosticResult result;
                // Any Throwable, not only exceptions, is turned into an error report, so the UI
                // reset below always happens and the button comes back.
                try {
                    result = runDiagnostic();
                } catch (Throwable t) {
                    result = errorResult(t);
                }
                // sendReport reads the field rather than taking a parameter, so it must be set
                // before the call.
                lastReport = result.report;
                // Only decides and starts a separate sending thread, so the wait for the network
                // does not delay the result display.
                sendReport();
                // Example: if collection took 300 ms, this sleeps about 700 ms before the UI
                // update.
                ensureMinDelay(startTime);

                final DiagnosticResult finalResult = result;
                // Views may only be touched on the main thread, and running is cleared there too
                // so a new run cannot start before the old result is drawn.
                runOnUiThread(new Runnable() {
                    public void run() {
                        running = false;
                        startButton.setEnabled(true);
                        startButton.setText(StringResources.diagnostic_start);
                        summaryView.setText(finalResult.summary);
                        resultView.setText(buildResultText(finalResult));
                    }
                });
            }
        }, "work-track-diagnostic").start();
    }

    /**
     * Builds the report in a fixed order. When appendUploadConfig finds that collection is not
     * configured to run, only the background environment, battery and run-record parts follow.
     * Otherwise permissions, system location, keep-alive and run records are checked before the
     * conclusion.
     */
    private DiagnosticResult runDiagnostic() {
        ReportBuilder report = new ReportBuilder();
        report.appendHeader();

        WorkTrackDiagnosticRepository.DiagnosticInfo info = diagnoser.collectDiagnostics(BaseMoaApplication.getInstance().getApplicationContext());
        // True only when login, settings, location time, switch, frequency and today's schedule
        // all pass; see appendUploadConfig.
        boolean requiresUpload = appendUploadConfig(report, info);
        // Permission and location checks are skipped here because nothing is expected to be
        // collected; the background environment checks still help explain earlier gaps.
        if (!requiresUpload) {
            report.appendSection("\u540e\u53f0\u8fd0\u884c\u73af\u5883");
            appendBatteryCheck(report, info);
            appendBackgroundRunRecord(report, info);
            report.appendConclusion();
            return report.build();
        }

        // Must come after appendUploadConfig so its blockers are counted in the same builder as
        // the configuration gates.
        appendLocationPermission(report);
        appendSystemLocation(report, info);
        appendBackgroundKeepAlive(report, info);
        appendBackgroundRunRecord(report, info);
        report.appendConclusion();
        return report.build();
    }

    /**
     * Walks configuration gates in order and stops at the first failing one by returning false.
     * Most failures add a blocker. An unset schedule for today adds only a warning, so such a
     * report can end with no blockers at all.
     */
    private boolean appendUploadConfig(ReportBuilder report, WorkTrackDiagnosticRepository.DiagnosticInfo info) {
        report.appendSection("\u5916\u52e4\u4e0a\u62a5\u914d\u7f6e");
        report.appendLine("\u767b\u5f55\u6001: " + (info.loggedIn ? "\u6709\u6548" : "\u65e0\u6548"));
        if (!info.loggedIn) {
            report.addBlocker("\u5f53\u524d\u65e0\u6709\u6548\u767b\u5f55\u6001\uff0c\u5916\u52e4\u8f68\u8ff9\u91c7\u96c6\u548c\u4e0a\u62a5\u4e0d\u4f1a\u8fd0\u884c\u3002");
            return false;
        }

        // The cached work-track flag is printed here but only judged later, after the location
        // time setting is known to exist.
        report.appendLine("\u5916\u52e4\u5b9a\u4f4d\u6743\u9650\u7f13\u5b58: " + yesNo(info.workTrackEnabled));
        if (!info.hasSettings) {
            report.appendLine("\u672c\u5730\u5916\u52e4\u8bbe\u7f6e: \u672a\u83b7\u53d6\u5230");
            report.addBlocker("\u672a\u83b7\u53d6\u5230\u5916\u52e4\u4e0a\u62a5\u8bbe\u7f6e\uff0c\u65e0\u6cd5\u5224\u65ad\u662f\u5426\u9700\u8981\u4e0a\u62a5\uff0c\u8bf7\u5728\u6709\u7f51\u7edc\u65f6\u8fdb\u5165\u5916\u52e4\u8f68\u8ff9\u9875\u9762\u540c\u6b65\u914d\u7f6e\u3002");
            return false;
        }
        report.appendLine("\u5b9a\u4f4d\u65f6\u95f4\u8bbe\u7f6e: " + (info.hasLocationTime ? "\u5df2\u83b7\u53d6" : "\u672a\u83b7\u53d6\u5230"));
        if (!info.hasLocationTime) {
            report.addBlocker("\u5f53\u524d\u8d26\u53f7\u672a\u83b7\u53d6\u5230\u5b9a\u4f4d\u65f6\u95f4\u8bbe\u7f6e\uff0c\u5916\u52e4\u91c7\u96c6\u670d\u52a1\u4e0d\u4f1a\u8fd0\u884c\uff0c\u8bf7\u5728\u6709\u7f51\u7edc\u65f6\u8fdb\u5165\u5916\u52e4\u8f68\u8ff9\u9875\u9762\u540c\u6b65\u914d\u7f6e\u3002");
            return false;
        }
        // A false cached flag alone does not stop collection, because a local location time
        // setting already exists; it is reported as a warning and the checks go on.
        if (!info.workTrackEnabled) {
            report.addWarning("\u5916\u52e4\u5b9a\u4f4d\u6743\u9650\u7f13\u5b58\u663e\u793a\u4e3a\u5426\uff0c\u4f46\u672c\u5730\u5df2\u6709\u5b9a\u4f4d\u65f6\u95f4\u8bbe\u7f6e\uff0c\u53ef\u80fd\u662f\u6743\u9650\u7f13\u5b58\u672a\u540c\u6b65\uff0c\u8bf7\u8fdb\u5165\u5916\u52e4\u8f68\u8ff9\u9875\u9762\u5237\u65b0\u914d\u7f6e\u3002");
        }

        // describeSwitch maps 1, 0 and any other value to three labels; only 1 lets the checks
        // continue.
        report.appendLine("\u4e0a\u62a5\u4f4d\u7f6e\u5f00\u5173: " + describeSwitch(info.settingType));
        if (info.settingType != 1) {
            report.addBlocker("\u4e0a\u62a5\u4f4d\u7f6e\u5f00\u5173\u672a\u5f00\u542f\uff0c\u8f68\u8ff9\u4e0d\u4f1a\u4e0a\u62a5\uff0c\u8bf7\u5728\u5916\u52e4\u8f68\u8ff9\u9875\u9762\u5f00\u542f\u4e0a\u62a5\u3002");
            return false;
        }
        // Zero or a negative frequency is shown with the unset label and stops the checks.
        report.appendLine("\u91c7\u96c6\u9891\u7387: " + (info.settingMode > 0 ? info.settingMode + " \u5206\u949f/\u6b21" : "\u672a\u8bbe\u7f6e"));
        if (info.settingMode <= 0) {
            report.addBlocker("\u91c7\u96c6\u9891\u7387\u672a\u8bbe\u7f6e\uff0c\u8f68\u8ff9\u4e0d\u4f1a\u6309\u5468\u671f\u91c7\u96c6\u3002");
            return false;
        }
        report.appendLine("\u4eca\u65e5\u662f\u5426\u9700\u8981\u5b9a\u4f4d: " + yesNo(info.reminderEvaluated));
        // Returns false with a warning rather than a blocker, so a day outside the schedule alone
        // yields a warnings-only conclusion.
        if (!info.reminderEvaluated) {
            report.addWarning("\u4eca\u5929\u4e0d\u5728\u5916\u52e4\u5b9a\u4f4d\u65f6\u95f4\u8bbe\u7f6e\u5185\uff0c\u91c7\u96c6\u670d\u52a1\u6309\u914d\u7f6e\u4e0d\u4f1a\u8fd0\u884c\u3002");
            return false;
        }
        // Both time-window flags are printed for reference; neither one stops the checks, and the
        // method returns true from here on.
        report.appendLine("\u5f53\u524d\u5728\u670d\u52a1\u5b58\u6d3b\u65f6\u95f4: " + yesNo(info.withinWindow));
        report.appendLine("\u5f53\u524d\u5728\u91c7\u96c6\u65f6\u95f4: " + yesNo(info.inRangeNow));
        // When the service has started and has not ended yet, no warning is added, even though
        // withinWindow is false.
        if (!info.withinWindow) {
            if (!info.afterWindowStart) {
                report.addWarning("\u5f53\u524d\u672a\u5230\u4eca\u65e5\u5916\u52e4\u91c7\u96c6\u670d\u52a1\u5b58\u6d3b\u65f6\u95f4\uff0c\u670d\u52a1\u672a\u8fd0\u884c\u5c5e\u4e8e\u6b63\u5e38\u3002");
            } else if (info.afterWindowEnd) {
                report.addWarning("\u5f53\u524d\u5df2\u8fc7\u4eca\u65e5\u5916\u52e4\u91c7\u96c6\u670d\u52a1\u5b58\u6d3b\u65f6\u95f4\uff0c\u670d\u52a1\u505c\u6b62\u5c5e\u4e8e\u6b63\u5e38\u3002");
            }
        }
        return true;
    }

    /**
     * Fine and coarse location are always checked; each missing one adds a blocker and a tappable
     * action item that opens the app settings page.
     */
    private void appendLocationPermission(ReportBuilder report) {
        report.appendSection("\u5b9a\u4f4d\u6743\u9650");
        appendPermission(report, "android.permission.ACCESS_FINE_LOCATION", "\u7cbe\u786e\u5b9a\u4f4d");
        appendPermission(report, "android.permission.ACCESS_COARSE_LOCATION", "\u7c97\u7565\u5b9a\u4f4d");
        // Background location is a separate runtime permission only from API 29 on, so older
        // systems skip the line entirely.
        if (Build.VERSION.SDK_INT >= 29) {
            appendPermission(report, "android.permission.ACCESS_BACKGROUND_LOCATION", "\u540e\u53f0\u5b9a\u4f4d");
        }
    }

    /**
     * The permission string is compared again below only to pick a blocker text that talks about
     * losing collection once the app is in the background.
     */
    private void appendPermission(ReportBuilder report, String permission, String name) {
        boolean granted = android.support.v4.content.ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
        report.appendPermissionLine(name, granted);
        // appendPermissionLine has already queued the action item, so only the blocker is added
        // here.
        if (!granted) {
            if ("android.permission.ACCESS_BACKGROUND_LOCATION".equals(permission)) {
                report.addBlocker(name + "\u6743\u9650\u672a\u5f00\u542f\uff0c\u5e94\u7528\u9000\u5230\u540e\u53f0\u540e\u53ef\u80fd\u65e0\u6cd5\u6301\u7eed\u91c7\u96c6\u8f68\u8ff9\uff0c\u5bfc\u81f4\u5931\u8054\u3002");
            } else {
                report.addBlocker(name + "\u6743\u9650\u672a\u5f00\u542f\uff0c\u65e0\u6cd5\u83b7\u53d6\u4f4d\u7f6e\uff0c\u4f1a\u5bfc\u81f4\u8f68\u8ff9\u5931\u8054\u3002");
            }
        }
    }

    /**
     * The system location service counts as on when either provider is on.
     */
    private void appendSystemLocation(ReportBuilder report, WorkTrackDiagnosticRepository.DiagnosticInfo info) {
        report.appendSection("\u7cfb\u7edf\u5b9a\u4f4d\u5f00\u5173");
        report.appendLine("\u7cfb\u7edf\u5b9a\u4f4d\u670d\u52a1: " + (info.gpsEnabled || info.networkLocationEnabled ? "\u5df2\u5f00\u542f" : "\u672a\u5f00\u542f"));
        report.appendLine("GPS\u5b9a\u4f4d: " + (info.gpsEnabled ? "\u5df2\u5f00\u542f" : "\u672a\u5f00\u542f"));
        report.appendLine("\u7f51\u7edc\u5b9a\u4f4d: " + (info.networkLocationEnabled ? "\u5df2\u5f00\u542f" : "\u672a\u5f00\u542f"));
        // Neither provider on is a blocker; a network-only setup only warns about lower accuracy,
        // and GPS on adds nothing.
        if (!(info.gpsEnabled || info.networkLocationEnabled)) {
            report.addBlocker("\u7cfb\u7edf\u5b9a\u4f4d\u670d\u52a1\u672a\u5f00\u542f\uff0c\u65e0\u6cd5\u83b7\u53d6\u4f4d\u7f6e\uff0c\u4f1a\u5bfc\u81f4\u8f68\u8ff9\u5931\u8054\uff0c\u8bf7\u5728\u7cfb\u7edf\u8bbe\u7f6e\u4e2d\u5f00\u542f\u5b9a\u4f4d\u3002");
        } else if (!info.gpsEnabled) {
            report.addWarning("GPS\u672a\u5f00\u542f\uff0c\u5b9a\u4f4d\u7cbe\u5ea6\u53ef\u80fd\u964d\u4f4e\u3002");
        }
    }

    /**
     * Reports the keep-alive switch and whether the collection service runs against whether it
     * should. It then runs the shared battery and background checks and finally the location mode
     * section.
     */
    private void appendBackgroundKeepAlive(ReportBuilder report, WorkTrackDiagnosticRepository.DiagnosticInfo info) {
        report.appendSection("\u540e\u53f0\u4fdd\u6d3b");
        report.appendLine("\u5b9a\u4f4d\u4fdd\u6d3b\u5f00\u5173: " + (info.keepLiveEnabled ? "\u5df2\u5f00\u542f" : "\u672a\u5f00\u542f"));
        report.appendLine("\u91c7\u96c6\u670d\u52a1\u8fd0\u884c\u4e2d: " + yesNo(info.uploadServiceRunning));
        report.appendLine("\u5f53\u524d\u9884\u671f\u670d\u52a1\u8fd0\u884c: " + yesNo(info.inWindow));
        appendBatteryCheck(report, info);
        // Three cases: expected but not running gives a warning, not expected gives a plain note,
        // expected and running adds nothing.
        if (info.inWindow && !info.uploadServiceRunning) {
            report.addWarning("\u5916\u52e4\u91c7\u96c6\u670d\u52a1\u5f53\u524d\u672a\u5728\u8fd0\u884c\uff0c\u53ef\u80fd\u5df2\u88ab\u7cfb\u7edf\u56de\u6536\uff0c\u8bf7\u4fdd\u6301\u5e94\u7528\u5728\u540e\u53f0\u8fd0\u884c\u3002");
        } else if (!info.inWindow) {
            report.appendLine("\u5f53\u524d\u4e0d\u5728\u670d\u52a1\u5b58\u6d3b\u65f6\u95f4\u5185\uff0c\u91c7\u96c6\u670d\u52a1\u672a\u8fd0\u884c\u5c5e\u4e8e\u6b63\u5e38\u3002");
        }
        // Location mode gets its own section after the battery lines, so the report reads
        // keep-alive, battery, then mode.
        appendLocationMode(report, info);
    }

    /**
     * Shared by both paths of runDiagnostic. The order of lines here also sets the order of the
     * two manual-check action lines in the report.
     */
    private void appendBatteryCheck(ReportBuilder report, WorkTrackDiagnosticRepository.DiagnosticInfo info) {
        // Three exclusive states: not applicable, unreadable, or read; only a successful read
        // showing the app is not on the list adds a warning.
        if (!info.supportsPowerSave) {
            report.appendLine("\u7535\u6c60\u767d\u540d\u5355: \u5f53\u524d\u7cfb\u7edf\u4e0d\u9002\u7528");
        } else if (!info.powerSaveChecked) {
            report.appendLine("\u7535\u6c60\u767d\u540d\u5355: \u6682\u65f6\u65e0\u6cd5\u8bfb\u53d6");
        } else if (info.powerSaveMode) {
            report.appendLine("\u7535\u6c60\u767d\u540d\u5355: \u5df2\u52a0\u5165");
        } else {
            report.appendLine("\u7535\u6c60\u767d\u540d\u5355: \u672a\u52a0\u5165");
            report.addWarning("\u5e94\u7528\u672a\u52a0\u5165\u7535\u6c60\u767d\u540d\u5355\uff0c\u540e\u53f0\u53ef\u80fd\u88ab\u7cfb\u7edf\u9650\u5236\uff0c\u5bfc\u81f4\u91c7\u96c6\u4e2d\u65ad\u548c\u5931\u8054\u3002");
        }

        // Unsupported and unchecked share one "cannot check" line; only a confirmed restriction
        // adds a warning.
        if (!info.supportsBackgroundRestriction || !info.restrictionChecked) {
            report.appendLine("\u7cfb\u7edf\u540e\u53f0\u8fd0\u884c: \u6682\u65f6\u65e0\u6cd5\u68c0\u67e5");
        } else {
            report.appendLine("\u7cfb\u7edf\u540e\u53f0\u8fd0\u884c: " + (info.backgroundRestricted ? "\u5df2\u9650\u5236" : "\u5141\u8bb8"));
            if (info.backgroundRestricted) {
                report.addWarning("\u624b\u673a\u9650\u5236\u4e86\u4edf\u5ba2\u5728\u540e\u53f0\u8fd0\u884c\uff0c\u53ef\u80fd\u5bfc\u81f4\u5916\u52e4\u8f68\u8ff9\u4e2d\u65ad\uff0c\u8bf7\u5728\u7535\u6c60\u6216\u540e\u53f0\u8bbe\u7f6e\u4e2d\u6539\u4e3a\u5141\u8bb8\u3002");
            }
        }

        appendAppActivity(report, info);
        appendRecentTaskStatus(report, info);
        // The second argument is the leading part of the line, which buildResultText finds in the
        // report; action code 2 opens the recent-task lock guide.
        report.addAction("\u6700\u8fd1\u4efb\u52a1\u52a0\u9501: \u8bf7\u624b\u52a8\u786e\u8ba4\uff08\u70b9\u51fb\u67e5\u770b\u8bbe\u7f6e\u65b9\u6cd5\uff09", "\u6700\u8fd1\u4efb\u52a1\u52a0\u9501: \u8bf7\u624b\u52a8\u786e\u8ba4", 2);
        appendColdWakeCheck(report, info.deviceSummary);
        // Same pattern as the lock action above; action code 3 opens the system auto-start
        // settings.
        report.addAction("\u5e94\u7528\u81ea\u542f\u52a8: \u8bf7\u624b\u52a8\u786e\u8ba4\uff08\u70b9\u51fb\u6253\u5f00\u7cfb\u7edf\u8bbe\u7f6e\uff09", "\u5e94\u7528\u81ea\u542f\u52a8: \u8bf7\u624b\u52a8\u786e\u8ba4", 3);
    }

    /**
     * Returns early when the bucket cannot be read. Bucket 45 warns, and only on API 30 or newer.
     * Bucket 40 adds an informational line that does not count as a warning.
     */
    private void appendAppActivity(ReportBuilder report, WorkTrackDiagnosticRepository.DiagnosticInfo info) {
        if (!info.supportsStandbyBucket) {
            report.appendLine("\u5e94\u7528\u6d3b\u8dc3\u72b6\u6001: \u5f53\u524d\u624b\u673a\u4e0d\u652f\u6301\u68c0\u67e5");
            return;
        }
        if (!info.standbyChecked) {
            report.appendLine("\u5e94\u7528\u6d3b\u8dc3\u72b6\u6001: \u6682\u65f6\u65e0\u6cd5\u68c0\u67e5");
            return;
        }

        report.appendLine("\u5e94\u7528\u6d3b\u8dc3\u72b6\u6001: " + activityLevelText(info.standbyBucket));
        if (Build.VERSION.SDK_INT >= 30 && info.standbyBucket == 45) {
            report.addWarning("\u624b\u673a\u5c06\u4edf\u5ba2\u5217\u4e3a\u53d7\u9650\u5e94\u7528\uff0c\u540e\u53f0\u4efb\u52a1\u53ef\u80fd\u5ef6\u8fdf\uff0c\u8bf7\u68c0\u67e5\u7535\u6c60\u548c\u540e\u53f0\u8fd0\u884c\u8bbe\u7f6e\u3002");
        } else if (info.standbyBucket == 40) {
            report.appendLine("\u72b6\u6001\u8bf4\u660e: \u4edf\u5ba2\u8fd1\u671f\u4f7f\u7528\u8f83\u5c11\uff0c\u624b\u673a\u53ef\u80fd\u5ef6\u8fdf\u540e\u53f0\u4efb\u52a1\u3002");
        }
    }

    /**
     * Combines the snapshot's task-removed time with the system exit record through WakeEvaluator.
     * Each recognized recent exit prints its time and adds one warning.
     */
    private void appendRecentTaskStatus(ReportBuilder report, WorkTrackDiagnosticRepository.DiagnosticInfo info) {
        EvidenceSnapshot snapshot = info.deviceSummary;
        // With no snapshot the reference time is 0, and no record then counts as recent.
        long referenceTime = snapshot == null ? 0L : snapshot.snapshotWallTime;
        WakeEvaluator.RecentExit recentExit = WakeEvaluator.evaluateRecentExit(
                referenceTime,
                snapshot == null ? 0L : snapshot.lastTaskRemovedAt,
                info.exitInfoFound,
                info.exitTimestamp,
                info.exitReason
        );

        // formatTime shows a timestamp of zero or less as unknown, so a reason found without a
        // usable time still prints a line.
        switch (recentExit.exitReason) {
            case RECENT_TASK_REMOVED:
                report.appendLine("\u6700\u8fd1\u4efb\u52a1\u60c5\u51b5: \u68c0\u6d4b\u5230\u4edf\u5ba2\u66fe\u88ab\u4ece\u6700\u8fd1\u4efb\u52a1\u4e2d\u79fb\u9664\uff08" + formatTime(recentExit.exitReasonAt) + "\uff09");
                report.addWarning("\u4ece\u6700\u8fd1\u4efb\u52a1\u4e2d\u79fb\u9664\u4edf\u5ba2\u540e\uff0c\u5916\u52e4\u8f68\u8ff9\u53ef\u80fd\u4e2d\u65ad\u3002\u8bf7\u91cd\u65b0\u6253\u5f00\u5e94\u7528\uff0c\u5e76\u786e\u8ba4\u6700\u8fd1\u4efb\u52a1\u5df2\u52a0\u9501\u3002");
                break;
            case RECENT_USER_REQUESTED_EXIT:
                report.appendLine("\u6700\u8fd1\u4efb\u52a1\u60c5\u51b5: \u7cfb\u7edf\u8bb0\u5f55\u5230\u4edf\u5ba2\u66fe\u56e0\u7528\u6237\u64cd\u4f5c\u9000\u51fa\uff08" + formatTime(recentExit.exitReasonAt) + "\uff09");
                report.addWarning("\u4edf\u5ba2\u53ef\u80fd\u88ab\u4ece\u6700\u8fd1\u4efb\u52a1\u4e2d\u79fb\u9664\u6216\u88ab\u624b\u52a8\u7ed3\u675f\uff0c\u8bf7\u91cd\u65b0\u6253\u5f00\u5e94\u7528\u5e76\u786e\u8ba4\u6700\u8fd1\u4efb\u52a1\u5df2\u52a0\u9501\u3002");
                break;
            case RECENT_SYSTEM_RECLAIM:
                report.appendLine("\u6700\u8fd1\u4efb\u52a1\u60c5\u51b5: \u624b\u673a\u66fe\u81ea\u52a8\u5173\u95ed\u4edf\u5ba2\uff08" + formatTime(recentExit.exitReasonAt) + "\uff09");
                report.addWarning("\u624b\u673a\u53ef\u80fd\u56e0\u5185\u5b58\u4e0d\u8db3\u6216\u540e\u53f0\u9650\u5236\u5173\u95ed\u4e86\u4edf\u5ba2\uff0c\u53ef\u80fd\u5bfc\u81f4\u5916\u52e4\u8f68\u8ff9\u4e2d\u65ad\u3002");
                break;
            case RECENT_PROCESS_FAILURE:
                report.appendLine("\u6700\u8fd1\u4efb\u52a1\u60c5\u51b5: \u4edf\u5ba2\u66fe\u5f02\u5e38\u9000\u51fa\uff08" + formatTime(recentExit.exitReasonAt) + "\uff09");
                report.addWarning("\u4edf\u5ba2\u8fd1\u671f\u66fe\u5d29\u6e83\u6216\u65e0\u54cd\u5e94\uff0c\u5efa\u8bae\u8054\u7cfb\u7ba1\u7406\u5458\u8fdb\u4e00\u6b65\u6392\u67e5\u3002");
                break;
            // With no recent exit, the wording tells apart exit records that could not be queried
            // from records that were queried and held nothing relevant.
            default:
                if (!info.exitInfoSupported || !info.exitInfoQueried) {
                    report.appendLine("\u6700\u8fd1\u4efb\u52a1\u60c5\u51b5: \u6682\u672a\u8bb0\u5f55\u5230\u4edf\u5ba2\u88ab\u4ece\u6700\u8fd1\u4efb\u52a1\u4e2d\u79fb\u9664");
                } else {
                    report.appendLine("\u6700\u8fd1\u4efb\u52a1\u60c5\u51b5: \u6682\u672a\u53d1\u73b0\u5e94\u7528\u88ab\u79fb\u9664\u6216\u5f02\u5e38\u9000\u51fa\u7684\u8bb0\u5f55");
                }
                break;
        }
    }

    /**
     * Turns the classified wake evidence into one line. Only SUSPECTED_BLOCKED adds a warning.
     * Both success outcomes show the planned time, the actual time, and the lag through
     * describeDelay.
     */
    private void appendColdWakeCheck(ReportBuilder report, EvidenceSnapshot snapshot) {
        WakeEvaluator.Verdict verdict = WakeEvaluator.classify(snapshot);
        switch (verdict.outcome) {
            case COLD_WAKE_SUCCEEDED:
                report.appendLine("\u81ea\u542f\u52a8\u68c0\u6d4b: \u7cfb\u7edf\u66fe\u5728\u5e94\u7528\u542f\u52a8\u65f6\u6b63\u5e38\u6267\u884c\u540e\u53f0\u4efb\u52a1\uff08\u8ba1\u5212 "
                        + formatTime(verdict.referenceTime) + "\uff0c\u5b9e\u9645 " + formatTime(verdict.receivedAt) + describeDelay(verdict.receivedLag) + "\uff09");
                break;
            case BACKGROUND_WAKE_SUCCEEDED:
                report.appendLine("\u81ea\u542f\u52a8\u68c0\u6d4b: \u5e94\u7528\u5728\u540e\u53f0\u65f6\u66fe\u6b63\u5e38\u6536\u5230\u4efb\u52a1\uff08\u8ba1\u5212 "
                        + formatTime(verdict.referenceTime) + "\uff0c\u5b9e\u9645 " + formatTime(verdict.receivedAt) + describeDelay(verdict.receivedLag) + "\uff09");
                break;
            case FOREGROUND_CALLBACK_ONLY:
                report.appendLine("\u81ea\u542f\u52a8\u68c0\u6d4b: \u6700\u8fd1\u4e00\u6b21\u4efb\u52a1\u662f\u5728\u5e94\u7528\u6253\u5f00\u65f6\u6536\u5230\uff0c\u6682\u65f6\u65e0\u6cd5\u5224\u65ad");
                break;
            case SUSPECTED_BLOCKED:
                report.appendLine("\u81ea\u542f\u52a8\u68c0\u6d4b: \u4e00\u6b21\u540e\u53f0\u4efb\u52a1\u672a\u6309\u65f6\u6536\u5230\uff08\u8ba1\u5212 " + formatTime(verdict.referenceTime) + "\uff09");
                report.addWarning("\u540e\u53f0\u4efb\u52a1\u53ef\u80fd\u53d7\u5230\u7701\u7535\u6a21\u5f0f\u6216\u540e\u53f0\u9650\u5236\uff0c\u8bf7\u68c0\u67e5\u5e94\u7528\u81ea\u542f\u52a8\u548c\u7535\u6c60\u8bbe\u7f6e\u3002");
                break;
            case PENDING:
                report.appendLine("\u81ea\u542f\u52a8\u68c0\u6d4b: \u6b63\u5728\u7b49\u5f85\u4e0b\u4e00\u6b21\u540e\u53f0\u4efb\u52a1\uff08\u9884\u8ba1 " + formatTime(verdict.referenceTime) + "\uff09\uff0c\u73b0\u5728\u8fd8\u4e0d\u80fd\u5224\u65ad");
                break;
            case SAMPLE_INVALIDATED:
                report.appendLine("\u81ea\u542f\u52a8\u68c0\u6d4b: \u4e4b\u524d\u7684\u8bb0\u5f55\u5df2\u5931\u6548\uff0c\u6682\u65f6\u65e0\u6cd5\u5224\u65ad");
                break;
            default:
                report.appendLine("\u81ea\u542f\u52a8\u68c0\u6d4b: \u6682\u65e0\u8db3\u591f\u8bb0\u5f55\uff0c\u6682\u65f6\u65e0\u6cd5\u5224\u65ad");
                break;
        }
    }

    /**
     * Checks run in order of precedence: scan failure, directory not checked, nothing found,
     * found. Only a failure or a finding adds a warning.
     */
    private void appendBackgroundRunRecord(ReportBuilder report, WorkTrackDiagnosticRepository.DiagnosticInfo info) {
        report.appendSection("\u540e\u53f0\u8fd0\u884c\u72b6\u6001");
        // A scan failure ends the section with a warning alone, with no status line.
        if (info.logScanFailed) {
            report.addWarning("\u6682\u65f6\u65e0\u6cd5\u8bfb\u53d6\u540e\u53f0\u8fd0\u884c\u8bb0\u5f55\uff0c\u5efa\u8bae\u7a0d\u540e\u91cd\u8bd5\u6216\u8054\u7cfb\u7ba1\u7406\u5458\u4e0a\u4f20\u65e5\u5fd7\u8fdb\u4e00\u6b65\u6392\u67e5\u3002");
            return;
        }
        if (!info.logDirChecked) {
            report.appendLine("\u540e\u53f0\u8fd0\u884c\u8bb0\u5f55: \u672a\u68c0\u67e5");
            return;
        }
        // When the scan hit its limit without a match, the line says that only part of the logs
        // was checked.
        if (!info.logFound) {
            if (info.logLimitReached) {
                report.appendLine("\u540e\u53f0\u8fd0\u884c\u8bb0\u5f55: \u65e5\u5fd7\u8f83\u591a\uff0c\u5df2\u68c0\u67e5\u90e8\u5206\u8bb0\u5f55\uff0c\u672a\u53d1\u73b0\u660e\u663e\u540e\u53f0\u5185\u5b58\u538b\u529b\u8bb0\u5f55");
            } else {
                report.appendLine("\u540e\u53f0\u8fd0\u884c\u8bb0\u5f55: \u672a\u53d1\u73b0\u660e\u663e\u540e\u53f0\u5185\u5b58\u538b\u529b\u8bb0\u5f55");
            }
            return;
        }
        // The time suffix is empty unless logSummary starts with an hh:mm:ss-shaped prefix; see
        // extractTimePrefix.
        report.appendLine("\u540e\u53f0\u8fd0\u884c\u8bb0\u5f55: \u53d1\u73b0\u624b\u673a\u7cfb\u7edf\u66fe\u8981\u6c42\u5e94\u7528\u91ca\u653e\u5185\u5b58" + describeLastTime(info.logSummary));
        report.addWarning(describeMemoryPressure(info.trimLevel));
    }

    /**
     * Adds the mode section. The first line appears only when deviceModel is true. The track mode
     * line has three cases: not applicable, on by channel default, or the extraInfo value, and
     * only that last one can warn.
     */
    private void appendLocationMode(ReportBuilder report, WorkTrackDiagnosticRepository.DiagnosticInfo info) {
        report.appendSection("\u5b9a\u4f4d\u6a21\u5f0f\u5f00\u5173");
        if (info.deviceModel) {
            report.appendLine("\u534e\u4e3a\u5b9a\u4f4d\u6a21\u5f0f: " + (info.networkType ? "\u5df2\u5f00\u542f" : "\u672a\u5f00\u542f"));
        }
        if (!info.dutyChecked) {
            report.appendLine("\u8f68\u8ff9\u6a21\u5f0f: \u5f53\u524d\u914d\u7f6e\u4e0d\u9002\u7528");
        } else if (info.trackModeDefaultOn) {
            report.appendLine("\u8f68\u8ff9\u6a21\u5f0f: \u5df2\u5f00\u542f\uff08\u6e20\u9053\u9ed8\u8ba4\u5e38\u5f00\uff09");
        } else {
            report.appendLine("\u8f68\u8ff9\u6a21\u5f0f: " + (info.extraInfo ? "\u5df2\u5f00\u542f" : "\u672a\u5f00\u542f"));
            if (!info.extraInfo) {
                report.addWarning("\u8f68\u8ff9\u6a21\u5f0f\u672a\u5f00\u542f\uff0c\u5f00\u542f\u540e\u6709\u52a9\u4e8e\u51cf\u5c11\u5916\u52e4\u8f68\u8ff9\u5931\u8054\u95ee\u9898\u3002");
            }
        }
    }

    /**
     * Picks one of four texts by threshold, highest first; for example, 60 to 79 gives the second
     * text and anything under 40 the last.
     */
    private String describeMemoryPressure(int level) {
        if (level >= 80) {
            return "\u5f53\u65f6\u624b\u673a\u5185\u5b58\u975e\u5e38\u7d27\u5f20\uff0c\u5e94\u7528\u5728\u540e\u53f0\u88ab\u5173\u95ed\u7684\u98ce\u9669\u8f83\u9ad8\u3002\u82e5\u5931\u8054\u65f6\u95f4\u63a5\u8fd1\u8be5\u8bb0\u5f55\uff0c\u5efa\u8bae\u6e05\u7406\u624b\u673a\u5185\u5b58\u3001\u5173\u95ed\u7701\u7535\u6a21\u5f0f\uff0c\u5e76\u5141\u8bb8\u5e94\u7528\u540e\u53f0\u8fd0\u884c\u3002";
        }
        if (level >= 60) {
            return "\u5f53\u65f6\u624b\u673a\u540e\u53f0\u5185\u5b58\u538b\u529b\u8f83\u5927\uff0c\u53ef\u80fd\u5f71\u54cd\u5916\u52e4\u6301\u7eed\u4e0a\u62a5\u3002\u5efa\u8bae\u6e05\u7406\u540e\u53f0\u5360\u7528\uff0c\u5e76\u5728\u7cfb\u7edf\u8bbe\u7f6e\u4e2d\u5141\u8bb8\u5e94\u7528\u540e\u53f0\u8fd0\u884c\u3002";
        }
        if (level >= 40) {
            return "\u624b\u673a\u7cfb\u7edf\u66fe\u8981\u6c42\u540e\u53f0\u5e94\u7528\u91ca\u653e\u5185\u5b58\u3002\u82e5\u5931\u8054\u65f6\u95f4\u63a5\u8fd1\u8be5\u8bb0\u5f55\uff0c\u5efa\u8bae\u68c0\u67e5\u7701\u7535\u6a21\u5f0f\u3001\u540e\u53f0\u8fd0\u884c\u9650\u5236\u548c\u624b\u673a\u5185\u5b58\u5360\u7528\u3002";
        }
        return "\u624b\u673a\u7cfb\u7edf\u66fe\u8981\u6c42\u5e94\u7528\u91ca\u653e\u5185\u5b58\u3002\u82e5\u5931\u8054\u65f6\u95f4\u63a5\u8fd1\u8be5\u8bb0\u5f55\uff0c\u5efa\u8bae\u68c0\u67e5\u624b\u673a\u5185\u5b58\u3001\u7701\u7535\u6a21\u5f0f\u548c\u540e\u53f0\u8fd0\u884c\u9650\u5236\u3002";
    }

    /**
     * Maps the exact values 10, 20, 30 and 40 to labels. 45 gets a label only on API 30 or newer,
     * and every other value, including 45 on older systems, gets the "cannot judge" label.
     */
    private String activityLevelText(int level) {
        if (level == 10) {
            return "\u6d3b\u8dc3\uff08\u4ec5\u4f9b\u53c2\u8003\uff09";
        }
        if (level == 20) {
            return "\u8fd1\u671f\u4f7f\u7528";
        }
        if (level == 30) {
            return "\u7ecf\u5e38\u4f7f\u7528";
        }
        if (level == 40) {
            return "\u5f88\u5c11\u4f7f\u7528";
        }
        if (Build.VERSION.SDK_INT >= 30 && level == 45) {
            return "\u53d7\u9650";
        }
        return "\u6682\u65f6\u65e0\u6cd5\u5224\u65ad";
    }

    /**
     * Only the colon positions are checked, not the digits: "08:15:30 x" yields "08:15:30", while
     * "8:15:30" or a string shorter than 8 characters yields "".
     */
    private String extractTimePrefix(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        String value = text.trim();
        if (value.length() < 8 || value.charAt(2) != ':' || value.charAt(5) != ':') {
            return "";
        }
        return value.substring(0, 8);
    }

    /**
     * Returns a suffix to append to a line, or "" so the caller can append it without a check.
     */
    private String describeLastTime(String lastAt) {
        String time = extractTimePrefix(lastAt);
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        return "\uff0c\u65f6\u95f4\u7ea6 " + time;
    }

    /**
     * Zero and negative values come from absent records (see appendRecentTaskStatus), so they
     * print an unknown label instead of an epoch date.
     */
    private String formatTime(long timeMillis) {
        if (timeMillis <= 0L) {
            return "\u65f6\u95f4\u672a\u77e5";
        }
        // A new SimpleDateFormat per call, because that class is not thread-safe and this runs on
        // the worker thread; it formats in the device's default time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(timeMillis));
    }

    /**
     * Positive means late, negative early; for example 2500 gives a 2-second delay, -1500 a
     * 1-second early note, and 999 the on-time text.
     */
    private String describeDelay(long delayMillis) {
        long absDelay = Math.abs(delayMillis);
        if (absDelay < 1000L) {
            return "\uff0c\u57fa\u672c\u51c6\u65f6";
        }
        // Integer division drops the remainder, so 1999 ms is reported as 1 second.
        long seconds = absDelay / 1000L;
        if (delayMillis >= 0L) {
            return "\uff0c\u5ef6\u8fdf\u7ea6 " + seconds + " \u79d2";
        }
        return "\uff0c\u63d0\u524d\u7ea6 " + seconds + " \u79d2";
    }

    /**
     * Values other than 1 and 0 fall through to the unset label, matching the blocker check in
     * appendUploadConfig.
     */
    private String describeSwitch(int value) {
        if (value == 1) {
            return "\u5df2\u5f00\u542f";
        }
        if (value == 0) {
            return "\u5df2\u5173\u95ed";
        }
        return "\u672a\u8bbe\u7f6e";
    }

    private String yesNo(boolean value) {
        return value ? "\u662f" : "\u5426";
    }

    /**
     * Produces a report of the same shape as a normal run, with a header, one section and a
     * conclusion, so display and sending need no special case.
     */
    private DiagnosticResult errorResult(Throwable error) {
        ReportBuilder report = new ReportBuilder();
        report.appendHeader();
        report.appendSection("\u8bca\u65ad\u5f02\u5e38");
        // getMessage may be null, which string concatenation prints as "null"; the single blocker
        // makes the summary report one blocker.
        report.addBlocker(error.getClass().getSimpleName() + ": " + error.getMessage());
        report.appendConclusion();
        return report.build();
    }

    // Keeps the "running" state visible for at least one second.
    private void ensureMinDelay(long startTime) {
        long delta = 1000L - (System.currentTimeMillis() - startTime);
        if (delta <= 0L) {
            return;
        }
        try {
            // Restores the interrupt flag so later code on this thread can still see the
            // interruption.
            Thread.sleep(delta);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    // Sends again only when the report changed or the resend interval has passed.
    private boolean shouldSend(String report) {
        // The hash ignores the time line, so a rerun with unchanged findings matches the stored
        // hash and falls through to the time check.
        String reportHash = sha256Hex(report);
        String lastHash = BaseMoaApplication.getInstance().getPreferences().getString(reportHashKey());
        if (!TextUtils.equals(reportHash, lastHash)) {
            return true;
        }
        long lastSendTime = BaseMoaApplication.getInstance().getPreferences().getLong(sendTimeKey());
        // Example: with an interval of 10 minutes, an unchanged report 3 minutes after the last
        // successful send is skipped, and the same report 11 minutes after is sent again.
        if (System.currentTimeMillis() - lastSendTime < DiagnosticTextSender.getResendIntervalMillis()) {
            return false;
        }
        return true;
    }

    /**
     * Called only after a successful send, so a failed send leaves the old hash and time and the
     * next run tries again.
     */
    private void saveReport(String report) {
        BaseMoaApplication.getInstance().getPreferences().putLong(sendTimeKey(), System.currentTimeMillis());
        BaseMoaApplication.getInstance().getPreferences().putString(reportHashKey(), sha256Hex(report));
    }

    // The generation time line is stripped so identical reports hash the same.
    private String sha256Hex(String report) {
        String normalized = "";
        if (report != null) {
            // replaceFirst strips only the first line that starts with that label, up to its line
            // break.
            normalized = report.replaceFirst("生成时间: .*\\n", "");
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            // The checked UnsupportedEncodingException from getBytes is one reason for the catch
            // below.
            byte[] bytes = digest.digest(normalized.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                // Masking with 0xFF turns a negative byte such as -1 into 255, giving "ff" rather
                // than a sign-extended string.
                String hex = Integer.toHexString(b & 0xFF);
                // Pads single-digit values, for example 0x0A becomes "0a", so every byte adds
                // exactly two characters.
                if (hex.length() == 1) {
                    sb.append('0');
                }
                sb.append(hex);
            }
            return sb.toString();
        } catch (Throwable t) {
            AppLog.logException("WorkTrackDiagnosticActivity", t);
            // The fallback is a decimal String.hashCode of the same normalized text, so the
            // compare in shouldSend still works, only with a different kind of value.
            return String.valueOf(normalized.hashCode());
        }
    }

    /**
     * Keyed by account domain and id so each account keeps its own last hash and send time on a
     * shared device.
     */
    private String reportHashKey() {
        return "work_track_diagnostic_last_report_hash_" + DeviceInfo.getAccountDomain() + "_" + DeviceInfo.getAccountId();
    }

    private String sendTimeKey() {
        return "work_track_diagnostic_last_send_time_" + DeviceInfo.getAccountDomain() + "_" + DeviceInfo.getAccountId();
    }

    /**
     * Runs on the diagnostic worker; the check and the start of the send thread happen here, the
     * network work happens on the new thread.
     */
    private void sendReport() {
        final String report = lastReport;
        // Skips empty reports, an in-flight send, and reports that shouldSend rejects as unchanged
        // and recent.
        if (TextUtils.isEmpty(report) || sending || !shouldSend(report)) {
            return;
        }
        // Set before the thread starts so a second run arriving right away sees the flag.
        sending = true;
        new Thread(new Runnable() {
            public void run() {
                try {
                    // The log upload and the saved hash both depend on sendText returning true.
                    if (DiagnosticTextSender.sendText("WorkTrackDiagnosticActivity", report)) {
                        saveReport(report);
                        DiagnosticLogUploader.uploadLocalLogIfIdle("WorkTrackDiagnosticActivity", "work track diagnostic");
                    }
                } finally {
                    // Cleared in finally so an exception from sending or uploading cannot leave
                    // later sends blocked forever.
                    sending = false;
                }
            }
        }, "work-track-diagnostic-send-text").start();
    }

    /**
     * Attaches three spans to each action text it can find: click handling, text color and
     * background. A report without actions comes back as plain text.
     */
    private SpannableString buildResultText(DiagnosticResult result) {
        SpannableString text = new SpannableString(result.report);
        if (result.actions == null || result.actions.isEmpty()) {
            return text;
        }
        int highlightColor = getResources().getColor(ColorRes.EB5A39);
        int bgColor = getResources().getColor(ColorRes.CFDE1D0);
        for (ReportItem item : result.actions) {
            // indexOf finds the first match only, so if the same text appears twice just the first
            // copy becomes tappable; text that is absent is skipped.
            int start = result.report.indexOf(item.text);
            if (start < 0) {
                continue;
            }
            int end = start + item.text.length();
            text.setSpan(new ReportActionClickSpan(highlightColor, item.action), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setSpan(new ForegroundColorSpan(highlightColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setSpan(new BackgroundColorSpan(bgColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }

    /**
     * Opens the system details page for this package; it is the fallback for every action code
     * other than 2 and 3, in practice the code 1 used for missing permissions.
     */
    private void openAppSettings() {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }

    /**
     * Immutable result of one run: the short summary for summaryView, the full text, and the
     * action items that point into that text.
     */
    private static class DiagnosticResult {
        final String summary;
        final String report;
        final List<ReportItem> actions;

        DiagnosticResult(String summary, String report, List<ReportItem> actions) {
            this.summary = summary;
            this.report = report;
            this.actions = actions;
        }
    }

    /**
     * Text to search for in the report and the action code that ReportActionClickSpan dispatches
     * on.
     */
    private static class ReportItem {
        final String text;
        final int action;

        ReportItem(String text, int action) {
            this.text = text;
            this.action = action;
        }
    }

    /**
     * Inner (non-static) class so the click handler can use the activity as its context.
     */
    private class ReportActionClickSpan extends ClickableSpan {
        private final int color;
        private final int action;

        ReportActionClickSpan(int color, int action) {
            this.color = color;
            this.action = action;
        }

        /**
         * Code 2 shows the lock guide, code 3 opens auto-start settings, and any other code opens
         * the app settings page.
         */
        public void onClick(View widget) {
            if (action == 2) {
                RecentTaskLockGuide.show(WorkTrackDiagnosticActivity.this);
            } else if (action == 3) {
                AndroidIntentUtils.openAutoStartSettings(WorkTrackDiagnosticActivity.this);
            } else {
                openAppSettings();
            }
        }

        /**
         * Drops the default link underline and uses bold text in the span's color, to match the
         * foreground span laid over the same range.
         */
        public void updateDrawState(TextPaint ds) {
            ds.setColor(color);
            ds.setUnderlineText(false);
            ds.setFakeBoldText(true);
        }
    }

    /**
     * Accumulates the report text together with blocker and warning counts and action items.
     * appendConclusion and build both read the counts, so all checks must be added before either
     * is called.
     */
    private class ReportBuilder {
        private final StringBuilder builder;
        private final List<ReportItem> actions;
        /**
         * Blockers take precedence over warnings in both the conclusion and the summary; for
         * example 2 blockers and 3 warnings report only the 2 blockers.
         */
        private int blockerCount;
        private int warningCount;

        ReportBuilder() {
            builder = new StringBuilder();
            actions = new ArrayList<>();
        }

        void appendHeader() {
            builder.append("\u5916\u52e4\u8f68\u8ff9\u8bca\u65ad\u62a5\u544a\n");
            // This timestamp line is the part sha256Hex removes before hashing.
            builder.append("\u751f\u6210\u65f6\u95f4: ").append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date())).append('\n');
        }

        void appendSection(String title) {
            builder.append("\n[").append(title).append("]\n");
        }

        void appendLine(String text) {
            builder.append(text).append('\n');
        }

        void appendPermissionLine(String name, boolean granted) {
            appendLine(name + ": " + (granted ? "\u5df2\u5f00\u542f" : "\u672a\u5f00\u542f"));
            if (!granted) {
                // The item text uses the same name, separator and label as the line just appended,
                // so buildResultText always finds it.
                actions.add(new ReportItem(name + ": \u672a\u5f00\u542f", 1));
            }
        }

        /**
         * The line goes into the report while summaryText becomes the action item, so summaryText
         * must occur within the report for its span to appear.
         */
        void addAction(String line, String summaryText, int action) {
            appendLine(line);
            actions.add(new ReportItem(summaryText, action));
        }

        /**
         * Blocker and warning lines carry distinct prefixes and each call raises its own counter
         * by one.
         */
        void addBlocker(String text) {
            blockerCount++;
            builder.append("\u963b\u65ad: ").append(text).append('\n');
        }

        void addWarning(String text) {
            warningCount++;
            builder.append("\u63d0\u9192: ").append(text).append('\n');
        }

        /**
         * Chooses one of three conclusions from the counts at call time; a blocker or warning
         * added afterwards would count in the summary but not here.
         */
        void appendConclusion() {
            builder.append("\n[\u8bca\u65ad\u7ed3\u8bba]\n");
            if (blockerCount > 0) {
                builder.append("\u53d1\u73b0 ").append(blockerCount).append(" \u4e2a\u963b\u65ad\u9879\uff0c\u8f68\u8ff9\u53ef\u80fd\u91c7\u96c6\u4e0d\u5230\u6216\u4e0d\u4f1a\u4e0a\u62a5\uff0c\u5efa\u8bae\u4f18\u5148\u5904\u7406\u3002\n");
            } else if (warningCount > 0) {
                builder.append("\u672a\u53d1\u73b0\u963b\u65ad\u9879\uff0c\u53d1\u73b0 ").append(warningCount).append(" \u4e2a\u63d0\u9192\u9879\uff0c\u8bf7\u7ed3\u5408\u5b9a\u4f4d\u73af\u5883\u548c\u7f51\u7edc\u72b6\u6001\u5224\u65ad\u3002\n");
            } else {
                builder.append("\u672a\u53d1\u73b0\u660e\u663e\u5f02\u5e38\uff0c\u82e5\u4ecd\u6709\u5931\u8054\uff0c\u8bf7\u4fdd\u6301\u7f51\u7edc\u4e0e\u5b9a\u4f4d\u53ef\u7528\u5e76\u7ee7\u7eed\u89c2\u5bdf\u5916\u52e4\u4e0a\u62a5\u72b6\u6001\u3002\n");
            }
        }

        DiagnosticResult build() {
            String summary;
            if (blockerCount > 0) {
                summary = "\u53d1\u73b0 " + blockerCount + " \u4e2a\u963b\u65ad\u9879\uff0c\u5efa\u8bae\u4f18\u5148\u5904\u7406\u3002";
            } else if (warningCount > 0) {
                summary = "\u672a\u53d1\u73b0\u963b\u65ad\u9879\uff0c\u53d1\u73b0 " + warningCount + " \u4e2a\u63d0\u9192\u9879\u3002";
            } else {
                summary = "\u672a\u53d1\u73b0\u660e\u663e\u5f02\u5e38\u3002";
            }
            // The builder's own action list is handed to the result, not a copy.
            return new DiagnosticResult(summary, builder.toString(), actions);
        }
    }
}
