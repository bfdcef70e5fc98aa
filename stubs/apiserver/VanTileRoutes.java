package apiserver;

import static apiserver.ApiServer.fail;
import static apiserver.ApiServer.ok;
import static apiserver.ApiServer.status;
import static apiserver.ApiServer.string;
import static apiserver.VanSalesRoutes.find;
import static apiserver.VanSalesRoutes.ofSalesman;
import static apiserver.VanSalesRoutes.query;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.List;
import java.util.function.BiFunction;

/**
 * The stand-in server's endpoints behind the van-sales tiles: the water day end of the salesman's
 * loadout, accepting a loadout, orders placed from the van's stock, asset serials issued or
 * collected, customers, approval requests, the bulk scan's lookup and the multi-pickup orders.
 * The water company's users get its record (water_company). State keys: loadout_loads (what each
 * loadout was loaded with, its price and discount a unit), van_orders (the
 * salesman's delivery orders, each card's steps done on them), asset_serials, asset_transactions, request_types; besides the
 * van-sales keys (loadouts, route_customers, van_products, coupon_books, approval_requests).
 */
class VanTileRoutes {

    static void register(ApiServer server) {
        JsonObject state = server.state;
        // A user of the water company gets that company; anyone else the one before.
        BiFunction<HttpExchange, JsonObject, JsonObject> company = server.routes.get("GET /api/company");
        server.routes.put("GET /api/company", (exchange, body) -> {
            JsonObject user = find(state.getAsJsonArray("users"), "username", String.valueOf(server.signedIn(exchange)));
            JsonObject water = state.getAsJsonObject("water_company");
            return user != null && string(user, "company_id").equals(string(water, "id")) ? ok(water, "") : company.apply(exchange, body);
        });
        server.routes.put("GET /api/day-end/summary", (exchange, body) -> summary(state, server.signedIn(exchange)));
        server.routes.put("GET /api/loadouts", (exchange, body) -> ok(loadouts(state, server.signedIn(exchange)), ""));
        server.routes.put("POST /api/loadouts/accept", (exchange, body) -> accept(state, server.signedIn(exchange), body));
        server.routes.put("GET /api/van-orders", (exchange, body) -> ok(ofSalesman(state.getAsJsonArray("van_orders"), server.signedIn(exchange)), ""));
        server.routes.put("POST /api/van-orders", (exchange, body) -> placeOrder(state, server.signedIn(exchange), body));
        server.routes.put("POST /api/van-orders/step", (exchange, body) -> step(state, server.signedIn(exchange), body));
        server.routes.put("GET /api/assets/serials", (exchange, body) -> ok(ofSalesman(state.getAsJsonArray("asset_serials"), server.signedIn(exchange)), ""));
        server.routes.put("POST /api/assets/transactions", (exchange, body) -> assetTransaction(state, server.signedIn(exchange), body));
        server.routes.put("POST /api/customers", (exchange, body) -> registerCustomer(state, server.signedIn(exchange), body));
        server.routes.put("POST /api/approval-requests", (exchange, body) -> submitRequest(state, server.signedIn(exchange), body));
        server.routes.put("GET /api/orders/scan", (exchange, body) -> scan(state, server.signedIn(exchange), query(exchange).getOrDefault("codes", "")));
        server.routes.put("GET /api/multi-pickup/orders", (exchange, body) -> multiPickup(state, server.signedIn(exchange)));
    }

    /** The salesman's accepted loadout, or null. */
    private static JsonObject acceptedLoadout(JsonObject state, String salesman) {
        for (JsonElement loadout : ofSalesman(state.getAsJsonArray("loadouts"), salesman)) {
            if (loadout.getAsJsonObject().get("is_accepted").getAsInt() == 1)
                return loadout.getAsJsonObject();
        }
        return null;
    }

    /**
     * Each product loaded on the accepted loadout: loaded, sold (loaded less what the van still
     * holds: orders and redeemed coupons take from its stock) and the amounts; and the coupons of
     * the salesman's customers, redeemed or not.
     */
    private static JsonObject summary(JsonObject state, String salesman) {
        JsonObject loadout = acceptedLoadout(state, salesman);
        if (loadout == null)
            return fail("No accepted loadout today.");
        JsonArray products = new JsonArray();
        for (JsonElement element : state.getAsJsonArray("loadout_loads")) {
            JsonObject load = element.getAsJsonObject();
            if (!string(load, "loadout_id").equals(string(loadout, "id")))
                continue;
            JsonObject stock = find(loadout.getAsJsonArray("stock"), "product_id", string(load, "product_id"));
            double loaded = load.get("loaded").getAsDouble();
            double sold = loaded - (stock == null ? 0 : stock.get("quantity").getAsDouble());
            double price = load.get("unit_price").getAsDouble();
            JsonObject product = new JsonObject();
            product.add("id", load.get("product_id"));
            product.addProperty("name", string(find(state.getAsJsonArray("van_products"), "id", string(load, "product_id")), "name"));
            product.addProperty("total_load_out", loaded);
            product.addProperty("total_sold", sold);
            product.addProperty("unit_price", price);
            product.addProperty("total_discount_amount", sold * load.get("unit_discount").getAsDouble());
            product.addProperty("total_amount", sold * price);
            products.add(product);
        }
        JsonArray customers = ofSalesman(state.getAsJsonArray("route_customers"), salesman);
        JsonArray coupons = new JsonArray();
        for (JsonElement element : state.getAsJsonArray("coupon_books")) {
            JsonObject book = element.getAsJsonObject();
            JsonObject customer = find(customers, "id", string(book, "customer_id"));
            if (customer == null)
                continue;
            double worth = book.get("leaf_worth_off").getAsDouble();
            double tax = book.get("leaf_worth_off_tax").getAsDouble();
            JsonArray leaflets = book.getAsJsonArray("leaflets");
            for (int i = 0; i < leaflets.size(); i++) {
                JsonObject coupon = new JsonObject();
                coupon.addProperty("id", book.get("id").getAsLong() * 1000 + i);
                coupon.addProperty("customer_name", string(customer, "name"));
                coupon.addProperty("book_name", string(book, "book_name"));
                coupon.add("leaflet_code", leaflets.get(i).getAsJsonObject().get("leaflet_code"));
                coupon.addProperty("book_worth_off_tax", tax);
                coupon.addProperty("book_worth_off_after_tax", worth + tax);
                coupon.add("is_redeamed", leaflets.get(i).getAsJsonObject().get("is_redeamed"));
                coupons.add(coupon);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("products", products);
        answer.add("coupons", coupons);
        return ok(answer, "");
    }

    /** The salesman's loadouts, each stock row with its product's name. */
    private static JsonArray loadouts(JsonObject state, String salesman) {
        JsonArray loadouts = new JsonArray();
        for (JsonElement element : ofSalesman(state.getAsJsonArray("loadouts"), salesman)) {
            JsonObject loadout = element.getAsJsonObject().deepCopy();
            for (JsonElement stock : loadout.getAsJsonArray("stock")) {
                JsonObject product = find(state.getAsJsonArray("van_products"), "id", string(stock.getAsJsonObject(), "product_id"));
                stock.getAsJsonObject().addProperty("product_name", product == null ? "" : string(product, "name"));
            }
            loadouts.add(loadout);
        }
        return loadouts;
    }

    private static JsonObject accept(JsonObject state, String salesman, JsonObject body) {
        JsonObject loadout = find(ofSalesman(state.getAsJsonArray("loadouts"), salesman), "id", string(body, "loadout_id"));
        if (loadout == null)
            return fail("No such loadout.");
        loadout.addProperty("is_accepted", 1);
        return ok(loadouts(state, salesman), "Loadout accepted.");
    }

    /**
     * Places the order from the accepted loadout: each item's quantity must be in its stock, which
     * it then leaves. The order is the salesman's, scheduled, with the product's loadout price.
     * With an order_id the salesman's open order is changed instead: its items go back into the
     * stock first.
     */
    private static JsonObject placeOrder(JsonObject state, String salesman, JsonObject body) {
        JsonObject loadout = acceptedLoadout(state, salesman);
        if (loadout == null)
            return fail("Please accept a loadout first.");
        JsonObject edited = body.has("order_id") ? find(ofSalesman(state.getAsJsonArray("van_orders"), salesman), "id", string(body, "order_id")) : null;
        if (body.has("order_id") && (edited == null || closed(edited)))
            return fail("Order #" + string(body, "order_id") + " can't be changed.");
        if (edited != null)
            restock(loadout, edited, 1);
        JsonObject customer = find(ofSalesman(state.getAsJsonArray("route_customers"), salesman), "id", string(body, "customer_id"));
        if (customer == null)
            return fail("This customer is not in your route.");
        JsonArray items = body.getAsJsonArray("items");
        if (items == null || items.size() == 0)
            return fail("Please add a product.");
        for (JsonElement item : items) {
            JsonObject stock = find(loadout.getAsJsonArray("stock"), "product_id", string(item.getAsJsonObject(), "product_id"));
            if (stock == null || stock.get("quantity").getAsInt() < item.getAsJsonObject().get("quantity").getAsInt()) {
                if (edited != null)
                    restock(loadout, edited, -1);
                return fail("Not enough stock in the van.");
            }
        }
        JsonArray orderItems = new JsonArray();
        double total = 0, afterDiscount = 0;
        for (JsonElement element : items) {
            JsonObject item = element.getAsJsonObject();
            JsonObject stock = find(loadout.getAsJsonArray("stock"), "product_id", string(item, "product_id"));
            stock.addProperty("quantity", stock.get("quantity").getAsInt() - item.get("quantity").getAsInt());
            JsonObject load = null;
            for (JsonElement row : state.getAsJsonArray("loadout_loads")) {
                if (string(row.getAsJsonObject(), "loadout_id").equals(string(loadout, "id"))
                        && string(row.getAsJsonObject(), "product_id").equals(string(item, "product_id")))
                    load = row.getAsJsonObject();
            }
            double price = load == null ? 0 : load.get("unit_price").getAsDouble();
            double discount = load == null ? 0 : load.get("unit_discount").getAsDouble() * item.get("quantity").getAsInt();
            JsonObject orderItem = new JsonObject();
            orderItem.add("item", find(state.getAsJsonArray("van_products"), "id", string(item, "product_id")));
            orderItem.add("quantity", item.get("quantity"));
            orderItem.addProperty("unit_price", price);
            orderItem.addProperty("total_amount", price * item.get("quantity").getAsInt());
            orderItem.addProperty("after_discount", price * item.get("quantity").getAsInt() - discount);
            orderItems.add(orderItem);
            total += price * item.get("quantity").getAsInt();
            afterDiscount += price * item.get("quantity").getAsInt() - discount;
        }
        JsonArray orders = state.getAsJsonArray("van_orders");
        long id = 1;
        for (JsonElement order : orders)
            id = Math.max(id, order.getAsJsonObject().get("id").getAsLong() + 1);
        JsonObject order = edited == null ? new JsonObject() : edited;
        if (edited == null) {
            order.addProperty("id", id);
            order.addProperty("salesman", salesman);
            order.addProperty("tracking_no", "VS" + id);
            order.add("status", status(1, "Assigned"));
            // Picked up where the van loads: the company's place.
            JsonObject company = string(find(state.getAsJsonArray("users"), "username", salesman), "company_id")
                    .equals(string(state.getAsJsonObject("water_company"), "id")) ? state.getAsJsonObject("water_company") : state.getAsJsonObject("company");
            order.add("pickup_address", company.get("address"));
            order.add("pickup_latitude", company.get("latitude"));
            order.add("pickup_longitude", company.get("longitude"));
            orders.add(order);
        }
        order.add("customer", customer);
        order.addProperty("create_address", string(customer, "address"));
        order.addProperty("locality", string(customer, "locality"));
        order.addProperty("sub_locality", string(customer, "sub_locality"));
        order.add("create_order_lat", customer.get("latitude"));
        order.add("create_order_lng", customer.get("longitude"));
        order.add("delivery_time_from", customer.get("delivery_time_from"));
        order.add("delivery_time_to", customer.get("delivery_time_to"));
        order.addProperty("total_price", total);
        order.addProperty("total_after_discount", afterDiscount);
        order.add("order_items", orderItems);
        JsonObject deliverOn = new JsonObject();
        deliverOn.addProperty("date", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'")));
        order.add("deliver_on", deliverOn);
        return ok(order, "Order " + string(order, "id") + (edited == null ? " placed." : " changed."));
    }

    private static boolean closed(JsonObject order) {
        int status = order.getAsJsonObject("status").get("id").getAsInt();
        return status == 3 || status == 9 || status == 10;
    }

    /** Puts the order's items back into the loadout's stock (sign 1), or takes them again (-1). */
    private static void restock(JsonObject loadout, JsonObject order, int sign) {
        if (!order.has("order_items"))
            return;
        for (JsonElement item : order.getAsJsonArray("order_items")) {
            JsonObject stock = find(loadout.getAsJsonArray("stock"), "product_id", string(item.getAsJsonObject().getAsJsonObject("item"), "id"));
            if (stock != null)
                stock.addProperty("quantity", stock.get("quantity").getAsInt() + sign * item.getAsJsonObject().get("quantity").getAsInt());
        }
    }

    /**
     * One step of the salesman's order, as its card names it: accept, arrive, pickup, verify (the
     * scanned or typed code against its tracking number) or complete. Another salesman's order, a
     * closed one, a second accept and a wrong code are refused.
     */
    private static JsonObject step(JsonObject state, String salesman, JsonObject body) {
        JsonObject order = find(ofSalesman(state.getAsJsonArray("van_orders"), salesman), "id", string(body, "order_id"));
        if (order == null)
            return fail("Order #" + string(body, "order_id") + " is not on your route.");
        String name = "Order #" + string(order, "id");
        if (closed(order))
            return fail(name + " is already closed.");
        String now = LocalDateTime.now().format(DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm:ss"));
        switch (string(body, "step")) {
            case "accept":
                if (string(order, "is_accepted_fullfilment_order").equals("1"))
                    return fail(name + " is already accepted.");
                order.addProperty("is_accepted_fullfilment_order", 1);
                return ok(null, name + " accepted.");
            case "arrive":
                order.addProperty("is_order_arrived", 1);
                order.addProperty("order_arrived_date_time", now);
                return ok(null, name + ": arrived.");
            case "pickup":
                order.addProperty("is_order_pickup", 1);
                order.addProperty("order_pickup_date_time", now);
                order.add("scan_state", status(4, "PickedUp"));
                return ok(null, name + " picked up.");
            case "verify":
                if (!string(body, "code").equals(string(order, "tracking_no")))
                    return fail("Code " + string(body, "code") + " is not " + name + "'s.");
                order.add("scan_state", status(5, "AtCustomerSite"));
                return ok(null, name + " verified.");
            default:
                order.add("status", status(3, "Delivered"));
                return ok(null, name + " completed.");
        }
    }

    /** Issues the van's serials to the customer, or collects the customer's back into the van. */
    private static JsonObject assetTransaction(JsonObject state, String salesman, JsonObject body) {
        String type = string(body, "type");
        if (!type.equals("issue") && !type.equals("collect"))
            return fail("Please choose issue or collect.");
        if (find(ofSalesman(state.getAsJsonArray("route_customers"), salesman), "id", string(body, "customer_id")) == null)
            return fail("This customer is not in your route.");
        JsonArray ids = body.getAsJsonArray("serial_ids");
        if (ids == null || ids.size() == 0)
            return fail("Please select a serial.");
        JsonArray serials = ofSalesman(state.getAsJsonArray("asset_serials"), salesman);
        for (JsonElement id : ids) {
            JsonObject serial = find(serials, "id", id.getAsString());
            if (serial == null)
                return fail("No such serial.");
            boolean withCustomer = !string(serial, "customer_id").isEmpty();
            if (type.equals("issue") == withCustomer || (withCustomer && !string(serial, "customer_id").equals(string(body, "customer_id"))))
                return fail("Serial " + string(serial, "serial_no") + " can't be " + (type.equals("issue") ? "issued." : "collected."));
        }
        for (JsonElement id : ids) {
            JsonObject serial = find(serials, "id", id.getAsString());
            if (type.equals("issue"))
                serial.add("customer_id", body.get("customer_id"));
            else
                serial.remove("customer_id");
        }
        JsonObject transaction = body.deepCopy();
        transaction.addProperty("salesman", salesman);
        state.getAsJsonArray("asset_transactions").add(transaction);
        return ok(null, ids.size() + " serial(s) " + (type.equals("issue") ? "issued." : "collected."));
    }

    private static JsonObject registerCustomer(JsonObject state, String salesman, JsonObject body) {
        if (string(body, "name").trim().isEmpty())
            return fail("Please enter the customer's name.");
        JsonArray customers = state.getAsJsonArray("route_customers");
        long id = 1;
        for (JsonElement customer : customers)
            id = Math.max(id, customer.getAsJsonObject().get("id").getAsLong() + 1);
        JsonObject customer = body.deepCopy();
        customer.addProperty("id", id);
        customer.addProperty("salesman", salesman);
        customers.add(customer);
        return ok(customer, "Customer registered.");
    }

    /** A pending request of a known type, dated now, under the salesman's requests. */
    private static JsonObject submitRequest(JsonObject state, String salesman, JsonObject body) {
        JsonObject type = find(state.getAsJsonArray("request_types"), "name", string(body, "request_type"));
        if (type == null)
            return fail("Please choose a request type.");
        JsonArray requests = state.getAsJsonArray("approval_requests");
        long id = 1;
        for (JsonElement request : requests)
            id = Math.max(id, request.getAsJsonObject().get("id").getAsLong() + 1);
        JsonObject request = new JsonObject();
        request.addProperty("id", id);
        request.addProperty("salesman", salesman);
        request.addProperty("days_ago", 0);
        request.addProperty("created_at", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        request.addProperty("status", 1);
        request.add("request_type", type);
        request.add("customer_id", body.get("customer_id"));
        request.add("notes", body.get("notes"));
        // An asset request (types 14 to 17) waits for approval of the asset it asks for.
        if (type.get("id").getAsInt() >= 14 && type.get("id").getAsInt() <= 17) {
            JsonObject asset = new JsonObject();
            asset.addProperty("id", id);
            asset.addProperty("type", "Pending");
            asset.addProperty("status", "Pending Delivery");
            asset.add("asset_name", body.get("notes"));
            request.add("request_issued_asset", asset);
        }
        requests.add(request);
        return ok(request, "Request submitted.");
    }

    private static JsonObject scan(JsonObject state, String salesman, String codes) {
        List<String> wanted = Arrays.asList(codes.split(","));
        JsonArray found = new JsonArray();
        for (JsonElement order : ofSalesman(state.getAsJsonArray("van_orders"), salesman)) {
            if (wanted.contains(string(order.getAsJsonObject(), "tracking_no")))
                found.add(order);
        }
        return found.size() == 0 ? fail("No orders match these codes.") : ok(found, "");
    }

    /** The salesman's orders to be picked up together, in their journey's sequence. */
    private static JsonObject multiPickup(JsonObject state, String salesman) {
        JsonArray orders = new JsonArray();
        for (JsonElement order : ofSalesman(state.getAsJsonArray("van_orders"), salesman)) {
            if (order.getAsJsonObject().has("pickup_sequence"))
                orders.add(order);
        }
        List<JsonElement> sorted = orders.asList();
        sorted.sort((a, b) -> a.getAsJsonObject().get("pickup_sequence").getAsInt() - b.getAsJsonObject().get("pickup_sequence").getAsInt());
        return ok(orders, "");
    }
}
