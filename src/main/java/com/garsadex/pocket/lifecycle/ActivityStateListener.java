package com.garsadex.pocket.lifecycle;

import android.app.Activity;

/**
 * Told when any of the app's screens is created, resumed or paused.
 */
public interface ActivityStateListener {

	void onActivityCreated(Activity activity);

	void onActivityResumed(Activity activity);

	void onActivityPaused(Activity activity);
}
