// Stand-in for the app's backend (its HTTP API), which cannot be had here: a small HTTP server on
// this machine's loopback that keeps the app's records in memory, seeded from the data files in
// stubs/data, and answers each path from those records and the request's parameters.
package com.zenvetia.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The backend stand-in. Each module's routes class (CoreRoutes, AppRoutes, MallRoutes, BbsRoutes,
 * MessageRoutes) registers the paths it answers; the records live in named tables, seeded from
 * every stubs/data/*.json file (an object of table name to array of records).
 */
public class BackendServer {
    /** Where the seed data lies; by default stubs/data under the working directory. */
    public static final String DATA_PROPERTY = "zenvetia.backend.data";

    /** The header that names an encrypted body's own type, and the key the app encrypts with. */
    private static final String ENCRYPTED_TYPE_HEADER = "X-Encrypted-Content-Type";
    private static final String BODY_KEY = "zenvetia-bodykey";

    /** Answers one request. */
    public interface Route {
        Object answer(Request request) throws Exception;
    }

    /** One request: its path and its parameters, from the query, a form or a JSON body. */
    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params;
        public final BackendServer server;

        Request(String method, String path, Map<String, String> params, BackendServer server) {
            this.method = method;
            this.path = path;
            this.params = params;
            this.server = server;
        }

        public String param(String name) {
            return params.get(name);
        }

        public String param(String name, String fallback) {
            String value = params.get(name);
            return value == null || value.isEmpty() ? fallback : value;
        }

        public int intParam(String name, int fallback) {
            try {
                return Integer.parseInt(params.get(name));
            } catch (RuntimeException e) {
                return fallback;
            }
        }
    }

    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private final Map<String, List<JSONObject>> tables = new ConcurrentHashMap<>();
    private final List<String> calls = new ArrayList<>();
    private HttpServer http;
    /** Milliseconds it waits before each 10 KB of an answer, as over a slow line; 0 (the default) sends at once. */
    public volatile int pace;
    /** The base URL once started, for the links to what it serves itself. */
    String url;
    private final com.zenvetia.imserver.IMServer im = new com.zenvetia.imserver.IMServer(this);
    private int imPort;
    /** The seed data's folder (the pictures it serves lie there too). */
    final File data = new File(System.getProperty(DATA_PROPERTY, "stubs/data"));

    public BackendServer() {
        seed(data);
        CoreRoutes.register(this);
        AppRoutes.register(this);
        LearnRoutes.register(this);
        MallRoutes.register(this);
        BbsRoutes.register(this);
        MessageRoutes.register(this);
        QuestionbankRoutes.register(this);
        // the pictures beside the seed data, each at its path under the stand-in's own address
        for (String folder : new String[] {"images", "files"}) {
            File[] files = new File(data, folder).listFiles();
            for (File file : files == null ? new File[0] : files) {
                route("/" + folder + "/" + file.getName(), req -> Files.readAllBytes(file.toPath()));
            }
        }
    }

    /** Starts on a free loopback port; returns the base URL, e.g. http://127.0.0.1:40123 */
    public String start() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        http.start();
        imPort = im.start();
        return url = "http://" + http.getAddress().getHostString() + ":" + http.getAddress().getPort();
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
        }
        im.stop();
    }

    /** A user's avatar picture (CoreRoutes' /user/avatar) at this server's address. */
    public String avatar(Object userId) {
        return url + "/user/avatar?userId=" + userId;
    }

    /** The IM server stand-in started with this one, and its port. */
    public com.zenvetia.imserver.IMServer im() {
        return im;
    }

    public int imPort() {
        return imPort;
    }

    /** Registers the answer for a path (the part after the base URL, starting with "/"). */
    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** The records of a table; an unknown table is empty. Callers may add and change records. */
    public List<JSONObject> table(String name) {
        return tables.computeIfAbsent(name, n -> java.util.Collections.synchronizedList(new ArrayList<>()));
    }

    /** The first record of a table whose field equals the value, or null. */
    public JSONObject find(String table, String field, Object value) {
        synchronized (table(table)) {
            for (JSONObject record : table(table)) {
                if (String.valueOf(value).equals(record.optString(field, null))) {
                    return record;
                }
            }
        }
        return null;
    }

    /** The records of a table whose field equals the value. */
    public List<JSONObject> filter(String table, String field, Object value) {
        List<JSONObject> found = new ArrayList<>();
        synchronized (table(table)) {
            for (JSONObject record : table(table)) {
                if (String.valueOf(value).equals(record.optString(field, null))) {
                    found.add(record);
                }
            }
        }
        return found;
    }

    /** The paths asked so far, in order (for tests and the start command). */
    public List<String> calls() {
        synchronized (calls) {
            return new ArrayList<>(calls);
        }
    }

    /** {"rs":1,"rsdesp":"","resultMessage":data}: the envelope most of the app reads. */
    public static JSONObject ok(Object data) throws JSONException {
        return new JSONObject().put("rs", 1).put("rsdesp", "").put("resultMessage", data == null ? JSONObject.NULL : data);
    }

    /** {"rs":0,"rsdesp":message}: a refusal in that envelope. */
    public static JSONObject fail(String message) throws JSONException {
        return new JSONObject().put("rs", 0).put("rsdesp", message).put("resultMessage", JSONObject.NULL);
    }

    /** A JSON array of the given records. */
    public static JSONArray array(List<JSONObject> records) {
        JSONArray array = new JSONArray();
        for (JSONObject record : records) {
            array.put(record);
        }
        return array;
    }

    private void seed(File dir) {
        File[] files = dir.listFiles((d, name) -> name.endsWith(".json"));
        if (files == null) {
            return;
        }
        for (File file : files) {
            try {
                JSONObject data = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
                for (java.util.Iterator<String> it = data.keys(); it.hasNext(); ) {
                    String name = it.next();
                    JSONArray records = data.getJSONArray(name);
                    for (int i = 0; i < records.length(); i++) {
                        table(name).add(records.getJSONObject(i));
                    }
                }
            } catch (IOException | JSONException e) {
                throw new IllegalStateException("bad seed data " + file, e);
            }
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        synchronized (calls) {
            calls.add(path);
        }
        int status = 200;
        String body;
        byte[] raw = null;
        try {
            Route route = routes.get(path);
            if (route == null) {
                status = 404;
                body = fail("no such path: " + path).toString();
            } else {
                Map<String, String> params = new LinkedHashMap<>();
                parseQuery(exchange.getRequestURI().getRawQuery(), params);
                parseBody(exchange, params);
                // a zenvetiaUserId header carries the user's token: it names the user as the parameter does
                String token = exchange.getRequestHeaders().getFirst("zenvetiaUserId");
                if (token != null && !params.containsKey("zenvetiaUserId")) {
                    JSONObject user = find("users", "userAuth", token);
                    params.put("zenvetiaUserId", user == null ? token : user.getString("userId"));
                }
                Object answer = route.answer(new Request(exchange.getRequestMethod(), path, params, this));
                // the seeds' paths of the pictures it serves (/images/...) go out at its own address, in a copy
                answer = answer instanceof JSONObject || answer instanceof JSONArray ? served(new JSONTokener(answer.toString()).nextValue()) : answer;
                // an answer of bytes (a stored file) goes out as it is
                raw = answer instanceof byte[] ? (byte[]) answer : null;
                body = answer == null ? "" : answer.toString();
            }
        } catch (Exception e) {
            status = 500;
            body = String.valueOf(e);
        }
        byte[] bytes = raw != null ? raw : body.getBytes(StandardCharsets.UTF_8);
        // a download resumed from an offset ("Range: bytes=N-") gets the rest of the answer
        String range = exchange.getRequestHeaders().getFirst("Range");
        if (status == 200 && range != null && range.matches("bytes=\\d+-")) {
            bytes = java.util.Arrays.copyOfRange(bytes, Math.min(bytes.length, Integer.parseInt(range.substring(6, range.length() - 1))), bytes.length);
            status = 206;
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            for (int at = 0; at < bytes.length; at += 10240) {
                if (pace > 0) {
                    try {
                        Thread.sleep(pace);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                }
                out.write(bytes, at, Math.min(10240, bytes.length - at));
                out.flush();
            }
        }
    }

    /** The JSON value with each path of a picture it serves (/images/...) made an address at its own url. */
    private Object served(Object json) throws JSONException {
        if (json instanceof JSONObject) {
            for (java.util.Iterator<String> it = ((JSONObject) json).keys(); it.hasNext(); ) {
                String key = it.next();
                ((JSONObject) json).put(key, served(((JSONObject) json).get(key)));
            }
        }
        for (int i = 0; json instanceof JSONArray && i < ((JSONArray) json).length(); i++) {
            ((JSONArray) json).put(i, served(((JSONArray) json).get(i)));
        }
        return json instanceof String && ((String) json).startsWith("/images/") ? url + json : json;
    }

    private static void parseQuery(String query, Map<String, String> params) throws IOException {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private static void parseBody(HttpExchange exchange, Map<String, String> params) throws Exception {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] raw = read(exchange.getRequestBody());
        String body = new String(raw, StandardCharsets.UTF_8);
        if (type == null || body.isEmpty()) {
            return;
        }
        String encryptedType = exchange.getRequestHeaders().getFirst(ENCRYPTED_TYPE_HEADER);
        if (encryptedType != null) {
            // the app encrypts form and JSON bodies with the key it shares with the backend
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(BODY_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            raw = cipher.doFinal(Base64.getUrlDecoder().decode(body.trim()));
            body = new String(raw, StandardCharsets.UTF_8);
            type = encryptedType;
        }
        if (type.startsWith("application/json")) {
            JSONObject json = new JSONObject(body);
            for (java.util.Iterator<String> it = json.keys(); it.hasNext(); ) {
                String key = it.next();
                params.put(key, json.optString(key));
            }
        } else if (type.startsWith("multipart/form-data")) {
            // parted byte for byte: a file part's value keeps its bytes (one char each), a field's is read as UTF-8
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
            for (String part : new String(raw, StandardCharsets.ISO_8859_1).split(java.util.regex.Pattern.quote(boundary))) {
                int name = part.indexOf("name=\"");
                int start = part.indexOf("\r\n\r\n");
                if (name < 0 || start < 0) {
                    continue;
                }
                String key = part.substring(name + 6, part.indexOf('"', name + 6));
                String value = part.substring(start + 4);
                value = value.endsWith("\r\n") ? value.substring(0, value.length() - 2) : value;
                params.put(key, part.lastIndexOf("filename=", start) >= 0 ? value : new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        } else {
            parseQuery(body, params);
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
