/*
 * Sends HTTP and HTTPS requests for the app and keeps one cookie store shared by every instance.
 * requestWithURL and request build an HttpURLConnection through makeHttpConn, apply headers, write
 * form or file bodies after connect(), and read the body only on status 200. requestWithURL and
 * the four-argument requestStringWithURL follow 301/302 themselves, up to MAX_REDIRECTS deep. The
 * four-argument requestStringWithURL hands the request to the native httpRquest and splits its raw
 * reply with HttpHeadReader. Cookies received in responses are merged into the static list, and a
 * newly added MOBILETWFID cookie is copied as TWFID for the host of the global_host setting.
 */
package com.garsadex.ssl.service.utils.network;

import android.annotation.SuppressLint;
import android.os.Build;

import com.garsadex.bugreport.logger.Log;
import com.garsadex.ssl.easyl3vpn.GarsadexL3vpnAuth;
import com.garsadex.ssl.service.setting.SettingManager;
import com.garsadex.ssl.service.utils.Common;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.apache.http.impl.cookie.BasicClientCookie;

public class HttpConnect{
    static {
        // Loads the native library that implements httpRquest; it runs once, when the class is
        // first initialized, so any use of HttpConnect needs that library to load.
        System.loadLibrary("https");
    }

    /**
     * Trust manager that checks server certificates as the platform's default one does.
     */
    public static class TrustAnyTrustManager implements X509TrustManager {

        /**
         * Builds a trust manager factory on each call, initialized with a null KeyStore so it uses
         * the platform's default trusted roots, and returns its first trust manager; any setup
         * failure is rethrown as CertificateException, so checkServerTrusted reports it as a
         * rejected chain.
         */
        private X509TrustManager platform() throws CertificateException {
            try {
                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                factory.init((KeyStore) null);
                return (X509TrustManager) factory.getTrustManagers()[0];
            } catch (GeneralSecurityException e) {
                throw new CertificateException(e);
            }
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            // The whole decision is delegated, so a chain the platform rejects throws
            // CertificateException and aborts the TLS handshake.
            platform().checkServerTrusted(chain, authType);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[]{};
        }
    }

    /**
     * Delegates to the default HttpsURLConnection hostname verifier, so it accepts exactly the
     * hostnames that verifier accepts.
     */
    public static class TrustAnyHostnameVerifier implements HostnameVerifier {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    }

    /**
     * Static store shared by all HttpConnect instances, including the ones HttpHeadReader creates;
     * cookies are matched by exact name and by a domain equal to the lowercased host. The
     * copy-on-write list lets loops iterate a snapshot while delCookie or addCookie changes it.
     */
    private static List<BasicClientCookie> cookieList = new CopyOnWriteArrayList<BasicClientCookie>();
    private static int BUFFER = 4096;
    private static byte[] B_ARRAY = new byte[BUFFER];
    /**
     * redirectDepth counts the current redirect nesting for this instance and is restored in
     * finally blocks, so after five nested hops the next 301/302 yields null.
     */
    private static final int MAX_REDIRECTS = 5;
    private int redirectDepth = 0;
    private int timeOut;
    private boolean isUseCache;
    private boolean isDoOutput;
    private Map<String, String> headMap;
    private int responseCode;
    private SSLContext sslContext;
    private File uploadFile;
    private boolean isAddDevParam;

    /**
     * Defaults are the service timeout, caching and output on, no SSL context or upload file, the
     * dev and language parameters appended to URLs, and a User-Agent plus a connection header in
     * headMap, which applyRequestHeader copies onto every connection requestWithURL opens.
     */
    public HttpConnect() {
        timeOut = GarsadexL3vpnAuth.CONN_SERVICE_TIMEOUT;
        isUseCache = true;
        isDoOutput = true;
        headMap = new HashMap<String, String>();
        responseCode = -1;
        sslContext = null;
        uploadFile = null;
        isAddDevParam = true;
        addRequestHeader("User-Agent", "Mozilla/5.0 (Linux; U; Google; en-us; Nexus One Build/FRF91) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1");
        if (Build.VERSION.SDK_INT < 9) {
            // keep-alive is turned off below API level 9
            System.setProperty("http.keepAlive", "false");
            addRequestHeader("connection", "close");
        } else {
            addRequestHeader("connection", "keep-alive");
        }
    }

    /**
     * Drops cookies named path in any letter case; every other cookie is appended without checking
     * for an existing one with the same name and domain, so replacement goes through setCookie or
     * readResponseHeader.
     */
    public void addCookie(BasicClientCookie cookie) {
        if (!cookie.getName().equalsIgnoreCase("path")) {
            cookieList.add(cookie);
        }
    }

    public void delCookie(BasicClientCookie cookie) {
        cookieList.remove(cookie);
    }

    public List<BasicClientCookie> getAllCookie() {
        return cookieList;
    }

    public String getCookie(String url, String name) {
        String cookieString = null;

        if (null == url || null == name) {
            return cookieString;
        }

        URL urlDetail;

        try {
            urlDetail = new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return cookieString;
        }

        String host = urlDetail.getHost().toLowerCase();
        for (BasicClientCookie cookie : cookieList) {
            if (cookie.getDomain().equals(host) && cookie.getName().equals(name)) {
                return cookie.getValue();
            }
        }

        return null;
    }

    /**
     * Updates the first cookie with this name on the URL's lowercased host, or creates one with
     * that host as its domain; the value is stored as given, including null. A null url or name,
     * or a malformed url, changes nothing.
     */
    public void setCookie(String url, String name, String value) {
        if (null == url || null == name) {
            return;
        }

        URL urlDetail;

        try {
            urlDetail = new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return;
        }

        BasicClientCookie cookie = null;
        for (BasicClientCookie tmpCookie : cookieList) {
            if (tmpCookie.getName().equals(name) && tmpCookie.getDomain().equals(urlDetail.getHost().toLowerCase())) {
                cookie = tmpCookie;
                cookie.setValue(value);
                break;
            }
        }

        if (null == cookie) {
            cookie = new BasicClientCookie(name, value);
            cookie.setDomain(urlDetail.getHost().toLowerCase());
            addCookie(cookie);
        }
    }

    /**
     * Empties the shared store, which affects every instance at once.
     */
    public static void initializeCookies() {
        cookieList.clear();
    }

    public void setSSLContext(SSLContext context) {
        sslContext = context;
    }

    /**
     * Non-positive values are ignored and the previous timeout is kept; requestWithURL uses the
     * value as both connect and read timeout.
     */
    public void setTimeOut(int time) {
        if (time > 0)
            timeOut = time;
    }

    public void setDoOutput(boolean isDoOutput) {
        this.isDoOutput = isDoOutput;
    }

    public void setUseCache(boolean isUseCache) {
        this.isUseCache = isUseCache;
    }

    public void setAddDevParam(boolean add) {
        isAddDevParam = add;
    }

    /**
     * The file is streamed as the request body by the next requestWithURL call and then cleared,
     * so it is sent only once.
     */
    public void setUploadFile(File file) {
        uploadFile = file;
    }

    public int getTimeOut() {
        return this.timeOut;
    }

    /**
     * Holds the status of the last requestWithURL call on this instance, or -1 when no status was
     * read; for a followed redirect it is the last hop's status, because the nested call
     * overwrites it.
     */
    public int getResponseCode() {
        return responseCode;
    }

    /**
     * A later call with the same name replaces the earlier value, and null names are ignored. Keys
     * are case-sensitive, so Connection and connection would both be kept.
     */
    public void addRequestHeader(String name, String value) {
        if (name != null) {
            if (headMap.containsKey(name))
                headMap.remove(name);

            headMap.put(name, value);
        }
    }

    /**
     * Must run before conn.connect(), because HttpURLConnection rejects request properties once
     * connected; it sets the stored headers and then the Cookie header for the connection's host.
     */
    private void applyRequestHeader(HttpURLConnection conn) {
        if (null == conn)
            return;

        for (String key : headMap.keySet())
            conn.setRequestProperty(key, headMap.get(key));

        applyCookieHeader(conn);
    }

    private void applyCookieHeader(HttpURLConnection conn) {
        // A Cookie header is added only when at least one stored cookie matches the host, so
        // requests to other hosts carry none.
        String cookieString = makeCookiesString(conn.getURL().toString());
        if (cookieString.length() > 0) {
            conn.addRequestProperty("Cookie",
                    cookieString);
        }
    }

    /**
     * Joins name=value pairs of all cookies whose domain equals the URL's lowercased host, in list
     * order, separated by ; with no space. Example: cookies a=1 and b=2 on that host give a=1;b=2.
     * Returns an empty string when none match and null when the URL is malformed.
     */
    private String makeCookiesString(String url) {
        URL _url = null;
        try {
            _url = new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return null;
        }

        String domain = _url.getHost().toLowerCase();
        StringBuilder cookies = new StringBuilder();
        for (BasicClientCookie c : cookieList) {
            if (c.getDomain().equals(domain)) {
                if (cookies.length() > 0)
                    cookies.append(";");
                cookies.append(c.getName());
                cookies.append("=");
                cookies.append(c.getValue());
            }
        }

        return cookies.toString();
    }

    private void readResponseHeader(HttpURLConnection conn) {
        if (conn == null)
            return;

        // get Set-Cookie
        Map<String, List<String>> headers = conn.getHeaderFields();

        // Each Set-Cookie value keeps only the part before the first ; (attributes such as Path
        // are dropped) and is split on the first = only, so sid=a=b; Path=/ becomes name sid with
        // value a=b. Entries without = are skipped.
        List<String> cookies = headers.get("set-cookie");
        if (cookies != null)
            for (String cookieValue : cookies) {
                String cookie = cookieValue.split(";")[0];
                String[] value = cookie.split("=", 2);
                boolean isValueFilled = false;
                if (value.length == 2) {
                    String key = value[0];
                    String val = value[1];

                    for (BasicClientCookie c : cookieList) {
                        if (c.getName().equals(key)
                                && c.getDomain().equals(conn.getURL().getHost().toLowerCase())) {
                            // A value of deleted in any letter case removes the stored cookie
                            // instead of updating it; the loop then stops, so only the first
                            // matching cookie is touched.
                            if (val.toLowerCase().equals("deleted")) {
                                delCookie(c);
                            } else {
                                c.setValue(val);
                            }
                            isValueFilled = true;
                            break;
                        }
                    }
                    // Only a newly added MOBILETWFID cookie triggers the TWFID copy; updating an
                    // existing MOBILETWFID cookie does not.
                    if (!isValueFilled) {
                        BasicClientCookie c = new BasicClientCookie(key, val);
                        c.setDomain(conn.getURL().getHost().toLowerCase());
                        addCookie(c);

                        if(key != null && key.equals("MOBILETWFID")){
							updateTwfidWithMobileTwfid(val);
                        }
                    }
                }
            }
    }
    
    /**
     * Stores the value as TWFID under the host of the global_host setting, creating or updating
     * that cookie through setCookie.
     */
    private void updateTwfidWithMobileTwfid(String mobileTwfid) {
		
		String globalHost = (String) SettingManager.getInstance().getGlobalValue("global_host");
		setCookie(globalHost, "TWFID", mobileTwfid);
	}

    private String getDomainFromURL(String url) {
        String domain = null;
        if (url != null) {
            String[] splits = url.split("//");
            if (splits.length > 1) {
                String suffix = splits[1];
                splits = suffix.split("/");
                String host = splits[0];
                splits = host.split(":");
                domain = splits[0];
            }
        }

        return domain;
    }

    /**
     * Builds key=value pairs joined by & in the map's iteration order. Values are URL-encoded (a
     * space becomes +) but keys are not, and a null value gives key=. Example: {q: a b} gives
     * q=a+b. A null map gives an empty builder.
     */
    protected static StringBuilder makeStringBuilder(Map<String, String> param) {
        StringBuilder sb = new StringBuilder();
        if (null != param) {
            for (String key : param.keySet()) {
                if (sb.length() != 0)
                    sb.append("&");
                sb.append(key);
                sb.append("=");
                if (param.get(key) == null)
                    sb.append("");
                else
                    sb.append(URLEncoder.encode(param.get(key)));
            }
        }
        return sb;
    }

    /**
     * Returns null for a null or empty url without opening anything. isHttps must be true only for
     * https URLs, because the connection is cast to HttpsURLConnection; sslContext, when set,
     * replaces the socket factory only on those. Automatic redirects are turned off, so callers
     * see 301/302 and follow them with their own depth limit.
     */
    protected HttpURLConnection makeHttpConn(String url, String method, int intTimeout,
                                             boolean isDoOutput, boolean isUseCache, boolean isHttps) throws Exception {

        HttpURLConnection httpConn = null;

        if (url != null && url.length() != 0) {

            if (!isHttps) {
                httpConn = (HttpURLConnection) new URL(url).openConnection();
            } else {// https
                HttpsURLConnection sslHttpConn = (HttpsURLConnection) new URL(url)
                        .openConnection();
                SSLContext ctx = sslContext;
                if (null != ctx) {
                    sslHttpConn.setSSLSocketFactory(ctx.getSocketFactory());
                }
                httpConn = sslHttpConn;
            }

            httpConn.setRequestMethod(method);
            httpConn.setDoOutput(isDoOutput);
            httpConn.setUseCaches(isUseCache);
            httpConn.setConnectTimeout(intTimeout);
            httpConn.setReadTimeout(intTimeout);
            httpConn.setInstanceFollowRedirects(false);
        }

        return httpConn;
    }

    /**
     * POST shortcut that decodes the body of a 200 response as UTF-8, returning null when
     * requestWithURL gives no data.
     */
    public String requestStringWithURL(String address, Map<String, String> param) throws Exception {
        byte[] result = requestWithURL(address, param, "POST");
        return (result == null) ? null : new String(result, "utf-8");
    }

    public String requestStringWithURL(String address, Map<String, String> param, String method) throws Exception {
        byte[] result = requestWithURL(address, param, method);
        return (result == null) ? null : new String(result, "utf-8");
    }

    /**
     * Sends the request through the native httpRquest rather than HttpURLConnection, so headMap,
     * the timeout, the SSL context and the upload file are not used here. The do-while(false) lets
     * each failure break to the single return.
     */
    @SuppressLint("NewApi")
    public String requestStringWithURL(String address, Map<String, String> param,
                                       String method, String identification) {
        String requestUrl = null, contentParam = null;
        String response = null;

        do {
            if (address == null || address.length() == 0) {
                Log.c("network", String.format("[%d]url is empty.",
                        Thread.currentThread().getId()));
                break;
            }

            if (!HttpConnect.isHttpsAddr(address) && !HttpConnect.isHttpAddr(address)) {
                address = String.format("http://%s", address);
            }

            if (isAddDevParam) {
                requestUrl = addParam(address, "dev", "android-phone", Common.isChinese() ? "zh_CN" : "en_US");
            } else {
                requestUrl = address;
            }

            // Parameters are form-encoded and passed as the native message argument for any
            // method.
            if (null != param)
                contentParam = makeStringBuilder(param).toString();
            else
                contentParam = "";

            // Cookies are chosen by the host of the global_host setting, not by requestUrl, so a
            // request to another host still carries the global host's cookies.
            String cookies = makeCookiesString((String) SettingManager.getInstance().getGlobalValue("global_host"));
            // the request is sent by the native library, which returns the raw response
            response = httpRquest(requestUrl, cookies, contentParam, method.equals("POST") ? 1 : 0, identification);
            if (response == null || response.isEmpty()) {
                Log.c("network", "httpRequest empty " + requestUrl);
                response = null;
            } else {
                try {
                    HttpHeadReader resp = new HttpHeadReader();
                    // parseHttpHeader strips the headers, records the status and Location, and
                    // stores any Set-Cookie value in the shared store as a side effect; response
                    // becomes the body. A status other than 200, 301 or 302 still returns that
                    // body.
                    response = resp.parseHttpHeader(response);
                    if (resp.statusCode() != 200) {
                        if (resp.statusCode() == 302 || resp.statusCode() == 301) {
                            Log.e("network", String.format("Location:%s.", resp.httpLocation()));
                            response = null;
                            // Follows Location with a GET, no parameters and an empty
                            // identification. Depth is raised before the nested call and restored
                            // in finally even if it throws, so later requests on this instance
                            // start from the same depth; past MAX_REDIRECTS the result stays null.
                            if (redirectDepth < MAX_REDIRECTS) {
                                redirectDepth++;
                                try {
                                    response = requestStringWithURL(resp.httpLocation(), null, "GET", "");
                                } finally {
                                    redirectDepth--;
                                }
                            }
                        }
                    }
                } catch (IOException e) {
                    // An IOException while reading the raw reply gives null instead of
                    // propagating.
                    Log.a("network", String.format("[%d]fail to get Response Code",
                            Thread.currentThread().getId()), e);
                    response = null;
                }
            }
        } while (false);
        return response;
    }

    public byte[] requestWithURL(String address, Map<String, String> param) throws Exception {
        return requestWithURL(address, param, "POST");
    }

    /**
     * Opens a java.net connection, writes the body, and returns the raw bytes of a 200 response or
     * of the final redirect target. Any other status, an unread status or an empty address gives
     * null. IOExceptions from connecting, writing the body or uploading propagate to the caller.
     */
    public byte[] requestWithURL(String address, Map<String, String> param, String method) throws Exception {
        byte[] data = null;
        // Reset first, so a call that never reads a status reports -1 through getResponseCode.
        responseCode = -1;

        if (address == null || address.length() == 0) {
            Log.c("network", String.format("[%d]url is empty.",
                    Thread.currentThread().getId()));
            return null;
        }

        String url = null;
        boolean isHttps = false;
        if (isHttpsAddr(address)) {
            isHttps = true;
            url = address;
        } else if (isHttpAddr(address)) {
            isHttps = false;
            url = address;
        } else {
            isHttps = false;
            url = "http://" + address;
        }

        if (isAddDevParam) {
            url = addParam(url, "dev", "android-phone", Common.isChinese() ? "zh_CN" : "en_US");
        }

        // if the method is GET, then write the param to url
        String req_url = url;

        if (method.toUpperCase().equals("GET") && param != null) {
            String urlParam = makeStringBuilder(param).toString();
            String delimit = url.contains("?") ? "&" : "?";
            if (urlParam != null && urlParam.length() > 0)
                req_url = String.format("%s%s%s", url, delimit, urlParam);
        }

        // Output is off only for an exact GET, so a body stream is available for POST parameters
        // and uploads.
        boolean do_output = method.equals("GET") ? false : true;
        HttpURLConnection conn = makeHttpConn(req_url, method, this.timeOut,
                do_output, this.isUseCache, isHttps);

        String redirect_url = null;

        if (conn == null) {
            Log.c("network", String.format("[%d]make http connection failed!",
                    Thread.currentThread().getId()));
        } else {

            this.applyRequestHeader(conn);
            conn.connect();

            // only the param aren't null add them to the body of
            // HttpURLConnection
            if (method.toUpperCase().equals("POST") && param != null && param.size() > 0) {
                // The form string is sent as UTF-8 bytes; the stream is flushed but left open, so
                // an upload file can follow in the same body.
                StringBuilder sb = makeStringBuilder(param);
                OutputStream out = conn.getOutputStream();
                out.write(sb.toString().getBytes("utf-8"));
                out.flush();
            }

            // if the client uploads a file, write it to the out stream of
            // HttpURLConnection
            if (uploadFile != null) {
                FileInputStream fis = null;
                OutputStream dos = null;
                int iCount = 0;
                byte[] buffer = new byte[BUFFER];
                try {
                    fis = new FileInputStream(uploadFile);
                    dos = conn.getOutputStream();
                    // Copies the file in 4096-byte chunks until read returns -1; only the file
                    // stream is closed here, not the connection's output stream.
                    while ((iCount = fis.read(buffer, 0, BUFFER)) != -1) {
                        dos.write(buffer, 0, iCount);
                    }
                    dos.flush();
                } catch (IOException e) {
                    // A failed read or write drops the connection and rethrows; uploadFile is not
                    // cleared then, because the line that clears it is skipped.
                    conn.disconnect();
                    throw e;
                } finally {
                    try {
                        if (fis != null)
                            fis.close();
                    } catch (Exception e) {
                    }
                }

                // Cleared after a successful upload so later requests on this instance don't
                // resend the file.
                uploadFile = null;
            }

            try {
                // If reading the status fails, responseCode stays -1, the switch falls to default,
                // and null is returned.
                responseCode = conn.getResponseCode();
            } catch (IOException e) {
                Log.a("network", String.format("[%d]fail to get Response Code",
                        Thread.currentThread().getId()), e);
                e.printStackTrace();
            }

            switch (responseCode) {
                case HttpURLConnection.HTTP_OK: // 200
                    // Set-Cookie headers are merged into the shared store before the body is read;
                    // an IOException while reading the body is printed and null is returned.
                    readResponseHeader(conn);
                    try {
                        data = HttpConnect.readStream(conn.getInputStream());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    conn.disconnect();
                    break;

                case HttpURLConnection.HTTP_MOVED_TEMP: // 302
                case HttpURLConnection.HTTP_MOVED_PERM: // 301
                    // Followed as a GET without parameters; the nested call appends the dev and
                    // language parameters again when isAddDevParam is set and sends the stored
                    // cookies for the new host.
                    redirect_url = conn.getHeaderField("Location");
                    conn.disconnect();
                    if (redirectDepth < MAX_REDIRECTS) {
                        redirectDepth++;
                        try {
                            data = requestWithURL(redirect_url, null, "GET");
                        } finally {
                            redirectDepth--;
                        }
                    }
                    break;

                default:
                    conn.disconnect();
                    break;
            }

        }

        return data;
    }

    private static String addParam(String url, String p_name, String p_value,
                                   String language) {
        String delimit = "";

        if (url.contains("?")) {
            if (!(url.endsWith("?") || url.endsWith("&"))) delimit = "&";
        } else {
            delimit = "?";
        }

        url = String.format("%s%s%s=%s&language=%s", url, delimit, p_name, p_value, language);
        return url;
    }

    /**
     * Sends a POST with caching off and the given timeout, using the head map instead of headMap.
     * It adds no cookies or dev parameter, leaves the instance's responseCode untouched, and does
     * not follow redirects, so any status but 200 gives null.
     */
    public byte[] request(String address, final Map<String, Object> head,
                          Map<String, String> param, String method, int timeout) throws Exception {
        byte[] data = null;

        if (address == null || address.length() == 0) {
            Log.c("network", "url is empty.");
            return null;
        }

        boolean isHttps = false;
        String url = null;
        if (isHttpsAddr(address)) {
            url = address;
            isHttps = true;
        } else if (isHttpAddr(address)) {
            url = address;
            isHttps = false;
        } else {
            url = "http://" + address;
            isHttps = false;
        }

        HttpURLConnection conn = makeHttpConn(url, "POST", timeout, true,
                false, isHttps);

        if (conn == null) {
            Log.c("network", "make http connection failed!");
        } else {
            // Header values that are maps are sent as a form-encoded string built by
            // makeStringBuilder and must be HashMap<String, String>; other values go through
            // String.valueOf, so a null value becomes the text null.
            if (null != head && head.size() > 0) {
                for (String key : head.keySet()) {
                    Object obj = head.get(key);
                    if (obj instanceof Map<?, ?>) {
                        HashMap<String, String> valueMap = (HashMap<String, String>) obj;
                        String value = HttpConnect.makeStringBuilder(
                                valueMap).toString();
                        conn.setRequestProperty(key, value);
                    } else {
                        conn.setRequestProperty(key, String.valueOf(obj));
                    }
                }
            }
            conn.connect();

            // only the param aren't null add them to the body of
            // HttpURLConnection
            if (null != param && param.size() > 0) {
                StringBuilder sb = HttpConnect
                        .makeStringBuilder(param);
                OutputStream out = conn.getOutputStream();
                out.write(sb.toString().getBytes("utf-8"));
                out.flush();
            }

            // A failed status read disconnects and returns null at once.
            int responseCode = -1;

            try {
                responseCode = conn.getResponseCode();
            } catch (IOException e) {
                e.printStackTrace();
                Log.e("network", "fail to connect service.");
                conn.disconnect();
                return data;
            }

            switch (responseCode) {
                case HttpURLConnection.HTTP_OK: // 200
                    try {
                        data = HttpConnect.readStream(conn.getInputStream());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    conn.disconnect();
                    break;

                default:
                    conn.disconnect();
                    Log.e("network", String.format("fail to connect service:%d.", responseCode));
                    break;
            }

        }

        return data;
    }

    /**
     * Reads the stream to its end through a 4096-byte buffer and returns all bytes. A
     * FileNotFoundException is logged and swallowed, returning whatever was collected, while other
     * IOExceptions are logged and rethrown.
     */
    private static byte[] readStream(InputStream inputStream) throws IOException {
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int len = -1;
        BufferedInputStream inputBuffer = null;
        try {
            inputBuffer = new BufferedInputStream(inputStream);
            while ((len = inputBuffer.read(buffer, 0, 4096)) >= 0) {
                outStream.write(buffer, 0, len);
            }
        } catch (FileNotFoundException e) {
            Log.b("network", "read input stream fail:FileNotFoundException.", e);
        } catch (IOException e) {
            Log.b("network", "read input stream fail:IOException.", e);
            throw e;
        }
        if (inputBuffer != null) {
            inputBuffer.close();
        }
        return outStream.toByteArray();
    }

    /**
     * Case-insensitive prefix test; address must be non-null, which the request methods check
     * first.
     */
    public static boolean isHttpsAddr(String address) {
        return address.toLowerCase().indexOf("https://") == 0 ? true : false;
    }

    public static boolean isHttpAddr(String address) {
        return address.toLowerCase().indexOf("http://") == 0 ? true : false;
    }

    /**
     * Implemented by the library loaded in the static block; requestStringWithURL passes post as 1
     * for POST and 0 otherwise, and parses the returned string with HttpHeadReader as a full
     * response, headers included.
     */
    private native String httpRquest(String uri, String cookie, String msg,
                                     int post, String version);
}
