package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the API server's merchant catalogue endpoints: the signed-in merchant's categories,
 * brands, products and sizes; image uploads, kept as attachments and served at /attachments/ID;
 * creating products, a category with its brand, and editing a product. Works on the server's state
 * ("merchant_categories", "merchant_brands", "merchant_products", "sizes", "attachments"; a
 * merchant is a user with a "merchant_type", and owns the items whose "merchant_id" is its id).
 * Multipart requests come in as their text fields, each file field holding its new attachment's id.
 */
final class CatalogueRoutes {

    static void register(ApiServer server) {
        JsonObject state = server.state;
        server.routes.put("GET /api/merchant/catalogue", (exchange, body) -> {
            JsonObject merchant = merchant(server, exchange);
            if (merchant == null)
                return ApiServer.fail("Please sign in as a merchant.");
            JsonArray brands = owned(state, "merchant_brands", merchant);
            JsonArray categories = owned(state, "merchant_categories", merchant);
            for (JsonElement category : categories) {
                JsonArray listBrands = new JsonArray();
                for (JsonElement brand : brands) {
                    if (categoryId(brand.getAsJsonObject()) == id(category.getAsJsonObject()))
                        listBrands.add(brand);
                }
                category.getAsJsonObject().add("list_brands", listBrands);
            }
            JsonObject catalogue = new JsonObject();
            catalogue.add("merchant", merchant.get("merchant"));
            catalogue.add("categories", categories);
            catalogue.add("brands", brands);
            catalogue.add("merchant_brands", brands);
            catalogue.add("products", owned(state, "merchant_products", merchant));
            catalogue.add("sizes", state.get("sizes"));
            return ApiServer.ok(catalogue, "");
        });
        server.routes.put("POST /api/merchant/images", (exchange, body) -> {
            if (merchant(server, exchange) == null)
                return ApiServer.fail("Please sign in as a merchant.");
            if (!body.has("image"))
                return ApiServer.fail("No image was sent.");
            JsonObject image = new JsonObject();
            image.addProperty("attachment_id", ApiServer.string(body, "image"));
            image.addProperty("url", url(exchange, ApiServer.string(body, "image")));
            return ApiServer.ok(image, "Image uploaded.");
        });
        // All or none: one refused product refuses the whole request.
        server.routes.put("POST /api/merchant/products", (exchange, body) -> {
            JsonObject merchant = merchant(server, exchange);
            if (merchant == null)
                return ApiServer.fail("Please sign in as a merchant.");
            JsonArray requested = JsonParser.parseString(ApiServer.string(body, "product_data")).getAsJsonArray();
            if (requested.size() == 0)
                return ApiServer.fail("No products to create.");
            JsonArray products = state.getAsJsonArray("merchant_products");
            Set<String> skus = new HashSet<>();
            for (JsonElement product : owned(state, "merchant_products", merchant))
                skus.add(ApiServer.string(product.getAsJsonObject(), "sku_code").toLowerCase());
            List<JsonObject> created = new ArrayList<>();
            long nextId = nextId(products);
            for (JsonElement element : requested) {
                JsonObject dto = element.getAsJsonObject();
                JsonObject product = new JsonObject();
                String refused = fill(product, dto, skus);
                long categoryId = Long.parseLong(ApiServer.string(dto, "category_id"));
                long brandId = Long.parseLong(ApiServer.string(dto, "brand_id"));
                JsonObject brand = find(owned(state, "merchant_brands", merchant), brandId);
                if (refused == null && categoryId == 0 && brandId == 0)
                    refused = "A product needs a category or a brand.";
                if (refused == null && categoryId != 0 && find(owned(state, "merchant_categories", merchant), categoryId) == null)
                    refused = "No category #" + categoryId + ".";
                if (refused == null && brandId != 0 && brand == null)
                    refused = "No brand #" + brandId + ".";
                if (refused == null && attachment(state, ApiServer.string(dto, "product_logo")) == null)
                    refused = "Product " + ApiServer.string(dto, "name") + " has no uploaded image.";
                if (refused != null)
                    return ApiServer.fail(refused);
                product.addProperty("id", nextId++);
                product.addProperty("merchant_id", id(merchant));
                product.addProperty("sku_barcode", ApiServer.string(dto, "bar_code"));
                product.addProperty("volume", ApiServer.string(dto, "volume"));
                product.addProperty("weight", ApiServer.string(dto, "weight"));
                product.addProperty("image_url", url(exchange, ApiServer.string(dto, "product_logo")));
                product.add("category", reference(categoryId));
                JsonObject brandRef = reference(brandId);
                brandRef.addProperty("name", brand == null ? "" : ApiServer.string(brand, "name"));
                product.add("brand", brandRef);
                created.add(product);
            }
            for (JsonObject product : created)
                products.add(product);
            return ApiServer.ok(null, created.size() + " products created.");
        });
        server.routes.put("POST /api/merchant/products/update", (exchange, body) -> {
            JsonObject merchant = merchant(server, exchange);
            if (merchant == null)
                return ApiServer.fail("Please sign in as a merchant.");
            JsonArray owned = owned(state, "merchant_products", merchant);
            JsonObject product = find(state.getAsJsonArray("merchant_products"), body.get("id").getAsLong());
            if (product == null || find(owned, body.get("id").getAsLong()) == null)
                return ApiServer.fail("No product #" + ApiServer.string(body, "id") + ".");
            Set<String> skus = new HashSet<>();
            for (JsonElement other : owned) {
                if (id(other.getAsJsonObject()) != id(product))
                    skus.add(ApiServer.string(other.getAsJsonObject(), "sku_code").toLowerCase());
            }
            JsonObject edited = product.deepCopy();
            String refused = fill(edited, body, skus);
            if (refused != null)
                return ApiServer.fail(refused);
            for (String field : edited.keySet())
                product.add(field, edited.get(field));
            return ApiServer.ok(product, "Product updated.");
        });
        server.routes.put("POST /api/merchant/category-brand", (exchange, body) -> {
            JsonObject merchant = merchant(server, exchange);
            if (merchant == null)
                return ApiServer.fail("Please sign in as a merchant.");
            String categoryName = ApiServer.string(body, "category_name").trim();
            String brandName = ApiServer.string(body, "brand_name").trim();
            long parentId = Long.parseLong(ApiServer.string(body, "parent_category_id"));
            if (parentId <= 0)
                parentId = Long.parseLong(ApiServer.string(body, "category_id"));
            JsonArray categories = owned(state, "merchant_categories", merchant);
            // The brands screen sends its brand's id as category_id: that brand's category.
            JsonObject sentBrand = find(owned(state, "merchant_brands", merchant), parentId);
            if (parentId != merchant.getAsJsonObject("merchant_type").get("id").getAsLong() && find(categories, parentId) == null && sentBrand != null)
                parentId = categoryId(sentBrand);
            if (categoryName.isEmpty() || brandName.isEmpty())
                return ApiServer.fail("Category and brand names are required.");
            if (!body.has("categoryImageLogo") || !body.has("brandImageLogo"))
                return ApiServer.fail("Category and brand images are required.");
            if (parentId != merchant.getAsJsonObject("merchant_type").get("id").getAsLong() && find(categories, parentId) == null)
                return ApiServer.fail("No category #" + parentId + ".");
            for (JsonElement category : categories) {
                JsonObject sibling = category.getAsJsonObject();
                if (sibling.get("parent_id").getAsLong() == parentId && ApiServer.string(sibling, "name").equalsIgnoreCase(categoryName))
                    return ApiServer.fail("Category " + categoryName + " already exists.");
            }
            JsonObject category = new JsonObject();
            category.addProperty("id", nextId(state.getAsJsonArray("merchant_categories")));
            category.addProperty("merchant_id", id(merchant));
            category.addProperty("name", categoryName);
            category.addProperty("image_url", url(exchange, ApiServer.string(body, "categoryImageLogo")));
            category.addProperty("parent_id", parentId);
            category.add("merchant_type_id", merchant.getAsJsonObject("merchant_type").get("id"));
            JsonObject brand = new JsonObject();
            brand.addProperty("id", nextId(state.getAsJsonArray("merchant_brands")));
            brand.addProperty("merchant_id", id(merchant));
            brand.addProperty("name", brandName);
            brand.addProperty("image_url", url(exchange, ApiServer.string(body, "brandImageLogo")));
            brand.add("category", reference(id(category)));
            JsonArray listCategory = new JsonArray();
            listCategory.add(reference(id(category)));
            brand.add("list_category", listCategory);
            state.getAsJsonArray("merchant_categories").add(category);
            state.getAsJsonArray("merchant_brands").add(brand);
            return ApiServer.ok(category, "Category and brand created.");
        });
        server.server.createContext("/attachments/", exchange -> serveAttachment(server, exchange));
    }

    /**
     * Copies the product fields the form sends onto product and checks them: a name, and a SKU
     * that none of skus holds (the SKU is then added to skus). Returns the refusal, or null.
     */
    private static String fill(JsonObject product, JsonObject dto, Set<String> skus) {
        String name = ApiServer.string(dto, "name").trim();
        String sku = ApiServer.string(dto, "product_sku").trim();
        if (name.isEmpty())
            return "Product name is required.";
        if (sku.isEmpty())
            return "Product " + name + " has no SKU.";
        if (!skus.add(sku.toLowerCase()))
            return "SKU " + sku + " is already used by another product.";
        product.addProperty("name", name);
        product.addProperty("description", ApiServer.string(dto, "description"));
        product.addProperty("price", Double.parseDouble(ApiServer.string(dto, "base_price")));
        product.addProperty("tax", Double.parseDouble(ApiServer.string(dto, "tax_percentage")));
        product.addProperty("in_stock", Long.parseLong(ApiServer.string(dto, "in_stock")));
        product.addProperty("sku_code", sku);
        return null;
    }

    /** The signed-in user when it is a merchant, else null. */
    static JsonObject merchant(ApiServer server, HttpExchange exchange) {
        String username = server.signedIn(exchange);
        for (JsonElement element : server.state.getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject();
            if (user.has("merchant_type") && ApiServer.string(user, "username").equals(username))
                return user;
        }
        return null;
    }

    /** Copies of the items of this list that the merchant owns. */
    static JsonArray owned(JsonObject state, String list, JsonObject merchant) {
        JsonArray found = new JsonArray();
        for (JsonElement element : state.getAsJsonArray(list)) {
            if (element.getAsJsonObject().get("merchant_id").getAsLong() == id(merchant))
                found.add(element.deepCopy());
        }
        return found;
    }

    private static JsonObject find(JsonArray items, long id) {
        for (JsonElement element : items) {
            if (id(element.getAsJsonObject()) == id)
                return element.getAsJsonObject();
        }
        return null;
    }

    private static long id(JsonObject item) {
        return item.get("id").getAsLong();
    }

    private static long categoryId(JsonObject brand) {
        return brand.has("category") ? id(brand.getAsJsonObject("category")) : 0;
    }

    private static long nextId(JsonArray items) {
        long max = 0;
        for (JsonElement element : items)
            max = Math.max(max, id(element.getAsJsonObject()));
        return max + 1;
    }

    private static JsonObject reference(long id) {
        JsonObject reference = new JsonObject();
        reference.addProperty("id", id);
        return reference;
    }

    private static String url(HttpExchange exchange, String attachmentId) {
        return "http://" + exchange.getRequestHeaders().getFirst("Host") + "/attachments/" + attachmentId;
    }

    private static JsonObject attachment(JsonObject state, String id) {
        for (JsonElement element : state.getAsJsonArray("attachments")) {
            if (ApiServer.string(element.getAsJsonObject(), "id").equals(id))
                return element.getAsJsonObject();
        }
        return null;
    }

    static boolean isMultipart(HttpExchange exchange) {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        return type != null && type.startsWith("multipart/form-data");
    }

    /** The multipart request's fields: text as sent, each file kept as a new attachment, by its id. */
    static JsonObject readParts(JsonObject state, HttpExchange exchange) throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        String boundary = "--" + type.substring(type.indexOf("boundary=") + "boundary=".length());
        // ISO-8859-1 keeps every byte as one char, so file bytes survive the split.
        String raw = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        JsonObject fields = new JsonObject();
        for (String part : raw.split(Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            String name = split < 0 ? null : attribute(part.substring(0, split), "name");
            if (name == null)
                continue;
            byte[] content = part.substring(split + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            String fileName = attribute(part.substring(0, split), "filename");
            if (fileName == null) {
                fields.addProperty(name, new String(content, StandardCharsets.UTF_8));
            } else {
                JsonArray attachments = state.getAsJsonArray("attachments");
                JsonObject attachment = new JsonObject();
                attachment.addProperty("id", String.valueOf(attachments.size() + 1));
                attachment.addProperty("name", fileName);
                attachment.addProperty("data", Base64.getEncoder().encodeToString(content));
                attachments.add(attachment);
                fields.addProperty(name, ApiServer.string(attachment, "id"));
            }
        }
        return fields;
    }

    private static String attribute(String headers, String name) {
        Matcher matcher = Pattern.compile("\\b" + name + "=\"([^\"]*)\"").matcher(headers);
        return matcher.find() ? matcher.group(1) : null;
    }

    /** GET /attachments/ID: the kept file's bytes. */
    private static void serveAttachment(ApiServer server, HttpExchange exchange) throws IOException {
        JsonObject attachment;
        synchronized (server) {
            attachment = attachment(server.state, exchange.getRequestURI().getPath().substring("/attachments/".length()));
        }
        byte[] bytes = attachment == null ? new byte[0] : Base64.getDecoder().decode(ApiServer.string(attachment, "data"));
        String name = attachment == null ? "" : ApiServer.string(attachment, "name").toLowerCase();
        exchange.getResponseHeaders().set("Content-Type", name.endsWith(".svg") ? "image/svg+xml" : name.endsWith(".png") ? "image/png" : "image/jpeg");
        exchange.sendResponseHeaders(attachment == null ? 404 : 200, attachment == null ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
