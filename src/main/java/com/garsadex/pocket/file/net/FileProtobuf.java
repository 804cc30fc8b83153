package com.garsadex.pocket.file.net;

import android.os.Handler;
import android.os.Looper;

import com.garsadex.pocket.common.callback.ResultCallback;
import com.garsadex.pocket.common.net.RequestExecutor;
import com.garsadex.pocket.config.UploadClassType;
import com.garsadex.pocket.protobuf.file.PB_FileUploadTokenReq;
import com.garsadex.pocket.protobuf.file.PB_FileUploadTokenRsp;
import com.garsadex.pocket.upload.vo.FileUploadResult;
import com.garsadex.pocket.utils.FileDigest;
import com.garsadex.pocket.utils.upload.diagnose.QiniuUploader;
import com.garsadex.pocket.utils.upload.info.UploadInfo;
import com.squareup.wire.Wire;

import java.io.File;
import java.io.IOException;

/**
 * The server calls of file uploads: the upload token (module 40), and uploading a file with its
 * thumbnail through QiniuUploader.
 */
public class FileProtobuf {

	/** The server module of files. */
	public static final short MODULE_FILE = 40;

	/** Module 40: the token to upload one file with. */
	public static final int CMD_UPLOAD_TOKEN = 1;

	private static final Handler MAIN = new Handler(Looper.getMainLooper());

	/**
	 * Asks the server for the token to upload key with, waiting for the answer (so not on the main
	 * thread). The callback gets it as a FileUploadResult before this returns, or the server's
	 * error code; a request that got no answer throws.
	 */
	public static void requestUploadToken(String key, long size, UploadClassType classType, int category, ResultCallback callback) throws IOException {
		PB_FileUploadTokenReq req = new PB_FileUploadTokenReq();
		req.key = key;
		req.size = size;
		req.class_type = classType == null ? null : classType.name();
		req.category = category;
		ResultCallback.CallbackResult<FileUploadResult> result = new ResultCallback.CallbackResult<>();
		try {
			byte[] body = RequestExecutor.exchange(MODULE_FILE, CMD_UPLOAD_TOKEN, req);
			PB_FileUploadTokenRsp rsp = new Wire().parseFrom(body, PB_FileUploadTokenRsp.class);
			FileUploadResult upload = new FileUploadResult();
			upload.token = rsp.token;
			upload.uploadHost = rsp.upload_host;
			result.succeed(upload);
		} catch (RequestExecutor.ServerException e) {
			result.fail(e.code, e.getMessage());
		}
		callback.callback(result);
	}

	/**
	 * Uploads the thumbnail (when there is one), then the file, on a new thread. Progress of the
	 * file goes to progressCallback (status 3, may be null); the outcome reaches callback on the
	 * main thread: the key the file was stored under, or the failure's code.
	 *
	 * @param key the key to store the file under; null stores it under its hash
	 */
	public static void upload(final String path, final String thumbPath, final ResultCallback progressCallback, final String key,
							  final UploadClassType classType, final ResultCallback callback) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultCallback.CallbackResult<String> outcome = null;
				if (thumbPath != null) {
					outcome = uploadOne(thumbPath, null, classType, null);
				}
				if (outcome == null || !outcome.isError) {
					outcome = uploadOne(path, key, classType, progressCallback);
				}
				final ResultCallback.CallbackResult<String> result = outcome;
				MAIN.post(new Runnable() {
					@Override
					public void run() {
						callback.callback(result);
					}
				});
			}
		}).start();
	}

	/**
	 * Uploads one file and waits for its end.
	 */
	private static ResultCallback.CallbackResult<String> uploadOne(String path, String key, UploadClassType classType,
																  final ResultCallback progressCallback) {
		final UploadInfo info = new UploadInfo();
		info.path = path;
		info.key = key != null ? key : FileDigest.getUploadKey(path);
		info.size = new File(path).length();
		info.classType = classType;
		final ResultCallback.CallbackResult<String> outcome = new ResultCallback.CallbackResult<>();
		final Object done = new Object();
		synchronized (done) {
			new QiniuUploader().doUpload(info, null, new ResultCallback() {
				@Override
				public <T> void callback(CallbackResult<T> result) {
					if (!result.isError && result.status == 3) {
						if (progressCallback != null) {
							progressCallback.callback(result);
						}
						return;
					}
					synchronized (done) {
						if (result.isError) {
							outcome.fail(result.errorCode, result.errorMsg);
						} else {
							outcome.succeed((String) info.key);
						}
						outcome.status = result.isError ? 2 : 1;
						done.notifyAll();
					}
				}
			});
			while (outcome.status == 0) {
				try {
					done.wait();
				} catch (InterruptedException e) {
					outcome.fail(2, e.toString());
					break;
				}
			}
		}
		return outcome;
	}

	/**
	 * Uploads the file under key (its digest), with the thumbnail at thumbPath (may be null);
	 * progress (may be null) and the outcome as in upload.
	 */
	public static void uploadFile(File file, String key, String thumbPath, ResultCallback progressCallback,
								  UploadClassType classType, ResultCallback callback) {
		upload(file.getPath(), thumbPath, progressCallback, key, classType, callback);
	}
}
