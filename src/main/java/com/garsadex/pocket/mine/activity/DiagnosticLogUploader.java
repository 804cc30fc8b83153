/*
 * Starts an upload of the device's local logs by sending an upload command to the contact returned
 * for a fixed id. The upload runs either tracked under a task id from UploadTaskTracker or
 * untracked. uploadLocalLogTracked begins a task and passes its id. uploadLocalLogIfIdle passes 0
 * and skips while a tracked task is pending. A task id of 0 or less means untracked, so failures
 * are only logged; with a positive id each failure is also reported to the tracker. A tracked
 * upload builds and uploads the log itself on a runner that refuses to start while another log
 * upload is running.
 */
package com.garsadex.pocket.mine.activity;

import com.garsadex.pocket.BaseMoaApplication;
import com.garsadex.pocket.command.CommandMessage;
import com.garsadex.pocket.command.CommandRunner;
import com.garsadex.pocket.command.CommandSender;
import com.garsadex.pocket.log.AppLog;
import com.garsadex.pocket.main.activity.LogUploadHandler;
import com.garsadex.pocket.roster.pojo.Contact;
import com.garsadex.pocket.roster.service.ContactService;
import com.garsadex.pocket.utils.AppVersionUtils;
import com.garsadex.pocket.utils.LogCleaner;
import com.garsadex.pocket.utils.LogCollector;
import com.garsadex.pocket.utils.upload.diagnose.UploadTaskTracker;

import org.json.JSONObject;

class DiagnosticLogUploader {

    /**
     * Only a positive id names a tracked task, so untracked calls that pass 0 have nothing to
     * cancel.
     */
    private static void reportFailure(long taskId, String errorCode) {
        if (taskId > 0L) {
            UploadTaskTracker.cancelTask(taskId, errorCode);
        }
    }

    /**
     * Returns false when CommandRunner refuses because another upload is running, and the caller
     * then reports command_trigger_failed. Errors inside the job go to failTask rather than
     * reportFailure, because this path is only reached with a positive task id.
     */
    private static boolean uploadLogTracked(String command, Contact self, long selfDid, long taskId) {
        final CommandMessage uploadCommand = CommandMessage.parse(command);
        boolean result = CommandRunner.runIfIdle(new Runnable() {
            public void run() {
                try {
                    // The collectors, the clean and the flush all run before LogUploadHandler is
                    // called, so pending log output is written before the upload starts.
                    LogCollector logCollector = new LogCollector();
                    logCollector.collectDeviceInfo();
                    logCollector.collectAppInfo();
                    logCollector.collectNetworkInfo();
                    logCollector.collectStorageInfo();
                    logCollector.collectSettings();
                    LogCleaner.clean(BaseMoaApplication.getInstance());
                    AppLog.flush();
                    new LogUploadHandler().upload(uploadCommand, self, selfDid, taskId);
                } catch (Throwable t) {
                    AppLog.error("DiagnosticLogUploader", t);
                    // The code carries the exception's simple name; an IOException, for example,
                    // gives "export_log_failed:IOException".
                    UploadTaskTracker.failTask(taskId, "export_log_failed:" + t.getClass().getSimpleName());
                }
            }
        }, "diagnostic-log-upload");
        if (!result) {
            AppLog.info("DiagnosticLogUploader", "skip tracked upload: another log upload is running");
        }
        return result;
    }

    private static void uploadLocalLog(String tag, String scene, long taskId) {
        try {
            AppLog.info(tag, scene + " upload local log appVersion:" +
                    AppVersionUtils.getVersionName(BaseMoaApplication.getInstance()));
            // A null contact ends the upload here, with its own error code, before any command is
            // built.
            Contact self = ContactService.getContactReturnCallback(645983L).contact;
            if (self == null) {
                AppLog.info(tag, scene + " upload local log failed: public pocket contact is null");
                reportFailure(taskId, "public_pocket_contact_null");
                return;
            }

            JSONObject object = new JSONObject();
            object.put("command", "upld_()_log");
            // Both paths send the same JSON payload. Only a positive id goes through the tracked
            // runner; otherwise CommandSender sends it directly.
            boolean result = taskId > 0L
                    ? uploadLogTracked(object.toString(), self, self.did, taskId)
                    : CommandSender.send(object.toString(), self, self.did);
            AppLog.info(tag, scene + " trigger upload local log command " + (result ? "success" : "failed"));
            if (!result) {
                reportFailure(taskId, "command_trigger_failed");
            }
        } catch (Throwable t) {
            AppLog.error(tag, t);
            // Any error, including from the contact lookup or JSON building, cancels the task with
            // the exception's simple name.
            reportFailure(taskId, t.getClass().getSimpleName());
        }
    }

    static long uploadLocalLogTracked(String tag, String scene) {
        // The task is begun first so that failures during the upload can be reported against its
        // id. The id is returned even when the upload failed.
        long taskId = UploadTaskTracker.beginTask();
        uploadLocalLog(tag, scene, taskId);
        return taskId;
    }

    static void uploadLocalLogIfIdle(String tag, String scene) {
        // Keeps an untracked upload from running alongside a tracked one that has not finished.
        if (UploadTaskTracker.isPending()) {
            AppLog.info(tag, scene + " skip upload local log: tracked upload is running");
            return;
        }
        uploadLocalLog(tag, scene, 0L);
    }
}
