/*
 * Java half of the stand-in for libauth_forward, the SSL VPN SDK's native EasyApp module, which
 * can't be had: the C library (stubs/native/auth_forward) hands the native calls of
 * GarsadexAuthForward and AuthNativesManager here. It keeps the SDK's state (status as in
 * IVpnDelegate, login parameters, the session's cookies, the last error) and speaks the gateway's
 * /por/*.csp protocol through Https on a thread of its own, reporting each result back through the
 * library's vpnCallback, as the SDK does: init (1|-2, 17; a gateway that can't be reached is tried
 * until Auth.Connect.timeout has passed), login done (2, 17), a further step (2, next type), a
 * failure (-1, type), logout (3, 17), cancel (4, 17). A password the gateway's policy refuses is
 * changed to NamePasswordAuth.password.new when that is given, else reported with its
 * psw_errorCode. After a login it starts the SDK's authorization check
 * (AuthNativesManager.checkIsAuthorizationed); each check asks the gateway, hands the answer to
 * setAuthorResult and ends a refused session.
 */
package vpnnative;

import com.garsadex.ssl.rdp.utils.crypto.Crypto;

import java.io.IOException;
import java.io.StringReader;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

public final class AuthForward {

    /** The version the library reports (the ver= of the gateway requests). */
    private static final String VERSION = "1.0.0";

    /** The key of the library's data cipher. */
    private static final String DATA_KEY = "auth_forward:data";

    private static final Pattern QUOTED = Pattern.compile("\"([^\"]*)\"");
    private static final Pattern POLICY = Pattern.compile("pwp_errorcode=(\\d+)");
    private static final Pattern MIN_LENGTH = Pattern.compile("<psw_minlen>(\\d+)</psw_minlen>");

    /** The SDK's AuthorManager codes: authorised, refused, gateway not reached. */
    private static final int AUTHOR_SUCCESS = 1;
    private static final int AUTHOR_ERROR = 0;
    private static final int AUTHOR_NET_ERROR = -4;

    private static final Map<String, String> params = new ConcurrentHashMap<>();
    private static final Map<String, String> cookies = new ConcurrentHashMap<>();
    private static volatile int status;
    /** Changed by init and quit, so a reply of an earlier session is dropped. */
    private static volatile int generation;
    private static volatile String base;
    private static volatile String error = "";
    private static volatile String mobileId = "";
    private static volatile String phone;
    private static volatile String countdown;
    private static volatile String rclist = "";

    private AuthForward() {
    }

    /** GarsadexAuthForward.vpnCallback, called by the C library. */
    private static native void vpnCallback(int result, int authType);

    /** AuthNativesManager.getInstance().checkIsAuthorizationed(), called by the C library. */
    private static native void checkAuthorization();

    /** manager.setAuthorResult(ret, interval, rank, true), called by the C library. */
    private static native void authorResult(Object manager, int ret, int interval, int rank);

    static synchronized int vpnInit(long ip, int port) {
        if (ip <= 0 || port <= 0) {
            error = "vpnInit, vpn host or port error";
            return -1;
        }
        int session = ++generation;
        status = 1;
        cookies.clear();
        rclist = "";
        base = "https://" + (ip >>> 24) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >> 8) & 0xFF) + "."
                + (ip & 0xFF) + ":" + port;
        long deadline = System.currentTimeMillis() + timeout();
        run(() -> {
            Map<String, String> auth;
            while ((auth = parse(request("/por/login_auth.csp", "mobileid=" + encode(mobileId), false), "Auth")) == null
                    && session == generation && System.currentTimeMillis() < deadline) {
                try {
                    Thread.sleep(Math.min(200, Math.max(1, deadline - System.currentTimeMillis())));
                } catch (InterruptedException e) {
                    break;
                }
            }
            if (auth == null) {
                report(session, 0, "连接VPN服务器失败", -2, 17);
            } else {
                report(session, 2, null, 1, 17);
            }
        });
        return 0;
    }

    static int setLoginParam(String key, String value) {
        if (value == null) {
            params.remove(key);
        } else {
            params.put(key, value);
        }
        return 0;
    }

    static int vpnLogin(int authType) {
        if (status != 2 && status != 4) {
            error = "vpnLogin, current status is not VPN_STATUS_INIT_OK or RELOG. status:" + status;
            return -1;
        }
        String path;
        String form;
        if (authType == 1) {
            path = "/por/login_psw.csp";
            form = "svpn_name=" + encode(params.get("NamePasswordAuth.name"))
                    + "&svpn_password=" + encode(params.get("NamePasswordAuth.password"))
                    + "&svpn_rand_code=" + encode(params.get("NamePasswordAuth.svpn_rand_code"));
        } else if (authType == 2) {
            path = "/por/login_sms1.csp";
            form = "svpn_inputsms=" + encode(params.get("Message.Auth.Code"));
        } else {
            error = "vpnLogin, auth type not support";
            return -1;
        }
        int session = generation;
        status = 3;
        run(() -> authenticate(session, authType, path + suffix(), form));
        return 0;
    }

    private static void authenticate(int session, int authType, String url, String form) {
        Map<String, String> auth = parse(request(url, form, true), "Auth");
        String result = auth == null ? null : auth.get("Result");
        if ("1".equals(result)) {
            loggedIn(session, authType);
        } else if ("0".equals(result) && String.valueOf(auth.get("Note")).contains("pwp_errorcode=")) {
            passwordPolicy(session, authType, auth.get("Note"));
        } else if ("2".equals(result)) {
            int next = Integer.parseInt(auth.get("NextAuth"));
            if (next == 2) {
                readSmsInfo();
            }
            report(session, 4, null, 2, next);
        } else if (auth == null) {
            report(session, 2, "Auth getResult Network error (timeout). authType: " + authType, -1, authType);
        } else {
            report(session, 2, "Auth failed, authType: " + authType + " msg: " + auth.get("Note"), -1, authType);
        }
    }

    /** Takes the session's configuration and resources, then starts the authorization check. */
    private static void loggedIn(int session, int authType) {
        String conf = request("/por/conf.csp", "", false);
        String list = request("/por/rclist.csp", "", false);
        if (parse(conf, "Conf") == null || parse(list, "Resource") == null) {
            report(session, 2, "Down load config failed.", -1, authType);
            return;
        }
        rclist = list;
        if (report(session, 5, null, 2, 17)) {
            checkAuthorization();
        }
    }

    /**
     * The gateway's policy refused the password: with a new password the session changes it
     * (changepwd.csp answers 0) and the login completes; else the failure names the policy's error
     * code, its minimum length (from the configuration) and the change's answer.
     */
    private static void passwordPolicy(int session, int authType, String note) {
        String newPassword = params.get("NamePasswordAuth.password.new");
        int changed = 0;
        if (newPassword != null && !newPassword.isEmpty()) {
            String answer = request("/por/changepwd.csp?cknote=0&type=cs", "pripsw="
                    + encode(params.get("NamePasswordAuth.password")) + "&newpsw=" + encode(newPassword), true);
            changed = answer != null && answer.trim().matches("\\d+") ? Integer.parseInt(answer.trim()) : -1;
            if (changed == 0) {
                params.put("NamePasswordAuth.password", newPassword);
                params.remove("NamePasswordAuth.password.new");
                loggedIn(session, authType);
                return;
            }
        }
        Matcher code = POLICY.matcher(note);
        Matcher minLength = MIN_LENGTH.matcher(String.valueOf(request("/por/conf.csp", "", false)));
        report(session, 2, "Auth failed, authType: " + authType + " msg: 登录密码不符合VPN服务端密码安全策略"
                + " psw_errorCode=" + (code.find() ? code.group(1) : "") + " psw_minLen="
                + (minLength.find() ? minLength.group(1) : "0") + " psw_changeCode=" + changed, -1, authType);
    }

    /**
     * AuthNativesManager.nRequetAuthorCheck: asks the gateway whether the session's user is still
     * authorised (the arguments, where given, go with the request) and hands the answer to the
     * manager's setAuthorResult; a refused session is logged out. Answers the gateway's reply.
     */
    static String requestAuthorCheck(Object manager, String challenge, Map<?, ?> vpnParams, String time, String mobile) {
        StringBuilder form = new StringBuilder("mobileid=").append(encode(mobile == null ? mobileId : mobile));
        form.append("&challenge=").append(encode(challenge)).append("&time=").append(encode(time));
        if (vpnParams != null) {
            for (Map.Entry<?, ?> param : vpnParams.entrySet()) {
                form.append('&').append(encode(String.valueOf(param.getKey()))).append('=')
                        .append(encode(String.valueOf(param.getValue())));
            }
        }
        String answer = request("/por/author.csp" + suffix(), form.toString(), true);
        Map<String, String> auth = parse(answer, "Auth");
        int ret = auth == null ? AUTHOR_NET_ERROR : "1".equals(auth.get("Result")) ? AUTHOR_SUCCESS : AUTHOR_ERROR;
        authorResult(manager, ret, number(auth == null ? null : auth.get("Interval"), 0),
                number(auth == null ? null : auth.get("Rank"), 0));
        if (ret == AUTHOR_ERROR) {
            vpnLogout();
        }
        return answer;
    }

    static int vpnCancelLogin() {
        if (status != 3 && status != 4) {
            error = "vpnCancel, current status can't cancel. status:" + status;
            return -1;
        }
        int session = generation;
        status = 11;
        run(() -> {
            request("/por/logout.csp", "", true);
            cookies.clear();
            report(session, 2, null, 4, 17);
        });
        return 0;
    }

    static int vpnLogout() {
        if (status != 5) {
            error = "vpnLogout, current status can't logout. status:" + status;
            return -1;
        }
        int session = generation;
        status = 6;
        run(() -> {
            request("/por/logout.csp", "", true);
            cookies.clear();
            rclist = "";
            report(session, 2, null, 3, 17);
        });
        return 0;
    }

    static synchronized int vpnQuit() {
        generation++;
        status = 0;
        params.clear();
        cookies.clear();
        rclist = "";
        error = "";
        return 0;
    }

    static String vpnGetVersion() {
        return VERSION;
    }

    static int vpnQueryStatus() {
        return status;
    }

    static String vpnGeterr() {
        return error;
    }

    static void vpnSeterr(String message) {
        error = message;
    }

    static int setMobileId(String id) {
        mobileId = id == null ? "" : id;
        return 0;
    }

    /** AuthNativesManager's data cipher: the library's own key, the text as hex; null for bad input. */
    static String encryptData(String content) {
        return new Crypto(DATA_KEY).encrypt(content);
    }

    static String decryptData(String content) {
        return new Crypto(DATA_KEY).decrypt(content);
    }

    /** The id hashed with the library's own salt, as hex; an absent id counts as "". */
    static String encryptMobileId(String id) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest(("auth_forward:" + (id == null ? "" : id)).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (GeneralSecurityException e) {
            return "";
        }
    }

    /** Asks the gateway for a new SMS code: 0 when it sent one. */
    static int regetSmsCode() {
        String answer = request("/por/post_sms.csp" + suffix(), "", true);
        readSmsInfo();
        try {
            return answer == null ? -1 : Integer.parseInt(answer.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    static String smsPhoneNum() {
        return phone;
    }

    static String smsCountdown() {
        return countdown;
    }

    static String localRclist() {
        return rclist;
    }

    static String twfid() {
        return cookies.get("TWFID");
    }

    static String pastAuthEmm() {
        return cookies.get("PAST_AUTH_EMM");
    }

    private static void readSmsInfo() {
        String page = request("/por/login_sms.csp", "", true);
        if (page == null) {
            return;
        }
        for (String line : page.split("\n")) {
            Matcher value = QUOTED.matcher(line);
            if (line.contains("var") && value.find()) {
                if (line.contains("g_DisableTime")) {
                    countdown = value.group(1);
                } else if (line.contains("phone ")) {
                    phone = value.group(1);
                }
            }
        }
    }

    private static String suffix() {
        return "?type=cs&dev=android-phone&emm=sdk&mobileid=" + encode(mobileId) + "&ver=" + VERSION;
    }

    /** One request in the session: the answer's body, or null when it failed or was refused. */
    private static String request(String path, String form, boolean post) {
        StringBuilder cookie = new StringBuilder();
        for (Map.Entry<String, String> entry : cookies.entrySet()) {
            cookie.append(cookie.length() == 0 ? "" : "; ").append(entry.getKey()).append('=').append(entry.getValue());
        }
        Https.Response response;
        try {
            response = Https.exchange(base + path, cookie.toString(), form, post, timeout());
        } catch (IOException | GeneralSecurityException e) {
            return null;
        }
        for (String value : response.cookies) {
            String pair = value.split(";")[0];
            int eq = pair.indexOf('=');
            if (eq > 0) {
                cookies.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
            }
        }
        return response.code == 200 ? response.body : null;
    }

    /** The children of the root element named root, as text; null when the answer has no such root. */
    private static Map<String, String> parse(String xml, String root) {
        if (xml == null) {
            return null;
        }
        try {
            Element element = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new InputSource(new StringReader(xml))).getDocumentElement();
            if (!root.equals(element.getTagName())) {
                return null;
            }
            Map<String, String> children = new HashMap<>();
            for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
                if (child.getNodeType() == Node.ELEMENT_NODE) {
                    children.put(child.getNodeName(), child.getTextContent());
                }
            }
            return children;
        } catch (Exception e) {
            return null;
        }
    }

    /** The connect timeout (ms): Auth.Connect.timeout seconds, 30 when not set. */
    private static int timeout() {
        return number(params.get("Auth.Connect.timeout"), 30) * 1000;
    }

    /** A whole number of the text, else the fallback. */
    private static int number(String text, int fallback) {
        try {
            return text == null ? fallback : Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static String encode(String value) {
        return value == null ? "" : URLEncoder.encode(value, StandardCharsets.UTF_8);
    }

    private static void run(Runnable job) {
        new Thread(job, "auth_forward").start();
    }

    /**
     * Ends a job of the session: the new status, the error (null keeps it), the callback. A job of
     * an earlier session changes nothing (and answers false).
     */
    private static synchronized boolean report(int session, int newStatus, String message, int result, int authType) {
        if (session != generation) {
            return false;
        }
        status = newStatus;
        if (message != null) {
            error = message;
        }
        try {
            vpnCallback(result, authType);
        } catch (RuntimeException e) {
            // The SDK was quit meanwhile: it has no handler for callbacks any more.
        }
        return true;
    }
}
