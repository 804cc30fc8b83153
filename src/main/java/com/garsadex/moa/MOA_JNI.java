package com.garsadex.moa;

import com.garsadex.pocket.utils.FileDigest;

/**
 * The app's native helpers, done in Java.
 */
public class MOA_JNI {

	/**
	 * The storage etag of the file (see FileDigest), or null if it can't be read.
	 */
	public String getFileHash(String path) {
		return FileDigest.getFileHash(path);
	}
}
