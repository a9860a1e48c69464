// Stand-in for the app's backend servers (account, teacher API, AXT API, AOFC, upload...), served on this machine for the Robolectric host.
// One HTTP server on port 8089; each backend answers under its own path prefix (/api/v1 account,
// /teacher/api/v1|v2|v3, /axt/api/v26, /aofc/api/v1, /as/v2, /upload, /v2/collect). The data lives in
// a Store kept for the life of the process; every answer is computed from it and the request.
package localserver;

import com.google.gson.JsonArray;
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
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public final class LocalServer {

    public static final int PORT = 8089;

    private static LocalServer instance;

    private final HttpServer server;
    private final Store store = new Store();
    private final List<Route> routes = new ArrayList<>();

    private LocalServer() throws IOException {
        HomeworkRoutes.register(this);   // before TeacherRoutes: homeworks/previewUrl and answerUrl, not homeworks/{id}
        AccountRoutes.register(this);
        TeacherRoutes.register(this);
        StageAssessmentRoutes.register(this);
        VisaRoutes.register(this);
        MineRoutes.register(this);
        TrainingRoutes.register(this);
        QrRoutes.register(this);
        StudyPlanRoutes.register(this);
        CourseRoutes.register(this);
        OnlineRoutes.register(this);
        OnlineClazzRoutes.register(this);
        DakaRoutes.register(this);
        ReportRoutes.register(this);     // these seed data of the classes seeded above
        MessageRoutes.register(this);
        CustomTaskRoutes.register(this);
        OcrRoutes.register(this);
        UploadRoutes.register(this);
        CommentRoutes.register(this);
        MediaRoutes.register(this);
        StudentApiRoutes.register(this); // https://student-api.example and collector.example, on 443 and 80
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "localserver");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    /** Starts the server once per process (later calls return the running one). */
    public static synchronized LocalServer start() {
        if (instance == null) {
            try {
                instance = new LocalServer();
            } catch (IOException e) {
                throw new IllegalStateException("cannot listen on port " + PORT, e);
            }
        }
        return instance;
    }

    /** Stops the server; its data is dropped with it, so the next start() begins afresh. */
    public static synchronized void stop() {
        if (instance != null) {
            instance.server.stop(0);
            instance = null;
        }
    }

    public Store store() {
        return store;
    }

    public String baseUrl() {
        return "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + PORT;
    }

    // ------------------------------------------------------------------ routing

    interface Handler {
        Reply handle(Req req) throws Exception;
    }

    private static final class Route {
        final String method;
        final String[] segments;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.segments = pattern.substring(1).split("/");
            this.handler = handler;
        }

        /** The path parameters when the path fits the pattern ({name} is one segment), else null. */
        Map<String, String> match(String[] path) {
            if (path.length != segments.length) {
                return null;
            }
            Map<String, String> params = new LinkedHashMap<>();
            for (int i = 0; i < path.length; i++) {
                String s = segments[i];
                if (s.startsWith("{") && s.endsWith("}")) {
                    params.put(s.substring(1, s.length() - 1), decode(path[i]));
                } else if (!s.equals(path[i])) {
                    return null;
                }
            }
            return params;
        }
    }

    /** Adds a route; the pattern is a full path such as "/teacher/api/v2/clazz/{id}". */
    void route(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, handler));
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            String rawPath = exchange.getRequestURI().getRawPath();
            String[] path = (rawPath.length() > 1 && rawPath.endsWith("/")
                    ? rawPath.substring(1, rawPath.length() - 1) : rawPath.substring(1)).split("/");
            String method = exchange.getRequestMethod();
            Route found = null;
            Map<String, String> params = null;
            boolean pathKnown = false;
            for (Route route : routes) {
                Map<String, String> p = route.match(path);
                if (p != null) {
                    pathKnown = true;
                    if (route.method.equals(method)) {
                        found = route;
                        params = p;
                        break;
                    }
                }
            }
            if (found == null) {
                reply = pathKnown
                        ? Reply.error(405, "method_not_allowed", method + " is not served on " + rawPath)
                        : Reply.error(404, "not_found", "no endpoint " + method + " " + rawPath);
            } else {
                Req req = new Req(exchange, params, store);
                synchronized (store) {
                    reply = found.handler.handle(req);
                }
            }
        } catch (Exception e) {
            reply = Reply.error(500, "error.common.system", String.valueOf(e));
        }
        byte[] body = reply.bytes != null ? reply.bytes : reply.body == null ? new byte[0] : reply.body.getBytes(StandardCharsets.UTF_8);
        for (Map.Entry<String, String> h : reply.headers.entrySet()) {
            exchange.getResponseHeaders().add(h.getKey(), h.getValue());
        }
        if (reply.body != null || reply.bytes != null) {
            exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        }
        exchange.sendResponseHeaders(reply.status, reply.status == 204 || body.length == 0 ? -1 : body.length);
        if (body.length > 0 && reply.status != 204) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    // ------------------------------------------------------------------ request

    /** One request: path and query parameters, headers, and the body as JSON or form fields. */
    static final class Req {
        final String method;
        final String path;
        final Map<String, String> params;
        final Map<String, List<String>> query = new LinkedHashMap<>();
        final Map<String, String> form = new LinkedHashMap<>();
        final String body;
        /** The body as sent (files put on the upload server). */
        final byte[] bytes;
        final HttpExchange exchange;
        private final Store store;
        private JsonObject json;

        Req(HttpExchange exchange, Map<String, String> params, Store store) throws IOException {
            this.exchange = exchange;
            this.method = exchange.getRequestMethod();
            this.path = exchange.getRequestURI().getPath();
            this.params = params;
            this.store = store;
            parsePairs(exchange.getRequestURI().getRawQuery(), query, null);
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            for (int n; (n = in.read(chunk)) > 0; ) {
                buffer.write(chunk, 0, n);
            }
            bytes = buffer.toByteArray();
            body = buffer.toString("UTF-8");
            String type = header("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parsePairs(body, null, form);
            }
        }

        private static void parsePairs(String raw, Map<String, List<String>> multi, Map<String, String> single) {
            if (raw == null || raw.isEmpty()) {
                return;
            }
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = decode(eq < 0 ? pair : pair.substring(0, eq));
                String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
                if (multi != null) {
                    multi.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
                } else {
                    single.put(key, value);
                }
            }
        }

        String param(String name) {
            return params.get(name);
        }

        /** The first value of a query parameter (or form field), null when absent. */
        String q(String name) {
            List<String> values = query.get(name);
            if (values != null && !values.isEmpty()) {
                return values.get(0);
            }
            return form.get(name);
        }

        int qInt(String name, int fallback) {
            try {
                return Integer.parseInt(q(name));
            } catch (Exception e) {
                return fallback;
            }
        }

        /** Every value of a repeated or comma-joined query parameter. */
        List<String> qList(String name) {
            List<String> out = new ArrayList<>();
            for (String v : query.getOrDefault(name, new ArrayList<>())) {
                for (String part : v.split(",")) {
                    if (!part.trim().isEmpty()) {
                        out.add(part.trim());
                    }
                }
            }
            return out;
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        /** The JSON object body; an empty or non-object body gives an empty object. */
        JsonObject json() {
            if (json == null) {
                try {
                    JsonElement e = JsonParser.parseString(body);
                    json = e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
                } catch (Exception e) {
                    json = new JsonObject();
                }
            }
            return json;
        }

        String str(String name) {
            JsonElement e = json().get(name);
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        /** The token of the Authorization header, with or without its "Bearer " prefix. */
        String token() {
            String auth = header("Authorization");
            if (auth == null) {
                return null;
            }
            return auth.regionMatches(true, 0, "Bearer ", 0, 7) ? auth.substring(7).trim() : auth.trim();
        }

        /** The user of a valid, unexpired access token; null when there is none. */
        Store.User user() {
            return store.userOfAccessToken(token());
        }
    }

    // ------------------------------------------------------------------ reply

    static final class Reply {
        final int status;
        final String body;
        String contentType = "application/json; charset=UTF-8";
        final Map<String, String> headers = new LinkedHashMap<>();

        Reply(int status, String body) {
            this.status = status;
            this.body = body;
        }

        static Reply json(int status, JsonElement body) {
            return new Reply(status, body == null ? "null" : body.toString());
        }

        static Reply ok(JsonElement body) {
            return json(200, body);
        }

        /** The {"data": ...} envelope the teacher API answers in. */
        static Reply data(JsonElement data) {
            JsonObject o = new JsonObject();
            o.add("data", data == null ? JsonNull.INSTANCE : data);
            return ok(o);
        }

        static Reply data(JsonElement data, JsonObject meta) {
            JsonObject o = new JsonObject();
            o.add("data", data == null ? JsonNull.INSTANCE : data);
            o.add("meta", meta);
            return ok(o);
        }

        static Reply noContent() {
            return new Reply(204, null);
        }

        /** A JSON:API error document: {"errors":[{"status","code","detail"}]}. */
        static Reply error(int status, String code, String detail) {
            JsonObject error = new JsonObject();
            error.addProperty("status", String.valueOf(status));
            error.addProperty("code", code);
            error.addProperty("detail", detail);
            JsonArray errors = new JsonArray();
            errors.add(error);
            JsonObject o = new JsonObject();
            o.add("errors", errors);
            return json(status, o);
        }

        static Reply unauthorized() {
            return error(401, "error.account_service.forbidden.tokens.is_invalid", "token missing, invalid or expired");
        }

        Reply header(String name, String value) {
            headers.put(name, value);
            return this;
        }

        /** A file's bytes (the upload server's downloads). */
        byte[] bytes;

        static Reply file(String contentType, byte[] bytes) {
            Reply reply = new Reply(200, null);
            reply.contentType = contentType;
            reply.bytes = bytes;
            return reply;
        }
    }
}
