package com.garsadex.pocket.uin.widget.banner.action;

import android.graphics.Bitmap;

import com.garsadex.pocket.uin.widget.banner.SimapleBanner;

/**
 * What the holder of a banner does when the member closes it or its picture arrives.
 */
public interface BannerAction {

	void onClose(SimapleBanner banner);

	/** position is the one the banner was bound with. */
	void onImageLoaded(Bitmap bitmap, SimapleBanner banner, int position);
}
