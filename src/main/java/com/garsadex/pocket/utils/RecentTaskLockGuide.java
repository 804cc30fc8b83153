package com.garsadex.pocket.utils;

import android.app.Activity;
import android.app.AlertDialog;

import com.garsadex.pocket.StringResources;

/**
 * Tells the user how to lock the app in the recent tasks, so clearing them does not end it.
 */
public class RecentTaskLockGuide {

	public static void show(Activity activity) {
		new AlertDialog.Builder(activity)
				.setTitle(StringResources.recent_task_lock_guide_title)
				.setMessage(StringResources.recent_task_lock_guide_message)
				.setPositiveButton(StringResources.recent_task_lock_guide_ok, null)
				.show();
	}
}
