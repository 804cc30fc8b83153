package com.garsadex.pocket.common;

/**
 * How the app keeps pictures.
 */
public class ImageConfig {

	/**
	 * Whether cached pictures are kept as PNG instead of the workers' JPEG; the app keeps JPEG,
	 * which is smaller for photos.
	 */
	public static boolean usePng() {
		return false;
	}
}
