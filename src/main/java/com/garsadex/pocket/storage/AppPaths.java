package com.garsadex.pocket.storage;

import com.garsadex.pocket.BaseMoaApplication;

import java.io.File;

/**
 * The app's folders, all under its files dir. The folders are not created here; writers create
 * them when needed.
 */
public class AppPaths {

	public static final String baseDir = BaseMoaApplication.getInstance().getFilesDir().getAbsolutePath();

	public static final String logDir = baseDir + File.separator + "log";

	public static final String uploadRecorderDir = baseDir + File.separator + "upload_recorder";

	/**
	 * Ends with a separator, so a file name can be appended directly.
	 */
	public static final String callRecordDir = baseDir + File.separator + "callrecord" + File.separator;
}
