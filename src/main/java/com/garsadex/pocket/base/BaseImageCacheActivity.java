package com.garsadex.pocket.base;

import android.os.Bundle;

import com.garsadex.pocket.bitmapfun.ImageWorker;
import com.garsadex.pocket.bitmapfun.ImageWorkerBuilder;

/**
 * A screen with an image worker; its loads wait while the screen is paused.
 */
public class BaseImageCacheActivity extends BaseFragmentActivity {

	protected ImageWorker imageWorker;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		imageWorker = new ImageWorkerBuilder(this).setActivity(this).build();
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();
		imageWorker.setPauseWork(false);
	}

	@Override
	protected void onPause() {
		imageWorker.setPauseWork(true);
		super.onPause();
	}
}
