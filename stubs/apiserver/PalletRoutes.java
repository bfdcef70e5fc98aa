package apiserver;

import static apiserver.ApiServer.fail;
import static apiserver.ApiServer.ok;
import static apiserver.ApiServer.string;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;
import com.sun.net.httpserver.HttpExchange;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * The stand-in server's sorter and pallet endpoints: putting products on pallets, creating pallets and placing them on an aisle's shelf with a forklift. State
 * keys: inbound_orders, outbound_orders (an order item is sorted once it carries a pallet_id),
 * pallets (placed once shelve_id is set; their areas follow what stands on them), grades, aisles, shelves (capacity in pallets), forklifts.
 * Also draws each product's barcode (a Code 128 PNG made with zxing) at /barcode/CODE.png.
 */
class PalletRoutes {

    static void register(ApiServer server) {
        JsonObject state = server.state;
        server.routes.put("GET /api/pallets", (exchange, body) -> ok(unplacedPallets(state), ""));
        server.routes.put("GET /api/pallets/grades", (exchange, body) -> ok(state.get("grades"), ""));
        server.routes.put("POST /api/pallets/items", (exchange, body) -> putOnPallet(state, body));
        server.routes.put("POST /api/pallets/create", (exchange, body) -> createPallet(state, body));
        server.routes.put("GET /api/pallets/free-shelves", (exchange, body) -> ok(freeShelves(state), ""));
        server.routes.put("GET /api/pallets/forklifts", (exchange, body) ->
                ok(withPlaceholder("id", "Select Forklift", state.getAsJsonArray("forklifts")), ""));
        server.routes.put("POST /api/pallets/assign", (exchange, body) -> placePallets(state, body));
        server.server.createContext("/barcode/", PalletRoutes::barcode);
    }

    /** The orders with items not yet on a pallet, each with only those items (ReceiveRoutes lists them). */
    static JsonArray toSort(HttpExchange exchange, JsonArray orders) {
        JsonArray answer = new JsonArray();
        for (JsonElement element : orders) {
            JsonObject order = element.getAsJsonObject().deepCopy();
            JsonArray items = new JsonArray();
            for (JsonElement item : order.getAsJsonArray("order_items")) {
                if (!item.getAsJsonObject().has("pallet_id")) {
                    JsonObject product = item.getAsJsonObject().getAsJsonObject("item");
                    product.addProperty("sku_barcode_image", "http://" + exchange.getRequestHeaders().getFirst("Host")
                            + "/barcode/" + URLEncoder.encode(string(product, "sku_barcode"), StandardCharsets.UTF_8) + ".png");
                    items.add(item);
                }
            }
            order.add("order_items", items);
            if (items.size() > 0)
                answer.add(order);
        }
        return answer;
    }

    private static JsonArray unplacedPallets(JsonObject state) {
        JsonArray answer = new JsonArray();
        for (JsonElement pallet : state.getAsJsonArray("pallets")) {
            if (pallet.getAsJsonObject().get("shelve_id").getAsLong() == 0)
                answer.add(withAreas(pallet.getAsJsonObject()));
        }
        return answer;
    }

    /**
     * Puts each entry's quantity of its product on the pallet, taken whole item by whole item from
     * the orders that still wait for that product: the named order first, then the others of its
     * kind. The pallet keeps one entry per item with its order. Nothing changes unless every
     * entry is good.
     */
    private static JsonObject putOnPallet(JsonObject state, JsonObject body) {
        JsonObject pallet = find(state.getAsJsonArray("pallets"), "id", string(body, "pallet_id"));
        if (pallet == null)
            return fail("No such pallet.");
        if (pallet.get("shelve_id").getAsLong() != 0)
            return fail(string(pallet, "name") + " is already on a shelf.");
        JsonArray entries = body.has("pallets_items") ? body.getAsJsonArray("pallets_items") : new JsonArray();
        if (entries.size() == 0)
            return fail("Choose the items to put on the pallet.");
        List<List<JsonObject[]>> taken = new ArrayList<>();
        for (JsonElement element : entries) {
            JsonObject entry = element.getAsJsonObject();
            long quantity = entry.get("quantity").getAsLong();
            if (quantity <= 0)
                return fail("Each item needs a quantity.");
            List<JsonObject[]> waiting = unsorted(state, entry);
            if (waiting.isEmpty())
                return fail("Order " + string(entry, "order_id") + " has no product " + string(entry, "product_id") + " to sort.");
            List<JsonObject[]> items = new ArrayList<>();
            long left = quantity;
            for (JsonObject[] item : waiting) {
                if (left > 0 && item[1].get("quantity").getAsLong() <= left) {
                    left -= item[1].get("quantity").getAsLong();
                    items.add(item);
                }
            }
            if (left > 0)
                return fail("No whole items of " + string(waiting.get(0)[1].getAsJsonObject("item"), "name") + " make " + quantity + ".");
            taken.add(items);
        }
        for (List<JsonObject[]> items : taken) {
            for (JsonObject[] item : items) {
                JsonObject onPallet = new JsonObject();
                onPallet.add("product", item[1].get("item").deepCopy());
                onPallet.add("quantity", item[1].get("quantity"));
                onPallet.add("order_id", item[0].get("id"));
                pallet.getAsJsonArray("pallets_items").add(onPallet);
                item[1].add("pallet_id", pallet.get("id"));
            }
        }
        return ok(withAreas(pallet), "Items are on " + string(pallet, "name") + ".");
    }

    /**
     * Each waiting item (its order, the item) with the entry's product, in the orders of the kind
     * that holds the entry's order: that order's items first.
     */
    private static List<JsonObject[]> unsorted(JsonObject state, JsonObject entry) {
        List<JsonObject[]> found = new ArrayList<>();
        for (String key : new String[]{"inbound_orders", "outbound_orders"}) {
            JsonObject named = find(state.getAsJsonArray(key), "id", string(entry, "order_id"));
            if (named == null)
                continue;
            List<JsonObject> orders = new ArrayList<>();
            orders.add(named);
            for (JsonElement order : state.getAsJsonArray(key)) {
                if (order != named)
                    orders.add(order.getAsJsonObject());
            }
            for (JsonObject order : orders) {
                for (JsonElement item : order.getAsJsonArray("order_items")) {
                    JsonObject orderItem = item.getAsJsonObject();
                    if (!orderItem.has("pallet_id") && string(orderItem.getAsJsonObject("item"), "id").equals(string(entry, "product_id")))
                        found.add(new JsonObject[]{order, orderItem});
                }
            }
        }
        return found;
    }

    /**
     * Sets the pallet's areas in percent: consumed is the room its products take (quantity times
     * each product's height, width and length in inches) against the pallet's own, free the rest.
     */
    private static JsonObject withAreas(JsonObject pallet) {
        double load = 0;
        for (JsonElement element : pallet.getAsJsonArray("pallets_items")) {
            JsonObject onPallet = element.getAsJsonObject();
            load += onPallet.get("quantity").getAsDouble() * volume(onPallet.getAsJsonObject("product"));
        }
        long consumed = Math.round(100 * load / volume(pallet));
        pallet.addProperty("total_area", 100);
        pallet.addProperty("consumed_area", consumed);
        pallet.addProperty("free_area", 100 - consumed);
        return pallet;
    }

    /** Height times width times length in inches; 0 where a size is not given. */
    private static double volume(JsonObject sized) {
        double volume = 1;
        for (String size : new String[]{"height_inches", "width_inches", "length_inches"})
            volume *= sized.has(size) ? sized.get(size).getAsDouble() : 0;
        return volume;
    }

    private static JsonObject createPallet(JsonObject state, JsonObject body) {
        String name = string(body, "name").trim();
        JsonArray pallets = state.getAsJsonArray("pallets");
        if (name.isEmpty())
            return fail("Enter the pallet's name.");
        for (JsonElement other : pallets) {
            if (string(other.getAsJsonObject(), "name").equalsIgnoreCase(name))
                return fail("A pallet named " + name + " already exists.");
        }
        String grade = string(body, "grade");
        if (!grade.isEmpty() && find(state.getAsJsonArray("grades"), "name", grade) == null)
            return fail("Unknown grade " + grade + ".");
        JsonObject pallet = new JsonObject();
        long id = 0;
        for (JsonElement other : pallets)
            id = Math.max(id, other.getAsJsonObject().get("id").getAsLong());
        pallet.addProperty("id", id + 1);
        pallet.addProperty("name", name);
        pallet.addProperty("grade", grade);
        for (String size : new String[]{"height_inches", "width_inches", "length_inches"}) {
            double inches;
            try {
                inches = Double.parseDouble(string(body, size));
            } catch (NumberFormatException e) {
                inches = 0;
            }
            if (!(inches > 0))
                return fail("Enter the pallet's height, width and length in inches.");
            pallet.addProperty(size, string(body, size));
        }
        pallet.add("pallets_items", new JsonArray());
        pallet.addProperty("aisle_id", 0);
        pallet.addProperty("shelve_id", 0);
        pallet.addProperty("forklift_id", 0);
        pallets.add(withAreas(pallet));
        return ok(pallet, "Pallet " + name + " created.");
    }

    /** Every aisle and the shelves with room for one more pallet, each list after its "Select" entry. */
    private static JsonObject freeShelves(JsonObject state) {
        JsonArray shelves = new JsonArray();
        for (JsonElement shelf : state.getAsJsonArray("shelves")) {
            if (room(state, shelf.getAsJsonObject()) > 0)
                shelves.add(shelf);
        }
        JsonObject answer = new JsonObject();
        answer.add("warehouse_aisle", withPlaceholder("aisle_id", "Select Aisle", state.getAsJsonArray("aisles")));
        answer.add("warehouse_shelve", withPlaceholder("id", "Select Shelve", shelves));
        return answer;
    }

    private static long room(JsonObject state, JsonObject shelf) {
        long room = shelf.get("capacity").getAsLong();
        for (JsonElement pallet : state.getAsJsonArray("pallets")) {
            if (pallet.getAsJsonObject().get("shelve_id").getAsLong() == shelf.get("id").getAsLong())
                room--;
        }
        return room;
    }

    /** Places the pallets on the aisle's shelf, moved by the forklift; all or none. */
    private static JsonObject placePallets(JsonObject state, JsonObject body) {
        JsonObject aisle = find(state.getAsJsonArray("aisles"), "aisle_id", string(body, "aisle_id"));
        JsonObject shelf = find(state.getAsJsonArray("shelves"), "id", string(body, "shelve_id"));
        JsonObject forklift = find(state.getAsJsonArray("forklifts"), "id", string(body, "forklift_id"));
        if (aisle == null || shelf == null || forklift == null)
            return fail("Choose an aisle, a shelf and a forklift.");
        if (!string(shelf, "aisle_id").equals(string(aisle, "aisle_id")))
            return fail(string(shelf, "name") + " is not in " + string(aisle, "name") + ".");
        JsonArray chosen = body.has("pallets") ? body.getAsJsonArray("pallets") : new JsonArray();
        if (chosen.size() == 0)
            return fail("Choose the pallets to place.");
        JsonArray pallets = new JsonArray();
        for (JsonElement element : chosen) {
            JsonObject pallet = find(state.getAsJsonArray("pallets"), "id", string(element.getAsJsonObject(), "pallet_id"));
            if (pallet == null)
                return fail("No such pallet.");
            if (pallet.get("shelve_id").getAsLong() != 0)
                return fail(string(pallet, "name") + " is already on a shelf.");
            pallets.add(pallet);
        }
        long room = room(state, shelf);
        if (pallets.size() > room)
            return fail(string(shelf, "name") + " has room for " + room + " more pallet(s).");
        for (JsonElement element : pallets) {
            JsonObject pallet = element.getAsJsonObject();
            pallet.add("aisle_id", aisle.get("aisle_id"));
            pallet.add("shelve_id", shelf.get("id"));
            pallet.add("forklift_id", forklift.get("id"));
        }
        return ok(pallets, pallets.size() + " pallet(s) placed on " + string(shelf, "name") + ".");
    }

    /** The list after an entry with id 0, which the app's spinners show first and take as "none chosen". */
    private static JsonArray withPlaceholder(String idField, String name, JsonArray list) {
        JsonObject none = new JsonObject();
        none.addProperty(idField, 0);
        none.addProperty("name", name);
        JsonArray answer = new JsonArray();
        answer.add(none);
        answer.addAll(list);
        return answer;
    }

    private static JsonObject find(JsonArray list, String field, String value) {
        for (JsonElement element : list) {
            if (!value.isEmpty() && string(element.getAsJsonObject(), field).equals(value))
                return element.getAsJsonObject();
        }
        return null;
    }

    /** GET /barcode/CODE.png: the code as a Code 128 barcode. */
    private static void barcode(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/barcode/".length());
        String code = URLDecoder.decode(name.replaceFirst("\\.png$", ""), StandardCharsets.UTF_8);
        byte[] png;
        int status = 200;
        try {
            BitMatrix matrix = new Code128Writer().encode(code, BarcodeFormat.CODE_128, 300, 80);
            BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < matrix.getWidth(); x++) {
                for (int y = 0; y < matrix.getHeight(); y++)
                    image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            png = out.toByteArray();
        } catch (IllegalArgumentException e) {
            status = 404;
            png = new byte[0];
        }
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(status, png.length == 0 ? -1 : png.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(png);
        }
    }
}
