package base;

import android.app.ProgressDialog;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationListener;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.bellevan.app.models.AllOrderStatus;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.Drivers;
import com.bellevan.app.models.Order;
import com.bellevan.app.models.SkipReason;
import com.bellevan.app.models.Deals;
import com.bellevan.app.models.User;

import java.util.Collections;
import java.util.List;

import api.ApiClient;
import data.OrderRepository;
import session.SessionManager;
import utils.ThemeColors;

/**
 * What every screen shares: the API client, the local store, a loading indicator and data loads.
 */
public abstract class BaseActivity extends AppCompatActivity implements LocationListener {

    protected ApiClient apiClient;
    protected OrderRepository dbHelper;
    /** The same local store as dbHelper, under the name the warehouse screens use. */
    protected OrderRepository repository;
    /** The same local store again, under the name the merchant and courier screens use. */
    protected OrderRepository categoryRepository;
    /** The same local store again, under the name the catalogue's screens use. */
    protected OrderRepository database;
    /** The deal the create-order screen hands to the deal's order screen. */
    public static Deals selectedDeal;
    private ProgressDialog progressDialog;

    public interface OnDataLoadedListener {
        void onDataLoaded(boolean b);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBase();
    }

    /** Sets up the API client and the local store. */
    protected void initBase() {
        apiClient = new ApiClient(this);
        dbHelper = new OrderRepository();
        repository = dbHelper;
        categoryRepository = dbHelper;
        database = dbHelper;
    }

    public void showProgress() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Please wait...");
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
    }

    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    /**
     * Type 0 loads the company into the session; type 1 the journey plan's lookups (skip reasons,
     * order statuses, drivers, order states, customers) into the local store and, for a merchant,
     * then the merchant's catalogue into the store and the session. The homes' first load (0 with
     * no listener) is the reload's load as well. The listener, if any, hears whether it loaded.
     */
    public void loadData(int type, OnDataLoadedListener listener) {
        if (type == 1 || listener == null) {
            apiClient.getLookups((lookups, success, message) -> {
                if (success && lookups != null) {
                    dbHelper.saveLookups(lookups);
                    new SessionManager(this).setCustomers(lookups.customers);
                }
                User user = new SessionManager(this).getUser();
                if (success && lookups != null && user != null && user.getMerchantType() != null)
                    loadCatalogue(listener);
                else if (listener != null)
                    listener.onDataLoaded(success && lookups != null);
            });
        }
        if (type == 0) {
            apiClient.getCompany((company, success, message) -> {
                if (success && company != null) {
                    new SessionManager(this).setCompany(company);
                    dbHelper.saveCompanies(Collections.singletonList(company));
                }
                if (listener != null)
                    listener.onDataLoaded(success && company != null);
            });
        }
    }

    private void loadCatalogue(OnDataLoadedListener listener) {
        apiClient.getMerchantCatalogue((catalogue, success, message) -> {
            if (success && catalogue != null) {
                dbHelper.saveCatalogue(catalogue);
                new SessionManager(this).setCatalogue(catalogue);
            }
            if (listener != null)
                listener.onDataLoaded(success && catalogue != null);
        });
    }

    /** Window setup that a screen asks for before it sets its content; nothing to do here. */
    public void setupWindow() {
    }

    /** Shows the progress while the printer is looked for; its "btConnection" answer hides it. */
    public void startPrinterSearch() {
        showProgress();
    }

    /** Mode 1 shows the action bar's back arrow, any other the plain title. */
    public void setNavigationMode(int mode) {
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(mode == 1);
    }

    /** Colours the action bar with the company's primary colour. */
    public void refreshViews() {
        if (getSupportActionBar() != null)
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(ThemeColors.primaryColor()));
    }

    /** The signed-in user's company, as last loaded; null before the first load. */
    public Company getCompany() {
        return new SessionManager(this).getCompany();
    }

    /** The orders last loaded into the local store. */
    public List<Order> getOrders() {
        return dbHelper.getOrders();
    }

    public List<SkipReason> getSkipReasons() {
        return dbHelper.getSkipReasons();
    }

    public List<AllOrderStatus> getOrderStatuses() {
        return dbHelper.getOrderStatuses();
    }

    public List<Drivers> getDrivers() {
        return dbHelper.getDrivers();
    }

    public long getLoadoutId() {
        return dbHelper.getLoadoutId();
    }

    /** The server's message for a failed request, or a general one when it sent none. */
    public String getErrorMessage(String message) {
        return message == null || message.isEmpty() ? "Something went wrong. Please try again." : message;
    }
}
