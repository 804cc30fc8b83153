package com.garsadex.pocket.utils;

import android.os.Build;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * What the debug screen writes about the device: the device, the app's memory and every live
 * thread with its state and stack.
 */
public class DeviceInfoUtils {

	public static final Formatter formatter = new Formatter();

	/** The facts, in order, as name to value. */
	public static Map<String, String> collect() {
		Map<String, String> info = new LinkedHashMap<String, String>();
		info.put("device", Build.MANUFACTURER + " " + Build.MODEL);
		info.put("android", Build.VERSION.RELEASE + " (SDK " + Build.VERSION.SDK_INT + ")");
		Runtime runtime = Runtime.getRuntime();
		info.put("memory", "used " + (runtime.totalMemory() - runtime.freeMemory()) / 1024 + "K, max " + runtime.maxMemory() / 1024 + "K");
		Map<Thread, StackTraceElement[]> threads = Thread.getAllStackTraces();
		info.put("threads", String.valueOf(threads.size()));
		for (Map.Entry<Thread, StackTraceElement[]> thread : threads.entrySet()) {
			StringBuilder stack = new StringBuilder(thread.getKey().getState().name());
			for (StackTraceElement frame : thread.getValue()) {
				stack.append("\n    at ").append(frame);
			}
			info.put("thread " + thread.getKey().getName() + " #" + thread.getKey().getId(), stack.toString());
		}
		return info;
	}

	/**
	 * Writes the facts one per line, "name: value".
	 */
	public static class Formatter {
		public StringBuilder format(Map<String, String> info) {
			StringBuilder text = new StringBuilder();
			for (Map.Entry<String, String> entry : info.entrySet()) {
				text.append(entry.getKey()).append(": ").append(entry.getValue()).append('\n');
			}
			return text;
		}
	}
}
