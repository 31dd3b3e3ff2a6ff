/*
 * Stand-in for the app's backend API (app/network/ApiService.java), which cannot be had: a small
 * in-memory server on the JDK's HttpServer. Its state (users, customers, EMIs, reports,
 * notifications, states and cities, help, support numbers, app update, banners) is loaded from
 * stubs/server/seed.json; api/login issues Bearer tokens, every other api/ call checks them, and
 * each answer is computed from that state and the request (Laravel-style {"message": ...} errors).
 * JSON keys are the field names of the app's model classes. Uploaded files are kept in memory and
 * served back under /uploads/.
 * Start: mvn -B -q compile exec:java -Dexec.args=8000 (as the README says)
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer {
    static final int PER_PAGE = 10;
    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    final HttpServer http;
    final List<Route> routes = new ArrayList<>();
    final Map<String, Integer> tokens = new HashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    final JsonObject db;
    int nextId = 1000;

    /** A request as the handlers see it. */
    static final class Req {
        String method, path;
        Matcher matcher;
        Map<String, String> query = new HashMap<>(), form = new HashMap<>();
        Map<String, String> files = new HashMap<>(); // part name -> stored /uploads/ path
        JsonObject user;
        String token;

        String text(String name) { return form.containsKey(name) ? form.get(name).trim() : null; }
        String text(String name, String def) { return form.containsKey(name) ? text(name) : def; }
        int intParam(String name, int def) {
            String v = form.containsKey(name) ? form.get(name) : query.get(name);
            try { return v == null || v.trim().isEmpty() ? def : Integer.parseInt(v.trim()); } catch (NumberFormatException e) { return def; }
        }
        String search() { String s = query.get("s"); return s == null ? "" : s.trim().toLowerCase(); }
        int pathInt(int group) { return Integer.parseInt(matcher.group(group)); }
    }

    /** An answer: HTTP status and JSON body. */
    static final class Res {
        final int code; final JsonElement body;
        Res(int code, JsonElement body) { this.code = code; this.body = body; }
    }

    static final class HttpError extends RuntimeException {
        final int code;
        final JsonObject body;
        HttpError(int code, String message) { this(code, message(message)); }
        HttpError(int code, JsonObject body) { super(body.get("message").getAsString()); this.code = code; this.body = body; }
    }

    record Route(String method, Pattern pattern, boolean auth, Function<Req, Res> handler) {}

    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    public int port() { return http.getAddress().getPort(); }

    public void stop() { http.stop(0); }

    /** The seed data as the server holds it, for tests that change it (e.g. a newer appUpdate.version). */
    public JsonObject db() { return db; }

    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8000);
        System.out.println("Stub API server on http://127.0.0.1:" + server.port() + "/");
        try {
            Thread.currentThread().join(); // serve until the process is stopped
        } catch (InterruptedException e) {
            server.stop();
        }
    }

    StubServer(int port) throws IOException {
        db = relativeDates(JsonParser.parseString(readSeed())).getAsJsonObject();
        uploads.put("/uploads/seed.png", png("iVBORw0KGgoAAAANSUhEUgAAACAAAAAgCAIAAAD8GO2jAAAAKklEQVR42mOQ63hKU8QwasGoBaMWjFowasGoBaMWjFowasGoBaMWDBULAOFHLFv7fFkWAAAAAElFTkSuQmCC"));
        uploads.put("/uploads/banner.png", png("iVBORw0KGgoAAAANSUhEUgAAACAAAAAgCAIAAAD8GO2jAAAAKklEQVR42mP4EihHU8QwasGoBaMWjFowasGoBaMWjFowasGoBaMWDBULABzajEwi6H5gAAAAAElFTkSuQmCC"));
        uploads.put("/uploads/Finlock.apk", new byte[64 * 1024]); // the app update's download (seed appUpdate.url)
        for (JsonElement e : db.getAsJsonArray("customers")) nextId = Math.max(nextId, id(e.getAsJsonObject()) + 1);
        Routes.register(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "stub-server"); t.setDaemon(true); return t; }));
        http.start();
    }

    static String readSeed() throws IOException {
        String path = System.getProperty("stub.seed");
        if (path != null) return Files.readString(Paths.get(path));
        try (InputStream in = StubServer.class.getResourceAsStream("/server/seed.json")) {
            if (in != null) return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        for (String p : new String[] {"stubs/server/seed.json", "../stubs/server/seed.json"}) {
            if (Files.exists(Paths.get(p))) return Files.readString(Paths.get(p));
        }
        throw new IOException("seed.json not found (set -Dstub.seed=PATH)");
    }

    /** Seed dates are written relative to the day the server starts: "today-3T09:00:00.000Z". */
    static JsonElement relativeDates(JsonElement e) {
        if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) a.set(i, relativeDates(a.get(i)));
        } else if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) en.setValue(relativeDates(en.getValue()));
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            Matcher m = Pattern.compile("^today([+-]\\d+)?(.*)$").matcher(e.getAsString());
            if (m.matches()) {
                return new JsonPrimitive(LocalDate.now().plusDays(m.group(1) == null ? 0 : Integer.parseInt(m.group(1))) + m.group(2));
            }
        }
        return e;
    }

    /** 32x32 one-colour PNGs for the seed's photos and banners. */
    static byte[] png(String base64) { return Base64.getDecoder().decode(base64); }

    void route(String method, String regex, boolean auth, Function<Req, Res> handler) {
        routes.add(new Route(method, Pattern.compile(regex), auth, handler));
    }

    /** One request at a time: the tokens, uploads and tables are plain maps and JSON, shared by the pool's threads. */
    synchronized void handle(HttpExchange ex) throws IOException {
        Res res;
        try {
            res = dispatch(ex);
        } catch (HttpError e) {
            res = new Res(e.code, e.body);
        } catch (RuntimeException e) {
            e.printStackTrace();
            res = new Res(500, message("Server Error"));
        }
        if (res == null) return; // a file was sent
        byte[] out = GSON.toJson(absolute(res.body, "http://" + ex.getRequestHeaders().getFirst("Host"))).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(res.code, out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    Res dispatch(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String method = ex.getRequestMethod();
        if (method.equals("GET") && uploads.containsKey(path)) {
            byte[] data = uploads.get(path);
            ex.getResponseHeaders().set("Content-Type", path.endsWith(".png") ? "image/png" : "application/octet-stream");
            ex.sendResponseHeaders(200, data.length);
            try (OutputStream os = ex.getResponseBody()) { os.write(data); }
            return null;
        }
        String rel = path.replaceAll("^/+|/+$", "");
        boolean pathMatched = false;
        for (Route r : routes) {
            Matcher m = r.pattern.matcher(rel);
            if (!m.matches()) continue;
            pathMatched = true;
            if (!r.method.equals(method)) continue;
            Req req = new Req();
            req.method = method; req.path = rel; req.matcher = m;
            req.query = parseUrlEncoded(ex.getRequestURI().getRawQuery());
            readBody(ex, req);
            if (r.auth) {
                String h = ex.getRequestHeaders().getFirst("Authorization");
                req.token = h != null && h.startsWith("Bearer ") ? h.substring(7).trim() : "";
                Integer uid = tokens.get(req.token);
                if (uid == null) return new Res(401, message("Unauthenticated."));
                req.user = find("users", uid);
            }
            return r.handler.apply(req);
        }
        return pathMatched ? new Res(405, message("The " + method + " method is not supported for this route.")) : new Res(404, message("Not Found"));
    }

    void readBody(HttpExchange ex, Req req) throws IOException {
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null || body.length == 0) return;
        if (type.startsWith("application/x-www-form-urlencoded")) {
            req.form = parseUrlEncoded(new String(body, StandardCharsets.ISO_8859_1));
        } else if (type.startsWith("multipart/")) {
            Matcher b = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
            if (b.find()) parseMultipart(body, b.group(1), req);
        }
    }

    static Map<String, String> parseUrlEncoded(String s) {
        Map<String, String> map = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) return map;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return map;
    }

    /** multipart/form-data: text parts go to req.form, file parts (with a filename) to uploads. */
    void parseMultipart(byte[] body, String boundary, Req req) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the boundary
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, start);
            if (headEnd < 0 || next < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] data = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (name.find()) {
                if (file.find()) {
                    String ext = file.group(1).contains(".") ? file.group(1).substring(file.group(1).lastIndexOf('.')) : "";
                    String url = "/uploads/" + UUID.randomUUID().toString().substring(0, 8) + ext;
                    uploads.put(url, data);
                    req.files.put(name.group(1), url);
                } else {
                    req.form.put(name.group(1), new String(data, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** Stored paths under /uploads/ (and the page links under /api/) become full URLs on this server. */
    static JsonElement absolute(JsonElement e, String base) {
        if (e == null || e.isJsonNull()) return e;
        if (e.isJsonPrimitive()) {
            return e.getAsJsonPrimitive().isString() && e.getAsString().matches("/(uploads|api)/.*") ? new JsonPrimitive(base + e.getAsString()) : e;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(absolute(x, base));
            return a;
        }
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) o.add(en.getKey(), absolute(en.getValue(), base));
        return o;
    }

    // ---- helpers shared with Routes ----

    static JsonObject message(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("message", text);
        return o;
    }

    /** Laravel's validation answer: 422 with message and errors{field:[text]}. */
    static HttpError invalid(String field, String text) {
        JsonObject body = message(text), errors = new JsonObject();
        JsonArray list = new JsonArray();
        list.add(text);
        errors.add(field, list);
        body.add("errors", errors);
        return new HttpError(422, body);
    }

    static String required(Req r, String field) {
        String v = r.text(field);
        if (v == null || v.isEmpty()) throw invalid(field, "The " + field.replace('_', ' ') + " field is required.");
        return v;
    }

    static int id(JsonObject o) { return o.get("id").getAsInt(); }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static int num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? 0 : (int) e.getAsDouble();
    }

    JsonArray table(String name) {
        if (!db.has(name)) db.add(name, new JsonArray());
        return db.getAsJsonArray(name);
    }

    JsonObject find(String table, int id) {
        for (JsonElement e : table(table)) if (id(e.getAsJsonObject()) == id) return e.getAsJsonObject();
        return null;
    }

    JsonObject mustFind(String table, int id, String what) {
        JsonObject o = find(table, id);
        if (o == null) throw new HttpError(404, what + " not found.");
        return o;
    }

    int newId() { return nextId++; }

    static String now() { return LocalDateTime.now().format(ISO); }

    static String today() { return LocalDate.now().toString(); }

    String issueToken(int userId) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, userId);
        return t;
    }
}
