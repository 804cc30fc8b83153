package com.garsadex.pocket.config;

/**
 * The app's folders under the names this package's callers use.
 */
public class AppPaths extends com.garsadex.pocket.storage.AppPaths {

	public static final String rootDir = baseDir;

	public static final String LOG_DIR = logDir;
}
