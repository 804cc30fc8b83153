/*
 * Stand-in for the SSL VPN gateway, which can't be had: an HTTPS server (JDK HttpsServer with a
 * self-signed certificate for 127.0.0.1 made by the JDK's keytool) on 127.0.0.1 with a port chosen
 * at start. It answers the gateway's /por/*.csp requests as the SDK's Java code (module 2) and the
 * native stand-ins (module 1, the tunnel) send them, from what it knows: its users, their sessions
 * (cookie TWFID), their password policies, the SMS codes it sent and the resource list, seeded from
 * vpngateway.properties beside this file and kept in the public state map. Starting it makes the
 * JVM trust its certificate (HttpsURLConnection's default), as a device that installed it would.
 */
package vpngateway;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class VpnGateway {

    private static final char[] STORE_PASSWORD = "vpngateway".toCharArray();
    private static KeyStore keyStore;

    /** A login on the gateway: pending while an SMS code or a new password is still due. */
    private static final class Session {
        final String user;
        volatile boolean authenticated;
        volatile boolean passwordExpired;

        Session(String user) {
            this.user = user;
        }
    }

    /** The gateway's data: the seed, then what happens (sms.code.<user>: the last code sent). */
    public final Map<String, String> state = new ConcurrentHashMap<>();

    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final HttpsServer https;

    private VpnGateway() throws Exception {
        Properties seed = new Properties();
        try (InputStream in = new FileInputStream(new File("stubs/vpngateway/vpngateway.properties"))) {
            seed.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        }
        for (String key : seed.stringPropertyNames()) {
            state.put(key, seed.getProperty(key));
        }
        SSLContext tls = SSLContext.getInstance("TLS");
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore(), STORE_PASSWORD);
        tls.init(keys.getKeyManagers(), null, null);
        https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        https.createContext("/", this::handle);
        https.setExecutor(executor);
        https.start();
    }

    /** Starts a gateway with the seed data; the app reaches it at host():port(). */
    public static VpnGateway start() throws Exception {
        VpnGateway gateway = new VpnGateway();
        HttpsURLConnection.setDefaultSSLSocketFactory(trustingSocketFactory());
        return gateway;
    }

    public String host() {
        return "127.0.0.1";
    }

    public int port() {
        return https.getAddress().getPort();
    }

    public void stop() {
        https.stop(0);
        executor.shutdownNow();
    }

    /** The last SMS code the gateway sent to the user. */
    public String sentCode(String user) {
        return state.get("sms.code." + user);
    }

    /** Whether the user has a completed login that wasn't logged out. */
    public boolean isLoggedIn(String user) {
        for (Session session : sessions.values()) {
            if (session.authenticated && session.user.equals(user)) {
                return true;
            }
        }
        return false;
    }

    /** A socket factory that trusts the JVM's authorities and this gateway's certificate. */
    private static SSLSocketFactory trustingSocketFactory() throws Exception {
        KeyStore trusted = KeyStore.getInstance(KeyStore.getDefaultType());
        trusted.load(null, null);
        TrustManagerFactory jvm = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        jvm.init((KeyStore) null);
        for (X509Certificate authority : ((X509TrustManager) jvm.getTrustManagers()[0]).getAcceptedIssuers()) {
            trusted.setCertificateEntry(authority.getSubjectX500Principal().getName(), authority);
        }
        trusted.setCertificateEntry("gateway", keyStore().getCertificate("gateway"));
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(trusted);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(null, trust.getTrustManagers(), null);
        return tls.getSocketFactory();
    }

    /** The gateway's key and certificate, made once with keytool. */
    private static synchronized KeyStore keyStore() throws Exception {
        if (keyStore == null) {
            File file = File.createTempFile("vpngateway", ".p12");
            file.delete();
            Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool",
                    "-genkeypair", "-alias", "gateway", "-keyalg", "RSA", "-keysize", "2048",
                    "-validity", "3650", "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1",
                    "-storetype", "PKCS12", "-keystore", file.getPath(),
                    "-storepass", new String(STORE_PASSWORD), "-keypass", new String(STORE_PASSWORD))
                    .redirectErrorStream(true).start();
            String output = new String(keytool.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (keytool.waitFor() != 0) {
                throw new IOException("keytool failed: " + output);
            }
            KeyStore store = KeyStore.getInstance("PKCS12");
            store.load(new ByteArrayInputStream(Files.readAllBytes(file.toPath())), STORE_PASSWORD);
            file.delete();
            keyStore = store;
        }
        return keyStore;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            Map<String, String> params = params(exchange);
            Map<String, String> cookies = cookies(exchange);
            Session session = cookies.get("TWFID") == null ? null : sessions.get(cookies.get("TWFID"));
            switch (exchange.getRequestURI().getPath()) {
                case "/por/login_auth.csp":
                    reply(exchange, 200, preAuth());
                    break;
                case "/por/login_psw.csp":
                    loginPassword(exchange, params);
                    break;
                case "/por/login_sms.csp":
                    if (session == null || session.authenticated) {
                        reply(exchange, 403, "");
                    } else {
                        reply(exchange, 200, "var g_DisableTime = \"" + state.get("sms.interval") + "\";\n"
                                + "var phone = \"" + state.get("user." + session.user + ".phone") + "\";\n");
                    }
                    break;
                case "/por/login_sms1.csp":
                    loginSms(exchange, session, params.get("svpn_inputsms"));
                    break;
                case "/por/post_sms.csp":
                    if (session == null || session.authenticated) {
                        reply(exchange, 200, "1");
                    } else {
                        sendCode(session.user);
                        reply(exchange, 200, "0");
                    }
                    break;
                case "/por/conf.csp":
                    if ((session != null && session.passwordExpired) || authenticated(exchange, session)) {
                        reply(exchange, 200, conf(session.user));
                    }
                    break;
                case "/por/changepwd.csp":
                    if ((session != null && session.passwordExpired) || authenticated(exchange, session)) {
                        changePassword(exchange, session, params.get("pripsw"), params.get("newpsw"));
                    }
                    break;
                case "/por/rclist.csp":
                    if (authenticated(exchange, session)) {
                        reply(exchange, 200, rclist());
                    }
                    break;
                case "/por/author.csp":
                    if (authenticated(exchange, session)) {
                        authorization(exchange, session);
                    }
                    break;
                case "/por/l3vpn.csp":
                    if (authenticated(exchange, session)) {
                        reply(exchange, 200, "10.254.0." + (1 + Math.abs(cookies.get("TWFID").hashCode() % 250)));
                    }
                    break;
                case "/por/logout.csp":
                    if (cookies.get("TWFID") != null) {
                        sessions.remove(cookies.get("TWFID"));
                    }
                    reply(exchange, 200, "");
                    break;
                default:
                    reply(exchange, 404, "");
            }
        } catch (RuntimeException e) {
            reply(exchange, 500, String.valueOf(e));
        }
    }

    private void loginPassword(HttpExchange exchange, Map<String, String> params) throws IOException {
        String user = params.get("svpn_name");
        String password = user == null ? null : state.get("user." + user + ".password");
        if (password == null || !password.equals(params.get("svpn_password"))) {
            reply(exchange, 200, auth("0", "1", "-1", "用户名或密码错误"));
            return;
        }
        String twfid = newSessionId();
        Session session = new Session(user);
        sessions.put(twfid, session);
        exchange.getResponseHeaders().add("Set-Cookie", "TWFID=" + twfid + "; path=/");
        String[] policy = policy(user);
        if (policy != null && password.length() < minLength(user)) {
            session.passwordExpired = true;
            reply(exchange, 200, auth("0", "1", "-1", "Location=https://" + host() + ":" + port()
                    + "/por/perinfo.csp?pwp_errorcode=" + policy[0]));
        } else if ("1".equals(state.get("user." + user + ".sms"))) {
            sendCode(user);
            reply(exchange, 200, auth("2", "1", "2", ""));
        } else {
            authenticate(exchange, session);
            reply(exchange, 200, auth("1", "1", "-1", ""));
        }
    }

    private void loginSms(HttpExchange exchange, Session session, String code) throws IOException {
        if (session == null || session.authenticated) {
            reply(exchange, 200, auth("0", "2", "-1", "会话已失效，请重新登录"));
        } else if (code == null || !code.equals(sentCode(session.user))) {
            reply(exchange, 200, auth("0", "2", "-1", "短信验证码错误"));
        } else {
            authenticate(exchange, session);
            reply(exchange, 200, auth("1", "2", "-1", ""));
        }
    }

    /** Answers 0 when the old password is right and the new one keeps the policy, else 1 or 2. */
    private void changePassword(HttpExchange exchange, Session session, String old, String password)
            throws IOException {
        String key = "user." + session.user + ".password";
        if (!state.get(key).equals(old)) {
            reply(exchange, 200, "1");
        } else if (password == null || password.equals(old) || password.length() < minLength(session.user)) {
            reply(exchange, 200, "2");
        } else {
            state.put(key, password);
            if (session.passwordExpired) {
                session.passwordExpired = false;
                authenticate(exchange, session);
            }
            reply(exchange, 200, "0");
        }
    }

    /** The user's password policy: its error code and minimum length; null for none. */
    private String[] policy(String user) {
        String policy = state.get("user." + user + ".policy");
        return policy == null ? null : policy.split("\\|");
    }

    private int minLength(String user) {
        String[] policy = policy(user);
        return Integer.parseInt(policy == null ? state.get("psw.minlen") : policy[1]);
    }

    private void authenticate(HttpExchange exchange, Session session) {
        session.authenticated = true;
        if ("1".equals(state.get("user." + session.user + ".emm"))) {
            exchange.getResponseHeaders().add("Set-Cookie", "PAST_AUTH_EMM=1; path=/");
        }
    }

    private void authorization(HttpExchange exchange, Session session) throws IOException {
        if ("1".equals(state.get("user." + session.user + ".authorized"))) {
            reply(exchange, 200, "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<Auth><Result>1</Result>"
                    + "<Interval>60</Interval><Rank>1</Rank></Auth>");
        } else {
            reply(exchange, 200, "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<Auth><Result>0</Result>"
                    + "<Note>终端未被授权</Note></Auth>");
        }
    }

    private boolean authenticated(HttpExchange exchange, Session session) throws IOException {
        if (session != null && session.authenticated) {
            return true;
        }
        reply(exchange, 403, "");
        return false;
    }

    private void sendCode(String user) {
        state.put("sms.code." + user, String.format("%06d", random.nextInt(1000000)));
    }

    private String newSessionId() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder id = new StringBuilder();
        for (byte b : bytes) {
            id.append(String.format("%02x", b));
        }
        return id.toString();
    }

    private String preAuth() {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<Auth>");
        for (Map.Entry<String, String> entry : new TreeMap<>(state).entrySet()) {
            if (entry.getKey().startsWith("auth.")) {
                String name = entry.getKey().substring(5);
                xml.append('<').append(name).append('>').append(escape(entry.getValue()))
                        .append("</").append(name).append('>');
            }
        }
        return xml.append("</Auth>").toString();
    }

    private static String auth(String result, String curAuth, String nextAuth, String note) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<Auth><Result>" + result + "</Result>"
                + "<Note>" + escape(note) + "</Note><CurAuth>" + curAuth + "</CurAuth>"
                + "<NextAuth>" + nextAuth + "</NextAuth></Auth>";
    }

    private String conf(String user) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<Conf><Other><psw_minlen>"
                + minLength(user) + "</psw_minlen><sslctx>" + newSessionId() + newSessionId()
                + "</sslctx><isPubUser>0</isPubUser></Other></Conf>";
    }

    private String rclist() {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<Resource><Rcs>");
        Map<Integer, String> rcs = new TreeMap<>();
        for (Map.Entry<String, String> entry : state.entrySet()) {
            if (entry.getKey().startsWith("rc.")) {
                rcs.put(Integer.valueOf(entry.getKey().substring(3)), entry.getValue());
            }
        }
        for (Map.Entry<Integer, String> rc : rcs.entrySet()) {
            String[] f = rc.getValue().split("\\|");
            xml.append("<Rc id=\"").append(rc.getKey()).append("\" name=\"").append(escape(f[0]))
                    .append("\" type=\"").append(f[1]).append("\" svc=\"").append(escape(f[2]))
                    .append("\" host=\"").append(escape(f[3])).append("\" port=\"").append(escape(f[4]))
                    .append("\" attr=\"0\" rc_grp_id=\"1\" enable_disguise=\"0\" proto=\"-1\""
                            + " authorization=\"0\"/>");
        }
        return xml.append("</Rcs><RcGroups><Group id=\"1\" name=\"默认资源组\"/></RcGroups>"
                + "<Other defaultRcId=\"0\"/></Resource>").toString();
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        addForm(params, exchange.getRequestURI().getRawQuery());
        addForm(params, new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        return params;
    }

    private static void addForm(Map<String, String> params, String form) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    private static Map<String, String> cookies(HttpExchange exchange) {
        Map<String, String> cookies = new HashMap<>();
        String header = exchange.getRequestHeaders().getFirst("Cookie");
        if (header != null) {
            for (String pair : header.split(";")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    cookies.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
                }
            }
        }
        return cookies;
    }

    private static void reply(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
