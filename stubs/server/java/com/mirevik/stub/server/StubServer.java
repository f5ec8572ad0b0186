// Stand-in for the app's backend server (not the real service): a small HTTP server on the loopback address.
package com.mirevik.stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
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
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Serves, at the host root, the paths of the app's Retrofit interfaces with the envelope
 * {errcode, errmsg, data} the app reads (see {@link Routes} for the table).
 *
 * The app takes its base URL from the Java system property {@code oa.server.url} (read by the
 * app's NetworkConfig): set it to {@link #baseUrl()} before the app makes its first request.
 *
 * Login: {@code POST oapi/auth} with {username, password} returns a token in data; every other
 * request (but the open {@code oapi/...} ones) must send {@code Authorization: Bearer <token>}.
 * Run standalone with {@code main} (port from args[0], else a free one).
 */
public final class StubServer {

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService pool;
    private volatile Routes routes;
    private volatile Store store;

    private StubServer(int port) throws IOException {
        reset();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newFixedThreadPool(8);
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts on a free port of the loopback address with the seed loaded. */
    public static StubServer start() {
        return start(0);
    }

    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the stub server on port " + port, e);
        }
    }

    /** Drops what was stored since and loads the seed again (same address; the sessions stay). */
    public synchronized void reset() {
        Store fresh = Store.load();
        if (store != null) fresh.keepTokens(store);
        store = fresh;
        routes = new Routes(fresh);
    }

    /** "http://<loopback address>:PORT/" */
    public String baseUrl() {
        return "http://" + hostPort() + "/";
    }

    private String hostPort() {
        return http.getAddress().getAddress().getHostAddress() + ":" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /**
     * What the web console's dial request does (no app path names it): the server pushes a dial task
     * for a customer's contact to the user with that mobile (buzzType 42 smart call, 77 normal call,
     * 79 business phone, 81 call assistant); the app's poll picks it up, and the phone-call box of
     * the user's messages (msgType 1) keeps it.
     */
    public void dialTask(String mobile, int buzzType, String customerId, String contactId) {
        JsonObject user = store.userByLogin(mobile);
        JsonObject contact = store.get("contact", contactId);
        JsonObject push = Store.json("receiverId", Store.str(user, "id"), "title", Store.str(Store.obj(store.seed, "company"), "name"),
                "alert", "请拨打 " + Store.str(contact, "name"), "buzzType", buzzType, "bizType", 1, "bizId", customerId,
                "bizName", Store.str(store.get("customer", customerId), "name"), "contactId", contactId,
                "contactName", Store.str(contact, "name"), "telPhone", Store.arr(contact, "tel").get(0).getAsString());
        store.insert("push", push, user);
        JsonObject ext = Store.json("bizName", push.get("bizName"), "contactName", push.get("contactName"), "contactId", contactId,
                "telPhone", push.get("telPhone"), "bizType", 1, "bizId", customerId);
        store.insert("message", Store.json("receiverId", Store.str(user, "id"), "title", push.get("alert"), "msgType", 1,
                "bizzType", buzzType == 42 ? 13 : buzzType == 79 ? 14 : buzzType == 81 ? 15 : 0, "bizzId", customerId,
                "viewed", false, "extData", ext), user);
    }

    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.baseUrl());
    }

    // ---------------------------------------------------------------- one exchange

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        byte[] bytes;
        Req req = read(ex);
        // One exchange at a time over the store: handlers read and change its live records, which
        // another exchange could otherwise change under them (ConcurrentModificationException).
        synchronized (store) {
            try {
                reply = routes.dispatch(req);
            } catch (ApiError e) {
                reply = Reply.json(e.http, Routes.envelope(e.errcode, e.getMessage(), JsonNull.INSTANCE));
            } catch (Exception e) {
                e.printStackTrace();
                reply = Reply.json(500, Routes.envelope(500, "服务器错误: " + e, JsonNull.INSTANCE));
            }
            bytes = reply.bytes != null ? reply.bytes : GSON.toJson(reply.json).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
        ex.close();
    }

    private Req read(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod().toUpperCase();
        String path = ex.getRequestURI().getPath();
        while (path.startsWith("/")) path = path.substring(1);
        while (path.endsWith("/")) path = path.substring(0, path.length() - 1);
        r.path = path;
        String q = ex.getRequestURI().getRawQuery();
        if (q != null) {
            for (String pair : q.split("&")) {
                if (pair.isEmpty()) continue;
                int i = pair.indexOf('=');
                String k = decode(i < 0 ? pair : pair.substring(0, i));
                String v = i < 0 ? "" : decode(pair.substring(i + 1));
                String old = r.query.get(k);
                r.query.put(k, old == null || old.isEmpty() ? v : old + "," + v);
            }
        }
        r.raw = readAll(ex.getRequestBody());
        r.contentType = ex.getRequestHeaders().getFirst("Content-Type");
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth != null && auth.regionMatches(true, 0, "Bearer ", 0, 7)) r.token = auth.substring(7).trim();
        // The OSS SDK signs with "OSS id:sig" and sends the STS token (the app's token) apart.
        if (r.token == null) r.token = ex.getRequestHeaders().getFirst("x-oss-security-token");
        r.host = ex.getRequestHeaders().getFirst("Host");
        if (r.host == null || r.host.isEmpty()) r.host = hostPort();
        if (r.raw.length > 0 && (r.contentType == null || !r.contentType.startsWith("application/octet"))) {
            try {
                r.body = JsonParser.parseString(new String(r.raw, StandardCharsets.UTF_8));
            } catch (RuntimeException notJson) {
                r.body = null;
            }
        }
        return r;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- request, reply, error

    /** One request as the handlers see it. */
    static final class Req {
        String method;
        String path;
        final Map<String, String> query = new LinkedHashMap<>();
        final Map<String, String> params = new LinkedHashMap<>();
        byte[] raw = new byte[0];
        JsonElement body;
        String contentType;
        String token;
        /** Host[:port] the app used to reach this server, for URLs handed back to it. */
        String host;
        JsonObject user;
        /** Set by a handler whose answer is not JSON (uploaded bytes) or not wrapped as its route says. */
        Reply reply;
        /** Set by a handler that knows the config version of what it answers (CACHE routes). */
        Long version;

        /** The body if it is a JSON object, else an empty object. */
        JsonObject bodyObj() {
            return body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        }

        /** Query and body keys flattened to strings (arrays as comma lists), for filters and paging. */
        Map<String, String> args() {
            Map<String, String> a = new LinkedHashMap<>(query);
            for (Map.Entry<String, JsonElement> e : bodyObj().entrySet()) {
                JsonElement v = e.getValue();
                if (v.isJsonPrimitive()) a.put(e.getKey(), v.getAsString());
                else if (v.isJsonArray()) {
                    StringBuilder sb = new StringBuilder();
                    for (JsonElement x : v.getAsJsonArray()) {
                        if (!x.isJsonPrimitive()) continue;
                        if (sb.length() > 0) sb.append(',');
                        sb.append(x.getAsString());
                    }
                    a.put(e.getKey(), sb.toString());
                }
            }
            return a;
        }

        String param(String name) {
            return params.get(name);
        }

        String userId() {
            return Store.str(user, "id");
        }

        /** "http://host:port/" as the app reaches this server. */
        String base() {
            return "http://" + host + "/";
        }
    }

    static final class Reply {
        int status = 200;
        JsonElement json;
        byte[] bytes;
        String type = "application/json; charset=utf-8";

        static Reply json(int status, JsonElement json) {
            Reply r = new Reply();
            r.status = status;
            r.json = json;
            return r;
        }

        static Reply bytes(byte[] bytes, String type) {
            Reply r = new Reply();
            r.bytes = bytes;
            r.type = type == null ? "application/octet-stream" : type;
            return r;
        }
    }

    /** A failure the app is meant to see: errcode/errmsg in the envelope, with an HTTP status. */
    static final class ApiError extends RuntimeException {
        final int errcode;
        final int http;

        ApiError(int errcode, String message) {
            this(errcode, message, 200);
        }

        ApiError(int errcode, String message, int http) {
            super(message);
            this.errcode = errcode;
            this.http = http;
        }
    }
}
