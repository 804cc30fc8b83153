package com.garsadex.pocket.utils;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.garsadex.pocket.storage.AppPaths;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File and folder helpers.
 */
public class DirUtils {

	private static final String TAG = "DirUtils";

	/**
	 * Creates the folder and its parents; true if it exists afterwards.
	 */
	public static boolean mkdirs(File dir) {
		return dir.mkdirs() || dir.isDirectory();
	}

	public static boolean createDir(File dir) {
		return mkdirs(dir);
	}

	/**
	 * Deletes a file, or a folder with everything in it; true if nothing is left.
	 */
	public static boolean delete(File file) {
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				delete(child);
			}
		}
		return file.delete() || !file.exists();
	}

	/**
	 * The extension without the dot, e.g. "amr" for "/a/.b.amr"; "" if the name has none (a
	 * leading dot does not start one).
	 */
	public static String getExtension(String path) {
		String name = new File(path).getName();
		int dot = name.lastIndexOf('.');
		return dot <= 0 ? "" : name.substring(dot + 1);
	}

	/**
	 * Copies everything from in to out. Neither stream is closed.
	 */
	public static void copyStream(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[8192];
		int count;
		while ((count = in.read(buffer)) != -1) {
			out.write(buffer, 0, count);
		}
		out.flush();
	}

	/**
	 * Copies a file; false (and logged) on failure.
	 */
	public static boolean copyFile(String src, String dest) {
		try {
			InputStream in = new FileInputStream(src);
			try {
				copyToFile(in, new File(dest));
			} finally {
				in.close();
			}
		} catch (IOException e) {
			Log.e(TAG, "copyFile " + src + " to " + dest, e);
			return false;
		}
		return true;
	}

	/**
	 * Copies the content behind uri into dest; false (and logged) on failure.
	 */
	public static boolean copyFile(Context context, Uri uri, File dest) {
		try {
			InputStream in = context.getContentResolver().openInputStream(uri);
			if (in == null) {
				return false;
			}
			try {
				copyToFile(in, dest);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			Log.e(TAG, "copyFile " + uri + " to " + dest, e);
			return false;
		}
		return true;
	}

	/**
	 * A new empty file in the avatar folder, for a picture about to be uploaded as an avatar.
	 */
	public static File getAvatarTempFile() throws IOException {
		File dir = new File(AppPaths.baseDir, "avatar");
		if (!mkdirs(dir)) {
			throw new IOException("cannot create " + dir);
		}
		return File.createTempFile("avatar_", ".jpg", dir);
	}

	private static void copyToFile(InputStream in, File dest) throws IOException {
		OutputStream out = new FileOutputStream(dest);
		try {
			copyStream(in, out);
		} finally {
			out.close();
		}
	}
}
