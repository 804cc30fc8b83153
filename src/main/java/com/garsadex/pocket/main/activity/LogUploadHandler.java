package com.garsadex.pocket.main.activity;

import com.garsadex.pocket.DeviceInfo;
import com.garsadex.pocket.command.CommandMessage;
import com.garsadex.pocket.command.CommandSender;
import com.garsadex.pocket.common.callback.ResultCallback;
import com.garsadex.pocket.config.AppPaths;
import com.garsadex.pocket.file.net.FileProtobuf;
import com.garsadex.pocket.log.AppLog;
import com.garsadex.pocket.roster.pojo.Contact;
import com.garsadex.pocket.utils.FileDigest;
import com.garsadex.pocket.utils.ZipUtils;
import com.garsadex.pocket.utils.upload.diagnose.UploadTaskTracker;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Answers the log upload command: zips the log folder, uploads the archive, and tells the
 * contact that asked (on its device did) the key it is stored under. A tracked upload (taskId
 * above 0) is settled in UploadTaskTracker with the archive's hash.
 */
public class LogUploadHandler {

	private static final String TAG = "LogUploadHandler";

	public void upload(final CommandMessage command, final Contact self, final long did, final long taskId) {
		final String archive = AppPaths.LOG_DIR + ".zip";
		if (!new ZipUtils().zip(AppPaths.LOG_DIR, archive)) {
			AppLog.info(TAG, "zip log failed");
			UploadTaskTracker.failTask(taskId, "zip_log_failed");
			return;
		}
		final String hash = FileDigest.getUploadKey(archive);
		UploadTaskTracker.verifyResult(taskId, hash);
		final String key = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date()) + "_Android_"
				+ DeviceInfo.getUin() + "_" + DeviceInfo.getDeviceId() + "_" + hash;
		FileProtobuf.upload(archive, null, null, key, null, new ResultCallback() {
			@Override
			public <T> void callback(CallbackResult<T> result) {
				if (result.isError) {
					AppLog.info(TAG, "log upload failed: " + result.errorCode + " " + result.errorMsg);
					UploadTaskTracker.failTransport(taskId, hash, "upload_failed:" + result.errorCode);
					return;
				}
				UploadTaskTracker.succeedTask(taskId, hash);
				reply(command, self, did, key);
			}
		});
	}

	/**
	 * Sends {"command": the command answered, "key": where the logs are} back, off the main
	 * thread.
	 */
	private void reply(CommandMessage command, final Contact self, final long did, String key) {
		final JSONObject answer = new JSONObject();
		try {
			answer.put("command", command.command);
			answer.put("key", key);
		} catch (JSONException e) {
			AppLog.error(TAG, e);
			return;
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				AppLog.info(TAG, "reply " + (CommandSender.send(answer.toString(), self, did) ? "sent" : "failed"));
			}
		}, "log-upload-reply").start();
	}
}
