/*
 * Stand-in for the app's backend (GUIDE section 5). A small HTTP server on the JDK's
 * com.sun.net.httpserver plus Gson that serves the endpoints of net/ApiService.java with the
 * JSON shapes the app's entity classes read. Every answer is computed from the request and the
 * data files in stubs/server/data; sessions, SMS codes, passengers, orders and check-ins live in
 * memory for one run. Errors answer {"error":{"type","message","code"}} with a non-2xx status.
 */
package backend;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.*;

public final class StubServer {
    /** One endpoint: computes the answer (a JSON-able object, PNG bytes or an HTML string). */
    interface Api { Object call(Req r) throws Exception; }

    /** A refused request: HTTP status plus the error type/code/message the app reads. */
    static final class Fail extends RuntimeException {
        final int status; final String type, code;
        Fail(int status, String type, String code, String msg) { super(msg); this.status = status; this.type = type; this.code = code; }
    }

    static Fail biz(String code, String msg) { return new Fail(400, "galrilor_api_error", code, msg); }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService pool;
    final Store db;
    private final Map<String, Api> routes = new HashMap<>();
    volatile boolean adEnabled = true;
    static volatile boolean verbose = Boolean.getBoolean("stub.server.verbose");

    private StubServer(int port, Path dataDir) throws IOException {
        db = new Store(dataDir);
        new AccountApi(this).register();
        new FlightApi(this).register();
        new OrderApi(this).register();
        new CheckInApi(this).register();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newFixedThreadPool(4, r -> { Thread t = new Thread(r, "stub-server"); t.setDaemon(true); return t; });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts the server on 127.0.0.1:port (0 = a free port) with the data in stubs/server/data. */
    public static StubServer start(int port) throws IOException { return new StubServer(port, Store.findDataDir()); }

    /** e.g. "http://127.0.0.1:PORT/", the value for -Dapi.base.url. */
    public String baseUrl() { return "http://127.0.0.1:" + http.getAddress().getPort() + "/"; }

    public void stop() { http.stop(0); pool.shutdownNow(); }

    /** With false, getStartPic answers without a "9:16" ad, as the app handles it. */
    public void setAdEnabled(boolean on) { adEnabled = on; }

    public static void main(String[] args) throws IOException {
        verbose = true;
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("[stub-server] listening on " + s.baseUrl() + " (data: " + s.db.dir + ")");
    }

    void on(String path, Api api) { routes.put(path, api); }

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        byte[] out;
        String type = "application/json; charset=utf-8";
        String path = ex.getRequestURI().getPath().replaceAll("^/+", "");
        try {
            Req r = new Req(this, ex, path);
            Api api = routes.get(path);
            if (api == null) {
                int slash = path.indexOf('/');
                api = slash > 0 ? routes.get(path.substring(0, slash + 1) + "*") : null;
            }
            if (api == null) throw new Fail(404, "not_found_error", "404", "接口不存在: " + path);
            Object res;
            synchronized (db) { res = api.call(r); }
            if (res instanceof byte[]) { out = (byte[]) res; type = "image/png"; }
            else if (res instanceof String) { out = ((String) res).getBytes(StandardCharsets.UTF_8); type = "text/html; charset=utf-8"; }
            else out = GSON.toJson(res == null ? new JsonObject() : res).getBytes(StandardCharsets.UTF_8);
        } catch (Fail f) {
            status = f.status;
            out = GSON.toJson(J.o("error", J.o("type", f.type, "message", f.getMessage(), "code", f.code))).getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            out = GSON.toJson(J.o("error", J.o("type", "galrilor_api_error", "message", "服务器内部错误", "code", "500"))).getBytes(StandardCharsets.UTF_8);
        }
        if (verbose) System.out.println("[stub-server] " + ex.getRequestMethod() + " /" + path + " -> " + status);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    /** One request: its query and form fields in one map, its JSON body, its session. */
    static final class Req {
        final String path, base;
        final Map<String, String> p = new LinkedHashMap<>();
        JsonObject body = new JsonObject();
        final Store.Session session;

        Req(StubServer s, HttpExchange ex, String path) throws IOException {
            this.path = path;
            String host = ex.getRequestHeaders().getFirst("Host");
            base = "http://" + (host != null ? host : "127.0.0.1:" + s.http.getAddress().getPort()) + "/";
            parseForm(ex.getRequestURI().getRawQuery());
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            for (int n; (n = ex.getRequestBody().read(chunk)) > 0; ) buf.write(chunk, 0, n);
            byte[] raw = buf.toByteArray();
            String text = new String(raw, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) body = JsonParser.parseString(text).getAsJsonObject();
            else if (!text.isEmpty()) parseForm(text);
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : "";
            session = s.db.sessions.get(token);
        }

        private void parseForm(String q) {
            if (q == null || q.isEmpty()) return;
            for (String kv : q.split("&")) {
                int i = kv.indexOf('=');
                String k = dec(i < 0 ? kv : kv.substring(0, i)), v = i < 0 ? "" : dec(kv.substring(i + 1));
                p.put(k.endsWith("[]") ? k.substring(0, k.length() - 2) : k, v);
            }
        }

        private static String dec(String s) { try { return URLDecoder.decode(s, "UTF-8"); } catch (UnsupportedEncodingException e) { throw new IllegalStateException(e); } }

        /** A field as text, "" when absent. */
        String s(String k) { String v = p.get(k); return v == null ? "" : v.trim(); }

        /** A field that must be present. */
        String need(String k, String what) {
            String v = s(k);
            if (v.isEmpty()) throw biz("PARAM01", "请输入" + what);
            return v;
        }

        int i(String k, int def) { try { return Integer.parseInt(s(k)); } catch (NumberFormatException e) { return def; } }

        /** The logged-in session (member or guest); invalid_token_error otherwise. */
        Store.Session user() {
            if (session == null) throw new Fail(401, "invalid_token_error", "401", "登录已失效");
            return session;
        }

        /** The logged-in member; invalid_member_error for a guest (phone) login. */
        Store.Account member() {
            Store.Session u = user();
            if (u.acct.m == null) throw new Fail(403, "invalid_member_error", "403", "您还不是会员");
            return u.acct;
        }
    }
}
