package session;

import android.content.Context;
import android.content.SharedPreferences;

import com.bellevan.app.models.Brand;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.Customer;
import com.bellevan.app.models.Merchant;
import com.bellevan.app.models.MerchantCatalogue;
import com.bellevan.app.models.Sizes;
import com.bellevan.app.models.User;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.shawnlin.preferencesmanager.PreferencesManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in session's settings: the company and the chosen language.
 */
public class SessionManager {

    private static final String PREFS = "session";
    private static final String KEY_COMPANY = "company";
    private static final String KEY_LANGUAGE_ID = "language_id";
    private static final String KEY_LANGUAGE_NAME = "language_name";
    private static final String KEY_CUSTOMERS = "customers";
    private static final String KEY_MERCHANT = "merchant";
    private static final String KEY_BRANDS = "brands";
    private static final String KEY_SIZES = "sizes";

    private static final String KEY_ON_DUTY = "on_duty";

    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    public SessionManager(Context context) {
        preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The stored company, or null when none was loaded yet. */
    public Company getCompany() {
        String json = preferences.getString(KEY_COMPANY, null);
        return json == null ? null : gson.fromJson(json, Company.class);
    }

    public void setCompany(Company company) {
        preferences.edit().putString(KEY_COMPANY, gson.toJson(company)).apply();
    }

    /** -1 when no language was chosen. */
    public long getLanguageId(Context context) {
        return preferences.getLong(KEY_LANGUAGE_ID, -1);
    }

    public String getLanguage(Context context) {
        return preferences.getString(KEY_LANGUAGE_NAME, "English");
    }

    public String getLanguageName(Context context) {
        return getLanguage(context);
    }

    /** The address of the order import template, from the stored company; null when none. */
    public String getTemplateUrl(Context context) {
        Company company = getCompany();
        return company == null ? null : company.getTemplateUrl();
    }

    public void setLanguageId(Context context, long languageId) {
        preferences.edit().putLong(KEY_LANGUAGE_ID, languageId).apply();
    }

    public void setLanguageName(Context context, String languageName) {
        preferences.edit().putString(KEY_LANGUAGE_NAME, languageName).apply();
    }

    /** Stores the chosen language's name, which getLanguage returns. */
    public void setLanguage(Context context, String languageName) {
        setLanguageName(context, languageName);
    }

    /** The signed-in user, as sign-in stored it. */
    public User getUser() {
        return PreferencesManager.getObject("user_pref", User.class);
    }

    /** Keeps the merchant, its brands and the product sizes of a loaded catalogue. */
    public void setCatalogue(MerchantCatalogue catalogue) {
        preferences.edit().putString(KEY_MERCHANT, gson.toJson(catalogue.getMerchant()))
                .putString(KEY_BRANDS, gson.toJson(catalogue.getBrands()))
                .putString(KEY_SIZES, gson.toJson(catalogue.getSizes())).apply();
    }

    public Merchant getMerchant() {
        return gson.fromJson(preferences.getString(KEY_MERCHANT, "null"), Merchant.class);
    }

    public List<Brand> getBrands() {
        return gson.fromJson(preferences.getString(KEY_BRANDS, "[]"), TypeToken.getParameterized(List.class, Brand.class).getType());
    }

    /** The product sizes, or null when no catalogue was loaded. */
    public List<Sizes> getSizes() {
        return gson.fromJson(preferences.getString(KEY_SIZES, "null"), TypeToken.getParameterized(List.class, Sizes.class).getType());
    }

    /** Whether the van salesman is on duty. */
    public boolean isOnDuty(Context context) {
        return preferences.getBoolean(KEY_ON_DUTY, false);
    }

    public void setOnDuty(Context context, boolean onDuty) {
        preferences.edit().putBoolean(KEY_ON_DUTY, onDuty).apply();
    }

    /** The customers of the journey plan's orders, as last loaded; none before the first load. */
    public List<Customer> getCustomers() {
        String json = preferences.getString(KEY_CUSTOMERS, null);
        return json == null ? new ArrayList<>() : gson.fromJson(json, TypeToken.getParameterized(List.class, Customer.class).getType());
    }

    public void setCustomers(List<Customer> customers) {
        preferences.edit().putString(KEY_CUSTOMERS, gson.toJson(customers)).apply();
    }

    private static final String KEY_LATITUDE = "latitude";
    private static final String KEY_LONGITUDE = "longitude";
    private static final String KEY_ORDER_AMOUNT = "order_amount";

    // The courier's order detail.
    /** The last position stored for the device (0 when none). */
    public double getLatitude() {
        return Double.longBitsToDouble(preferences.getLong(KEY_LATITUDE, 0));
    }

    public double getLongitude() {
        return Double.longBitsToDouble(preferences.getLong(KEY_LONGITUDE, 0));
    }

    /** The signed-in user, whose merchant type sets the products a courier may add. */
    public User getMerchantData() {
        User user = PreferencesManager.getObject("user_pref", User.class);
        return user == null ? new User() : user;
    }

    /** The amount of the order shown last. */
    public void saveOrderAmount(String amount) {
        preferences.edit().putString(KEY_ORDER_AMOUNT, amount).apply();
    }

    /** A sync interval in minutes stored under the key; 5 when none was stored. */
    public long getSyncTime(Context context, String key) {
        return preferences.getLong(key, 5);
    }
}
