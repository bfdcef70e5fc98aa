package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the API server's order endpoints used by picking and packing: the orders in one
 * status, with each item's product filled in from "products", and accepting orders one at a time
 * or together. Works on the server's state ("orders", "products" in seed.json).
 */
final class PickPackRoutes {

    static void register(ApiServer server) {
        JsonObject state = server.state;
        server.routes.put("GET /api/orders", (exchange, body) -> {
            String status = VanSalesRoutes.query(exchange).get("status");
            JsonArray found = new JsonArray();
            for (JsonElement element : state.getAsJsonArray("orders")) {
                JsonObject order = element.getAsJsonObject();
                if (status == null || status.equals(ApiServer.string(order.getAsJsonObject("status"), "name")))
                    found.add(withProducts(state, order));
            }
            return ApiServer.ok(found, "");
        });
        server.routes.put("POST /api/orders/accept", (exchange, body) -> {
            JsonObject order = findOrder(state, ApiServer.string(body, "order_id"));
            String refused = refusal(order, ApiServer.string(body, "order_id"));
            if (refused != null)
                return ApiServer.fail(refused);
            order.addProperty("is_accepted_fullfilment_order", 1);
            return ApiServer.ok(withProducts(state, order), "Order #" + order.get("id").getAsLong() + " accepted.");
        });
        // All or none: one unknown or already accepted order refuses the whole request.
        server.routes.put("POST /api/orders/accept-all", (exchange, body) -> {
            JsonArray ids = body.getAsJsonArray("order_ids");
            if (ids == null || ids.size() == 0)
                return ApiServer.fail("No orders to accept.");
            List<JsonObject> orders = new ArrayList<>();
            for (JsonElement id : ids) {
                JsonObject order = findOrder(state, id.getAsString());
                String refused = refusal(order, id.getAsString());
                if (refused != null)
                    return ApiServer.fail(refused);
                orders.add(order);
            }
            for (JsonObject order : orders)
                order.addProperty("is_accepted_fullfilment_order", 1);
            return ApiServer.ok(null, orders.size() + " orders accepted.");
        });
    }

    private static String refusal(JsonObject order, String id) {
        if (order == null)
            return "No order #" + id + ".";
        if (order.get("is_accepted_fullfilment_order").getAsInt() == 1)
            return "Order #" + id + " is already accepted.";
        return null;
    }

    private static JsonObject findOrder(JsonObject state, String id) {
        for (JsonElement element : state.getAsJsonArray("orders")) {
            JsonObject order = element.getAsJsonObject();
            if (ApiServer.string(order, "id").equals(id))
                return order;
        }
        return null;
    }

    /** A copy of the order whose items carry their product under "item", as the app reads them. */
    private static JsonObject withProducts(JsonObject state, JsonObject order) {
        JsonObject copy = order.deepCopy();
        for (JsonElement element : copy.getAsJsonArray("order_items")) {
            JsonObject item = element.getAsJsonObject();
            for (JsonElement product : state.getAsJsonArray("products")) {
                if (ApiServer.string(product.getAsJsonObject(), "id").equals(ApiServer.string(item, "product_id")))
                    item.add("item", product.deepCopy());
            }
        }
        return copy;
    }
}
