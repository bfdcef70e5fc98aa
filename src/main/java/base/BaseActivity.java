package base;

import android.app.ProgressDialog;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationListener;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Collections;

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
    /** The same local store as dbHelper, under the name some screens use. */
    protected OrderRepository repository;
    private ProgressDialog progressDialog;

    public interface OnDataLoadedListener {
        void onDataLoaded(boolean b);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        apiClient = new ApiClient(this);
        dbHelper = new OrderRepository();
        repository = dbHelper;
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
     * Type 0 loads the company into the session. The listener, if any, hears whether it loaded.
     */
    public void loadData(int type, OnDataLoadedListener listener) {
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

    /** The server's message for a failed request, or a general one when it sent none. */
    public String getErrorMessage(String message) {
        return message == null || message.isEmpty() ? "Something went wrong. Please try again." : message;
    }
}
