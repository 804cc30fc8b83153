package com.garsadex.a.a;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.GeneralSecurityException;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * One HTTP GET. a(url) prepares it; on https, j() checks certificates as the platform's default
 * connections do and k() applies the platform's host name check;
 * a(int) sets the timeout in seconds. The request is sent by c() (answered 200?) or b() (the
 * response code), and a(File) then saves the response body to the file.
 */
public class a_2 {

    private final HttpURLConnection connection;

    private a_2(HttpURLConnection connection) {
        this.connection = connection;
    }

    public static a_2 a(CharSequence url) throws IOException {
        return new a_2((HttpURLConnection) new URL(url.toString()).openConnection());
    }

    public void j() throws GeneralSecurityException {
        ((HttpsURLConnection) connection).setSSLSocketFactory(HttpsURLConnection.getDefaultSSLSocketFactory());
    }

    public void k() {
        ((HttpsURLConnection) connection).setHostnameVerifier(new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
            }
        });
    }

    public void a(int timeoutSeconds) {
        connection.setConnectTimeout(timeoutSeconds * 1000);
        connection.setReadTimeout(timeoutSeconds * 1000);
    }

    public int b() throws IOException {
        return connection.getResponseCode();
    }

    public boolean c() throws IOException {
        return b() == HttpURLConnection.HTTP_OK;
    }

    public void a(File file) throws IOException {
        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
        }
    }
}
