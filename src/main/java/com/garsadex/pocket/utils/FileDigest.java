package com.garsadex.pocket.utils;

import android.util.Base64;

import com.garsadex.pocket.log.AppLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The hash files are uploaded under: the storage's etag. The file is cut into 4 MiB blocks; one
 * block gives 0x16 + its SHA-1, more give 0x96 + the SHA-1 of their SHA-1s, in URL-safe Base64
 * (an empty file gives "Fto5o-5ea0sNMlW_75VgGJCv2AcJ").
 */
public class FileDigest {

	private static final int BLOCK = 4 * 1024 * 1024;

	/** The upload key of each path asked for, with the file's length and time it was worked out for. */
	private static final Map<String, UploadKey> uploadKeys = new ConcurrentHashMap<>();

	private static final class UploadKey {
		final String key;
		final long length;
		final long modified;

		UploadKey(String key, long length, long modified) {
			this.key = key;
			this.length = length;
			this.modified = modified;
		}
	}

	/**
	 * The etag of the file, or null if it can't be read.
	 */
	public static String getFileHash(String path) {
		try (InputStream in = new FileInputStream(path)) {
			MessageDigest block = MessageDigest.getInstance("SHA-1");
			ByteArrayOutputStream blockHashes = new ByteArrayOutputStream();
			byte[] buffer = new byte[64 * 1024];
			int inBlock = 0;
			int n;
			while ((n = in.read(buffer, 0, Math.min(buffer.length, BLOCK - inBlock))) > 0) {
				block.update(buffer, 0, n);
				inBlock += n;
				if (inBlock == BLOCK) {
					blockHashes.write(block.digest());
					inBlock = 0;
				}
			}
			if (inBlock > 0 || blockHashes.size() == 0) {
				blockHashes.write(block.digest());
			}
			byte[] hashes = blockHashes.toByteArray();
			byte[] etag = new byte[21];
			if (hashes.length == 20) {
				etag[0] = 0x16;
				System.arraycopy(hashes, 0, etag, 1, 20);
			} else {
				etag[0] = (byte) 0x96;
				System.arraycopy(MessageDigest.getInstance("SHA-1").digest(hashes), 0, etag, 1, 20);
			}
			return Base64.encodeToString(etag, Base64.URL_SAFE | Base64.NO_WRAP);
		} catch (IOException | NoSuchAlgorithmException e) {
			AppLog.error("FileDigest", e);
			return null;
		}
	}

	/**
	 * The key the file at path is uploaded under (its etag), kept until removeUploadKey or until
	 * the file's length or modified time changes.
	 */
	public static String getUploadKey(String path) {
		File file = new File(path);
		long length = file.length();
		long modified = file.lastModified();
		UploadKey kept = uploadKeys.get(path);
		if (kept != null && kept.length == length && kept.modified == modified) {
			return kept.key;
		}
		String key = getFileHash(path);
		if (key != null) {
			uploadKeys.put(path, new UploadKey(key, length, modified));
		}
		return key;
	}

	/**
	 * Forgets the paths whose upload key is key.
	 */
	public static void removeUploadKey(String key) {
		Iterator<UploadKey> keys = uploadKeys.values().iterator();
		while (keys.hasNext()) {
			if (keys.next().key.equals(key)) {
				keys.remove();
			}
		}
	}

	/**
	 * The file's digest: its etag, as getFileHash gives it.
	 */
	public static String getDigest(String path) {
		return getFileHash(path);
	}

	/** The file's etag (getFileHash). */
	public static String compute(String path) {
		return getFileHash(path);
	}
}
