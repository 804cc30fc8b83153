/*
 * Stand-in for the Qiniu Android SDK's UploadManager (com.qiniu:qiniu-android-sdk, not served).
 * The storage it uploads to is a local folder, the "bucket": the system property qiniu.bucket.dir,
 * else qiniu-bucket in the temp folder. put() runs on the calling thread: it stores the file
 * under its key block by block, reports progress after each block, asks the cancellation signal
 * before each block, and answers like Qiniu: 200 with {"key", "hash"} (the file's Qiniu etag), or
 * a negative code (empty token -5, missing file -3, empty file -6, cancelled -2, bucket not
 * reachable -1004, a failed write -1).
 */
package com.qiniu.android.storage;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.UUID;

public final class UploadManager {

    /** The bytes sent between two progress reports. */
    private static final int CHUNK = 64 * 1024;

    /** The block size of Qiniu's etag. */
    private static final int ETAG_BLOCK = 4 * 1024 * 1024;

    private final Configuration config;

    public UploadManager(Configuration config) {
        this.config = config;
    }

    public void put(String filePath, String key, String token, UpCompletionHandler complete, UploadOptions options) {
        String host = config.zone.getUpHost();
        if (token == null || token.isEmpty()) {
            complete.complete(key, ResponseInfo.errorInfo(ResponseInfo.InvalidToken, "invalid token"), null);
            return;
        }
        File file = filePath == null ? null : new File(filePath);
        if (file == null || !file.isFile()) {
            complete.complete(key, ResponseInfo.errorInfo(ResponseInfo.InvalidFile, "file not found: " + filePath), null);
            return;
        }
        if (file.length() == 0) {
            complete.complete(key, ResponseInfo.errorInfo(ResponseInfo.ZeroSizeFile, "file is empty"), null);
            return;
        }
        File bucket = new File(System.getProperty("qiniu.bucket.dir", System.getProperty("java.io.tmpdir") + File.separator + "qiniu-bucket"));
        if (!bucket.isDirectory() && !bucket.mkdirs()) {
            complete.complete(key, ResponseInfo.errorInfo(ResponseInfo.CannotConnectToHost, host, "cannot reach " + host), null);
            return;
        }
        File part = new File(bucket, UUID.randomUUID() + ".part");
        try {
            String hash;
            try (InputStream in = new FileInputStream(file); OutputStream out = new FileOutputStream(part)) {
                hash = copy(key, in, out, file.length(), options);
            }
            if (hash == null) {
                part.delete();
                complete.complete(key, ResponseInfo.errorInfo(ResponseInfo.Cancelled, host, "cancelled by user"), null);
                return;
            }
            String storedKey = key == null ? hash : key;
            File dest = new File(bucket, storedKey);
            dest.getParentFile().mkdirs();
            dest.delete();
            if (!part.renameTo(dest)) {
                throw new IOException("cannot store " + storedKey);
            }
            JSONObject response = new JSONObject();
            response.put("key", storedKey);
            response.put("hash", hash);
            complete.complete(storedKey, ResponseInfo.successResponse(host, UUID.randomUUID().toString()), response);
        } catch (IOException | JSONException e) {
            part.delete();
            complete.complete(key, ResponseInfo.errorInfo(ResponseInfo.NetworkError, host, e.toString()), null);
        }
    }

    /** Waits as long as the system property qiniu.chunk.delay.ms says, as a slow link would. */
    private static void pace() throws IOException {
        try {
            Thread.sleep(Long.getLong("qiniu.chunk.delay.ms", 0L));
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
    }

    /**
     * Copies in to out; returns the etag of what was copied, or null when cancelled.
     */
    private static String copy(String key, InputStream in, OutputStream out, long total, UploadOptions options) throws IOException {
        MessageDigest block = sha1();
        ByteArrayOutputStream blockHashes = new ByteArrayOutputStream();
        byte[] buffer = new byte[CHUNK];
        long sent = 0;
        int inBlock = 0;
        while (true) {
            if (options != null && options.cancellationSignal != null && options.cancellationSignal.isCancelled()) {
                return null;
            }
            int n = in.read(buffer, 0, Math.min(CHUNK, ETAG_BLOCK - inBlock));
            if (n < 0) {
                break;
            }
            out.write(buffer, 0, n);
            block.update(buffer, 0, n);
            inBlock += n;
            sent += n;
            if (inBlock == ETAG_BLOCK) {
                blockHashes.write(block.digest());
                inBlock = 0;
            }
            if (options != null && options.progressHandler != null) {
                options.progressHandler.progress(key, (double) sent / total);
            }
            pace();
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
            System.arraycopy(sha1().digest(hashes), 0, etag, 1, 20);
        }
        return Base64.getUrlEncoder().encodeToString(etag);
    }

    private static MessageDigest sha1() {
        try {
            return MessageDigest.getInstance("SHA-1");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
