package com.garsadex.pocket.common.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.garsadex.pocket.uin.newway.UinActivity;

/**
 * Starts screens from a UinActivity's context.
 */
public class ActivityLauncher {

	/** A context that is not an activity starts the screen in a new task. */
	public static void startActivity(UinActivity uinActivity, Intent intent) {
		Context context = uinActivity.getTheContext();
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}
}
