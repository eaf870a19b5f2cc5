package com.norvatro.smartcampus_t.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import cn.jpush.im.android.api.model.InMemoryIM;

/**
 * Part of the school server stand-in, which stands in for the school server that can't be had here: a small
 * in-memory HTTP server on 127.0.0.1 at a free port. It answers the app's Restful paths (matched on the path's end,
 * so any prefix works), the legacy dispatcher `appInterface/teacher/main` (routed by the `type` in the form field
 * `key`) and serves stored files at GET /smart-campus-tool/&lt;path&gt;. Replies use the app's envelope
 * {code, message, requestSuccess, data}. URLs the app builds on its fixed upload hosts are rewritten to this
 * server before a route sees them. The school it serves is {@link SchoolData}; the routes are registered by
 * {@link Routes}. Routes run one at a time. On each start it registers the school's users in the IM stand-in.
 */
public class SchoolServer {

    public static final int CODE_TOKEN_EXPIRE = 2002;

    /** A handler's answer: the envelope's data (code 0), or a {@link Fail} thrown, or {@link Raw} bytes. */
    public interface Handler {
        Object handle(Req req) throws Fail;
    }

    /** A non-zero code with the message the app shows. */
    public static class Fail extends Exception {
        final int code;

        public Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** Raw bytes instead of an envelope (downloads). */
    public static class Raw {
        final byte[] bytes;
        final String type;

        public Raw(byte[] bytes, String type) {
            this.bytes = bytes;
            this.type = type;
        }
    }

    /** A reply that is not wrapped in the envelope: the object itself is the JSON body. */
    public static class Bare {
        final Object body;

        public Bare(Object body) {
            this.body = body;
        }
    }

    /** One uploaded part. */
    public static class Upload {
        public final String fileName;
        public final byte[] bytes;

        Upload(String fileName, byte[] bytes) {
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    /** One request: its path, its parameters from the form, query, JSON body or legacy key, and its user. */
    public static class Req {
        public String method;
        public String path;
        public final Map<String, String> params = new HashMap<>();
        public JsonElement json;
        public final List<Upload> files = new ArrayList<>();
        public String token;
        public SchoolData.User user;

        public String p(String name) {
            return params.get(name);
        }

        public String need(String name) throws Fail {
            String value = params.get(name);
            if (value == null) {
                throw new Fail(400, "缺少参数" + name);
            }
            return value;
        }

        public int i(String name, int defaultValue) {
            String value = params.get(name);
            if (value == null || value.isEmpty()) {
                return defaultValue;
            }
            return (int) Double.parseDouble(value);
        }
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private static SchoolServer running;

    final SchoolData data;
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final Map<String, Handler> legacy = new HashMap<>();
    /** Paths that answer without a token check (login, version, public key, ...). */
    private final java.util.Set<String> open = new java.util.HashSet<>();
    private final HttpServer http;

    private SchoolServer() {
        try {
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        data = new SchoolData(baseUrl());
    }

    /** Starts the one server of this process (once) and returns it. */
    public static synchronized SchoolServer start() {
        if (running == null) {
            SchoolServer server = new SchoolServer();
            Routes.register(server);
            server.http.createContext("/", server::serve);
            server.http.setExecutor(Executors.newCachedThreadPool());
            server.http.start();
            server.registerImAccounts();
            running = server;
        }
        return running;
    }

    /** The IM service holds the school's accounts (the login reply names them), as the school registers them there. */
    private void registerImAccounts() {
        for (SchoolData.User user : data.users.values()) {
            InMemoryIM.register(user.jimUsername(), user.password, user.name, null);
        }
        for (SchoolData.Student student : data.allStudents()) {
            InMemoryIM.register(student.jimUsername(), student.password, student.name, null);
            InMemoryIM.register(student.parentJimUsername(), student.password, student.parentName, null);
        }
    }

    /** Stops the server; the next {@link #start()} serves a newly seeded school. */
    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running = null;
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public SchoolData data() {
        return data;
    }

    void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    void openRoute(String path, Handler handler) {
        routes.put(path, handler);
        open.add(path);
    }

    void legacy(String type, Handler handler) {
        legacy.put(type, handler);
    }

    void openLegacy(String type, Handler handler) {
        legacy.put(type, handler);
        open.add("#" + type);
    }

    private void serve(HttpExchange exchange) throws IOException {
        Object body;
        int status = 200;
        try {
            body = dispatch(exchange);
        } catch (Fail fail) {
            body = envelope(fail.code, fail.getMessage(), null);
            // a file that is not stored is an HTTP 404, as a download expects
            if (exchange.getRequestMethod().equals("GET")
                    && exchange.getRequestURI().getPath().startsWith("/" + SchoolData.FILE_ROOT)) {
                status = 404;
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            body = envelope(500, "服务器错误：" + e, null);
        }
        byte[] bytes;
        String type;
        if (body instanceof Raw) {
            bytes = ((Raw) body).bytes;
            type = ((Raw) body).type;
        } else {
            bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Object dispatch(HttpExchange exchange) throws IOException, Fail {
        Req req = new Req();
        req.method = exchange.getRequestMethod();
        req.path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            parseForm(query, req.params);
        }
        byte[] body = readAll(exchange.getRequestBody());
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (contentType == null) {
            contentType = "";
        }
        if (contentType.startsWith("multipart/")) {
            parseMultipart(body, contentType.substring(contentType.indexOf("boundary=") + 9), req);
        } else if (contentType.contains("json") && body.length > 0) {
            req.json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            putPrimitives(req.json, req.params);
        } else if (body.length > 0) {
            parseForm(new String(body, StandardCharsets.UTF_8), req.params);
        }
        for (Map.Entry<String, String> param : req.params.entrySet()) {
            param.setValue(data.ownUrls(param.getValue()));
        }
        if (req.method.equals("GET") && req.path.startsWith("/" + SchoolData.FILE_ROOT)) {
            return data.file(req.path.substring(SchoolData.FILE_ROOT.length() + 1));
        }
        Handler handler;
        String openKey;
        if (req.path.endsWith("appInterface/teacher/main")) {
            JsonObject key = JsonParser.parseString(req.need("key")).getAsJsonObject();
            String type = key.get("type").getAsString();
            if (key.has("token")) {
                req.params.put("token", key.get("token").getAsString());
            }
            if (key.has("data")) {
                req.json = key.get("data");
                putPrimitives(req.json, req.params);
            }
            handler = legacy.get(type);
            openKey = "#" + type;
            if (handler == null) {
                throw new Fail(404, "未知接口类型：" + type);
            }
        } else {
            handler = null;
            openKey = null;
            for (Map.Entry<String, Handler> route : routes.entrySet()) {
                // a route ending in "/" takes a path parameter: the rest of the path, as "pathTail"
                String key = route.getKey();
                int at = req.path.indexOf("/" + key);
                if (key.endsWith("/") ? at >= 0 : req.path.endsWith("/" + key)) {
                    if (key.endsWith("/")) {
                        req.params.put("pathTail", req.path.substring(at + key.length() + 1));
                    }
                    handler = route.getValue();
                    openKey = route.getKey();
                    break;
                }
            }
            if (handler == null) {
                throw new Fail(404, "未知接口：" + req.path);
            }
        }
        req.token = req.p("token");
        if (req.token == null) {
            req.token = exchange.getRequestHeaders().getFirst("token");
        }
        if (req.token == null) {
            req.token = exchange.getRequestHeaders().getFirst("Authorization");
        }
        if (req.token != null && !req.token.isEmpty()) {
            req.user = data.userByToken(req.token);
            if (req.user == null && !open.contains(openKey)) {
                throw new Fail(CODE_TOKEN_EXPIRE, "登录已过期，请重新登录");
            }
        }
        if (req.user == null) {
            req.user = data.lastUser();
        }
        Object result;
        synchronized (data) {
            result = handler.handle(req);
        }
        if (result instanceof Raw) {
            return result;
        }
        if (result instanceof Bare) {
            return ((Bare) result).body;
        }
        return envelope(0, "成功", result);
    }

    static Map<String, Object> envelope(int code, String message, Object data) {
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("code", code);
        envelope.put("message", message);
        envelope.put("requestSuccess", code == 0);
        envelope.put("data", data);
        return envelope;
    }

    private static void putPrimitives(JsonElement json, Map<String, String> params) {
        if (json != null && json.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject().entrySet()) {
                if (entry.getValue().isJsonPrimitive()) {
                    params.put(entry.getKey(), entry.getValue().getAsString());
                }
            }
        }
    }

    private static void parseForm(String form, Map<String, String> params) {
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                params.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Req req) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary;
        for (String part : text.split(java.util.regex.Pattern.quote(delimiter))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headerEnd);
            String content = part.substring(headerEnd + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (file.find()) {
                String fileName = new String(file.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                req.files.add(new Upload(fileName, content.getBytes(StandardCharsets.ISO_8859_1)));
            } else if (name.find()) {
                req.params.put(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
