package com.garsadex.pockettest.activity;

import android.widget.Toast;

import com.garsadex.pocket.StringResources;
import com.garsadex.pocket.common.callback.ResultCallback;
import com.garsadex.pocket.utils.ProgressDialogUtil;

import java.io.File;

/**
 * The end of the debug screen's head-picture upload: closes the progress dialog and tells how it
 * went.
 */
public class LogNavigationActivity$UploadCallback implements ResultCallback {

	private final LogNavigationActivity activity;
	private final String digest;
	private final File file;

	public LogNavigationActivity$UploadCallback(LogNavigationActivity activity, String digest, File file) {
		this.activity = activity;
		this.digest = digest;
		this.file = file;
	}

	@Override
	public <T> void callback(CallbackResult<T> result) {
		ProgressDialogUtil.dismissProgress();
		String text = result.isError
				? activity.getString(StringResources.debug_upload_failed, result.errorCode)
				: activity.getString(StringResources.debug_upload_done, file.getName(), digest);
		Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
	}
}
