/*
 * Sends a certificate login request to the server and returns the response body, or null on
 * failure. doRequestAuth hands each call to a fresh inner CertAuth22, which gathers the session
 * cookie and the certificate file name and password from the Bundle, then runs the request through
 * the native certHttpRequst. The raw HTTP reply goes to HttpHeadReader, and its output is the
 * method's result. getSSLContext separately builds a TLS client context from a PKCS12 file.
 */
package com.garsadex.ssl.service.auth;

import android.os.Bundle;

import com.garsadex.bugreport.logger.Log;
import com.garsadex.ssl.service.setting.SettingManager;
import com.garsadex.ssl.service.utils.network.HttpConnect;
import com.garsadex.ssl.service.utils.network.HttpHeadReader;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.StringReader;
import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * 证书认证。
 *
 */
public class CertAuth extends Authentication {

	private static final String AUTH_URL = "/por/login_cert.csp";
	private static final String TAG = CertAuth.class.getSimpleName();

	public CertAuth() {
		super(0);
	}

	@Override
	protected String doRequestAuth(String baseUrl, Bundle bundle) {
	    // A new CertAuth22 is made per call, so no state carries over between attempts.
	    return new CertAuth22().doRequestAuth(baseUrl, bundle);
	}

	private class CertAuth22 {
	    public String doRequestAuth(String baseUrl, Bundle bundle) {
            HttpConnect connect = new HttpConnect();
            String cookie = connect.getCookie(baseUrl, "TWFID");
            // The native side gets the cookie as ready-made "TWFID=value" text; with no stored
            // cookie it gets an empty string, never null.
            cookie = (cookie == null) ? "" : "TWFID=" + cookie;

            String fileName = bundle.getString("fileName");
            String certPasswd = bundle.getString("certPasswd");
            String path = baseUrl + AUTH_URL + getUrlSuffix();
            Log.e("SESSION", path);
            String output;
            String httpRes = null;

            // The certificate request is performed natively.
            httpRes = certHttpRequst(path, cookie, fileName, certPasswd);

            // The native call returns the whole raw HTTP reply; null means the request itself
            // failed and nothing is parsed.
            if (httpRes == null) {
                Log.b(TAG, "JNI doCertAuth failed!");
                return null;
            }
            else {
                try {
                    HttpHeadReader reader = new HttpHeadReader();
                    output = reader.parseHttpHeader(httpRes);

                    // Header parsing failures, whether a null result or an IOException, both end
                    // in null, so callers see one failure signal.
                    if (output == null) {
                        Log.b(TAG, "Parse HTTP header failed!");
                        return null;
                    }
                }
                catch (IOException e) {
                    Log.b(TAG, "Parse HTTP header failed!");
                    return null;
                }
            }

            return output;
        }

        /**
         * Reads header lines up to the first blank line, which leaves the reader positioned at the
         * body. Only a 200 status stores cookies and returns the body; any other code returns
         * null.
         */
        private String parseHttpHeader(String httpRes)
                throws IOException {
            int respondCode = 0;
            String keyValuePair = null;
            String output = null;

            // Parse http header
            BufferedReader in = new BufferedReader(new StringReader(httpRes));
            String line;

            while ((line = in.readLine()) != null) {
                line = line.trim();
                if (line.startsWith("HTTP/1.1")) {
                    String[] split = line.split("\\s+");
                    // For "HTTP/1.1 200 OK", the whitespace split gives "200" at index 1. Status
                    // lines of other HTTP versions are not matched, so the code stays 0 and the
                    // method returns null.
                    respondCode = Integer.parseInt(split[1]);
                } else if (line.startsWith("Set-Cookie: ")) {
                    String[] split = line.split(": ");
                    // Each Set-Cookie line overwrites the previous one, so only the last one is
                    // applied.
                    keyValuePair = split[1];
                } else if (line.equals("")) {
                    // A blank line ends the header, so the loop stops here and the rest of the
                    // reader is the body.
                    break;
                }
            }

            if (respondCode == 200) {
                // Set cookie if needed
                if (keyValuePair != null) {
                    HttpConnect conn = new HttpConnect();
                    String[] parts = keyValuePair.split(";\\s*");
                    String host = (String) SettingManager.getInstance()
                            .getGlobalValue("global_host");
                    for (String one : parts) {
                        String[] pair = one.split("=");
                        // Only name=value pairs with exactly two parts are stored, so a flag such
                        // as "Secure" is skipped. A value that itself contains "=" is also
                        // skipped. Attributes like "Path=/" pass this check.
                        if (pair.length == 2) {
                            Log.e(TAG, "Set cookie: key=" + pair[0]);
                            conn.setCookie(host, pair[0], pair[1]);
                        }
                    }
                }

                // And then read the rest of the response body
                char[] body = new char[2048];
                int ret;
                StringBuilder content = new StringBuilder();
                // The body is copied in chunks of up to 2048 characters until end of stream, so
                // its length is not limited.
                while ((ret = in.read(body, 0, body.length)) != -1) {
                    content.append(body, 0, ret);
                }

                output = content.toString();
            } else {
                Log.b(TAG, "HTTPS request failed, respond code: " + respondCode);
                return null;
            }

            return output;
        }

        /**
         * Implemented in native code; it receives the certificate file path and password and
         * returns the raw reply text, or null.
         */
        private native String certHttpRequst(String httpUrl, String cookie, String certPath,
                String certPwd);
	}

	/**
     * 根据PKCS12证书文件生成SSL会话。
     *
     * @param certPath
     *            证书文件路径。
     * @return 生成的SSL会话。如果生成失败，返回null。
     */
    private SSLContext getSSLContext(String certPath) {
        // The same empty password opens both the PKCS12 store and its key entries, so a
        // password-protected file throws and the method returns null.
        char[] passwd = "".toCharArray();

        try {
            FileInputStream fin = new FileInputStream(certPath);
            KeyStore store = KeyStore.getInstance("PKCS12");
            store.load(fin, passwd);
            fin.close();

            KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance("X509");
            keyManagerFactory.init(store, passwd);

            SSLContext ssl = SSLContext.getInstance("TLS");

            // With null trust managers, SSLContext.init uses the platform's default trust
            // managers; only the client key material comes from the certificate.
            ssl.init(keyManagerFactory.getKeyManagers(), null, new SecureRandom());
            return ssl;
        } catch (Exception e) {
            Log.a(TAG, "Cannot generate SSL context.", e);
            return null;
        }
    }
}
