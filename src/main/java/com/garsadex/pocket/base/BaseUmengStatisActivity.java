package com.garsadex.pocket.base;

/**
 * A screen counted in the usage statistics under its page name; no statistics service runs in
 * this build.
 */
public class BaseUmengStatisActivity extends BaseImageCacheActivity {

	/**
	 * The page name the statistics use; the class name unless a screen gives one.
	 */
	protected String getPageName() {
		return getClass().getSimpleName();
	}
}
