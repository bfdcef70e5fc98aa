package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.BiFunction;

/**
 * Stand-in for the app's API server, which can't be had here: a small HTTP server on loopback that
 * keeps its state in memory, loaded at start from seed.json beside this file, and does each
 * endpoint's work on that state. Every answer is the envelope {success, message, data}.
 * Start: mvn -q compile exec:java -Dexec.mainClass=apiserver.ApiServer [-Dexec.args=PORT]
 */
public class ApiServer {

    public static final int DEFAULT_PORT = 8089;

    final HttpServer server;
    private final Gson gson = new Gson();
    public final JsonObject state;
    /** token -> username of the signed-in user. */
    private final Map<String, String> tokens = new HashMap<>();
    /** "METHOD /path" -> the endpoint's work, given the exchange and the JSON body. */
    final Map<String, BiFunction<HttpExchange, JsonObject, JsonObject>> routes = new HashMap<>();

    private ApiServer(int port) throws IOException {
        try (InputStream in = ApiServer.class.getResourceAsStream("seed.json")) {
            state = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        routes.put("GET /api/company", (exchange, body) -> ok(state.get("company"), ""));
        routes.put("POST /api/login", (exchange, body) -> login(body));
        routes.put("POST /api/register", (exchange, body) -> register(body));
        routes.put("POST /api/forgot-password", (exchange, body) -> forgotPassword(body));
        PickPackRoutes.register(this);
        ReceiveRoutes.register(this);
        VanSalesRoutes.register(this);
        JourneyRoutes.register(this);
        VanTileRoutes.register(this);

        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        PalletRoutes.register(this);
        OrderFormRoutes.register(this);
        OrderDetailRoutes.register(this);
        CatalogueRoutes.register(this);
        MerchantRoutes.register(this);
        server.start();
    }

    /** Starts a server with a fresh copy of the seed state. */
    public static ApiServer start(int port) throws IOException {
        return new ApiServer(port);
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        start(port);
        System.out.println("API stand-in listening on http://localhost:" + port + "/");
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        JsonObject answer;
        try {
            String key = exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath();
            BiFunction<HttpExchange, JsonObject, JsonObject> route = routes.get(key);
            if (route == null) {
                answer = fail("Not found: " + key);
            } else if (CatalogueRoutes.isMultipart(exchange)) {
                // A request's uploads are kept only when the request is accepted.
                JsonArray attachments = state.getAsJsonArray("attachments");
                int kept = attachments.size();
                answer = route.apply(exchange, CatalogueRoutes.readParts(state, exchange));
                while (!answer.get("success").getAsBoolean() && attachments.size() > kept)
                    attachments.remove(kept);
            } else {
                String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                JsonObject body = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
                answer = route.apply(exchange, body);
            }
        } catch (RuntimeException e) {
            answer = fail("Bad request: " + e.getMessage());
        }
        byte[] bytes = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject login(JsonObject body) {
        JsonObject user = findUser("username", string(body, "username"));
        if (user == null || !string(user, "password").equals(string(body, "password")))
            return fail("Invalid username or password.");
        String token = UUID.randomUUID().toString();
        tokens.put(token, string(user, "username"));
        JsonObject answer = publicUser(user);
        answer.addProperty("token", token);
        answer.add("source_language", state.get("source_language"));
        answer.add("target_language", state.get("source_language"));
        // The languages to translate into: every language but the source one.
        JsonArray targets = new JsonArray();
        for (JsonElement language : state.getAsJsonArray("languages")) {
            if (!language.getAsJsonObject().get("id").equals(state.getAsJsonObject("source_language").get("id")))
                targets.add(language);
        }
        answer.add("target_languages", targets);
        answer.add("label_translations", state.get("labels"));
        return ok(answer, "Signed in.");
    }

    private JsonObject register(JsonObject body) {
        String username = string(body, "username");
        if (username.isEmpty() || string(body, "password").isEmpty())
            return fail("Username and password are required.");
        if (findUser("username", username) != null)
            return fail("Username is already taken.");
        JsonArray users = state.getAsJsonArray("users");
        JsonObject user = new JsonObject();
        user.addProperty("id", users.size() + 1);
        user.addProperty("name", string(body, "name"));
        user.addProperty("username", username);
        user.addProperty("email", string(body, "email"));
        user.addProperty("password", string(body, "password"));
        users.add(user);
        return ok(publicUser(user), "Registration complete. You can sign in now.");
    }

    private JsonObject forgotPassword(JsonObject body) {
        String email = string(body, "email");
        if (findUser("email", email) == null)
            return fail("No account uses that email.");
        return ok(null, "A password reset link was sent to " + email + ".");
    }

    /** The signed-in user's name for the request's bearer token, or null. */
    String signedIn(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        return header == null ? null : tokens.get(header.replaceFirst("^Bearer ", ""));
    }

    private JsonObject findUser(String field, String value) {
        for (JsonElement element : state.getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject();
            if (!value.isEmpty() && value.equalsIgnoreCase(string(user, field)))
                return user;
        }
        return null;
    }

    private static JsonObject publicUser(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("password");
        return copy;
    }

    static String string(JsonObject object, String field) {
        JsonElement value = object.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** An order's status as the app reads it: {id, name}. */
    static JsonObject status(long id, String name) {
        JsonObject status = new JsonObject();
        status.addProperty("id", id);
        status.addProperty("name", name);
        return status;
    }

    static JsonObject ok(JsonElement data, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        answer.addProperty("message", message);
        answer.add("data", data);
        return answer;
    }

    static JsonObject fail(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", false);
        answer.addProperty("message", message);
        return answer;
    }
}
