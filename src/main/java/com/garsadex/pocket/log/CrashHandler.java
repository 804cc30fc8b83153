package com.garsadex.pocket.log;

import android.util.Log;

import com.garsadex.pocket.storage.AppPaths;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes an uncaught exception into the crash folder (logDir/crash/crash_yyyy-MM-dd_HH-mm-ss-SSS.txt),
 * where the debug menu's crash log reads it, then hands it on to the handler that was there before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

	private final Thread.UncaughtExceptionHandler previous;

	private CrashHandler(Thread.UncaughtExceptionHandler previous) {
		this.previous = previous;
	}

	/** Makes this the default handler, in front of the current one; once a process. */
	public static void install() {
		Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
		if (!(current instanceof CrashHandler)) {
			Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(current));
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable e) {
		Date now = new Date();
		File dir = new File(AppPaths.logDir, "crash");
		dir.mkdirs();
		File file = new File(dir, "crash_" + new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss-SSS", Locale.US).format(now) + ".txt");
		try (PrintWriter writer = new PrintWriter(new OutputStreamWriter(new FileOutputStream(file, true), "UTF-8"))) {
			writer.println(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(now) + " thread " + thread.getName());
			e.printStackTrace(writer);
		} catch (IOException io) {
			Log.e("CrashHandler", "cannot write crash file", io);
		}
		if (previous != null) {
			previous.uncaughtException(thread, e);
		}
	}
}
