/*
 * Java half of the stand-in for libhttps, the SSL VPN SDK's native HTTPS transport, which can't be
 * had: the C library (stubs/native/https) hands HttpConnect.httpRquest here. One request to the
 * gateway that trusts any certificate and host name and follows no redirect; the answer is the raw
 * response the SDK parses (status line, Set-Cookie and Location headers, blank line, body).
 * AuthForward and Svpn use the same transport.
 */
package vpnnative;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

public final class Https {

    /** A gateway's answer. */
    static final class Response {
        int code;
        String message;
        String location;
        final List<String> cookies = new ArrayList<>();
        String body;
    }

    /** The timeout (ms) of a request whose caller sets none. */
    static final int TIMEOUT = 10000;

    private static SSLContext trustAll;

    private Https() {
    }

    /** HttpConnect.httpRquest: post 1 sends msg as the form body, 0 as the query; null on failure. */
    static String httpRquest(String uri, String cookie, String msg, int post, String cipherList) {
        try {
            Response response = exchange(uri, cookie, msg, post == 1, TIMEOUT);
            StringBuilder raw = new StringBuilder("HTTP/1.1 ").append(response.code).append(' ')
                    .append(response.message).append("\r\n");
            for (String value : response.cookies) {
                raw.append("Set-Cookie: ").append(value).append("\r\n");
            }
            if (response.location != null) {
                raw.append("Location: ").append(response.location).append("\r\n");
            }
            return raw.append("\r\n").append(response.body).toString();
        } catch (IOException | GeneralSecurityException e) {
            return null;
        }
    }

    /** One request; timeout (ms) bounds the connect and each read. */
    static Response exchange(String url, String cookie, String form, boolean post, int timeout)
            throws IOException, GeneralSecurityException {
        if (!post && form != null && !form.isEmpty()) {
            url += (url.contains("?") ? "&" : "?") + form;
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        if (conn instanceof HttpsURLConnection) {
            ((HttpsURLConnection) conn).setSSLSocketFactory(trustAll().getSocketFactory());
            ((HttpsURLConnection) conn).setHostnameVerifier((host, session) -> true);
        }
        conn.setInstanceFollowRedirects(false);
        conn.setConnectTimeout(timeout);
        conn.setReadTimeout(timeout);
        if (cookie != null && !cookie.isEmpty()) {
            conn.setRequestProperty("Cookie", cookie);
        }
        if (post) {
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = conn.getOutputStream()) {
                out.write((form == null ? "" : form).getBytes(StandardCharsets.UTF_8));
            }
        }
        Response response = new Response();
        response.code = conn.getResponseCode();
        response.message = conn.getResponseMessage();
        for (Map.Entry<String, List<String>> header : conn.getHeaderFields().entrySet()) {
            if ("Set-Cookie".equalsIgnoreCase(header.getKey())) {
                response.cookies.addAll(header.getValue());
            } else if ("Location".equalsIgnoreCase(header.getKey())) {
                response.location = header.getValue().get(0);
            }
        }
        InputStream in = response.code < 400 ? conn.getInputStream() : conn.getErrorStream();
        response.body = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
        conn.disconnect();
        return response;
    }

    private static synchronized SSLContext trustAll() throws GeneralSecurityException {
        if (trustAll == null) {
            trustAll = SSLContext.getInstance("TLS");
            trustAll.init(null, new TrustManager[]{new X509TrustManager() {
                @Override
                public void checkClientTrusted(X509Certificate[] chain, String authType) {
                }

                @Override
                public void checkServerTrusted(X509Certificate[] chain, String authType) {
                }

                @Override
                public X509Certificate[] getAcceptedIssuers() {
                    return new X509Certificate[0];
                }
            }}, null);
        }
        return trustAll;
    }
}
