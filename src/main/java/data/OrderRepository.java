/*
 * Keeps the app's offline data in preferences, each kind of record under its own key as JSON text,
 * written whole by the save and put methods and read back through readList or readArray, which
 * give an empty list when the key was never written. Each readList call parses the stored text
 * anew, and each change reads the list, alters it in memory and writes all of it back, so edits to
 * a returned list are lost unless saved. The filtering getters, such as the label, category and
 * product lookups, scan the full stored list. Loadouts, assets and submit requests stay as raw
 * JSON arrays. saveLoadouts also rewrites each stored product's stock from the loadouts, so
 * products must be saved before loadouts.
 */
package data;

import com.bellevan.app.models.AllOrderStatus;
import com.bellevan.app.models.AppTranslation;
import com.bellevan.app.models.Brand;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.Drivers;
import com.bellevan.app.models.Deals;
import com.bellevan.app.models.LanguageLabels;
import com.bellevan.app.models.MerchantBrand;
import com.bellevan.app.models.MerchantCatalogue;
import com.bellevan.app.models.MerchantCategory;
import com.bellevan.app.models.Order;
import com.bellevan.app.models.OrderStates;
import com.bellevan.app.models.Pallets;
import com.bellevan.app.models.User;
import com.bellevan.app.models.SourceLanguage;
import com.bellevan.app.models.Product;
import com.bellevan.app.models.Loadout;
import com.bellevan.app.models.SkipReason;
import com.bellevan.app.models.OrderItem;
import com.google.gson.Gson;
import com.bellevan.app.models.Customer;
import com.bellevan.app.models.LocationsLog;
import com.bellevan.app.models.SyncedModule;
import com.bellevan.app.models.enums.SyncModuleType;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.util.LinkedHashMap;
import java.util.Map;
import com.google.gson.reflect.TypeToken;
import com.shawnlin.preferencesmanager.PreferencesManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import api.ApiClient;

/**
 * The local store: each table is a Gson list kept in the app's preferences.
 */
public class OrderRepository {

    /**
     * Preference keys, one per stored list or value; a save and its read must use the same key,
     * and renaming a key leaves data written under the old one unread.
     */
    private static final String USER = "store_user";
    private static final String CATEGORIES = "store_categories";
    private static final String PRODUCTS = "store_products";
    private static final String ORDERS = "store_orders";
    private static final String CART = "store_cart";
    private static final String WISHLIST = "store_wishlist";
    private static final String SEARCH = "store_search";
    private static final String TRANSLATION = "store_translation";
    private static final String LABELS = "store_labels";
    private static final String COMPANIES = "store_companies";
    private static final String PALLETS = "store_pallets";
    private static final String MERCHANT_BRANDS = "store_merchant_brands";
    private static final String LOADOUT = "store_loadout";
    private static final String LOADOUT_PRODUCTS = "store_loadout_products";
    private static final String JOURNEY_ID = "store_journey_id";
    private static final String SKIP_REASONS = "store_skip_reasons";
    private static final String ORDER_STATUSES = "store_order_statuses";
    private static final String DRIVERS = "store_drivers";
    private static final String ORDER_STATES = "store_order_states";
    private static final String BRANDS = "store_brands";
    private static final String DEALS = "store_deals";
    private static final String CUSTOMERS = "store_customers";
    private static final String LOADOUTS = "store_loadouts";
    private static final String ASSETS = "store_assets";
    private static final String SUBMIT_REQUESTS = "store_submit_requests";
    private static final String SYNCED_MODULES = "store_synced_modules";
    private static final String LOCATIONS_LOG = "store_locations_log";

    /**
     * One Gson instance is shared by every readList call.
     */
    private final Gson gson = new Gson();

    /**
     * Each clear removes its whole key, so later reads of that key see it as never written.
     */
    public void clearUser() {
        PreferencesManager.remove(USER);
    }

    public void clearCategories() {
        PreferencesManager.remove(CATEGORIES);
    }

    public void clearProducts() {
        PreferencesManager.remove(PRODUCTS);
    }

    public void clearOrders() {
        PreferencesManager.remove(ORDERS);
    }

    public void clearCart() {
        PreferencesManager.remove(CART);
    }

    public void clearWishlist() {
        PreferencesManager.remove(WISHLIST);
    }

    public void clearSearch() {
        PreferencesManager.remove(SEARCH);
    }

    public void saveTranslation(AppTranslation translation) {
        PreferencesManager.putObject(TRANSLATION, translation);
    }

    /** Replaces the stored labels; null stores none. */
    public void saveLabelTranslations(ArrayList<LanguageLabels> labels) {
        PreferencesManager.putObject(LABELS, labels == null ? new ArrayList<LanguageLabels>() : labels);
    }

    /** The stored labels of one screen in one language. */
    public ArrayList<LanguageLabels> getLanguageLabels(String screenId, long languageId) {
        ArrayList<LanguageLabels> found = new ArrayList<>();
        for (LanguageLabels label : readList(LABELS, LanguageLabels.class)) {
            // screenId must not be null, because equals is called on it; labels whose screen id is
            // null simply don't match.
            if (screenId.equals(label.getScreenId()) && label.getLanguageId() == languageId)
                found.add(label);
        }
        return found;
    }

    /** The stored labels of every screen in one language. */
    public ArrayList<LanguageLabels> getLanguageLabels(long languageId) {
        ArrayList<LanguageLabels> found = new ArrayList<>();
        for (LanguageLabels label : readList(LABELS, LanguageLabels.class)) {
            if (label.getLanguageId() == languageId)
                found.add(label);
        }
        return found;
    }

    public List<Company> getCompanies() {
        return readList(COMPANIES, Company.class);
    }

    public void saveCompanies(List<Company> companies) {
        PreferencesManager.putObject(COMPANIES, companies);
    }

    /** Replaces the stored orders with the last list loaded. */
    public void saveOrders(List<Order> orders) {
        PreferencesManager.putObject(ORDERS, orders);
    }

    public ArrayList<Order> getOrders() {
        return readList(ORDERS, Order.class);
    }

    public List<Pallets> getPallets() {
        return readList(PALLETS, Pallets.class);
    }

    public void savePallets(List<Pallets> pallets) {
        PreferencesManager.putObject(PALLETS, pallets);
    }

    /** The journey plan's lookups, as BaseActivity.loadData(1, ...) last loaded them. */
    public void saveLookups(ApiClient.Lookups lookups) {
        // Each lookup list goes to its own key and is read back by one of the four getters below.
        PreferencesManager.putObject(SKIP_REASONS, lookups.skip_reasons);
        PreferencesManager.putObject(ORDER_STATUSES, lookups.order_statuses);
        PreferencesManager.putObject(DRIVERS, lookups.drivers);
        PreferencesManager.putObject(ORDER_STATES, lookups.order_states);
    }

    public ArrayList<SkipReason> getSkipReasons() {
        return readList(SKIP_REASONS, SkipReason.class);
    }

    public ArrayList<AllOrderStatus> getOrderStatuses() {
        return readList(ORDER_STATUSES, AllOrderStatus.class);
    }

    public ArrayList<Drivers> getDrivers() {
        return readList(DRIVERS, Drivers.class);
    }

    public ArrayList<OrderStates> getOrderStates() {
        return readList(ORDER_STATES, OrderStates.class);
    }

    // The courier's order detail.
    /** Replaces the stored order of the same id, or adds it. */
    public void saveOrder(Order order) {
        // Reads the full list, finds the order by id and writes the whole list back.
        ArrayList<Order> orders = getOrders();
        int index = -1;
        // The loop does not stop at a match, so if the stored list holds the id twice, the last
        // one is replaced; for example, with ids [4, 9, 4], saving id 4 replaces index 2. An
        // unmatched order is appended at the end.
        for (int i = 0; i < orders.size(); i++) {
            if (orders.get(i).getId() == order.getId())
                index = i;
        }
        if (index >= 0)
            orders.set(index, order);
        else
            orders.add(order);
        saveOrders(orders);
    }

    /** The day's journey, 0 when none was started. */
    public long getJourneyId() {
        // The id is stored as text and parsed on every read; a missing key gives "0" and so 0,
        // while a non-numeric value throws NumberFormatException.
        return Long.parseLong(PreferencesManager.getString(JOURNEY_ID, "0"));
    }

    public Loadout getLoadout() {
        return PreferencesManager.getObject(LOADOUT, Loadout.class);
    }

    public List<Product> getLoadoutProducts() {
        return readList(LOADOUT_PRODUCTS, Product.class);
    }

    /** Replaces the stored catalogue (categories, brands, products) with the one loaded. */
    public void saveCatalogue(MerchantCatalogue catalogue) {
        // The five keys are written one after another and are read back by getMerchantCategories,
        // getBrands, getMerchantBrands, getProducts and getDeals. The products written here
        // replace any stock set by saveLoadouts, so saveLoadouts must run again after a catalogue
        // save for stock to follow the loadouts.
        PreferencesManager.putObject(CATEGORIES, catalogue.getCategories());
        PreferencesManager.putObject(BRANDS, catalogue.getBrands());
        PreferencesManager.putObject(MERCHANT_BRANDS, catalogue.getMerchant_brands());
        PreferencesManager.putObject(PRODUCTS, catalogue.getProducts());
        PreferencesManager.putObject(DEALS, catalogue.getDeals());
    }

    public List<Deals> getDeals() {
        return readList(DEALS, Deals.class);
    }

    /** The items put in the cart, one per product (or deal), in the order they were added. */
    public List<OrderItem> getCart() {
        return readList(CART, OrderItem.class);
    }

    /** Puts the item in the cart, in place of one of the same product; a quantity of 0 takes it out. */
    public void saveCartItem(OrderItem item) {
        List<OrderItem> cart = getCart();
        // An old item matches only when both items have a product with the same id and equal deal
        // ids. The same product under two deals therefore stays as two items, and an item without
        // a product never replaces anything. For example, a cart [p7/deal A qty 2, p3/deal A qty
        // 1] plus p7/deal A qty 5 becomes [p3 qty 1, p7 qty 5], so a replaced item moves to the
        // end.
        cart.removeIf(old -> old.getProduct() != null && item.getProduct() != null && old.getProduct().getId() == item.getProduct().getId()
                && old.getDeal_id().equals(item.getDeal_id()));
        // A quantity of zero or less leaves the item out, which removes it.
        if (item.getQuantity() > 0)
            cart.add(item);
        PreferencesManager.putObject(CART, cart);
    }

    public List<MerchantCategory> getMerchantCategories() {
        return readList(CATEGORIES, MerchantCategory.class);
    }

    /** The categories whose parent is this category, or this merchant type for the top ones. */
    public List<MerchantCategory> getCategoriesByParent(long parentId) {
        List<MerchantCategory> children = new ArrayList<>();
        for (MerchantCategory category : getMerchantCategories()) {
            // Parent ids are compared exactly, with no recursion, so only direct children are
            // returned.
            if (category.getParent_id() == parentId)
                children.add(category);
        }
        return children;
    }

    public List<Brand> getBrands() {
        return readList(BRANDS, Brand.class);
    }

    public List<MerchantBrand> getMerchantBrands() {
        return readList(MERCHANT_BRANDS, MerchantBrand.class);
    }

    /** The categories of one merchant type. */
    public List<MerchantCategory> getCategories(long merchantTypeId) {
        List<MerchantCategory> found = new ArrayList<>();
        for (MerchantCategory category : getMerchantCategories()) {
            if (category.getMerchant_type_id() == merchantTypeId)
                found.add(category);
        }
        return found;
    }

    public List<Product> getProducts() {
        return readList(PRODUCTS, Product.class);
    }

    /** The products of this category and this brand; an id of 0 matches any. */
    public List<Product> getProducts(long categoryId, long brandId) {
        List<Product> found = new ArrayList<>();
        for (Product product : getProducts()) {
            // A product without a category or brand counts as id 0 for it, so it matches only when
            // that filter is 0. For example, getProducts(5, 0) returns every product in category 5
            // of any brand, and getProducts(0, 0) returns all products.
            long category = product.getCategory() == null ? 0 : product.getCategory().getId();
            long brand = product.getBrand() == null ? 0 : product.getBrand().getId();
            if ((categoryId == 0 || category == categoryId) && (brandId == 0 || brand == brandId))
                found.add(product);
        }
        return found;
    }

    /** The signed-in user's language of this name, or null. */
    public SourceLanguage getSourceLanguage(String name) {
        // The user is read with PreferencesManager.getObject under its own key; a missing user or
        // language list gives null.
        User user = PreferencesManager.getObject("user_pref", User.class);
        if (user != null && user.getTargetLanguages() != null) {
            for (SourceLanguage language : user.getTargetLanguages()) {
                // Matching ignores case, the first match wins, and name must not be null.
                if (name.equalsIgnoreCase(language.getName()))
                    return language;
            }
        }
        return null;
    }

    // The van salesman's store: customers, products, loadouts, assets, requests and sync times

    /** The orders last loaded, for screens that work offline. */
    public List<Order> getStoredOrders() {
        // Reads the same stored list as getOrders, parsed anew.
        return getOrders();
    }

    public void saveCustomers(List<Customer> customers) {
        PreferencesManager.putObject(CUSTOMERS, customers);
    }

    public List<Customer> getCustomers() {
        return readList(CUSTOMERS, Customer.class);
    }

    /** The stored customer with that id, or null when the route has none. */
    public Customer getCustomerById(int id) {
        // A linear scan that returns the first customer with that id.
        for (Customer customer : getCustomers()) {
            if (customer.getId() == id)
                return customer;
        }
        return null;
    }

    /** How many stored customers each category has, e.g. "Cash: 2, Credit: 1". */
    public String getCustomerSummary() {
        // LinkedHashMap keeps the categories in the order first met among the stored customers,
        // and merge adds 1 to an existing count. For example, Cash, Credit, Cash gives {Cash=2,
        // Credit=1}. Customers without a category count under "None", and no customers at all give
        // "".
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (Customer customer : getCustomers()) {
            String category = customer.getCustomerCategory() == null ? "None" : customer.getCustomerCategory().getName();
            counts.merge(category, 1, Integer::sum);
        }
        StringBuilder summary = new StringBuilder();
        for (Map.Entry<String, Integer> count : counts.entrySet())
            summary.append(summary.length() > 0 ? ", " : "").append(count.getKey()).append(": ").append(count.getValue());
        return summary.toString();
    }

    public void saveProducts(List<Product> products) {
        PreferencesManager.putObject(PRODUCTS, products);
    }

    /**
     * The salesman's loadouts as the server sends them ({id, is_accepted, stock: [{product_id,
     * quantity}]}); each product's stock is then what the accepted loadout holds of it.
     */
    public void saveLoadouts(JsonElement loadouts) {
        // The raw array is written first because acceptedLoadouts reads it back from preferences;
        // putting this line later would compute stock from the previous loadouts.
        PreferencesManager.putString(LOADOUTS, loadouts.toString());
        JsonArray accepted = acceptedLoadouts();
        List<Product> products = getProducts();
        for (Product product : products) {
            // Each product is reset to 0 and then takes the quantity listed for it in the first
            // accepted loadout only. Products absent from that loadout end at 0, as do all
            // products when none is accepted, and a product listed twice takes the later quantity.
            product.setInStock(0);
            for (JsonElement stock : accepted.size() == 0 ? new JsonArray() : accepted.get(0).getAsJsonObject().getAsJsonArray("stock")) {
                if (stock.getAsJsonObject().get("product_id").getAsLong() == product.getId())
                    product.setInStock(stock.getAsJsonObject().get("quantity").getAsLong());
            }
        }
        // Products are written back so the new stock persists; this replaces the whole PRODUCTS
        // list.
        saveProducts(products);
    }

    public long getAcceptedLoadOutCount() {
        // Counts the loadouts whose is_accepted is 1, parsing the stored array on each call.
        return acceptedLoadouts().size();
    }

    /** The first accepted loadout's id, or 0 without one. */
    public long getLoadoutId() {
        JsonArray accepted = acceptedLoadouts();
        // First means first in the stored array's order, which is the same loadout saveLoadouts
        // takes stock from.
        return accepted.size() == 0 ? 0 : accepted.get(0).getAsJsonObject().get("id").getAsLong();
    }

    private JsonArray acceptedLoadouts() {
        JsonArray accepted = new JsonArray();
        for (JsonElement loadout : readArray(LOADOUTS)) {
            // Only the value 1 counts as accepted, and each loadout must be an object with a
            // numeric is_accepted.
            if (loadout.getAsJsonObject().get("is_accepted").getAsInt() == 1)
                accepted.add(loadout);
        }
        return accepted;
    }

    public void saveAssets(JsonElement assets) {
        PreferencesManager.putString(ASSETS, assets.toString());
    }

    public long getAssetCount() {
        // Gives 0 when no assets were ever saved, since readArray then returns an empty array.
        return readArray(ASSETS).size();
    }

    public void saveSubmitRequests(JsonElement requests) {
        PreferencesManager.putString(SUBMIT_REQUESTS, requests.toString());
    }

    public long getSubmitRequestCount() {
        return readArray(SUBMIT_REQUESTS).size();
    }

    public long getOrderCount() {
        // Parses the full stored order list just to count it.
        return getOrders().size();
    }

    /** Keeps the module's last sync in place of the one before. */
    public void saveSyncedModule(SyncedModule synced) {
        ArrayList<SyncedModule> modules = getSyncedModules();
        // At most one entry per type is kept, with types compared ignoring case, and the newest
        // entry moves to the end.
        modules.removeIf(module -> module.getType().equalsIgnoreCase(synced.getType()));
        modules.add(synced);
        PreferencesManager.putObject(SYNCED_MODULES, modules);
    }

    public ArrayList<SyncedModule> getSyncedModules() {
        return readList(SYNCED_MODULES, SyncedModule.class);
    }

    /** The module's last sync as "date time", or "" when it never synced. */
    public String getLastSyncedTime(SyncModuleType type) {
        for (SyncedModule module : getSyncedModules()) {
            // The first type match wins, and saveSyncedModule keeps only one per type; date and
            // time are joined with one space.
            if (module.getType().equalsIgnoreCase(type.toString()))
                return module.getSynced_at_date() + " " + module.getSynced_at_time();
        }
        return "";
    }

    /** A line for each stored item of the module: customers, orders, assets or requests. */
    public List<String> getSyncLog(SyncModuleType type) {
        List<String> log = new ArrayList<>();
        // Types other than these four give an empty list. Asset and request lines read fields
        // straight from the raw JSON, so each stored asset needs a name and a quantity, and each
        // request needs an id and a request_type object with a name.
        if (type == SyncModuleType.Customer) {
            for (Customer customer : getCustomers())
                log.add(customer.getName() + " (" + customer.getMobileNumber() + ")");
        } else if (type == SyncModuleType.Orders) {
            for (Order order : getOrders())
                log.add("Order #" + order.getId() + (order.getCustomer() == null ? "" : " - " + order.getCustomer().getName()));
        } else if (type == SyncModuleType.Asset) {
            for (JsonElement asset : readArray(ASSETS))
                log.add(asset.getAsJsonObject().get("name").getAsString() + " x " + asset.getAsJsonObject().get("quantity").getAsInt());
        } else if (type == SyncModuleType.SubmitRequest) {
            for (JsonElement request : readArray(SUBMIT_REQUESTS))
                log.add("Request #" + request.getAsJsonObject().get("id").getAsInt() + " - "
                        + request.getAsJsonObject().getAsJsonObject("request_type").get("name").getAsString());
        }
        return log;
    }

    public void saveLocationsLog(LocationsLog log) {
        // Appends to the stored list, keeping every earlier entry, and rewrites the whole list.
        ArrayList<LocationsLog> logs = readList(LOCATIONS_LOG, LocationsLog.class);
        logs.add(log);
        PreferencesManager.putObject(LOCATIONS_LOG, logs);
    }

    private JsonArray readArray(String key) {
        String json = PreferencesManager.getString(key, null);
        // A missing key gives an empty array; stored text that is not a JSON array makes parsing
        // throw.
        return json == null ? new JsonArray() : JsonParser.parseString(json).getAsJsonArray();
    }

    private <T> ArrayList<T> readList(String key, Class<T> type) {
        String json = PreferencesManager.getString(key, null);
        // A missing key gives a new empty list, so callers can add to it and save it back.
        if (json == null)
            return new ArrayList<>();
        // The element type is built at run time because generic types are erased; with a plain
        // ArrayList type, Gson would return maps instead of T objects.
        Type listType = TypeToken.getParameterized(ArrayList.class, type).getType();
        return gson.fromJson(json, listType);
    }
}
