/*
 * Stand-in for the company's server, which can't be had: a JDK HTTP server on 127.0.0.1 with a
 * port chosen when it starts. It takes each request as the app's transport sends it
 * (POST /cmd/{module}/{command}, the request message's bytes, the X-User and X-Company headers)
 * and answers it from the request and the state it keeps in memory: what the app saved, over the
 * seed in seed.properties. Each area's commands are registered by its own *Commands class.
 * As the file store it serves GET /file/{key}: the file the upload stand-in stored under the key
 * in its bucket folder, else the seed's file.{key} (Base64).
 */
package server;

import com.squareup.wire.Message;
import com.squareup.wire.Wire;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

public final class StandInServer {

    /** Answers one command; throws Failure for an error reply. */
    public interface Command {
        Message answer(Request request) throws Failure, IOException;
    }

    public static final class Request {
        public final long user;
        public final long company;
        private final byte[] body;

        Request(long user, long company, byte[] body) {
            this.user = user;
            this.company = company;
            this.body = body;
        }

        public <M extends Message> M read(Class<M> type) throws IOException {
            return new Wire().parseFrom(body, type);
        }
    }

    public static final class Failure extends Exception {
        final int code;

        public Failure(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** The server's data: seeded from seed.properties, then changed by what the app saves. */
    public final Map<String, String> state = new ConcurrentHashMap<>();

    private final Map<String, Command> commands = new ConcurrentHashMap<>();
    private final HttpServer http;

    private StandInServer() throws IOException {
        seed("seed.properties");
        FoundationCommands.register(this);
        WorkflowCommands.register(this);
        MineCommands.register(this);
        AdvertCommands.register(this);
        SipCommands.register(this);
        CallstatCommands.register(this);
        LoaderCommands.register(this);
        UploadsCommands.register(this);
        CustomerCommands.register(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/cmd/", this::handle);
        http.createContext("/file/", this::serveFile);
        http.start();
    }

    /** Adds the data of a seed file beside this class to the state. */
    public void seed(String file) throws IOException {
        Properties seed = new Properties();
        try (InputStream in = StandInServer.class.getResourceAsStream(file)) {
            seed.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        }
        for (String key : seed.stringPropertyNames()) {
            state.put(key, seed.getProperty(key));
        }
    }

    public static StandInServer start() throws IOException {
        return new StandInServer();
    }

    /** The address the app's settings take, e.g. http://127.0.0.1:40123 */
    public String address() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public void register(int module, int command, Command handler) {
        commands.put(module + "/" + command, handler);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String key = exchange.getRequestURI().getPath().substring("/cmd/".length());
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            in.transferTo(body);
        }
        byte[] answer = new byte[0];
        Command command = commands.get(key);
        try {
            if (command == null) {
                throw new Failure(404, "unknown command " + key);
            }
            Request request = new Request(header(exchange, "X-User"), header(exchange, "X-Company"), body.toByteArray());
            Message response = command.answer(request);
            answer = response == null ? answer : response.toByteArray();
            exchange.getResponseHeaders().add("X-Result", "0");
        } catch (Failure failure) {
            exchange.getResponseHeaders().add("X-Result", String.valueOf(failure.code));
            exchange.getResponseHeaders().add("X-Message", URLEncoder.encode(failure.getMessage(), "UTF-8"));
        } catch (RuntimeException | IOException e) {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
            return;
        }
        exchange.sendResponseHeaders(200, answer.length == 0 ? -1 : answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
        exchange.close();
    }

    private void serveFile(HttpExchange exchange) throws IOException {
        String key = URLDecoder.decode(exchange.getRequestURI().getRawPath().substring("/file/".length()), "UTF-8");
        File stored = new File(System.getProperty("qiniu.bucket.dir", System.getProperty("java.io.tmpdir") + File.separator + "qiniu-bucket"), key);
        String seeded = state.get("file." + key);
        byte[] file = stored.isFile() ? Files.readAllBytes(stored.toPath()) : seeded != null ? Base64.getDecoder().decode(seeded) : null;
        if (file == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.sendResponseHeaders(200, file.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(file);
            }
        }
        exchange.close();
    }

    private static long header(HttpExchange exchange, String name) {
        String value = exchange.getRequestHeaders().getFirst(name);
        return value == null ? 0 : Long.parseLong(value);
    }
}
