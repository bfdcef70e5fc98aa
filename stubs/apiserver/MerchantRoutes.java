package apiserver;

import static apiserver.ApiServer.fail;
import static apiserver.ApiServer.ok;
import static apiserver.ApiServer.string;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;

/**
 * Stand-in for the API server's merchant endpoints besides the catalogue: the merchant's deals
 * (in the catalogue's answer, created and updated), dine-in slots and the order history (invoices
 * by date, paged, with the range's totals). State keys: deals, dining_slots, invoices (each with
 * the merchant_id of the merchant it belongs to; an invoice holds its order, customer, items and
 * payments).
 */
final class MerchantRoutes {

    /** Invoices per history page. */
    static final int PAGE_SIZE = 2;

    static void register(ApiServer server) {
        JsonObject state = server.state;
        BiFunction<HttpExchange, JsonObject, JsonObject> catalogue = server.routes.get("GET /api/merchant/catalogue");
        server.routes.put("GET /api/merchant/catalogue", (exchange, body) -> {
            JsonObject answer = catalogue.apply(exchange, body);
            if (answer.get("success").getAsBoolean())
                answer.getAsJsonObject("data").add("deals", CatalogueRoutes.owned(state, "deals", CatalogueRoutes.merchant(server, exchange)));
            return answer;
        });
        server.routes.put("GET /api/customer/history", asMerchant(server, (merchant, exchange, body) -> history(state, merchant, exchange)));
        server.routes.put("GET /api/merchant/dining-slots", asMerchant(server, (merchant, exchange, body) -> {
            List<JsonObject> slots = new ArrayList<>();
            for (JsonElement slot : CatalogueRoutes.owned(state, "dining_slots", merchant)) {
                slot.getAsJsonObject().remove("merchant_id");
                slots.add(slot.getAsJsonObject());
            }
            slots.sort(Comparator.comparing((JsonObject slot) -> string(slot, "date") + " " + string(slot, "start")));
            JsonArray answer = new JsonArray();
            slots.forEach(answer::add);
            return ok(answer, "");
        }));
        server.routes.put("POST /api/merchant/deals", asMerchant(server, (merchant, exchange, body) -> saveDeal(state, merchant, body, null)));
        server.routes.put("POST /api/merchant/deals/update", asMerchant(server, (merchant, exchange, body) -> {
            for (JsonElement deal : state.getAsJsonArray("deals")) {
                if (deal.getAsJsonObject().get("id").getAsLong() == body.get("id").getAsLong()
                        && deal.getAsJsonObject().get("merchant_id").getAsLong() == merchant.get("id").getAsLong())
                    return saveDeal(state, merchant, body, deal.getAsJsonObject());
            }
            return fail("No such deal.");
        }));
    }

    /**
     * Checks the deal (a name no other deal of the merchant has, a price above 0, at least one of
     * the merchant's products, each with a quantity above 0) and keeps it: as a new deal, or in
     * place of the given one.
     */
    private static JsonObject saveDeal(JsonObject state, JsonObject merchant, JsonObject body, JsonObject existing) {
        String name = string(body, "name").trim();
        double price = body.has("price") ? body.get("price").getAsDouble() : 0;
        if (name.isEmpty())
            return fail("Please enter the deal's name.");
        if (price <= 0)
            return fail("Please enter the deal's price.");
        JsonArray deals = state.getAsJsonArray("deals");
        for (JsonElement other : CatalogueRoutes.owned(state, "deals", merchant)) {
            if (other.getAsJsonObject().get("id").getAsLong() != (existing == null ? 0 : existing.get("id").getAsLong())
                    && name.equalsIgnoreCase(string(other.getAsJsonObject(), "name")))
                return fail("A deal with this name already exists.");
        }
        JsonArray products = new JsonArray();
        JsonArray owned = CatalogueRoutes.owned(state, "merchant_products", merchant);
        for (JsonElement element : body.getAsJsonArray("products")) {
            JsonObject item = element.getAsJsonObject();
            JsonObject product = null;
            for (JsonElement candidate : owned) {
                if (candidate.getAsJsonObject().get("id").getAsLong() == item.get("product_id").getAsLong())
                    product = candidate.getAsJsonObject();
            }
            if (product == null)
                return fail("No such product: " + item.get("product_id").getAsLong());
            if (item.get("quantity").getAsInt() <= 0)
                return fail("Each product needs a quantity.");
            product.remove("merchant_id");
            product.addProperty("deal_qty", item.get("quantity").getAsInt());
            product.addProperty("included", item.get("included").getAsInt());
            product.addProperty("required", item.get("required").getAsInt());
            product.addProperty("extras", item.get("extra").getAsInt());
            products.add(product);
        }
        if (products.size() == 0)
            return fail("Please add products to the deal.");
        JsonObject deal = existing;
        if (deal == null) {
            long id = 600;
            for (JsonElement other : deals)
                id = Math.max(id, other.getAsJsonObject().get("id").getAsLong());
            deal = new JsonObject();
            deal.addProperty("id", id + 1);
            deal.addProperty("merchant_id", merchant.get("id").getAsLong());
            deal.addProperty("deal_image", "");
            deals.add(deal);
        }
        deal.addProperty("name", name);
        deal.addProperty("price", price);
        deal.addProperty("deal_amount", String.valueOf(price));
        deal.add("products", products);
        return ok(deal, existing == null ? "Deal created." : "Deal updated.");
    }

    interface MerchantWork {
        JsonObject apply(JsonObject merchant, HttpExchange exchange, JsonObject body);
    }

    /** The work runs for the signed-in merchant; anyone else is refused. */
    private static BiFunction<HttpExchange, JsonObject, JsonObject> asMerchant(ApiServer server, MerchantWork work) {
        return (exchange, body) -> {
            JsonObject merchant = CatalogueRoutes.merchant(server, exchange);
            return merchant == null ? fail("Please sign in as a merchant.") : work.apply(merchant, exchange, body);
        };
    }

    /**
     * The user's invoices dated from..to (both days included), newest first, one page of them
     * with their payments as transactions, and the totals of the whole range.
     */
    private static JsonObject history(JsonObject state, JsonObject merchant, HttpExchange exchange) {
        Map<String, String> query = VanSalesRoutes.query(exchange);
        LocalDate from, to;
        int page;
        try {
            from = LocalDate.parse(query.get("from"));
            to = LocalDate.parse(query.get("to"));
            page = Integer.parseInt(query.get("page"));
        } catch (DateTimeParseException | NullPointerException | NumberFormatException e) {
            return fail("Please select a valid date range.");
        }
        if (to.isBefore(from) || page < 1)
            return fail("Please select a valid date range.");

        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : CatalogueRoutes.owned(state, "invoices", merchant)) {
            JsonObject invoice = element.getAsJsonObject();
            LocalDate day = LocalDate.parse(string(invoice.getAsJsonObject("created_on"), "date").substring(0, 10));
            if (!day.isBefore(from) && !day.isAfter(to))
                found.add(invoice);
        }
        found.sort(Comparator.comparing((JsonObject invoice) -> string(invoice.getAsJsonObject("created_on"), "date")).reversed());

        int delivered = 0, scheduled = 0;
        double outstanding = 0, invoiced = 0;
        for (JsonObject invoice : found) {
            if ("Delivered".equalsIgnoreCase(string(invoice.getAsJsonObject("order").getAsJsonObject("status"), "name")))
                delivered++;
            else
                scheduled++;
            outstanding += invoice.get("invoice_balance").getAsDouble();
            invoiced += invoice.get("amount_after_tax").getAsDouble();
        }
        JsonObject totals = new JsonObject();
        totals.addProperty("outstanding_amount", outstanding);
        totals.addProperty("delivered_orders_count", delivered);
        totals.addProperty("scheduled_orders_count", scheduled);
        totals.addProperty("invoices_amount", invoiced);

        JsonArray invoices = new JsonArray();
        JsonArray transactions = new JsonArray();
        int start = (page - 1) * PAGE_SIZE;
        for (JsonObject invoice : found.subList(Math.min(start, found.size()), Math.min(start + PAGE_SIZE, found.size()))) {
            JsonObject copy = invoice.deepCopy();
            copy.remove("merchant_id");
            copy.add("company", state.get("company"));
            invoices.add(copy);
            JsonObject order = invoice.getAsJsonObject("order");
            for (JsonElement element : order.getAsJsonArray("transactions")) {
                JsonObject payment = element.getAsJsonObject().deepCopy();
                payment.addProperty("orderid", order.get("id").getAsLong());
                payment.addProperty("invoice_id", invoice.get("id").getAsLong());
                transactions.add(payment);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("payment_details", totals);
        answer.add("invoices", invoices);
        answer.add("invoices_transactions", transactions);
        answer.addProperty("order_has_next_page", start + PAGE_SIZE < found.size());
        return ok(answer, "");
    }
}
