package data;

import com.bellevan.app.models.AllOrderStatus;
import com.bellevan.app.models.AppTranslation;
import com.bellevan.app.models.Brand;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.Drivers;
import com.bellevan.app.models.LanguageLabels;
import com.bellevan.app.models.Order;
import com.bellevan.app.models.OrderStates;
import com.bellevan.app.models.MerchantCatalogue;
import com.bellevan.app.models.Pallets;
import com.bellevan.app.models.User;
import com.bellevan.app.models.SourceLanguage;
import com.bellevan.app.models.Product;
import com.bellevan.app.models.MerchantCategory;
import com.bellevan.app.models.MerchantBrand;
import com.bellevan.app.models.Loadout;
import com.bellevan.app.models.SkipReason;
import com.google.gson.Gson;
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
    private static final String MERCHANT_CATEGORIES = "store_merchant_categories";
    private static final String MERCHANT_BRANDS = "store_merchant_brands";
    private static final String BRANDS = "store_brands";
    private static final String MERCHANT_PRODUCTS = "store_merchant_products";
    private static final String LOADOUT = "store_loadout";
    private static final String LOADOUT_PRODUCTS = "store_loadout_products";
    private static final String JOURNEY_ID = "store_journey_id";
    private static final String SKIP_REASONS = "store_skip_reasons";
    private static final String ORDER_STATUSES = "store_order_statuses";
    private static final String DRIVERS = "store_drivers";
    private static final String ORDER_STATES = "store_order_states";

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

    /** The journey plan's lookups, as BaseActivity.loadData(1, ...) last loaded them. */
    public void saveLookups(ApiClient.Lookups lookups) {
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
        ArrayList<Order> orders = getOrders();
        int index = -1;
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
        return Long.parseLong(PreferencesManager.getString(JOURNEY_ID, "0"));
    }

    public Loadout getLoadout() {
        return PreferencesManager.getObject(LOADOUT, Loadout.class);
    }

    public List<Product> getLoadoutProducts() {
        return readList(LOADOUT_PRODUCTS, Product.class);
    }

    public List<MerchantBrand> getMerchantBrands() {
        return readList(MERCHANT_BRANDS, MerchantBrand.class);
    }

    /** The categories of one merchant type. */
    public List<MerchantCategory> getCategories(long merchantTypeId) {
        List<MerchantCategory> found = new ArrayList<>();
        for (MerchantCategory category : readList(MERCHANT_CATEGORIES, MerchantCategory.class)) {
            if (category.getMerchant_type_id() == merchantTypeId)
                found.add(category);
        }
        return found;
    }

    /** Replaces the stored catalogue (categories, brands, products) with the one loaded. */
    public void saveCatalogue(MerchantCatalogue catalogue) {
        PreferencesManager.putObject(MERCHANT_CATEGORIES, catalogue.getCategories());
        PreferencesManager.putObject(BRANDS, catalogue.getBrands());
        PreferencesManager.putObject(MERCHANT_BRANDS, catalogue.getMerchant_brands());
        PreferencesManager.putObject(MERCHANT_PRODUCTS, catalogue.getProducts());
    }

    public List<MerchantCategory> getMerchantCategories() {
        return readList(MERCHANT_CATEGORIES, MerchantCategory.class);
    }

    /** The categories whose parent is this category, or this merchant type for the top ones. */
    public List<MerchantCategory> getCategoriesByParent(long parentId) {
        List<MerchantCategory> children = new ArrayList<>();
        for (MerchantCategory category : getMerchantCategories()) {
            if (category.getParent_id() == parentId)
                children.add(category);
        }
        return children;
    }

    public List<Brand> getBrands() {
        return readList(BRANDS, Brand.class);
    }

    public List<Product> getProducts() {
        return readList(MERCHANT_PRODUCTS, Product.class);
    }

    /** The merchant's products of this category and this brand; an id of 0 matches any. */
    public List<Product> getProducts(long categoryId, long brandId) {
        List<Product> found = new ArrayList<>();
        for (Product product : getProducts()) {
            long category = product.getCategory() == null ? 0 : product.getCategory().getId();
            long brand = product.getBrand() == null ? 0 : product.getBrand().getId();
            if ((categoryId == 0 || category == categoryId) && (brandId == 0 || brand == brandId))
                found.add(product);
        }
        return found;
    }

    /** The signed-in user's language of this name, or null. */
    public SourceLanguage getSourceLanguage(String name) {
        User user = PreferencesManager.getObject("user_pref", User.class);
        if (user != null && user.getTargetLanguages() != null) {
            for (SourceLanguage language : user.getTargetLanguages()) {
                if (name.equalsIgnoreCase(language.getName()))
                    return language;
            }
        }
        return null;
    }

    private <T> ArrayList<T> readList(String key, Class<T> type) {
        String json = PreferencesManager.getString(key, null);
        if (json == null)
            return new ArrayList<>();
        Type listType = TypeToken.getParameterized(ArrayList.class, type).getType();
        return gson.fromJson(json, listType);
    }
}
