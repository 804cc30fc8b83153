package com.garsadex.bugreport.logger;

import com.garsadex.pocket.log.AppLog;

/**
 * Short-named logger of the VPN code, over AppLog: a and c are error, b warn, d info, e debug.
 * The three-argument forms append the throwable's stack trace to the message.
 */
public class Log {

	public static void a(String tag, String msg, Throwable t) {
		AppLog.error(tag, withStack(msg, t));
	}

	public static void b(String tag, String msg) {
		AppLog.warn(tag, msg);
	}

	public static void b(String tag, String msg, Throwable t) {
		AppLog.warn(tag, withStack(msg, t));
	}

	public static void c(String tag, String msg) {
		AppLog.error(tag, msg);
	}

	public static void c(String tag, String msg, Throwable t) {
		AppLog.error(tag, withStack(msg, t));
	}

	public static void d(String tag, String msg) {
		AppLog.info(tag, msg);
	}

	public static void d(String tag, String msg, Throwable t) {
		AppLog.info(tag, withStack(msg, t));
	}

	public static void e(String tag, String msg) {
		AppLog.debug(tag, msg);
	}

	private static String withStack(String msg, Throwable t) {
		return msg + '\n' + android.util.Log.getStackTraceString(t);
	}
}
