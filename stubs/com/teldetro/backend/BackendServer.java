// Stand-in for the app maker's backend: a small HTTP server (JDK com.sun.net.httpserver) on the
// loopback interface. It serves the init reply, the static keys per language, the template groups
// and each template's files from the data directory (system property "jokefaces.backend.dir",
// default "stubs/backend"), and keeps in memory the support requests, their messages and the
// rating feedback posted to it.
package com.teldetro.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Paths (relative to the base URL):
 * <ul>
 * <li>POST api/devices/init (form: device_id, language, ...): init.json with meta.api_token (one per
 * device_id), meta.user_language and meta.updated_static_keys for the language asked for (else the
 * first of meta.languages), and meta.base_image_url = this server's base URL.</li>
 * <li>GET api/languages/{code}: static_keys/{code}.json, a flat JSON object of texts ("{base_url}"
 * in a text becomes this server's base URL).</li>
 * <li>GET template_groups: template_groups.json.</li>
 * <li>GET files/...: the file under files/ (template JSON, images, videos).</li>
 * <li>GET supports/my: {"data": [the caller's requests, newest first]}.</li>
 * <li>POST supports (form: name, email, message): opens a request; 201 with it, 422 when a field is
 * empty.</li>
 * <li>GET supports/show?id=N: the caller's request N with its messages, else 404.</li>
 * <li>POST supports/message (form: support_id, message): adds the message to the caller's request.</li>
 * <li>POST api/devices/rate/feedback (form: feedback, rate): kept; see {@link #feedback()}.</li>
 * </ul>
 * The caller is the Bearer token of the Authorization header, else the X-Device-Id header.
 */
public class BackendServer {
    public static final String DATA_DIR_PROPERTY = "jokefaces.backend.dir";
    public static final String DEFAULT_DATA_DIR = "stubs/backend";

    private final File dataDir;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private HttpServer server;
    private ExecutorService executor;
    private String baseUrl;

    private final Map<String, String> tokens = new HashMap<>();
    private final List<Map<String, Object>> supportRequests = new ArrayList<>();
    private final List<Map<String, String>> feedback = new ArrayList<>();
    private int nextSupportId = 1;
    private int nextMessageId = 1;

    public BackendServer() {
        this(new File(System.getProperty(DATA_DIR_PROPERTY, DEFAULT_DATA_DIR)));
    }

    public BackendServer(File dataDir) {
        this.dataDir = dataDir;
    }

    /**
     * Starts listening on the loopback interface; port 0 takes a free port.
     *
     * @return the base URL, e.g. "http://127.0.0.1:40123/", ending in '/'
     */
    public synchronized String start(int port) throws IOException {
        if (!new File(dataDir, "init.json").isFile()) {
            throw new IOException("No backend data in " + dataDir.getAbsolutePath());
        }
        InetAddress loopback = InetAddress.getLoopbackAddress();
        server = HttpServer.create(new InetSocketAddress(loopback, port), 0);
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "backend-stand-in");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
        baseUrl = "http://" + loopback.getHostAddress() + ":" + server.getAddress().getPort() + "/";
        return baseUrl;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    public String baseUrl() {
        return baseUrl;
    }

    /**
     * The feedback posted so far, oldest first: maps with "caller", "feedback" and "rate".
     */
    public synchronized List<Map<String, String>> feedback() {
        return new ArrayList<>(feedback);
    }

    /**
     * The support requests opened so far, oldest first, each as served plus "email" and "caller".
     */
    public synchronized List<Map<String, Object>> supportRequests() {
        return new ArrayList<>(supportRequests);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            String method = exchange.getRequestMethod();
            Map<String, String> query = parseForm(exchange.getRequestURI().getRawQuery());
            Map<String, String> form = "POST".equals(method) || "PUT".equals(method)
                    ? parseForm(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8))
                    : Collections.emptyMap();
            String caller = caller(exchange);

            if (path.equals("api/devices/init") && method.equals("POST")) {
                sendJson(exchange, 200, init(form));
            } else if (path.startsWith("api/languages/") && method.equals("GET")) {
                File keys = staticKeysFile(path.substring("api/languages/".length()));
                if (keys == null) {
                    sendError(exchange, 404, "Unknown language");
                } else {
                    sendJson(exchange, 200, staticKeys(keys));
                }
            } else if (path.equals("template_groups") && method.equals("GET")) {
                sendFile(exchange, new File(dataDir, "template_groups.json"));
            } else if (path.startsWith("files/") && method.equals("GET")) {
                File file = dataFile(path);
                if (file == null) {
                    sendError(exchange, 404, "Not found");
                } else {
                    sendFile(exchange, file);
                }
            } else if (path.equals("supports/my") && method.equals("GET")) {
                JsonObject reply = new JsonObject();
                reply.add("data", mySupports(caller));
                sendJson(exchange, 200, reply);
            } else if (path.equals("supports") && method.equals("POST")) {
                openSupport(exchange, caller, form);
            } else if (path.equals("supports/show") && method.equals("GET")) {
                Map<String, Object> request = support(caller, query.get("id"));
                if (request == null) {
                    sendError(exchange, 404, "No such support request");
                } else {
                    sendJson(exchange, 200, served(request));
                }
            } else if (path.equals("supports/message") && method.equals("POST")) {
                addMessage(exchange, caller, form);
            } else if (path.equals("api/devices/rate/feedback") && method.equals("POST")) {
                Map<String, String> entry = new LinkedHashMap<>();
                entry.put("caller", caller);
                entry.put("feedback", form.getOrDefault("feedback", ""));
                entry.put("rate", form.getOrDefault("rate", ""));
                synchronized (this) {
                    feedback.add(entry);
                }
                JsonObject reply = new JsonObject();
                reply.addProperty("success", true);
                sendJson(exchange, 200, reply);
            } else {
                sendError(exchange, 404, "No route for " + method + " /" + path);
            }
        } catch (RuntimeException e) {
            sendError(exchange, 500, String.valueOf(e));
        } finally {
            exchange.close();
        }
    }

    private JsonObject init(Map<String, String> form) throws IOException {
        JsonObject reply = JsonParser.parseString(readText(new File(dataDir, "init.json"))).getAsJsonObject();
        JsonObject meta = reply.getAsJsonObject("meta");
        JsonArray languages = meta.getAsJsonArray("languages");
        JsonElement userLanguage = languages.get(0);
        String asked = form.getOrDefault("language", "");
        for (JsonElement language : languages) {
            if (language.getAsJsonObject().get("code").getAsString().equals(asked)) {
                userLanguage = language;
            }
        }
        String code = userLanguage.getAsJsonObject().get("code").getAsString();
        String deviceId = form.getOrDefault("device_id", "");
        String token;
        synchronized (this) {
            token = tokens.computeIfAbsent(deviceId, id -> UUID.randomUUID().toString());
        }
        meta.addProperty("api_token", token);
        meta.add("user_language", userLanguage.deepCopy());
        meta.addProperty("base_image_url", baseUrl);
        meta.add("updated_static_keys", staticKeys(staticKeysFile(code)));
        return reply;
    }

    /**
     * The keys of a language; "{base_url}" in a text (e.g. TERMS_OF_USE_LINK) becomes this
     * server's base URL.
     */
    private JsonElement staticKeys(File file) throws IOException {
        return JsonParser.parseString(readText(file).replace("{base_url}", baseUrl));
    }

    private File staticKeysFile(String code) {
        if (!code.matches("[a-z]{2,3}")) return null;
        File file = new File(dataDir, "static_keys/" + code + ".json");
        return file.isFile() ? file : null;
    }

    /**
     * The file at path inside the data directory; null when there is none or the path leaves it.
     */
    private File dataFile(String path) throws IOException {
        File file = new File(dataDir, path);
        String base = dataDir.getCanonicalPath() + File.separator;
        if (!file.getCanonicalPath().startsWith(base) || !file.isFile()) return null;
        return file;
    }

    private synchronized JsonArray mySupports(String caller) {
        JsonArray mine = new JsonArray();
        for (int i = supportRequests.size() - 1; i >= 0; i--) {
            Map<String, Object> request = supportRequests.get(i);
            if (caller.equals(request.get("caller"))) mine.add(served(request));
        }
        return mine;
    }

    private synchronized Map<String, Object> support(String caller, String id) {
        for (Map<String, Object> request : supportRequests) {
            if (caller.equals(request.get("caller")) && String.valueOf(request.get("id")).equals(id)) {
                return request;
            }
        }
        return null;
    }

    private void openSupport(HttpExchange exchange, String caller, Map<String, String> form) throws IOException {
        String name = form.getOrDefault("name", "").trim();
        String email = form.getOrDefault("email", "").trim();
        String message = form.getOrDefault("message", "").trim();
        if (name.isEmpty() || email.isEmpty() || message.isEmpty()) {
            sendError(exchange, 422, "name, email and message are required");
            return;
        }
        Map<String, Object> request = new LinkedHashMap<>();
        synchronized (this) {
            request.put("id", nextSupportId++);
            request.put("name", name);
            request.put("is_open", 1);
            request.put("is_read", 0);
            request.put("is_expired", false);
            request.put("created_at", now());
            List<Map<String, Object>> messages = new ArrayList<>();
            messages.add(message(message));
            request.put("messages", messages);
            request.put("email", email);
            request.put("caller", caller);
            supportRequests.add(request);
        }
        sendJson(exchange, 201, served(request));
    }

    @SuppressWarnings("unchecked")
    private void addMessage(HttpExchange exchange, String caller, Map<String, String> form) throws IOException {
        String text = form.getOrDefault("message", "").trim();
        Map<String, Object> request = support(caller, form.get("support_id"));
        if (request == null) {
            sendError(exchange, 404, "No such support request");
            return;
        }
        if (text.isEmpty()) {
            sendError(exchange, 422, "message is required");
            return;
        }
        Map<String, Object> message;
        synchronized (this) {
            message = message(text);
            ((List<Map<String, Object>>) request.get("messages")).add(message);
        }
        sendJson(exchange, 200, gson.toJsonTree(message));
    }

    private synchronized Map<String, Object> message(String text) {
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("id", nextMessageId++);
        message.put("message", text);
        message.put("is_user_message", 1);
        message.put("created_at", now());
        return message;
    }

    /**
     * The request as the app reads it: without the fields kept for the server only.
     */
    private synchronized JsonObject served(Map<String, Object> request) {
        JsonObject json = gson.toJsonTree(request).getAsJsonObject();
        json.remove("email");
        json.remove("caller");
        return json;
    }

    private static String caller(HttpExchange exchange) {
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        if (authorization != null && authorization.startsWith("Bearer ") && authorization.length() > 7) {
            return authorization.substring(7);
        }
        String deviceId = exchange.getRequestHeaders().getFirst("X-Device-Id");
        return deviceId != null ? deviceId : "";
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    private static Map<String, String> parseForm(String encoded) {
        Map<String, String> values = new LinkedHashMap<>();
        if (encoded == null || encoded.isEmpty()) return values;
        for (String pair : encoded.split("&")) {
            int equals = pair.indexOf('=');
            String name = equals < 0 ? pair : pair.substring(0, equals);
            String value = equals < 0 ? "" : pair.substring(equals + 1);
            values.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return values;
    }

    private void sendJson(HttpExchange exchange, int status, JsonElement json) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", gson.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    private void sendError(HttpExchange exchange, int status, String message) throws IOException {
        JsonObject json = new JsonObject();
        json.addProperty("message", message);
        sendJson(exchange, status, json);
    }

    private void sendFile(HttpExchange exchange, File file) throws IOException {
        String name = file.getName();
        String type = name.endsWith(".json") ? "application/json; charset=utf-8"
                : name.endsWith(".png") ? "image/png"
                : name.endsWith(".mp4") ? "video/mp4"
                : name.endsWith(".html") ? "text/html; charset=utf-8"
                : "application/octet-stream";
        send(exchange, 200, type, Files.readAllBytes(file.toPath()));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        return in.readAllBytes();
    }

    private static String readText(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    /**
     * Runs the server alone: args[0] is the port (default 8080). Stops with the process.
     */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        System.out.println(new BackendServer().start(port));
    }
}
