package com.garsadex.pocket.bitmapfun;

import android.app.Activity;

/**
 * Loads a screen's pictures through its files worker.
 */
public class PictureFetcher {

	public final PictureFiles files;

	public PictureFetcher(Activity activity) {
		files = new PictureFiles(activity, activity);
	}
}
