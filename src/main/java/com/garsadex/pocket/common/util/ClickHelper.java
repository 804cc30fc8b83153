package com.garsadex.pocket.common.util;

/**
 * The other name of FastClickChecker.
 */
public class ClickHelper {

	public static boolean isFastClick() {
		return FastClickChecker.isFastClick();
	}
}
