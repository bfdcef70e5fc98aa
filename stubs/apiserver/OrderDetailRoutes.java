package apiserver;

import static apiserver.ApiServer.fail;
import static apiserver.ApiServer.ok;
import static apiserver.ApiServer.string;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the API server's order detail endpoints (accept, arrive, notify and pick up, verify a
 * parcel, deliver or skip, edit items, return items) on the signed-in courier's orders, and for the
 * PayTabs gateway (a server that can't be had): card payments and charges of a stored token,
 * form-encoded under /paytabs/. Works on the server's state ("courier_orders", "skip_reasons",
 * "courier_company" and "paytabs" in seed.json).
 */
final class OrderDetailRoutes {

    /** The dialog reads its timers in this form. */
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm:ss");

    static void register(ApiServer server) {
        JsonObject state = server.state;
        server.routes.put("POST /api/order-detail/accept", (exchange, body) -> {
            JsonObject order = order(server, exchange, string(body, "order_id"));
            if (order == null)
                return fail("No order #" + string(body, "order_id") + " on your journey plan.");
            if (order.get("is_accepted_fullfilment_order").getAsInt() == 1)
                return fail("Order #" + string(body, "order_id") + " is already accepted.");
            order.addProperty("is_accepted_fullfilment_order", 1);
            order.addProperty("accept_fulfillment_order_date", now());
            at(order, "accept_fulfillment_order", body);
            step(order, "Accepted");
            return ok(null, "Order accepted.");
        });
        server.routes.put("POST /api/order-detail/status", (exchange, body) -> {
            JsonObject order = order(server, exchange, string(body, "order_id"));
            if (order == null)
                return fail("No order #" + string(body, "order_id") + " on your journey plan.");
            if (body.get("is_arrived").getAsInt() == 1) {
                order.addProperty("is_order_arrived", 1);
                order.addProperty("order_arrived_date_time", now());
                at(order, "arrived", body);
                step(order, "Arrived");
            } else if (body.get("action").getAsInt() == 1) {
                order.addProperty("is_order_pickup", 1);
                order.addProperty("order_pickup_date_time", now());
                step(order, "PickedUp");
            } else {
                order.addProperty("customer_notified", 1);
                step(order, "OnTheWay");
            }
            return ok(null, "Order updated.");
        });
        // Each scan is checked against the order it was sent for: only that order's own tracking
        // number puts it at the customer's site.
        server.routes.put("POST /api/order-detail/verify", (exchange, body) -> {
            JsonArray scans = JsonParser.parseString(string(body, "orders")).getAsJsonArray();
            JsonArray results = new JsonArray();
            for (JsonElement element : scans) {
                String tracking = string(element.getAsJsonObject(), "tracking_id");
                JsonObject order = order(server, exchange, string(element.getAsJsonObject(), "order_id"));
                if (order == null)
                    return fail("No order #" + string(element.getAsJsonObject(), "order_id") + " on your journey plan.");
                if (tracking.equals(string(order, "tracking_no")))
                    order.add("scan_state", ApiServer.status(5, "AtCustomerSite"));
                JsonObject result = new JsonObject();
                result.addProperty("tracking_id", tracking);
                result.add("scan_state", order.has("scan_state") ? order.get("scan_state").deepCopy() : null);
                results.add(result);
            }
            return ok(results, "");
        });
        server.routes.put("POST /api/order-detail/complete", (exchange, body) -> complete(server, exchange, body));
        server.routes.put("POST /api/order-detail/update", (exchange, body) -> {
            JsonObject order = order(server, exchange, string(body, "order_id"));
            if (order == null)
                return fail("No order #" + string(body, "order_id") + " on your journey plan.");
            JsonArray items = new JsonArray();
            for (JsonElement element : body.getAsJsonArray("items")) {
                JsonObject sent = element.getAsJsonObject();
                JsonObject item = item(order, string(sent, "product_id"));
                if (item == null)
                    return fail("Product " + string(sent, "product_id") + " is not in this order.");
                item.addProperty("quantity", sent.get("quantity").getAsLong());
                price(item);
                items.add(item);
            }
            order.add("order_items", items);
            order.addProperty("is_merchant_delivery", body.get("is_merchant_delivery").getAsInt());
            return ok(order.deepCopy(), "Order updated.");
        });
        // Each sent quantity is what the customer gives back; the order keeps the rest.
        server.routes.put("POST /api/order-detail/return", (exchange, body) -> {
            JsonObject order = order(server, exchange, string(body, "m_order_id"));
            if (order == null)
                return fail("No order #" + string(body, "m_order_id") + " on your journey plan.");
            for (JsonElement element : body.getAsJsonArray("order_items")) {
                JsonObject sent = element.getAsJsonObject();
                JsonObject item = item(order, string(sent, "product_id"));
                if (item == null)
                    return fail("Product " + string(sent, "product_id") + " is not in this order.");
                long returned = sent.get("quantity").getAsLong();
                if (returned > item.get("quantity").getAsLong())
                    return fail("More of product " + string(sent, "product_id") + " returned than was ordered.");
                item.addProperty("returned_quantity", returned);
                item.addProperty("quantity", item.get("quantity").getAsLong() - returned);
                price(item);
            }
            order.addProperty("return_address", string(body, "return_address"));
            step(order, "Returned");
            return ok(order.deepCopy(), "Return saved.");
        });
        server.server.createContext("/paytabs/", exchange -> payTabs(state, exchange));
    }

    private static JsonObject complete(ApiServer server, HttpExchange exchange, JsonObject body) {
        JsonObject order = order(server, exchange, string(body, "order_id"));
        if (order == null)
            return fail("No order #" + string(body, "order_id") + " on your journey plan.");
        long statusId = order.getAsJsonObject("status").get("id").getAsLong();
        if (statusId == 3 || statusId == 9 || statusId == 10)
            return fail("Order #" + string(body, "order_id") + " is already completed.");
        int skip = body.get("skip_reason_id").getAsInt();
        if (skip > 0) {
            JsonObject reason = null;
            for (JsonElement element : server.state.getAsJsonArray("skip_reasons")) {
                if (string(element.getAsJsonObject(), "id").equals(String.valueOf(skip)))
                    reason = element.getAsJsonObject();
            }
            if (reason == null)
                return fail("No skip reason #" + skip + ".");
            order.add("status", ApiServer.status(10, "Skipped"));
            order.addProperty("skip_reason", String.valueOf(skip));
        } else {
            if (body.get("payment_mode").getAsInt() == 1 && transaction(server.state, string(body, "trans_ref")) == null)
                return fail("No card transaction " + string(body, "trans_ref") + ".");
            boolean collect = order.get("ispickup").getAsInt() == 1 && order.get("is_redeliver").getAsInt() == 1;
            order.add("status", collect ? ApiServer.status(9, "Collected") : ApiServer.status(3, "Delivered"));
            order.addProperty("received_amount", body.get("amount").getAsDouble());
            order.addProperty("payment_mode", body.get("payment_mode").getAsInt());
            order.addProperty("trans_ref", string(body, "trans_ref"));
        }
        order.addProperty("delivery_date", now());
        order.addProperty("delivery_signature", string(body, "signature"));
        order.addProperty("deilvery_picture", string(body, "picture"));
        order.addProperty("order_notes", string(body, "notes"));
        at(order, "final", body);
        step(order, order.getAsJsonObject("status").get("name").getAsString());
        return ok(order.deepCopy(), "Order completed.");
    }

    /**
     * The gateway: a payment from the PayTabs screen, or a charge of a stored token; each is
     * approved for the amount sent and kept as a transaction, with a token when one is asked for.
     */
    private static void payTabs(JsonObject state, HttpExchange exchange) throws IOException {
        JsonObject answer;
        synchronized (state) {
            Map<String, String> form = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            JsonObject gateway = state.getAsJsonObject("paytabs");
            String path = exchange.getRequestURI().getPath();
            // Both paths lead to the same approval: a charge of a stored token is approved without
            // the sent token being looked up among the stored tokens, and every payment is
            // approved for whatever amount is sent, with no card checked. The real gateway can
            // decline a payment or refuse a token it does not know.
            if (path.endsWith("/payment_request") || path.endsWith("/tokenized_transaction_prepare"))
                answer = pay(gateway, form);
            else
                answer = code("404", "Not found: " + path);
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JsonObject pay(JsonObject gateway, Map<String, String> form) {
        JsonObject transaction = new JsonObject();
        transaction.addProperty("transaction_id", "TST" + UUID.randomUUID().toString().substring(0, 8).toUpperCase());
        transaction.addProperty("cart_id", form.getOrDefault("cart_id", form.getOrDefault("order_id", "")));
        transaction.addProperty("amount", number(form.get("amount")));
        gateway.getAsJsonArray("transactions").add(transaction);
        JsonObject answer = code("100", "Approved");
        answer.addProperty("transaction_id", transaction.get("transaction_id").getAsString());
        if ("true".equals(form.get("tokenise"))) {
            String token = UUID.randomUUID().toString();
            gateway.getAsJsonArray("tokens").add(token);
            answer.addProperty("token", token);
        }
        return answer;
    }

    private static JsonObject transaction(JsonObject state, String id) {
        for (JsonElement element : state.getAsJsonObject("paytabs").getAsJsonArray("transactions")) {
            if (string(element.getAsJsonObject(), "transaction_id").equals(id))
                return element.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject code(String code, String result) {
        JsonObject answer = new JsonObject();
        answer.addProperty("response_code", code);
        answer.addProperty("result", result);
        return answer;
    }

    private static double number(String text) {
        try {
            return Double.parseDouble(text);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static Map<String, String> form(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0)
                form.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
        }
        return form;
    }

    /** The signed-in courier's order of this id, or null. */
    private static JsonObject order(ApiServer server, HttpExchange exchange, String id) {
        JsonObject user = JourneyRoutes.user(server, exchange);
        return user == null ? null : JourneyRoutes.find(server.state, user, id);
    }

    private static JsonObject item(JsonObject order, String productId) {
        for (JsonElement element : order.getAsJsonArray("order_items")) {
            if (string(element.getAsJsonObject(), "product_id").equals(productId))
                return element.getAsJsonObject();
        }
        return null;
    }

    /** An item's prices from its unit price, quantity and tax (percent). */
    private static void price(JsonObject item) {
        double unit = item.get("unit_price").getAsDouble();
        double tax = item.has("tax") ? item.get("tax").getAsDouble() : 0;
        double total = unit * item.get("quantity").getAsLong();
        item.addProperty("total_amount", total);
        item.addProperty("after_discount", total);
        item.addProperty("after_tax", total + total * tax / 100);
    }

    private static void at(JsonObject order, String prefix, JsonObject body) {
        order.addProperty(prefix + "_address", string(body, "address"));
        order.addProperty(prefix + "_latitude", string(body, "latitude"));
        order.addProperty(prefix + "_longitude", string(body, "longitude"));
    }

    private static void step(JsonObject order, String status) {
        JsonObject step = new JsonObject();
        step.addProperty("status", status);
        step.addProperty("datetime", now());
        order.getAsJsonArray("status_operations").add(step);
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }
}
