package com.garsadex.pocket.upload;

/**
 * Sizes of uploaded pictures.
 */
public final class UploadConstants {

	/** An avatar fits in AVATAR_WIDTH x AVATAR_HEIGHT pixels. */
	public static final int AVATAR_WIDTH = 640;

	public static final int AVATAR_HEIGHT = 640;

	private UploadConstants() {
	}
}
