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

	/** Whether this collector has started its file; the first section it writes replaces the old one. */
	private boolean started;

	public void collectDeviceInfo() {
		write("manufacturer=" + Build.MANUFACTURER, "model=" + Build.MODEL, "sdk=" + Build.VERSION.SDK_INT,
				"device=" + DeviceInfo.getDeviceId());
	}

	public void collectAppInfo() {
		Context app = com.garsadex.pocket.BaseMoaApplication.getInstance();
		write("package=" + app.getPackageName(), "version=" + AppVersionUtils.getVersionName(app),
				"code=" + AppVersionUtils.getSvnVersion());
	}

	public void collectNetworkInfo() {
		Context app = com.garsadex.pocket.BaseMoaApplication.getInstance();
		write("network=" + NetworkUtils.getNetworkType(app), "available=" + NetworkUtils.isNetworkAvailable(app));
	}

	public void collectStorageInfo() {
		File data = com.garsadex.pocket.BaseMoaApplication.getInstance().getFilesDir();
		write("storage_free=" + data.getUsableSpace(), "storage_total=" + data.getTotalSpace());
	}

	/**
	 * The app settings the work-track and SIP checks read.
	 */
	public void collectSettings() {
		Context app = com.garsadex.pocket.BaseMoaApplication.getInstance();
		write("wt_keep_live=" + com.garsadex.pocket.BaseMoaApplication.getInstance().getPreferences().getBoolean("key_wtupload_keep_live", false),
				"sip_mode=" + app.getSharedPreferences("cloud_phone_sip_system", Context.MODE_PRIVATE).getString("mode", ""));
	}

	/**
	 * Writes the lines to device_info.txt in the log folder.
	 */
	private void write(String... lines) {
		File dir = new File(AppPaths.logDir);
		DirUtils.mkdirs(dir);
		try (Writer writer = new OutputStreamWriter(new FileOutputStream(new File(dir, "device_info.txt"), started), "UTF-8")) {
			for (String line : lines) {
				writer.write(line + "\n");
			}
			started = true;
		} catch (IOException e) {
			AppLog.error("LogCollector", e);
		}
	}
}
