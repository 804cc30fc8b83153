package com.garsadex.pocket.IM.activity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The JSON forms of IM message parts.
 */
public class ImJsonParser {

	/**
	 * A picture or file of a message: its storage key, pixel size, byte size and flag (1 for an
	 * original-size picture). Its JSON form (toString) is also its key in the image cache.
	 */
	public static class ImPictureOrFile {
		public String fileKey;
		public int width;
		public int height;
		public long size;
		public int flag;

		@Override
		public String toString() {
			JSONObject json = new JSONObject();
			try {
				json.put("fileKey", fileKey);
				json.put("width", width);
				json.put("height", height);
				json.put("size", size);
				json.put("flag", flag);
			} catch (JSONException e) {
				throw new IllegalStateException(e);
			}
			return json.toString();
		}
	}
}
