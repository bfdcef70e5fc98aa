package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.util.IdentityHashMap;
import java.util.Map;
import java.util.function.BiFunction;

/**
 * The API stand-in's warehouse receive and QC endpoints, on the state's "inbound_orders" and
 * "outbound_orders": listing those with items not yet on a pallet, receiving items (received quantities and order status) and QC
 * results (qc value, grade, quantity, comments and photos kept with each item). All need a
 * signed-in user.
 */
public class ReceiveRoutes {

    public static void register(ApiServer server) {
        for (String kind : new String[]{"inbound", "outbound"}) {
            String key = kind + "_orders";
            route(server, "GET /api/" + kind + "-orders", (exchange, body) -> ApiServer.ok(PalletRoutes.toSort(exchange, server.state.getAsJsonArray(key)), ""));
            route(server, "POST /api/" + kind + "-orders/receive", (exchange, body) ->
                    receive(find(server.state.getAsJsonArray(key), body.get("order_id").getAsLong()), body));
            // The QC screen names each item by its product id.
            route(server, "POST /api/" + kind + "-orders/qc", (exchange, body) ->
                    qc(find(server.state.getAsJsonArray(key), body.get("warehouse_order").getAsLong()), body, true));
        }
        // The sorting screen's results name each order item by its own id, for either kind of order.
        route(server, "POST /api/qc-results", (exchange, body) -> {
            long id = body.get("warehouse_order").getAsLong();
            JsonObject order = find(server.state.getAsJsonArray("inbound_orders"), id);
            return qc(order != null ? order : find(server.state.getAsJsonArray("outbound_orders"), id), body, false);
        });
    }

    private static void route(ApiServer server, String key, BiFunction<HttpExchange, JsonObject, JsonObject> work) {
        server.routes.put(key, (exchange, body) ->
                server.signedIn(exchange) == null ? ApiServer.fail("Please sign in.") : work.apply(exchange, body));
    }

    /** Adds each product's quantity to its item's received quantity; nothing is kept unless all fit. */
    private static JsonObject receive(JsonObject order, JsonObject body) {
        if (order == null)
            return ApiServer.fail("No such order.");
        JsonArray products = body.has("products") ? body.getAsJsonArray("products") : new JsonArray();
        if (products.size() == 0)
            return ApiServer.fail("Select the items to receive.");
        Map<JsonObject, Integer> receipts = new IdentityHashMap<>();
        for (JsonElement element : products) {
            JsonObject product = element.getAsJsonObject();
            JsonObject item = item(order, true, product.get("product_id").getAsLong());
            if (item == null)
                return ApiServer.fail("Product " + product.get("product_id") + " is not in this order.");
            int quantity = product.get("quantity").getAsInt() + receipts.getOrDefault(item, 0);
            if (quantity <= 0 || received(item) + quantity > item.get("quantity").getAsInt())
                return ApiServer.fail("More of " + name(item) + " than was ordered.");
            receipts.put(item, quantity);
        }
        receipts.forEach((item, quantity) -> item.addProperty("received_quantity", received(item) + quantity));
        boolean all = true;
        for (JsonElement element : order.getAsJsonArray("order_items"))
            all &= received(element.getAsJsonObject()) >= element.getAsJsonObject().get("quantity").getAsInt();
        order.add("status", all ? ApiServer.status(14, "received") : ApiServer.status(15, "partially received"));
        return ApiServer.ok(order, "Received.");
    }

    /** Keeps each item's QC result with the item; every item must be accepted ("1") or rejected ("2"). */
    private static JsonObject qc(JsonObject order, JsonObject body, boolean byProduct) {
        if (order == null)
            return ApiServer.fail("No such order.");
        JsonArray results = body.has("items") ? body.getAsJsonArray("items") : new JsonArray();
        if (results.size() == 0)
            return ApiServer.fail("No QC results.");
        Map<JsonObject, JsonObject> found = new IdentityHashMap<>();
        for (JsonElement element : results) {
            JsonObject result = element.getAsJsonObject();
            JsonObject item = item(order, byProduct, result.get("item_id").getAsLong());
            if (item == null)
                return ApiServer.fail("Item " + result.get("item_id") + " is not in this order.");
            String value = ApiServer.string(result, "qc_value");
            if (!value.equals("1") && !value.equals("2"))
                return ApiServer.fail("Accept or reject " + name(item) + " first.");
            int quantity = result.get("quantity").getAsInt();
            if (quantity <= 0 || quantity > item.get("quantity").getAsInt())
                return ApiServer.fail("The QC quantity of " + name(item) + " is not in the order.");
            found.put(item, result);
        }
        found.forEach((item, result) -> {
            JsonObject qc = result.deepCopy();
            qc.remove("item_id");
            JsonArray photos = new JsonArray();
            if (result.has("images"))
                for (JsonElement image : result.getAsJsonArray("images"))
                    if (!image.isJsonNull() && !image.getAsString().isEmpty())
                        photos.add(image);
            qc.add("images", photos);
            item.add("qc", qc);
        });
        if (body.has("container_id"))
            order.add("container_id", body.get("container_id"));
        order.add("status", ApiServer.status(16, "QC done"));
        return ApiServer.ok(order, "QC results saved.");
    }

    private static JsonObject find(JsonArray orders, long id) {
        for (JsonElement element : orders)
            if (element.getAsJsonObject().get("id").getAsLong() == id)
                return element.getAsJsonObject();
        return null;
    }

    /** The order's item with this product id (byProduct) or this item id. */
    private static JsonObject item(JsonObject order, boolean byProduct, long id) {
        for (JsonElement element : order.getAsJsonArray("order_items")) {
            JsonObject item = element.getAsJsonObject();
            JsonObject owner = byProduct ? item.getAsJsonObject("item") : item;
            if (owner.get("id").getAsLong() == id)
                return item;
        }
        return null;
    }

    private static int received(JsonObject item) {
        return item.has("received_quantity") ? item.get("received_quantity").getAsInt() : 0;
    }

    private static String name(JsonObject item) {
        return ApiServer.string(item.getAsJsonObject("item"), "name");
    }
}
