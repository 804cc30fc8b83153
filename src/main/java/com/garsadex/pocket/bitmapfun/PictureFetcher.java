package com.garsadex.pocket.bitmapfun;

import android.app.Activity;

/**
 * Loads a screen's pictures through its files worker.
 */
public class PictureFetcher {

	public final PictureFiles files;

	/** The same worker as files, for the screens that take it as a plain ImageWorker. */
	public final ImageWorker imageWorker;

	public PictureFetcher(Activity activity) {
		this(activity, true);
	}

	/** compress: whether pictures are scaled down to their size class. */
	public PictureFetcher(Activity activity, boolean compress) {
		files = new PictureFiles(activity, activity);
		files.setCompress(compress);
		imageWorker = files;
	}
}
