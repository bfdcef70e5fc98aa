package data;

import com.bellevan.app.models.AppTranslation;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.LanguageLabels;
import com.bellevan.app.models.Order;
import com.bellevan.app.models.Pallets;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.shawnlin.preferencesmanager.PreferencesManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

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

    private <T> ArrayList<T> readList(String key, Class<T> type) {
        String json = PreferencesManager.getString(key, null);
        if (json == null)
            return new ArrayList<>();
        Type listType = TypeToken.getParameterized(ArrayList.class, type).getType();
        return gson.fromJson(json, listType);
    }
}
