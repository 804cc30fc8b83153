package com.garsadex.pocket.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Follows the app's own links (pocketbackup://...?id=...): the main screen is brought up with the
 * id of the item to show.
 */
public class SchemeJumpHelper {

	/** The extra the main screen reads the item's id from. */
	public static final String EXTRA_DYNAMIC_ID = "extra_dynamic_id";

	/** The link's "id" parameter, else its last path segment; null when it has neither. */
	public static String parseId(Uri uri) {
		String id = uri.isHierarchical() ? uri.getQueryParameter("id") : null;
		return TextUtils.isEmpty(id) ? uri.getLastPathSegment() : id;
	}

	/** Opens the main screen on the item; an empty id does nothing. */
	public static void jump(Activity activity, String dynamicId) {
		if (TextUtils.isEmpty(dynamicId)) {
			return;
		}
		Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
		if (intent == null) {
			return;
		}
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra(EXTRA_DYNAMIC_ID, dynamicId);
		activity.startActivity(intent);
	}
}
