package com.garsadex.pocket.picture;

/**
 * The JSON form in which pictures travel with a request.
 */
public class TransTypeJsonParser {

	/** A picture on the file server, as a request names it. */
	public static class TransTypePicture {
		public String fileId;
		public String name;

		public TransTypePicture(String fileId, String name) {
			this.fileId = fileId;
			this.name = name;
		}
	}
}
