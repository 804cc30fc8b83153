package com.garsadex.pocket.utils;

import android.content.Context;
import android.os.Build;

import com.garsadex.pocket.DeviceInfo;
import com.garsadex.pocket.log.AppLog;
import com.garsadex.pocket.storage.AppPaths;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * Writes what a log reader needs to know about the device and the app into the log folder, as
 * device_info.txt.
 */
public class LogCollector {

	public static void collect(Context context) {
		File dir = new File(AppPaths.logDir);
		DirUtils.mkdirs(dir);
		try (Writer writer = new OutputStreamWriter(new FileOutputStream(new File(dir, "device_info.txt")), "UTF-8")) {
			writer.write("manufacturer=" + Build.MANUFACTURER + "\n");
			writer.write("model=" + Build.MODEL + "\n");
			writer.write("sdk=" + Build.VERSION.SDK_INT + "\n");
			writer.write("package=" + context.getPackageName() + "\n");
			writer.write("version=" + AppVersionUtils.getSvnVersion() + "\n");
			writer.write("device=" + DeviceInfo.getDeviceId() + "\n");
			writer.write("network=" + NetworkUtils.getNetworkType(context) + "\n");
		} catch (IOException e) {
			AppLog.error("LogCollector", e);
		}
	}
}
