package com.garsadex.pocket.mine.activity;

import com.garsadex.pocket.base.BaseFragmentActivity;
import com.garsadex.pocket.common.callback.ResultCallback;
import com.garsadex.pocket.utils.BitmapUtils;

/**
 * Ends the upload of a contact photo as PhotoUploadListener does, then hands the upload's result
 * (the photo's key, or the failure) to uploadThumbCallback when there is one.
 */
public class PhotoUploadWithCallbackListener extends PhotoUploadListener {

	private final ResultCallback uploadThumbCallback;

	public PhotoUploadWithCallbackListener(LoginSelfSettingHelper helper, BaseFragmentActivity activity, boolean exitNow, String thumb,
										   BitmapUtils.CompResult photo, String from, ResultCallback uploadThumbCallback) {
		super(helper, activity, exitNow, thumb, photo, from, uploadThumbCallback);
		this.uploadThumbCallback = uploadThumbCallback;
	}

	@Override
	public <T> void callback(CallbackResult<T> result) {
		super.callback(result);
		if (uploadThumbCallback != null) {
			uploadThumbCallback.callback(result);
		}
	}
}
