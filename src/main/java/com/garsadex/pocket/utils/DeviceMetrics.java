package com.garsadex.pocket.utils;

import android.app.Activity;

import com.garsadex.pocket.BaseMoaApplication;

/**
 * Sizes of the device that pictures are fitted to.
 */
public class DeviceMetrics {

	/**
	 * The density the picture size rules in pixels (320/172/88) are made for; the same rules in
	 * dp are 178/96/49.
	 */
	private static final float RULES_DENSITY = 1.8f;

	public static float getDensity() {
		return BaseMoaApplication.getInstance().getResources().getDisplayMetrics().density;
	}

	/**
	 * The factor that turns the pixel rules into this screen's pixels.
	 */
	public static float getScaleFactor() {
		return getDensity() / RULES_DENSITY;
	}

	/**
	 * The most memory the app may use, in bytes.
	 */
	public static long getMemoryBudget() {
		return Runtime.getRuntime().maxMemory();
	}

	/**
	 * Runs action on the activity's UI thread, unless the activity is closing.
	 */
	public static void runOnUi(final Activity activity, final Runnable action) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (!activity.isFinishing() && !activity.isDestroyed()) {
					action.run();
				}
			}
		});
	}
}
