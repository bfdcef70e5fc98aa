package data;

import com.bellevan.app.models.AppTranslation;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.Customer;
import com.bellevan.app.models.LocationsLog;
import com.bellevan.app.models.LanguageLabels;
import com.bellevan.app.models.Order;
import com.bellevan.app.models.Pallets;
import com.bellevan.app.models.Product;
import com.bellevan.app.models.SyncedModule;
import com.bellevan.app.models.enums.SyncModuleType;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.shawnlin.preferencesmanager.PreferencesManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The local store: each table is a Gson list kept in the app's preferences.
 */
public class OrderRepository {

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
    private static final String CUSTOMERS = "store_customers";
    private static final String LOADOUTS = "store_loadouts";
    private static final String ASSETS = "store_assets";
    private static final String SUBMIT_REQUESTS = "store_submit_requests";
    private static final String SYNCED_MODULES = "store_synced_modules";
    private static final String LOCATIONS_LOG = "store_locations_log";

    private final Gson gson = new Gson();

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

    // The van salesman's store: customers, products, loadouts, assets, requests and sync times

    /** The orders last loaded, for screens that work offline. */
    public List<Order> getStoredOrders() {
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
        for (Customer customer : getCustomers()) {
            if (customer.getId() == id)
                return customer;
        }
        return null;
    }

    /** How many stored customers each category has, e.g. "Cash: 2, Credit: 1". */
    public String getCustomerSummary() {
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

    public List<Product> getProducts() {
        return readList(PRODUCTS, Product.class);
    }

    /** The salesman's loadouts as the server sends them ({id, is_accepted, ...}). */
    public void saveLoadouts(JsonElement loadouts) {
        PreferencesManager.putString(LOADOUTS, loadouts.toString());
    }

    public long getAcceptedLoadOutCount() {
        return acceptedLoadouts().size();
    }

    /** The first accepted loadout's id, or 0 without one. */
    public long getLoadoutId() {
        JsonArray accepted = acceptedLoadouts();
        return accepted.size() == 0 ? 0 : accepted.get(0).getAsJsonObject().get("id").getAsLong();
    }

    private JsonArray acceptedLoadouts() {
        JsonArray accepted = new JsonArray();
        for (JsonElement loadout : readArray(LOADOUTS)) {
            if (loadout.getAsJsonObject().get("is_accepted").getAsInt() == 1)
                accepted.add(loadout);
        }
        return accepted;
    }

    public void saveAssets(JsonElement assets) {
        PreferencesManager.putString(ASSETS, assets.toString());
    }

    public long getAssetCount() {
        return readArray(ASSETS).size();
    }

    public void saveSubmitRequests(JsonElement requests) {
        PreferencesManager.putString(SUBMIT_REQUESTS, requests.toString());
    }

    public long getSubmitRequestCount() {
        return readArray(SUBMIT_REQUESTS).size();
    }

    public long getOrderCount() {
        return getOrders().size();
    }

    /** Keeps the module's last sync in place of the one before. */
    public void saveSyncedModule(SyncedModule synced) {
        ArrayList<SyncedModule> modules = getSyncedModules();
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
            if (module.getType().equalsIgnoreCase(type.toString()))
                return module.getSynced_at_date() + " " + module.getSynced_at_time();
        }
        return "";
    }

    /** A line for each stored item of the module: customers, orders, assets or requests. */
    public List<String> getSyncLog(SyncModuleType type) {
        List<String> log = new ArrayList<>();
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
        ArrayList<LocationsLog> logs = readList(LOCATIONS_LOG, LocationsLog.class);
        logs.add(log);
        PreferencesManager.putObject(LOCATIONS_LOG, logs);
    }

    private JsonArray readArray(String key) {
        String json = PreferencesManager.getString(key, null);
        return json == null ? new JsonArray() : JsonParser.parseString(json).getAsJsonArray();
    }

    private <T> ArrayList<T> readList(String key, Class<T> type) {
        String json = PreferencesManager.getString(key, null);
        if (json == null)
            return new ArrayList<>();
        Type listType = TypeToken.getParameterized(ArrayList.class, type).getType();
        return gson.fromJson(json, listType);
    }
}
