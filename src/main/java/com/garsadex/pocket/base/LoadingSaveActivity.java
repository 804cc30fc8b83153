package com.garsadex.pocket.base;

import android.support.v4.app.FragmentActivity;

/**
 * Knows whether it has been destroyed, so late results can be dropped.
 */
public class LoadingSaveActivity extends FragmentActivity {

	private boolean destroyed;

	@Override
	protected void onDestroy() {
		destroyed = true;
		super.onDestroy();
	}

	public boolean isActivityDestroyed() {
		return destroyed || isDestroyed();
	}
}
