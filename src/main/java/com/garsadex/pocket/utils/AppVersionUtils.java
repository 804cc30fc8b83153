package com.garsadex.pocket.utils;

import android.content.pm.PackageManager;

import com.garsadex.pocket.BaseMoaApplication;

/**
 * The app's build.
 */
public class AppVersionUtils {

	/**
	 * The source revision the app was built from, which is its version code; "" if unknown.
	 */
	public static String getSvnVersion() {
		BaseMoaApplication app = BaseMoaApplication.getInstance();
		try {
			return String.valueOf(app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode);
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	/** Runs the task on the activity's main thread, unless the activity is finishing. */
	public static void runOnUiThread(final android.app.Activity activity, final Runnable task) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (!activity.isFinishing()) {
					task.run();
				}
			}
		});
	}

	/** The app's version name; "" if unknown. */
	public static String getVersionName(android.content.Context context) {
		try {
			String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
			return name == null ? "" : name;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	/** Runs the task on the activity's main thread unless the activity is finishing or destroyed. */
	public static void runOnUiThreadSafely(final android.app.Activity activity, final Runnable task) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (!activity.isFinishing() && !activity.isDestroyed()) {
					task.run();
				}
			}
		});
	}

	/** Notes in the log that a screen of this build opened. */
	public static void onActivityCreated(android.app.Activity activity) {
		com.garsadex.pocket.log.AppLog.info("AppVersion", getSvnVersion() + " opened " + activity.getClass().getSimpleName());
	}

	/** Notes in the log that a screen of this build closed. */
	public static void onActivityFinished(android.app.Activity activity) {
		com.garsadex.pocket.log.AppLog.info("AppVersion", getSvnVersion() + " closed " + activity.getClass().getSimpleName());
	}
}
