// Replacement server for the app's backend (own code, not the product's server): a small HTTP server on
// this machine whose state lives in memory, seeded from stubs/seed.json. Every answer is HTTP 200 with
// {"status", "message", "data"}; a call without a token its login issued gets status 401.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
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
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class StubServer {

    /** One request: its parameters (query, form or multipart fields), its files and the signed-in user. */
    public static class Call {
        public final String method, path;
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, byte[]> files = new HashMap<>();
        public JsonObject user;
        String token;

        Call(String method, String path) {
            this.method = method;
            this.path = path;
        }

        public String param(String name) {
            return params.getOrDefault(name, "");
        }

        public int intParam(String name) {
            try {
                return Integer.parseInt(param(name).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }

    /** An answer whose status is not 200. */
    public static class Failure extends RuntimeException {
        final int status;

        public Failure(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** An answer with both a message and data. */
    public static class Message {
        final String message;
        final Object data;

        public Message(String message, Object data) {
            this.message = message;
            this.data = data;
        }
    }

    public interface Handler {
        /** Returns the answer's data; a String return is taken as the answer's message with no data. */
        Object handle(Call call) throws Exception;
    }

    static final Gson GSON = new Gson();
    static final Map<String, Handler> ROUTES = new ConcurrentHashMap<>();
    static final Set<String> OPEN = new HashSet<>();
    static final Map<String, Integer> TOKENS = new ConcurrentHashMap<>();
    static JsonObject db;
    static HttpServer server;

    /** Starts the server once per process, on the port of the setting api.base.url. */
    public static synchronized void start() throws IOException {
        if (server != null) return;
        reset();
        HomeApi.register();
        CoursesApi.register();
        ReceiversApi.register();
        AnalyticsApi.register();
        ProfileApi.register();
        ChallengeApi.register();
        ChallengeParticipantApi.register();
        URI uri = URI.create(System.getProperty("api.base.url", "http://localhost:8585"));
        server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
        server.createContext("/", StubServer::serve);
        server.createContext("/files/", ProfileApi::file);
        server.start();
    }

    /** Stops answering, as an unreachable server. */
    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    /** Back to the seed data, with every token forgotten. */
    public static synchronized void reset() throws IOException {
        String seed = new String(Files.readAllBytes(Paths.get(System.getProperty("stub.seed", "stubs/seed.json"))), StandardCharsets.UTF_8);
        db = JsonParser.parseString(seed).getAsJsonObject();
        TOKENS.clear();
    }

    public static void route(String path, Handler handler) {
        ROUTES.put(path, handler);
    }

    public static void openRoute(String path, Handler handler) {
        OPEN.add(path);
        route(path, handler);
    }

    public static JsonArray table(String name) {
        if (!db.has(name)) db.add(name, new JsonArray());
        return db.getAsJsonArray(name);
    }

    /** The first row of the table whose field equals the value, or null. */
    public static JsonObject find(String table, String field, int value) {
        for (JsonElement row : table(table)) {
            if (row.getAsJsonObject().get(field).getAsInt() == value) return row.getAsJsonObject();
        }
        return null;
    }

    /** The next free id of a table. */
    public static int nextId(String table) {
        int max = 0;
        for (JsonElement row : table(table)) max = Math.max(max, row.getAsJsonObject().get("id").getAsInt());
        return max + 1;
    }

    static String issueToken(int userId) {
        String token = UUID.randomUUID().toString();
        TOKENS.put(token, userId);
        return token;
    }

    static void dropToken(Call call) {
        TOKENS.remove(call.token);
    }

    private static void serve(HttpExchange exchange) throws IOException {
        JsonObject answer = new JsonObject();
        try {
            Call call = read(exchange);
            Handler handler = ROUTES.get(call.path);
            if (handler == null) throw new Failure(404, "No such call: " + call.path);
            synchronized (StubServer.class) {
                if (!OPEN.contains(call.path)) {
                    String auth = exchange.getRequestHeaders().getFirst("Authorization");
                    call.token = auth == null ? "" : auth.replaceFirst("^Bearer\\s*", "").trim();
                    Integer userId = TOKENS.get(call.token);
                    if (userId == null) throw new Failure(401, "Invalid token. Please log in again.");
                    call.user = find("users", "id", userId);
                }
                Object data = handler.handle(call);
                if (data instanceof Message) {
                    answer.addProperty("message", ((Message) data).message);
                    data = ((Message) data).data;
                }
                answer.addProperty("status", 200);
                if (!answer.has("message")) answer.addProperty("message", data instanceof String ? (String) data : "Success");
                if (!(data instanceof String)) answer.add("data", GSON.toJsonTree(data));
            }
        } catch (Failure failure) {
            answer.addProperty("status", failure.status);
            answer.addProperty("message", failure.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            answer.addProperty("status", 500);
            answer.addProperty("message", String.valueOf(e));
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Call read(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        Call call = new Call(exchange.getRequestMethod(), uri.getPath().replaceAll("^/+", ""));
        parseForm(uri.getRawQuery(), call.params);
        byte[] body = readAll(exchange.getRequestBody());
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.replaceFirst(".*boundary=", ""), call);
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), call.params);
        }
        return call;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static void parseForm(String form, Map<String, String> params) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    /** Splits a multipart body into its fields and files (ISO-8859-1 keeps every byte as one char). */
    private static void parseMultipart(byte[] body, String boundary, Call call) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary.replace("\"", ""))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String headers = part.substring(0, split);
            String content = part.substring(split + 4).replaceFirst("\r\n$", "");
            String name = headers.replaceFirst("(?s).*?; name=\"([^\"]*)\".*", "$1");
            if (headers.contains("filename=")) {
                call.files.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
            } else {
                call.params.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }
}
