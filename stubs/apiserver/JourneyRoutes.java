package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;

/**
 * Stand-in for the API server's courier endpoints: the signed-in courier's journey plan, completing
 * several orders at once, the push token, the lookups the journey plan filters with, the profile and
 * an order's chat. Works on the server's state ("courier_orders", "skip_reasons",
 * "order_statuses", "drivers", "order_states", "chat_messages", "users", "company" and the couriers'
 * "courier_company" in seed.json).
 */
final class JourneyRoutes {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static void register(ApiServer server) {
        JsonObject state = server.state;
        // A courier (a user of the courier company) gets that company; anyone else the one before.
        BiFunction<HttpExchange, JsonObject, JsonObject> company = server.routes.get("GET /api/company");
        server.routes.put("GET /api/company", (exchange, body) -> {
            JsonObject user = user(server, exchange);
            if (user != null && ApiServer.string(user, "company_id").equals(ApiServer.string(state.getAsJsonObject("courier_company"), "id")))
                return ApiServer.ok(state.get("courier_company"), "");
            return company.apply(exchange, body);
        });
        // Courier companies see every order assigned to the courier; others only the open ones.
        server.routes.put("GET /api/journey-plan", (exchange, body) -> {
            JsonObject user = user(server, exchange);
            if (user == null)
                return ApiServer.fail("Please sign in.");
            boolean courier = "Courier".equalsIgnoreCase(companyType(state, user));
            JsonArray found = new JsonArray();
            for (JsonObject order : courierOrders(state, user)) {
                long status = order.getAsJsonObject("status").get("id").getAsLong();
                if (courier || (status != 3 && status != 9)) {
                    JsonObject copy = order.deepCopy();
                    // Each order carries its airway bill, as a created one does.
                    if (!copy.has("all_items_way_bill_details"))
                        copy.add("all_items_way_bill_details", OrderFormRoutes.wayBill(state, order, user));
                    found.add(copy);
                }
            }
            return ApiServer.ok(found, "");
        });
        // All or none: an order that isn't the courier's refuses the whole request.
        server.routes.put("POST /api/journey-plan/complete", (exchange, body) -> {
            JsonObject user = user(server, exchange);
            if (user == null)
                return ApiServer.fail("Please sign in.");
            JsonArray entries = body.getAsJsonArray("multiOrders");
            if (entries == null || entries.size() == 0)
                return ApiServer.fail("No orders to complete.");
            JsonArray done = new JsonArray();
            for (JsonElement entry : entries) {
                String id = ApiServer.string(entry.getAsJsonObject(), "order_id");
                if (find(state, user, id) == null)
                    return ApiServer.fail("No order #" + id + " on your journey plan.");
            }
            String now = LocalDateTime.now().format(TIME);
            for (JsonElement element : entries) {
                JsonObject entry = element.getAsJsonObject();
                JsonObject order = find(state, user, ApiServer.string(entry, "order_id"));
                JsonObject status = new JsonObject();
                status.addProperty("id", 3);
                status.addProperty("name", "Delivered");
                order.add("status", status);
                JsonObject step = new JsonObject();
                step.addProperty("status", "Delivered");
                step.addProperty("datetime", now);
                order.getAsJsonArray("status_operations").add(step);
                order.addProperty("received_amount", ApiServer.string(entry, "amount"));
                order.addProperty("payment_type", ApiServer.string(entry, "type"));
                order.addProperty("delivery_date", now);
                order.addProperty("delivery_signature", ApiServer.string(body, "signature"));
                order.addProperty("deilvery_picture", ApiServer.string(body, "delivery_picture"));
                order.addProperty("delivery_address", ApiServer.string(body, "final_address"));
                order.addProperty("delivery_latitude", ApiServer.string(body, "final_latitude"));
                order.addProperty("delivery_longitude", ApiServer.string(body, "final_longitude"));
                done.add(order.deepCopy());
            }
            return ApiServer.ok(done, done.size() + " orders completed.");
        });
        server.routes.put("POST /api/fcm-token", (exchange, body) -> {
            JsonObject user = user(server, exchange);
            if (user == null)
                return ApiServer.fail("Please sign in.");
            if (ApiServer.string(body, "token").isEmpty())
                return ApiServer.fail("No token.");
            user.addProperty("fcm_token", ApiServer.string(body, "token"));
            user.addProperty("fcm_os", ApiServer.string(body, "os"));
            return ApiServer.ok(new JsonObject(), "Token saved.");
        });
        server.routes.put("GET /api/lookups", (exchange, body) -> {
            JsonObject user = user(server, exchange);
            if (user == null)
                return ApiServer.fail("Please sign in.");
            JsonObject lookups = new JsonObject();
            for (String key : new String[]{"skip_reasons", "order_statuses", "drivers", "order_states"})
                lookups.add(key, state.get(key).deepCopy());
            JsonArray customers = new JsonArray();
            for (JsonObject order : courierOrders(state, user))
                customers.add(order.get("customer").deepCopy());
            lookups.add("customers", customers);
            return ApiServer.ok(lookups, "");
        });
        server.routes.put("POST /api/profile", (exchange, body) -> {
            JsonObject user = user(server, exchange);
            if (user == null)
                return ApiServer.fail("Please sign in.");
            if (ApiServer.string(body, "name").trim().isEmpty())
                return ApiServer.fail("Name is required.");
            for (String field : new String[]{"name", "email", "phone"})
                user.addProperty(field, ApiServer.string(body, field).trim());
            JsonObject copy = user.deepCopy();
            copy.remove("password");
            return ApiServer.ok(copy, "Profile saved.");
        });
        server.routes.put("GET /api/chat", (exchange, body) -> {
            if (user(server, exchange) == null)
                return ApiServer.fail("Please sign in.");
            String orderId = orderId(state, VanSalesRoutes.query(exchange).get("order_id"));
            JsonArray found = new JsonArray();
            for (JsonElement message : state.getAsJsonArray("chat_messages")) {
                if (ApiServer.string(message.getAsJsonObject(), "order_id").equals(orderId))
                    found.add(message.deepCopy());
            }
            return ApiServer.ok(found, "");
        });
        server.routes.put("POST /api/chat", (exchange, body) -> {
            JsonObject user = user(server, exchange);
            if (user == null)
                return ApiServer.fail("Please sign in.");
            if (ApiServer.string(body, "message").trim().isEmpty())
                return ApiServer.fail("Type a message first.");
            JsonArray messages = state.getAsJsonArray("chat_messages");
            JsonObject message = new JsonObject();
            message.addProperty("id", messages.size() + 1);
            message.addProperty("order_id", orderId(state, ApiServer.string(body, "order_id")));
            message.addProperty("sender", ApiServer.string(user, "name"));
            message.addProperty("message", ApiServer.string(body, "message").trim());
            message.addProperty("created_on", LocalDateTime.now().format(TIME));
            messages.add(message);
            return ApiServer.ok(message, "");
        });
    }

    /** The signed-in user's record, or null. */
    static JsonObject user(ApiServer server, HttpExchange exchange) {
        String username = server.signedIn(exchange);
        for (JsonElement element : server.state.getAsJsonArray("users")) {
            if (ApiServer.string(element.getAsJsonObject(), "username").equals(username))
                return element.getAsJsonObject();
        }
        return null;
    }

    /** The chat names an order by its id or its tracking number: the order's id either way. */
    private static String orderId(JsonObject state, String idOrTracking) {
        for (JsonElement order : state.getAsJsonArray("courier_orders")) {
            if (ApiServer.string(order.getAsJsonObject(), "tracking_no").equals(idOrTracking))
                return ApiServer.string(order.getAsJsonObject(), "id");
        }
        return idOrTracking;
    }

    /** The type of the user's company: the courier company's for its couriers. */
    private static String companyType(JsonObject state, JsonObject user) {
        JsonObject courier = state.getAsJsonObject("courier_company");
        JsonObject company = ApiServer.string(user, "company_id").equals(ApiServer.string(courier, "id")) ? courier : state.getAsJsonObject("company");
        JsonElement type = company.get("company_type");
        return type == null ? "" : ApiServer.string(type.getAsJsonObject(), "company_type_name");
    }

    /** The orders assigned to the user as driver. */
    static List<JsonObject> courierOrders(JsonObject state, JsonObject user) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : state.getAsJsonArray("courier_orders")) {
            if (ApiServer.string(element.getAsJsonObject(), "driver_id").equals(ApiServer.string(user, "id")))
                found.add(element.getAsJsonObject());
        }
        return found;
    }

    /** The user's order of this id, or null. */
    static JsonObject find(JsonObject state, JsonObject user, String id) {
        for (JsonObject order : courierOrders(state, user)) {
            if (ApiServer.string(order, "id").equals(id))
                return order;
        }
        return null;
    }
}
