package apiserver;

import static apiserver.ApiServer.fail;
import static apiserver.ApiServer.ok;
import static apiserver.ApiServer.string;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The stand-in server's van-sales endpoints: the salesman's route data for the local store, the
 * duty status, the day end's orders, coupon lookup and redemption, and the approval requests with
 * issuing an approved asset. State keys: route_customers, van_products, loadouts (stock per
 * product), customer_assets, coupon_books (leaflets), salesman_orders, approval_requests; each
 * salesman's rows name them under "salesman".
 */
class VanSalesRoutes {

    static void register(ApiServer server) {
        JsonObject state = server.state;
        // Requests carry their age in days; they are dated from the server's start.
        for (JsonElement request : state.getAsJsonArray("approval_requests")) {
            JsonObject row = request.getAsJsonObject();
            row.addProperty("created_at", LocalDateTime.now().minusDays(row.get("days_ago").getAsLong())
                    .format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        }
        server.routes.put("GET /api/van-sales/store", (exchange, body) -> routeData(state, server.signedIn(exchange)));
        server.routes.put("POST /api/duty-status", (exchange, body) -> dutyStatus(state, server.signedIn(exchange), body));
        server.routes.put("GET /api/day-end/orders", (exchange, body) -> dayEndOrders(state, server.signedIn(exchange), query(exchange)));
        server.routes.put("GET /api/coupons/lookup", (exchange, body) -> lookup(state, query(exchange)));
        server.routes.put("POST /api/coupons/redeem", (exchange, body) -> redeem(state, body));
        server.routes.put("GET /api/approval-requests", (exchange, body) -> approvalRequests(state, server.signedIn(exchange)));
        server.routes.put("POST /api/approval-requests/issue-asset", (exchange, body) -> issueAsset(state, body));
    }

    private static JsonObject routeData(JsonObject state, String salesman) {
        JsonObject data = new JsonObject();
        JsonArray customers = ofSalesman(state.getAsJsonArray("route_customers"), salesman);
        data.add("customers", customers);
        JsonArray products = state.getAsJsonArray("van_products").deepCopy();
        // Each product's stock on the accepted loadout.
        for (JsonElement loadout : ofSalesman(state.getAsJsonArray("loadouts"), salesman)) {
            if (loadout.getAsJsonObject().get("is_accepted").getAsInt() == 1)
                for (JsonElement product : products)
                    product.getAsJsonObject().addProperty("in_stock", stock(state, string(loadout.getAsJsonObject(), "id"), string(product.getAsJsonObject(), "id")));
        }
        data.add("products", products);
        data.add("loadouts", ofSalesman(state.getAsJsonArray("loadouts"), salesman));
        JsonArray assets = new JsonArray();
        for (JsonElement asset : state.getAsJsonArray("customer_assets")) {
            if (find(customers, "id", string(asset.getAsJsonObject(), "customer_id")) != null)
                assets.add(asset);
        }
        data.add("assets", assets);
        data.add("submit_requests", ofSalesman(state.getAsJsonArray("approval_requests"), salesman));
        data.add("orders", ofSalesman(state.getAsJsonArray("salesman_orders"), salesman));
        return ok(data, "");
    }

    private static JsonObject dutyStatus(JsonObject state, String salesman, JsonObject body) {
        JsonObject user = find(state.getAsJsonArray("users"), "username", salesman);
        if (user == null)
            return fail("Please sign in again.");
        user.addProperty("on_duty", body.get("on_duty").getAsInt());
        return ok(null, body.get("on_duty").getAsInt() == 1 ? "You are on duty." : "You are off duty.");
    }

    /** The salesman's orders delivered on the days from..to, each with the range's counts. */
    private static JsonObject dayEndOrders(JsonObject state, String salesman, Map<String, String> query) {
        DateTimeFormatter format = DateTimeFormatter.ofPattern("MMM dd, yyyy", Locale.ENGLISH);
        LocalDate from = LocalDate.parse(query.get("from"), format);
        LocalDate to = LocalDate.parse(query.get("to"), format);
        JsonArray orders = new JsonArray();
        int delivered = 0;
        for (JsonElement element : ofSalesman(state.getAsJsonArray("salesman_orders"), salesman)) {
            LocalDate day = LocalDate.parse(string(element.getAsJsonObject().getAsJsonObject("deliver_on"), "date").substring(0, 10));
            if (!day.isBefore(from) && !day.isAfter(to)) {
                orders.add(element.deepCopy());
                if (string(element.getAsJsonObject().getAsJsonObject("status"), "name").equals("Delivered"))
                    delivered++;
            }
        }
        for (JsonElement order : orders) {
            order.getAsJsonObject().addProperty("total_scheduled_orders", orders.size());
            order.getAsJsonObject().addProperty("total_delivered_orders", delivered);
        }
        return ok(orders, "");
    }

    private static JsonObject lookup(JsonObject state, Map<String, String> query) {
        JsonObject[] found = leaflet(state, query.getOrDefault("code", ""));
        if (found == null)
            return fail("Invalid coupon code");
        if (found[1].get("is_redeamed").getAsInt() == 1)
            return fail("Coupon code already redeemed");
        JsonObject book = found[0];
        JsonObject customer = find(state.getAsJsonArray("route_customers"), "id", string(book, "customer_id"));
        JsonObject answer = new JsonObject();
        answer.add("customer_id", book.get("customer_id"));
        answer.addProperty("route_name", customer == null ? "" : string(customer, "route_name"));
        int assets = 0;
        for (JsonElement asset : state.getAsJsonArray("customer_assets")) {
            if (string(asset.getAsJsonObject(), "customer_id").equals(string(book, "customer_id")))
                assets += asset.getAsJsonObject().get("quantity").getAsInt();
        }
        answer.addProperty("avl_asset_cust_qty", assets);
        answer.addProperty("in_stock", stock(state, query.get("loadout_id"), query.get("product_id")));
        answer.add("leaflet_code", found[1].get("leaflet_code"));
        double worth = book.get("leaf_worth_off").getAsDouble();
        double tax = book.get("leaf_worth_off_tax").getAsDouble();
        answer.addProperty("leaf_worth_off", string(book, "leaf_worth_off"));
        answer.addProperty("leaf_worth_off_tax", tax);
        answer.addProperty("leaf_worth_off_aftertax", worth + tax);
        return ok(answer, "");
    }

    /**
     * Redeems each code of the customer's that is still open while the loadout has the product,
     * one unit a code; the others are listed under error.
     */
    private static JsonObject redeem(JsonObject state, JsonObject body) {
        JsonArray errors = new JsonArray();
        JsonArray redeemed = new JsonArray();
        JsonObject stock = stockRow(state, string(body, "loadout_id"), string(body, "product_id"));
        for (String code : string(body, "codes").split(",")) {
            JsonObject[] found = leaflet(state, code);
            String error = found == null ? "Invalid coupon code"
                    : found[1].get("is_redeamed").getAsInt() == 1 ? "Coupon code already redeemed"
                    : !string(found[0], "customer_id").equals(string(body, "customer_id")) ? "Coupon code of another customer"
                    : stock == null || stock.get("quantity").getAsInt() < 1 ? "Out of stock" : null;
            JsonObject row = new JsonObject();
            row.addProperty("code", code);
            if (error != null) {
                row.addProperty("msg", error);
                errors.add(row);
            } else {
                found[1].addProperty("is_redeamed", 1);
                stock.addProperty("quantity", stock.get("quantity").getAsInt() - 1);
                redeemed.add(row);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("error", errors);
        answer.add("redeamedCodes", redeemed);
        return ok(answer, redeemed.size() + " code(s) redeemed.");
    }

    /** The salesman's requests of the last 15 days. */
    private static JsonObject approvalRequests(JsonObject state, String salesman) {
        JsonArray recent = new JsonArray();
        for (JsonElement request : ofSalesman(state.getAsJsonArray("approval_requests"), salesman)) {
            if (request.getAsJsonObject().get("days_ago").getAsInt() <= 15)
                recent.add(request);
        }
        JsonObject answer = new JsonObject();
        answer.add("outgoings", recent);
        return ok(answer, "");
    }

    /** Delivers the asset of an approved asset request. */
    private static JsonObject issueAsset(JsonObject state, JsonObject body) {
        for (JsonElement request : state.getAsJsonArray("approval_requests")) {
            JsonObject asset = request.getAsJsonObject().getAsJsonObject("request_issued_asset");
            if (asset != null && string(asset, "id").equals(string(body, "asset_id"))) {
                if (!string(asset, "type").equals("Approved"))
                    return fail("The asset request is not approved yet.");
                asset.addProperty("status", "Delivered");
                return ok(null, string(asset, "asset_name") + " issued.");
            }
        }
        return fail("No such asset request.");
    }

    /** The book and the leaflet with that code, or null. */
    private static JsonObject[] leaflet(JsonObject state, String code) {
        for (JsonElement book : state.getAsJsonArray("coupon_books")) {
            JsonObject leaflet = find(book.getAsJsonObject().getAsJsonArray("leaflets"), "leaflet_code", code.trim());
            if (leaflet != null)
                return new JsonObject[]{book.getAsJsonObject(), leaflet};
        }
        return null;
    }

    private static int stock(JsonObject state, String loadoutId, String productId) {
        JsonObject row = stockRow(state, loadoutId, productId);
        return row == null ? 0 : row.get("quantity").getAsInt();
    }

    private static JsonObject stockRow(JsonObject state, String loadoutId, String productId) {
        JsonObject loadout = find(state.getAsJsonArray("loadouts"), "id", loadoutId);
        return loadout == null ? null : find(loadout.getAsJsonArray("stock"), "product_id", productId);
    }

    static JsonArray ofSalesman(JsonArray rows, String salesman) {
        JsonArray mine = new JsonArray();
        for (JsonElement row : rows) {
            if (string(row.getAsJsonObject(), "salesman").equals(salesman))
                mine.add(row);
        }
        return mine;
    }

    static JsonObject find(JsonArray rows, String field, String value) {
        for (JsonElement row : rows) {
            if (string(row.getAsJsonObject(), field).equals(value))
                return row.getAsJsonObject();
        }
        return null;
    }

    static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] parts = pair.split("=", 2);
            query.put(parts[0], parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
        }
        return query;
    }
}
