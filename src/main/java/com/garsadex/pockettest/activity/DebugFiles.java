package com.garsadex.pockettest.activity;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;

/**
 * Reads files for the debug screens.
 */
class DebugFiles {

	/** At most this much of the end of a file is shown. */
	static final int MAX_CHARS = 64 * 1024;

	/** The last MAX_CHARS bytes of the file as UTF-8 text; the error when it can't be read. */
	static String readTail(File file) {
		try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
			long start = Math.max(0, in.length() - MAX_CHARS);
			byte[] bytes = new byte[(int) (in.length() - start)];
			in.seek(start);
			in.readFully(bytes);
			return new String(bytes, StandardCharsets.UTF_8);
		} catch (IOException e) {
			return e.toString();
		}
	}
}
