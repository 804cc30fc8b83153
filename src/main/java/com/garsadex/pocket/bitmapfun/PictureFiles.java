package com.garsadex.pocket.bitmapfun;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

/**
 * An image worker for a screen's pictures, with a placeholder and an optional fade-in.
 */
public class PictureFiles extends ImageWorker {

	public PictureFiles(Context context, Activity activity) {
		super(context, activity);
	}

	/** The picture shown while loading (null for none). */
	public void setPlaceholder(Bitmap placeholder) {
		setLoadingImage(placeholder);
	}

	public void setFadeIn(boolean fadeIn) {
		setImageFadeIn(fadeIn);
	}
}
