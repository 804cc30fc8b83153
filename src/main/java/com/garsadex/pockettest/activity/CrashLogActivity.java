package com.garsadex.pockettest.activity;

import com.garsadex.pocket.StringResources;
import com.garsadex.pocket.storage.AppPaths;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

/**
 * The crash logs (logDir/crash), newest first, each under its file name.
 */
public class CrashLogActivity extends DebugTextActivity {

	@Override
	protected int getTitleRes() {
		return StringResources.debug_title_crash_log;
	}

	@Override
	protected String buildText() {
		File[] files = new File(AppPaths.logDir, "crash").listFiles();
		if (files == null || files.length == 0) {
			return getString(StringResources.debug_none);
		}
		Arrays.sort(files, new Comparator<File>() {
			@Override
			public int compare(File a, File b) {
				return Long.compare(b.lastModified(), a.lastModified());
			}
		});
		StringBuilder text = new StringBuilder();
		for (File file : files) {
			if (file.isFile()) {
				text.append("== ").append(file.getName()).append(" ==\n").append(DebugFiles.readTail(file)).append("\n\n");
			}
		}
		return text.toString();
	}
}
