package com.garsadex.pocket.localserver;

import com.garsadex.pocket.log.AppLog;
import com.garsadex.pocket.storage.AppPaths;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

/**
 * The debug screen's local HTTP service: while it runs, GET /{path} on host:port answers the
 * file under the app's folder (AppPaths.baseDir), or the names in a folder, one per line.
 */
public class LocalServiceManager {

	private static final String TAG = "LocalService";

	/** The port tried first; another free one is taken when it is busy. */
	private static final int PREFERRED_PORT = 8090;

	private static LocalServiceManager instance;

	private ServerSocket serverSocket;

	public static synchronized LocalServiceManager getInstance() {
		if (instance == null) {
			instance = new LocalServiceManager();
		}
		return instance;
	}

	public synchronized boolean isRunning() {
		return serverSocket != null && !serverSocket.isClosed();
	}

	/** Starts the service; when it can't listen it stays stopped (see isRunning). */
	public synchronized void start() {
		if (isRunning()) {
			return;
		}
		try {
			try {
				serverSocket = new ServerSocket(PREFERRED_PORT);
			} catch (IOException busy) {
				serverSocket = new ServerSocket(0);
			}
		} catch (IOException e) {
			AppLog.error(TAG, e);
			serverSocket = null;
			return;
		}
		final ServerSocket socket = serverSocket;
		Thread accept = new Thread(new Runnable() {
			@Override
			public void run() {
				while (!socket.isClosed()) {
					try {
						final Socket client = socket.accept();
						Thread worker = new Thread(new Runnable() {
							@Override
							public void run() {
								try {
									serve(client);
								} catch (IOException e) {
									AppLog.error(TAG, e);
								}
							}
						}, TAG);
						worker.setDaemon(true);
						worker.start();
					} catch (IOException e) {
						if (!socket.isClosed()) {
							AppLog.error(TAG, e);
						}
					}
				}
			}
		}, TAG);
		accept.setDaemon(true);
		accept.start();
	}

	public synchronized void stop() {
		if (serverSocket != null) {
			try {
				serverSocket.close();
			} catch (IOException e) {
				AppLog.error(TAG, e);
			}
			serverSocket = null;
		}
	}

	/** The device's first IPv4 address other than loopback, else 127.0.0.1. */
	public String getHost() {
		try {
			for (NetworkInterface network : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				for (InetAddress address : Collections.list(network.getInetAddresses())) {
					if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
						return address.getHostAddress();
					}
				}
			}
		} catch (IOException e) {
			AppLog.error(TAG, e);
		}
		return "127.0.0.1";
	}

	/** The port it listens on; 0 when stopped. */
	public synchronized int getPort() {
		return isRunning() ? serverSocket.getLocalPort() : 0;
	}

	private static void serve(Socket client) throws IOException {
		try {
			StringBuilder line = new StringBuilder();
			InputStream in = client.getInputStream();
			for (int c; (c = in.read()) != -1 && c != '\n'; ) {
				line.append((char) c);
			}
			String[] request = line.toString().trim().split(" ");
			OutputStream out = client.getOutputStream();
			if (request.length < 2 || !"GET".equals(request[0])) {
				answer(out, "405 Method Not Allowed", "only GET".getBytes(StandardCharsets.UTF_8));
				return;
			}
			String path = URLDecoder.decode(request[1], "UTF-8");
			File base = new File(AppPaths.baseDir).getCanonicalFile();
			File file = new File(base, path).getCanonicalFile();
			if (!(file.equals(base) || file.getPath().startsWith(base.getPath() + File.separator)) || !file.exists()) {
				answer(out, "404 Not Found", ("no " + path).getBytes(StandardCharsets.UTF_8));
			} else if (file.isDirectory()) {
				StringBuilder names = new StringBuilder();
				String[] list = file.list();
				for (String name : list == null ? new String[0] : list) {
					names.append(name).append('\n');
				}
				answer(out, "200 OK", names.toString().getBytes(StandardCharsets.UTF_8));
			} else {
				byte[] content = new byte[(int) file.length()];
				try (InputStream data = new FileInputStream(file)) {
					int read = 0;
					for (int n; read < content.length && (n = data.read(content, read, content.length - read)) > 0; ) {
						read += n;
					}
				}
				answer(out, "200 OK", content);
			}
		} finally {
			client.close();
		}
	}

	private static void answer(OutputStream out, String status, byte[] body) throws IOException {
		out.write(("HTTP/1.0 " + status + "\r\nContent-Length: " + body.length + "\r\nConnection: close\r\n\r\n")
				.getBytes(StandardCharsets.UTF_8));
		out.write(body);
		out.flush();
	}
}
