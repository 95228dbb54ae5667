/*
 * Stands in for the app's HTTP server (the base URL that ApiClient reads from the setting "base_url",
 * default http://203.0.113.10:8080/), which cannot be had here. A small working server on loopback
 * (127.0.0.1) built on the JDK's com.sun.net.httpserver: it keeps users, e-mail codes, tokens, orders
 * and store apps in memory and does each endpoint's work from the request. Answers use the app's
 * envelope {code,message,data}; protected endpoints answer HTTP 401 when the Authorization header is
 * not a live token.
 *
 * Areas register their endpoints with handle(path, endpoint) / handleProtected(path, endpoint), one
 * class per area (AccountEndpoints, StoreEndpoints, ...). A path ending in "/" answers every path under it.
 *
 * Standalone: java -cp <classes and gson> stubs.server.StubServer [port] [serverVersionCode]
 * (port 0 or none = a free port); it prints its base URL and the e-mail codes it issues.
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class StubServer {

    /** One endpoint: answers a request. */
    public interface Endpoint {
        Reply answer(Request request) throws Exception;
    }

    /** Something holding state that reset() puts back to its seed. */
    public interface Area {
        void reset();
    }

    /** What an endpoint sees of a request. */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final String body;
        /** The Authorization header, null when absent. */
        public final String token;
        /** The signed-in user's id for protected endpoints, else null. */
        public Long userId;

        Request(String method, String path, Map<String, String> query, String body, String token) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
            this.token = token;
        }

        public String param(String name) {
            return query.get(name);
        }

        public <T> T json(Class<T> type) {
            return GSON.fromJson(body, type);
        }
    }

    /** An answer: HTTP status, content type and body. */
    public static final class Reply {
        public final int status;
        public final String contentType;
        public final byte[] body;

        public Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        /** HTTP 200 {code:200, message, data}. */
        public static Reply ok(String message, Object data) {
            return envelope(200, message, data);
        }

        /** HTTP 200 with a business error: {code, message, data:null}. */
        public static Reply fail(int code, String message) {
            return envelope(code, message, null);
        }

        public static Reply envelope(int code, String message, Object data) {
            Map<String, Object> map = new HashMap<>();
            map.put("code", code);
            map.put("message", message);
            map.put("data", data);
            return json(map);
        }

        /** HTTP 200 with any object as JSON (third-party style answers). */
        public static Reply json(Object value) {
            return text("application/json; charset=utf-8", GSON.toJson(value));
        }

        public static Reply text(String contentType, String text) {
            return new Reply(200, contentType, text.getBytes(StandardCharsets.UTF_8));
        }

        public static Reply status(int status) {
            return new Reply(status, "text/plain; charset=utf-8", ("HTTP " + status).getBytes(StandardCharsets.UTF_8));
        }
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final HttpServer server;
    private final Map<String, Endpoint> endpoints = new ConcurrentHashMap<>();
    private final Map<String, Boolean> protectedPaths = new ConcurrentHashMap<>();
    private final List<Area> areas = new ArrayList<>();
    /** Live tokens: token -> user id. */
    private final Map<String, Long> tokens = new ConcurrentHashMap<>();
    private final AccountEndpoints account;
    private final StoreEndpoints store;

    /** A server on 127.0.0.1:port (0 = a free port), not yet started. */
    public StubServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "StubServer");
            t.setDaemon(true);
            return t;
        }));
        server.createContext("/", this::dispatch);
        account = new AccountEndpoints(this);
        store = new StoreEndpoints(this);
        new ContentEndpoints(this);
    }

    public StubServer start() {
        server.start();
        log("listening on " + baseUrl());
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** http://127.0.0.1:PORT/ , the value for the app's "base_url" setting. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** The absolute URL of a path on this server ("dsapi" or "/dsapi"). */
    public String url(String path) {
        return baseUrl() + (path.startsWith("/") ? path.substring(1) : path);
    }

    public AccountEndpoints account() {
        return account;
    }

    public StoreEndpoints store() {
        return store;
    }

    /** Registers an endpoint any caller may use ("/api/..."; a path ending in "/" takes all under it). */
    public void handle(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
        protectedPaths.remove(path);
    }

    /** Registers an endpoint that answers HTTP 401 unless the Authorization header is a live token. */
    public void handleProtected(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
        protectedPaths.put(path, true);
    }

    /** Adds state that reset() restores. */
    public void addArea(Area area) {
        areas.add(area);
    }

    /** Back to the seed state: tokens revoked, every area reset. */
    public void reset() {
        tokens.clear();
        for (Area area : areas) area.reset();
    }

    /** Issues a new token for a user. */
    public String issueToken(long userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, userId);
        return token;
    }

    public void revokeToken(String token) {
        if (token != null) tokens.remove(token);
    }

    public void revokeTokensOf(long userId) {
        tokens.values().removeIf(id -> id == userId);
    }

    /** The user id a token stands for, or null. */
    public Long userOf(String token) {
        return token == null ? null : tokens.get(token);
    }

    static void log(String line) {
        System.out.println("[StubServer] " + line);
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            reply = answer(exchange);
        } catch (Exception e) {
            log("error: " + e);
            reply = Reply.status(500);
        }
        log(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + " -> " + reply.status);
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
        exchange.close();
    }

    private Reply answer(HttpExchange exchange) throws Exception {
        String path = exchange.getRequestURI().getPath();
        String key = path;
        Endpoint endpoint = endpoints.get(key);
        if (endpoint == null) {
            key = null;
            for (String p : endpoints.keySet()) {
                if (p.endsWith("/") && path.startsWith(p) && (key == null || p.length() > key.length())) key = p;
            }
            if (key == null) return Reply.status(404);
            endpoint = endpoints.get(key);
        }
        Request request = new Request(exchange.getRequestMethod(), path,
                query(exchange.getRequestURI().getRawQuery()), read(exchange.getRequestBody()),
                exchange.getRequestHeaders().getFirst("Authorization"));
        if (protectedPaths.containsKey(key) && (request.userId = userOf(request.token)) == null) {
            return Reply.status(401);
        }
        return endpoint.answer(request);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString(StandardCharsets.UTF_8);
    }

    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        if (args.length > 1) server.account().setServerVersion(Integer.parseInt(args[1]), "9.9.9");
        server.start();
    }
}
