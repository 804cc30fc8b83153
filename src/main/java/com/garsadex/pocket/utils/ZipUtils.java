package com.garsadex.pocket.utils;

import com.garsadex.pocket.log.AppLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Packs a folder into a zip file.
 */
public class ZipUtils {

	/**
	 * Writes everything under dir into zipPath, with paths relative to dir; false (and logged) if
	 * dir is not a folder or writing fails.
	 */
	public boolean zip(String dir, String zipPath) {
		File root = new File(dir);
		if (!root.isDirectory()) {
			return false;
		}
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipPath))) {
			add(out, root, "");
			return true;
		} catch (IOException e) {
			AppLog.error("ZipUtils", e);
			return false;
		}
	}

	private void add(ZipOutputStream out, File dir, String prefix) throws IOException {
		File[] files = dir.listFiles();
		if (files == null) {
			return;
		}
		for (File file : files) {
			String name = prefix + file.getName();
			if (file.isDirectory()) {
				out.putNextEntry(new ZipEntry(name + "/"));
				out.closeEntry();
				add(out, file, name + "/");
			} else {
				out.putNextEntry(new ZipEntry(name));
				try (InputStream in = new FileInputStream(file)) {
					DirUtils.copyStream(in, out);
				}
				out.closeEntry();
			}
		}
	}
}
