package com.garsadex.pocket.utils;

import com.garsadex.pocket.storage.AppPaths;

import java.io.File;

/**
 * Removes logs that are too old to be worth uploading, from the log folder (logDir) and its
 * crash, trace and cache folders.
 */
public class LogCleaner {

	private static final long DAY = 24L * 60 * 60 * 1000;

	/**
	 * The app's day logs (yyyy-MM-dd_log.txt) older than 7 days.
	 */
	public void cleanAppLogs() {
		File[] files = new File(AppPaths.logDir).listFiles();
		if (files != null) {
			for (File file : files) {
				if (file.isFile() && file.getName().endsWith("_log.txt")) {
					deleteIfOlder(file, 7 * DAY);
				}
			}
		}
	}

	public void cleanCrashLogs() {
		cleanFolder("crash", 7 * DAY);
	}

	public void cleanTraceLogs() {
		cleanFolder("trace", 3 * DAY);
	}

	public void cleanCacheLogs() {
		cleanFolder("cache", DAY);
	}

	/**
	 * Anything in the log folder older than 30 days.
	 */
	public void cleanOldLogs() {
		clean(new File(AppPaths.logDir), 30 * DAY);
	}

	private void cleanFolder(String name, long maxAge) {
		clean(new File(AppPaths.logDir, name), maxAge);
	}

	private void clean(File dir, long maxAge) {
		File[] files = dir.listFiles();
		if (files != null) {
			for (File file : files) {
				if (file.isDirectory()) {
					clean(file, maxAge);
				} else {
					deleteIfOlder(file, maxAge);
				}
			}
		}
	}

	private void deleteIfOlder(File file, long maxAge) {
		if (System.currentTimeMillis() - file.lastModified() > maxAge) {
			file.delete();
		}
	}

	/**
	 * Runs every cleaning above.
	 */
	public static void clean(android.content.Context context) {
		LogCleaner cleaner = new LogCleaner();
		cleaner.cleanAppLogs();
		cleaner.cleanCrashLogs();
		cleaner.cleanTraceLogs();
		cleaner.cleanCacheLogs();
		cleaner.cleanOldLogs();
	}
}
