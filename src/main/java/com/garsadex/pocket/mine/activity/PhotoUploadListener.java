package com.garsadex.pocket.mine.activity;

import android.app.Activity;
import android.content.Intent;

import com.garsadex.pocket.base.BaseFragmentActivity;
import com.garsadex.pocket.common.callback.ResultCallback;
import com.garsadex.pocket.log.AppLog;
import com.garsadex.pocket.resource.StringRes;
import com.garsadex.pocket.utils.BitmapUtils;
import com.garsadex.pocket.utils.ProgressDialogUtil;

/**
 * Ends the upload of a contact photo on its screen: closes the progress dialog, then on success
 * sets the screen's result (RESULT_OK with the photo's key, local path and thumbnail path), or
 * on failure tells so; the screen is closed when exitNow. The result does not go to
 * uploadThumbCallback (see PhotoUploadWithCallbackListener).
 */
public class PhotoUploadListener implements ResultCallback {

	public static final String EXTRA_PHOTO_KEY = "photo_key";
	public static final String EXTRA_PHOTO_PATH = "photo_path";
	public static final String EXTRA_PHOTO_THUMB = "photo_thumb";

	private final LoginSelfSettingHelper helper;
	private final BaseFragmentActivity activity;
	private final boolean exitNow;
	private final String thumb;
	private final BitmapUtils.CompResult photo;
	private final String from;

	public PhotoUploadListener(LoginSelfSettingHelper helper, BaseFragmentActivity activity, boolean exitNow, String thumb,
							   BitmapUtils.CompResult photo, String from, ResultCallback uploadThumbCallback) {
		this.helper = helper;
		this.activity = activity;
		this.exitNow = exitNow;
		this.thumb = thumb;
		this.photo = photo;
		this.from = from;
	}

	@Override
	public <T> void callback(CallbackResult<T> result) {
		ProgressDialogUtil.dismissProgress();
		AppLog.info(helper.TAG, "contact photo from " + from + " uploaded, error = " + result.isError + ", code = " + result.errorCode);
		if (result.isError) {
			activity.showToast(StringRes.error_set_contact_photo);
		} else {
			Intent data = new Intent();
			data.putExtra(EXTRA_PHOTO_KEY, String.valueOf(result.data));
			data.putExtra(EXTRA_PHOTO_PATH, photo.filePath);
			data.putExtra(EXTRA_PHOTO_THUMB, thumb);
			activity.setResult(Activity.RESULT_OK, data);
		}
		if (exitNow) {
			activity.finish();
		}
	}
}
