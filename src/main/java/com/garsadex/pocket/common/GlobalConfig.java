package com.garsadex.pocket.common;

/**
 * Switches that hold for the whole app.
 */
public class GlobalConfig {

	/** Whether adverts may be shown at all. */
	public static boolean advertEnabled = true;
}
