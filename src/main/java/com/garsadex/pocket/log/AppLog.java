package com.garsadex.pocket.log;

import android.util.Log;

import com.garsadex.pocket.storage.AppPaths;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app's logger. Each entry goes to logcat and to a buffer that is appended to the day's file
 * logDir/yyyy-MM-dd_log.txt when it grows past BUFFER_LIMIT chars, when the day changes, or on
 * flush().
 */
public class AppLog {

	private static final String DEFAULT_TAG = "exception";

	private static final int BUFFER_LIMIT = 8 * 1024;

	private static final StringBuilder buffer = new StringBuilder();

	private static final SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

	private static final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);

	/**
	 * The day of the entries in the buffer, or null while it is empty.
	 */
	private static String bufferDay;

	public static void log(String tag, String msg) {
		Log.d(tag, msg);
		append('D', tag, msg);
	}

	/**
	 * Logs msg prefixed with its module, e.g. "[CR] copyFile ...".
	 */
	public static void log(String module, String tag, String msg) {
		log(tag, "[" + module + "] " + msg);
	}

	public static void moduleInfo(String module, String tag, String msg) {
		info(tag, "[" + module + "] " + msg);
	}

	public static void verbose(String tag, String msg) {
		Log.v(tag, msg);
		append('V', tag, msg);
	}

	public static void debug(String tag, String msg) {
		Log.d(tag, msg);
		append('D', tag, msg);
	}

	public static void info(String tag, String msg) {
		Log.i(tag, msg);
		append('I', tag, msg);
	}

	public static void warn(String tag, String msg) {
		Log.w(tag, msg);
		append('W', tag, msg);
	}

	public static void error(String tag, String msg) {
		Log.e(tag, msg);
		append('E', tag, msg);
	}

	/**
	 * Logs the throwable with its stack trace.
	 */
	public static void error(String tag, Throwable t) {
		error(tag, Log.getStackTraceString(t));
	}

	public static void error(Throwable t) {
		error(DEFAULT_TAG, t);
	}

	public static void logError(String tag, Throwable t) {
		error(tag, t);
	}

	public static void logException(String tag, Throwable t) {
		error(tag, t);
	}

	public static void logException(Throwable t) {
		error(DEFAULT_TAG, t);
	}

	/**
	 * Writes to the log file only, not to logcat.
	 */
	public static void write(String tag, String msg) {
		append('I', tag, msg);
	}

	/**
	 * Appends the buffered entries to their day's file. A write error is reported to logcat and
	 * the entries are kept for the next flush.
	 */
	public static synchronized void flush() {
		if (buffer.length() == 0) {
			return;
		}
		File dir = new File(AppPaths.logDir);
		dir.mkdirs();
		try {
			Writer writer = new OutputStreamWriter(new FileOutputStream(new File(dir, bufferDay + "_log.txt"), true), "UTF-8");
			try {
				writer.write(buffer.toString());
			} finally {
				writer.close();
			}
			buffer.setLength(0);
			bufferDay = null;
		} catch (IOException e) {
			Log.e("AppLog", "cannot write log file", e);
		}
	}

	private static synchronized void append(char level, String tag, String msg) {
		Date now = new Date();
		String day = dayFormat.format(now);
		if (bufferDay != null && !bufferDay.equals(day)) {
			flush();
		}
		bufferDay = day;
		buffer.append(timeFormat.format(now)).append(' ').append(level).append('/').append(tag)
				.append(": ").append(msg).append('\n');
		if (buffer.length() >= BUFFER_LIMIT) {
			flush();
		}
	}
}
