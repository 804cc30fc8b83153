package com.garsadex.pocket.subscribe.func;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.garsadex.pocket.MoaApplication;
import com.garsadex.pocket.StringResources;
import com.garsadex.pocket.utils.prefs.PreferenceStore;

/**
 * The subscription of a screen's daily report (the screen's class unless extra_func_key names
 * it): the title bar's settings button turns it on or off; the choice is kept per member.
 */
public class SubscribeFuncMainPlugin {

	public static final String EXTRA_FUNC_KEY = "extra_func_key";

	private final Activity activity;
	private final String key;
	private AlertDialog dialog;

	public SubscribeFuncMainPlugin(Activity activity, Intent intent) {
		this.activity = activity;
		String func = intent == null ? null : intent.getStringExtra(EXTRA_FUNC_KEY);
		this.key = "subscribe_" + (func != null ? func : activity.getClass().getSimpleName()) + "_"
				+ MoaApplication.getInstance().getOwnId();
	}

	public boolean isSubscribed() {
		return MoaApplication.getInstance().getPreferenceStore().getBoolean(key, false);
	}

	/** Offers to turn the subscription on or off. */
	public void onRightButtonClick() {
		final PreferenceStore store = MoaApplication.getInstance().getPreferenceStore();
		final boolean subscribed = isSubscribed();
		dialog = new AlertDialog.Builder(activity)
				.setMessage(subscribed ? StringResources.subscribe_daily_off : StringResources.subscribe_daily_on)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int which) {
						store.putBoolean(key, !subscribed);
					}
				})
				.setNegativeButton(StringResources.cancel, null)
				.show();
	}

	public void release() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
