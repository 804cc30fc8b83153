package com.garsadex.pocket.common.net;

import android.os.Handler;
import android.os.Looper;

import com.garsadex.pocket.MoaApplication;
import com.garsadex.pocket.log.AppLog;
import com.squareup.wire.Message;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The one transport of the app's server requests: the request message's bytes go by HTTP POST to
 * {server address}/cmd/{module}/{command}, with the session's user and company. The server answers
 * the response message's bytes, with its result code and URL-encoded message in the X-Result and
 * X-Message headers (0 is success). Replies reach the caller on the main thread. Each request's
 * module, command and outcome go to the app's log.
 */
public final class RequestExecutor {

	/** The preference that holds the server address, e.g. http://127.0.0.1:8080 */
	public static final String KEY_SERVER_ADDRESS = "server_address";

	/** The code of a request that got no answer from the server. */
	public static final int ERROR_NETWORK = -1;

	/** The code of an answer that could not be read. */
	public static final int ERROR_BAD_RESPONSE = -2;

	private static final String TAG = "RequestExecutor";

	private static final int TIMEOUT_MILLIS = 15000;

	private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

	private static final Handler MAIN = new Handler(Looper.getMainLooper());

	public interface Reply {
		void onReply(byte[] body) throws IOException;

		void onError(int code, String message);
	}

	public static class ServerException extends IOException {
		public final int code;

		public ServerException(int code, String message) {
			super(message);
			this.code = code;
		}
	}

	private RequestExecutor() {
	}

	public static void send(final short module, final int command, final Message request, final Reply reply) {
		EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				try {
					final byte[] body = exchange(module, command, request);
					MAIN.post(new Runnable() {
						@Override
						public void run() {
							try {
								reply.onReply(body);
							} catch (IOException e) {
								reply.onError(ERROR_BAD_RESPONSE, e.getMessage());
							}
						}
					});
				} catch (final ServerException e) {
					postError(reply, e.code, e.getMessage());
				} catch (IOException e) {
					postError(reply, ERROR_NETWORK, e.toString());
				}
			}
		});
	}

	private static void postError(final Reply reply, final int code, final String message) {
		MAIN.post(new Runnable() {
			@Override
			public void run() {
				reply.onError(code, message);
			}
		});
	}

	/** Sends one request and waits for its answer (not on the main thread). */
	public static byte[] exchange(short module, int command, Message request) throws IOException {
		String name = "request " + module + "/" + command;
		try {
			byte[] body = post(module, command, request);
			AppLog.info(TAG, name + " ok, " + body.length + " bytes");
			return body;
		} catch (ServerException e) {
			AppLog.warn(TAG, name + " failed: " + e.code + " " + e.getMessage());
			throw e;
		} catch (IOException e) {
			AppLog.warn(TAG, name + " failed: " + e);
			throw e;
		}
	}

	/** Where the file store serves the file of a key: {server address}/file/{key}. */
	public static String fileUrl(String key) throws IOException {
		return address() + "/file/" + URLEncoder.encode(key, "UTF-8");
	}

	private static String address() throws IOException {
		String address = MoaApplication.getInstance().getPreferences().getString(KEY_SERVER_ADDRESS);
		if (address == null || address.isEmpty()) {
			throw new IOException("No server address");
		}
		return address;
	}

	private static byte[] post(short module, int command, Message request) throws IOException {
		MoaApplication app = MoaApplication.getInstance();
		HttpURLConnection connection = (HttpURLConnection) new URL(address() + "/cmd/" + module + "/" + command).openConnection();
		try {
			connection.setConnectTimeout(TIMEOUT_MILLIS);
			connection.setReadTimeout(TIMEOUT_MILLIS);
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "application/x-protobuf");
			connection.setRequestProperty("X-User", String.valueOf(app.getOwnId()));
			connection.setRequestProperty("X-Company", String.valueOf(app.getClientId()));
			try (OutputStream out = connection.getOutputStream()) {
				if (request != null) {
					out.write(request.toByteArray());
				}
			}
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + connection.getResponseCode());
			}
			String result = connection.getHeaderField("X-Result");
			int code = result == null ? 0 : Integer.parseInt(result);
			if (code != 0) {
				String message = connection.getHeaderField("X-Message");
				throw new ServerException(code, message == null ? null : URLDecoder.decode(message, "UTF-8"));
			}
			try (InputStream in = connection.getInputStream()) {
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				byte[] buf = new byte[4096];
				for (int n; (n = in.read(buf)) > 0; ) {
					body.write(buf, 0, n);
				}
				return body.toByteArray();
			}
		} finally {
			connection.disconnect();
		}
	}
}
