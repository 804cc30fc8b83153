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

		/** Reads the JSON form; fields it lacks stay 0 or null. */
		public static ImPictureOrFile parse(String json) {
			ImPictureOrFile part = new ImPictureOrFile();
			try {
				JSONObject object = new JSONObject(json);
				part.fileKey = object.optString("fileKey", null);
				part.width = object.optInt("width");
				part.height = object.optInt("height");
				part.size = object.optLong("size");
				part.flag = object.optInt("flag");
			} catch (JSONException e) {
				throw new IllegalArgumentException(json, e);
			}
			return part;
		}
	}
}
