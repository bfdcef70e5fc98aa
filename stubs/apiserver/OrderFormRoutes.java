package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Stand-in for the API server's courier order endpoints: the courier products and vehicle types,
 * creating and updating a courier order (totals, tracking number, barcode and airway-bill details
 * worked out here), importing orders from a sheet (all rows or none) and the import template
 * (an .xlsx written with Apache POI). Works on the server's state ("courier_products",
 * "vehicle_types", "courier_orders", "company", "users" in seed.json).
 */
public final class OrderFormRoutes {

    /** The import template's columns, in order: the names the app reads each row's cells under. */
    private static final String[] COLUMNS = {"reference_id", "receiver_name", "receiver_phone_number", "receiver_address",
            "city", "postcode", "weight", "pieces", "cod_amount", "order_amount", "delivery_date", "order_notes"};

    static void register(ApiServer server) {
        JsonObject state = server.state;
        server.routes.put("GET /api/courier/products", (exchange, body) -> ApiServer.ok(state.get("courier_products"), ""));
        server.routes.put("GET /api/vehicle-types", (exchange, body) -> ApiServer.ok(state.get("vehicle_types"), ""));
        server.routes.put("POST /api/courier/orders", (exchange, body) -> {
            JsonObject user = JourneyRoutes.user(server, exchange);
            if (user == null)
                return ApiServer.fail("Please sign in again.");
            JsonObject order = new JsonObject();
            String refused = fill(state, order, body);
            if (refused != null)
                return ApiServer.fail(refused);
            JsonArray orders = state.getAsJsonArray("courier_orders");
            create(state, orders, order, user, exchange);
            return ApiServer.ok(order, "Order " + ApiServer.string(order, "tracking_no") + " created.");
        });
        server.routes.put("POST /api/courier/orders/update", (exchange, body) -> {
            JsonObject user = JourneyRoutes.user(server, exchange);
            if (user == null)
                return ApiServer.fail("Please sign in again.");
            // The courier's own orders: those they created and those of their journey plan.
            JsonObject order = find(state, ApiServer.string(body, "id"));
            if (order == null || !(ApiServer.string(order, "created_by").equals(ApiServer.string(user, "username"))
                    || ApiServer.string(order, "driver_id").equals(ApiServer.string(user, "id"))))
                return ApiServer.fail("No order #" + ApiServer.string(body, "id") + ".");
            JsonObject changed = order.deepCopy();
            String refused = fill(state, changed, body);
            if (refused != null)
                return ApiServer.fail(refused);
            for (String key : changed.keySet())
                order.add(key, changed.get(key));
            order.add("all_items_way_bill_details", wayBill(state, order, user));
            return ApiServer.ok(order, "Order " + ApiServer.string(order, "tracking_no") + " updated.");
        });
        // All or none: one bad row refuses the whole sheet.
        server.routes.put("POST /api/orders/import", (exchange, body) -> {
            JsonObject user = JourneyRoutes.user(server, exchange);
            if (user == null)
                return ApiServer.fail("Please sign in again.");
            JsonArray rows = body.getAsJsonArray("orders");
            if (rows == null || rows.size() == 0)
                return ApiServer.fail("No orders to import.");
            for (int i = 0; i < rows.size(); i++) {
                String refused = checkRow(rows.get(i).getAsJsonObject());
                if (refused != null)
                    return ApiServer.fail("Row " + (i + 2) + ": " + refused);
            }
            JsonArray orders = state.getAsJsonArray("courier_orders");
            JsonArray created = new JsonArray();
            for (JsonElement element : rows) {
                JsonObject row = element.getAsJsonObject();
                JsonObject order = new JsonObject();
                for (String column : COLUMNS)
                    order.addProperty(column, ApiServer.string(row, column));
                order.addProperty("receiver_phone", ApiServer.string(row, "receiver_phone_number"));
                order.addProperty("receiver_address", (ApiServer.string(row, "receiver_address") + " "
                        + ApiServer.string(row, "city")).trim());
                order.addProperty("to_be_received_cod", ApiServer.string(row, "cod_amount"));
                order.addProperty("total_amount", number(row, "order_amount"));
                order.add("order_items", new JsonArray());
                create(state, orders, order, user, exchange);
                created.add(order);
            }
            return ApiServer.ok(created, created.size() + " orders imported.");
        });
        server.server.createContext("/templates/", OrderFormRoutes::template);
    }

    private static JsonObject find(JsonObject state, String id) {
        for (JsonElement element : state.getAsJsonArray("courier_orders")) {
            if (ApiServer.string(element.getAsJsonObject(), "id").equals(id))
                return element.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject byId(JsonArray list, String id) {
        for (JsonElement element : list) {
            if (ApiServer.string(element.getAsJsonObject(), "id").equals(id))
                return element.getAsJsonObject();
        }
        return null;
    }

    /** Gives the order its id, number, tracking number, barcode, company and airway bill, and stores it. */
    private static void create(JsonObject state, JsonArray orders, JsonObject order, JsonObject user, HttpExchange exchange) {
        long id = 1;
        for (JsonElement element : orders)
            id = Math.max(id, element.getAsJsonObject().get("id").getAsLong() + 1);
        String tracking = String.format("TRK%06d", id);
        order.addProperty("id", id);
        order.addProperty("order_number", "C-" + id);
        order.addProperty("order_type", "courier");
        order.add("status", ApiServer.status(1, "new"));
        order.addProperty("created_by", ApiServer.string(user, "username"));
        order.addProperty("tracking_no", tracking);
        order.addProperty("tracking_bar_code", "http://" + exchange.getRequestHeaders().getFirst("Host") + "/barcode/" + tracking + ".png");
        JsonArray companies = new JsonArray();
        companies.add(state.get("company"));
        order.add("order_company", companies);
        order.add("all_items_way_bill_details", wayBill(state, order, user));
        orders.add(order);
    }

    /**
     * Copies the form's fields into the order and works out its items and totals from the product
     * prices; the reason when the form can't make an order, else null.
     */
    private static String fill(JsonObject state, JsonObject order, JsonObject form) {
        JsonArray items = form.getAsJsonArray("items");
        if (items == null || items.size() == 0)
            return "Please add at least one product.";
        if (byId(state.getAsJsonArray("vehicle_types"), ApiServer.string(form, "vehicle_type")) == null)
            return "Unknown vehicle type.";
        if (ApiServer.string(form, "receiver_name").trim().isEmpty() || ApiServer.string(form, "receiver_phone").trim().isEmpty())
            return "Receiver name and mobile are required.";
        if (ApiServer.string(form, "pickup_address").trim().isEmpty() || ApiServer.string(form, "receiver_address").trim().isEmpty())
            return "Pickup and delivery addresses are required.";
        double distance = distance(form);
        JsonArray orderItems = new JsonArray();
        double total = 0;
        long count = 0;
        for (JsonElement element : items) {
            JsonObject item = element.getAsJsonObject();
            JsonObject product = byId(state.getAsJsonArray("courier_products"), ApiServer.string(item, "product_id"));
            long quantity = item.get("quantity").getAsLong();
            if (product == null)
                return "Unknown product #" + ApiServer.string(item, "product_id") + ".";
            if (quantity <= 0)
                return "Quantities must be at least 1.";
            double price = product.get("price").getAsDouble();
            if (product.get("is_distance").getAsInt() == 1)
                price *= distance;
            JsonObject orderItem = new JsonObject();
            orderItem.addProperty("id", orderItems.size() + 1);
            orderItem.addProperty("quantity", quantity);
            orderItem.add("item", product);
            orderItem.addProperty("unit_price", price);
            orderItem.addProperty("total_amount", price * quantity);
            for (String measure : new String[]{"weight", "size", "height", "width"})
                orderItem.addProperty(measure, item.has(measure) ? item.get(measure).getAsDouble() : 0);
            orderItems.add(orderItem);
            total += price * quantity;
            count += quantity;
        }
        for (String field : new String[]{"vehicle_type", "ispickup", "pickup_date", "pickup_time_from", "pickup_time_to",
                "pickup_address", "pickup_latitude", "pickup_longitude", "receiver_address", "receiver_latitude",
                "receiver_longitude", "receiver_name", "receiver_phone", "is_p2p", "payee", "to_be_received_cod"}) {
            if (form.has(field))
                order.add(field, form.get(field));
        }
        order.add("order_items", orderItems);
        order.addProperty("item_count", count);
        order.addProperty("distance", distance);
        order.addProperty("total_amount", Math.round(total * 100) / 100.0);
        return null;
    }

    /**
     * Kilometres between the pickup and delivery points, 0 when either is missing: metres on the
     * WGS84 ellipsoid (Vincenty's inverse formula, as the app's Location.distanceBetween measures),
     * rounded as the order form rounds them.
     */
    private static double distance(JsonObject form) {
        double lat1 = number(form, "pickup_latitude"), lng1 = number(form, "pickup_longitude");
        double lat2 = number(form, "receiver_latitude"), lng2 = number(form, "receiver_longitude");
        if ((lat1 == 0 && lng1 == 0) || (lat2 == 0 && lng2 == 0))
            return 0;
        double a = 6378137.0, b = 6356752.3142, f = (a - b) / a, aSqMinusBSqOverBSq = (a * a - b * b) / (b * b);
        double l = Math.toRadians(lng2) - Math.toRadians(lng1);
        double u1 = Math.atan((1.0 - f) * Math.tan(Math.toRadians(lat1))), u2 = Math.atan((1.0 - f) * Math.tan(Math.toRadians(lat2)));
        double cosU1 = Math.cos(u1), cosU2 = Math.cos(u2), sinU1 = Math.sin(u1), sinU2 = Math.sin(u2);
        double cosU1cosU2 = cosU1 * cosU2, sinU1sinU2 = sinU1 * sinU2;
        double sigma = 0, deltaSigma = 0, bigA = 0, lambda = l;
        for (int iter = 0; iter < 20; iter++) {
            double lambdaOrig = lambda, cosLambda = Math.cos(lambda), sinLambda = Math.sin(lambda);
            double t1 = cosU2 * sinLambda, t2 = cosU1 * sinU2 - sinU1 * cosU2 * cosLambda;
            double sinSigma = Math.sqrt(t1 * t1 + t2 * t2), cosSigma = sinU1sinU2 + cosU1cosU2 * cosLambda;
            sigma = Math.atan2(sinSigma, cosSigma);
            double sinAlpha = sinSigma == 0 ? 0.0 : cosU1cosU2 * sinLambda / sinSigma;
            double cosSqAlpha = 1.0 - sinAlpha * sinAlpha;
            double cos2SM = cosSqAlpha == 0 ? 0.0 : cosSigma - 2.0 * sinU1sinU2 / cosSqAlpha;
            double uSquared = cosSqAlpha * aSqMinusBSqOverBSq;
            bigA = 1 + (uSquared / 16384.0) * (4096.0 + uSquared * (-768 + uSquared * (320.0 - 175.0 * uSquared)));
            double bigB = (uSquared / 1024.0) * (256.0 + uSquared * (-128.0 + uSquared * (74.0 - 47.0 * uSquared)));
            double c = (f / 16.0) * cosSqAlpha * (4.0 + f * (4.0 - 3.0 * cosSqAlpha));
            double cos2SMSq = cos2SM * cos2SM;
            deltaSigma = bigB * sinSigma * (cos2SM + (bigB / 4.0) * (cosSigma * (-1.0 + 2.0 * cos2SMSq)
                    - (bigB / 6.0) * cos2SM * (-3.0 + 4.0 * sinSigma * sinSigma) * (-3.0 + 4.0 * cos2SMSq)));
            lambda = l + (1.0 - c) * f * sinAlpha * (sigma + c * sinSigma * (cos2SM + c * cosSigma * (-1.0 + 2.0 * cos2SM * cos2SM)));
            if (Math.abs((lambda - lambdaOrig) / lambda) < 1.0e-12)
                break;
        }
        float metres = (float) (b * bigA * (sigma - deltaSigma));
        return Math.round(metres / 10f) / 100.0;
    }

    private static double number(JsonObject object, String field) {
        String value = ApiServer.string(object, field).trim();
        return value.isEmpty() ? 0 : Double.parseDouble(value);
    }

    /** Why an imported row can't become an order, or null. */
    private static String checkRow(JsonObject row) {
        if (ApiServer.string(row, "receiver_name").trim().isEmpty())
            return "Receiver name is required.";
        if (ApiServer.string(row, "receiver_phone_number").trim().isEmpty())
            return "Receiver phone number is required.";
        if (ApiServer.string(row, "receiver_address").trim().isEmpty())
            return "Receiver address is required.";
        for (String field : new String[]{"weight", "pieces", "cod_amount", "order_amount"}) {
            try {
                if (number(row, field) < 0)
                    return field + " can't be negative.";
            } catch (NumberFormatException e) {
                return field + " must be a number.";
            }
        }
        return null;
    }

    /** The order's airway bill: the company's account, the courier as sender, the receiver and the shipment. */
    static JsonObject wayBill(JsonObject state, JsonObject order, JsonObject user) {
        JsonObject company = state.getAsJsonObject("company");
        JsonObject account = new JsonObject();
        account.addProperty("long_name", ApiServer.string(company, "full_name"));
        account.addProperty("address", ApiServer.string(company, "address"));
        JsonObject sender = new JsonObject();
        sender.addProperty("custmer_name", ApiServer.string(user, "name"));
        sender.addProperty("custmer_address", order.has("pickup_address") ? ApiServer.string(order, "pickup_address")
                : ApiServer.string(company, "address"));
        sender.addProperty("custmer_phone_number", ApiServer.string(user, "phone"));
        JsonObject receiver = new JsonObject();
        receiver.addProperty("receiver_name", ApiServer.string(order, "receiver_name"));
        receiver.addProperty("receiver_address", ApiServer.string(order, "receiver_address"));
        receiver.addProperty("receiver_phone_number", ApiServer.string(order, "receiver_phone"));
        if (order.has("postcode"))
            receiver.addProperty("postcode", ApiServer.string(order, "postcode"));
        double weight = 0;
        for (JsonElement element : order.getAsJsonArray("order_items"))
            weight += number(element.getAsJsonObject(), "weight") * element.getAsJsonObject().get("quantity").getAsLong();
        double cod = number(order, "to_be_received_cod"), total = number(order, "total_amount");
        JsonObject shipment = new JsonObject();
        shipment.addProperty("order_id", ApiServer.string(order, "id"));
        shipment.addProperty("reference_id", order.has("reference_id") ? ApiServer.string(order, "reference_id") : ApiServer.string(order, "tracking_no"));
        shipment.addProperty("delivery_date", ApiServer.string(order, order.has("delivery_date") ? "delivery_date" : "pickup_date"));
        shipment.addProperty("order_notes", ApiServer.string(order, "order_notes"));
        shipment.addProperty("weight", order.has("weight") ? ApiServer.string(order, "weight") : String.valueOf(weight));
        shipment.addProperty("cod_amount", String.valueOf(cod));
        shipment.addProperty("order_amount", String.valueOf(total));
        shipment.addProperty("total_amount", String.valueOf(total + cod));
        shipment.addProperty("paid_amount", String.valueOf(number(order, "received_amount")));
        shipment.addProperty("collectable", String.valueOf(total + cod));
        JsonObject bill = new JsonObject();
        bill.add("account_details", account);
        bill.add("sender_details", sender);
        bill.add("receiver_details", receiver);
        bill.add("shipment_details", shipment);
        return bill;
    }

    /** GET /templates/import_orders.xlsx: a sheet whose first row names the import columns. */
    private static void template(HttpExchange exchange) throws IOException {
        byte[] bytes;
        try (Workbook workbook = new XSSFWorkbook()) {
            Row header = workbook.createSheet("Orders").createRow(0);
            for (int i = 0; i < COLUMNS.length; i++)
                header.createCell(i).setCellValue(COLUMNS[i]);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            workbook.write(out);
            bytes = out.toByteArray();
        }
        exchange.getResponseHeaders().set("Content-Type", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
