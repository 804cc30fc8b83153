package com.garsadex.pocket.roster.activity;

/**
 * Holder of the picture data of the screen that reads a person's card from a photo; the screen
 * itself is not part of the app here.
 */
public class AiInputPersonActivity {

	/**
	 * A picture as sent for reading: its JPEG bytes and pixel size.
	 */
	public static class ImageData {
		public byte[] data;
		public int width;
		public int height;
	}
}
