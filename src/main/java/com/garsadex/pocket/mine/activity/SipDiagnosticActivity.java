/*
 * Screen that builds a SIP diagnostic report on a background thread and shows its conclusion and
 * full text. It forwards the text only when something new is there to report. Access is checked
 * off the main thread when views are bound and again at the start of each run; a refusal finishes
 * the activity. After each report, sendDiagnosticText compares a SHA-256 hash of the report's
 * blocking lines with one stored per account and device. It sends when that hash changed or the
 * resend interval has passed. A successful send records the hash and time and triggers an
 * untracked local log upload, and the volatile running and sending flags stop a second run or send
 * from starting while one is in progress.
 */
package com.garsadex.pocket.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.garsadex.pocket.BaseMoaApplication;
import com.garsadex.pocket.DeviceInfo;
import com.garsadex.pocket.DrawableRes;
import com.garsadex.pocket.IdResources;
import com.garsadex.pocket.LayoutRes;
import com.garsadex.pocket.StringResources;
import com.garsadex.pocket.callstat.pojo.CallStatSyncInfo;
import com.garsadex.pocket.callstat.sync.CallStatSyncManager;
import com.garsadex.pocket.common.activity.BaseActivity;
import com.garsadex.pocket.log.AppLog;
import com.garsadex.pocket.sip.diagnostic.SipDiagnosticReporter;
import com.garsadex.pocket.storev2.data.StoreDataManager;
import com.garsadex.pocket.widget.TitleBar;

import java.security.MessageDigest;

public class SipDiagnosticActivity extends BaseActivity {
    /**
     * One reporter serves the activity's life. getConclusion is read right after buildReport on
     * the same thread, so the two calls must keep that order.
     */
    private final SipDiagnosticReporter diagnoser = new SipDiagnosticReporter();

    private Button startButton;
    private TextView summaryView;
    private TextView resultView;

    /**
     * Written by the diagnostic thread just before sendDiagnosticText reads it.
     */
    private String lastText;

    /**
     * Set before the send thread starts and cleared in its finally block, so a failed or throwing
     * send allows a later attempt.
     */
    private volatile boolean sending;
    private volatile boolean running;

    /**
     * Sends whenever the blocker hash differs from the stored one. With nothing stored, it sends
     * only if the report has blockers, meaning the hash is not "none". If neither applies, it
     * waits for the resend interval: with an interval of 600000 ms and a last send 300000 ms ago,
     * the result is false.
     */
    private boolean shouldSendText(String text) {
        String currentHash = computeBlockerHash(text);
        String lastHash = BaseMoaApplication.getInstance().getSettings().getString(blockerHashKey());
        if (lastHash != null ? !lastHash.equals(currentHash) : !"none".equals(currentHash)) {
            return true;
        }
        long lastSend = BaseMoaApplication.getInstance().getSettings().getLong(sendTimeKey());
        return System.currentTimeMillis() - lastSend >= SipDiagnosticTextSender.getResendInterval();
    }

    // Hash of all blocking lines of the report, or "none" if there are none
    private String computeBlockerHash(String text) {
        StringBuilder blockers = new StringBuilder();
        // Null text yields no lines, and the split handles both LF and CRLF. Only lines with the
        // blocker prefix are joined, so the other lines of the report never change the hash.
        for (String line : text == null ? new String[0] : text.split("\\r?\\n")) {
            if (line.startsWith("阻断: ")) {
                if (blockers.length() > 0) {
                    blockers.append('\n');
                }
                blockers.append(line);
            }
        }
        if (blockers.length() == 0) {
            return "none";
        }
        try {
            byte[] data = MessageDigest.getInstance("SHA-256")
                    .digest(blockers.toString().getBytes("UTF-8"));
            StringBuilder result = new StringBuilder(data.length * 2);
            for (byte item : data) {
                // Each byte is masked to 0..255 and padded to two hex digits, so 0x0a becomes "0a"
                // and the whole digest becomes 64 characters.
                String value = Integer.toHexString(item & 0xff);
                if (value.length() == 1) {
                    result.append('0');
                }
                result.append(value);
            }
            return result.toString();
        } catch (Throwable t) {
            // If SHA-256 or UTF-8 is unavailable, the joined lines' String.hashCode is used in
            // decimal, which still changes when the blocker lines change.
            return String.valueOf(blockers.toString().hashCode());
        }
    }

    private String blockerHashKey() {
        // Adding account and device id gives each account on each device its own stored hash and
        // send time; sendTimeKey below follows the same pattern.
        return "sip_diagnostic_last_blocker_hash_" + DeviceInfo.getAccountId() + "_" + DeviceInfo.getDeviceId();
    }

    private String sendTimeKey() {
        return "sip_diagnostic_last_send_time_" + DeviceInfo.getAccountId() + "_" + DeviceInfo.getDeviceId();
    }

    static boolean isDiagnosticAllowed() {
        // Both conditions are needed: an admin or super-admin role and call-stat sync info that
        // reports open.
        boolean isAdmin = StoreDataManager.getInstance().isAdmin() || StoreDataManager.getInstance().isSuperAdmin();
        return isAdmin && CallStatSyncInfo.isOpen(CallStatSyncManager.getSyncInfo());
    }

    /**
     * Runs off the main thread, since the role check may ask the server: a member it refuses has
     * the screen closed on the main thread.
     */
    private boolean closeUnlessAllowed() {
        if (isDiagnosticAllowed()) {
            return true;
        }
        // The caller runs on a worker thread, so finish is posted to the main thread and false is
        // returned without waiting for it.
        runOnUiThread(new Runnable() {
            public void run() {
                finish();
            }
        });
        return false;
    }

    /**
     * Called only after a successful send, so a failed send leaves the old hash and time in place
     * and the next run may send again.
     */
    private void recordSend(String text) {
        BaseMoaApplication.getInstance().getSettings().putLong(sendTimeKey(), System.currentTimeMillis());
        BaseMoaApplication.getInstance().getSettings().putString(blockerHashKey(), computeBlockerHash(text));
    }

    private void sendDiagnosticText() {
        final String text = lastText;
        // Called on the diagnostic thread before the minimum delay, so the send overlaps the wait
        // rather than delaying the UI update.
        if (text == null || text.isEmpty() || sending || !shouldSendText(text)) {
            return;
        }
        sending = true;
        new Thread(new Runnable() {
            public void run() {
                try {
                    // The log upload follows only a successful send, and it is skipped while a
                    // tracked upload is pending.
                    if (SipDiagnosticTextSender.send("SipDiagnosticActivity", text)) {
                        recordSend(text);
                        DiagnosticLogUploader.uploadLocalLogIfIdle("SipDiagnosticActivity", "sip diagnostic");
                    }
                } finally {
                    sending = false;
                }
            }
        }, "sip-diagnostic-send-text").start();
    }

    private void startDiagnostic() {
        // Set and cleared on the main thread, so clicks during a run are ignored. If the access
        // check fails, the thread returns without clearing it and the activity closes instead.
        if (running) {
            return;
        }
        final long startTime = System.currentTimeMillis();
        running = true;
        startButton.setEnabled(false);
        startButton.setText(StringResources.diagnostic_running);
        summaryView.setText(StringResources.diagnostic_running);
        resultView.setText(StringResources.diagnostic_running);
        new Thread(new Runnable() {
            public void run() {
                if (!closeUnlessAllowed()) {
                    return;
                }
                String report;
                String conclusion;
                try {
                    report = diagnoser.buildReport(SipDiagnosticActivity.this);
                    conclusion = diagnoser.getConclusion();
                } catch (Throwable t) {
                    AppLog.error("SipDiagnosticActivity", t);
                    // A failure becomes the report text, which has no blocker lines. It hashes to
                    // "none" and is sent only when a blocker hash is stored or the interval has
                    // passed.
                    report = "诊断异常: " + t.getClass().getSimpleName() + " " + t.getMessage();
                    conclusion = "诊断异常。";
                }
                lastText = report;
                sendDiagnosticText();
                // A report ready after 300 ms waits another 700 ms, so the running state is shown
                // for at least one second from the click.
                waitMinimumDelay(startTime);
                final String finalReport = report;
                final String finalConclusion = conclusion;
                runOnUiThread(new Runnable() {
                    public void run() {
                        running = false;
                        startButton.setEnabled(true);
                        startButton.setText(StringResources.diagnostic_start);
                        summaryView.setText(finalConclusion);
                        resultView.setText(finalReport);
                    }
                });
            }
        }, "sip-diagnostic").start();
    }

    // Keeps the diagnostic running for at least one second
    private void waitMinimumDelay(long startTime) {
        long remain = 1000L - (System.currentTimeMillis() - startTime);
        if (remain > 0) {
            try {
                Thread.sleep(remain);
            } catch (InterruptedException e) {
                // Restores the interrupt flag so the thread's interrupted state is not lost; the
                // UI update still follows.
                Thread.currentThread().interrupt();
            }
        }
    }

    @Override
    public int getContentView() {
        return LayoutRes.activity_sip_diagnostic;
    }

    @Override
    public String getTitleCenter() {
        return getString(StringResources.diagnostic_sip_center);
    }

    @Override
    public Object[] getTitleParams() {
        // Back button on the left and an empty right slot; onLeftClick below closes the screen.
        return new Object[]{ImageButton.class, DrawableRes.new_back_btn,
                TitleBar.EMPTY_SLOT};
    }

    @Override
    public void onBindViews() {
        super.onBindViews();
        // Non-admins, or a closed call-stat sync, leave once the check has come back.
        new Thread(new Runnable() {
            public void run() {
                closeUnlessAllowed();
            }
        }, "sip-diagnostic-check").start();

        startButton = (Button) findViewById(IdResources.btn_start_sip_diagnose);
        summaryView = (TextView) findViewById(IdResources.tv_sip_diagnose_summary);
        resultView = (TextView) findViewById(IdResources.tv_sip_diagnose_result);
        // Lets the user select and copy the report text.
        resultView.setTextIsSelectable(true);

        startButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startDiagnostic();
            }
        });
    }

    @Override
    protected void onLeftClick() {
        finish();
    }
}
