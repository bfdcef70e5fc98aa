package base;

import android.Manifest;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import api.ApiClient;
import callbacks.ResponseCallback;
import data.OrderRepository;
import listeners.PrintListener;
import printing.PrinterHelper;
import utils.ImageLoader;
import utils.ThemeColors;

/**
 * What every fragment shares: its layout and view set-up, the hosting screen and its navigator, the
 * API client and the local store, a loading indicator and the device's location.
 */
public abstract class BaseFragment extends Fragment implements LocationListener {

    /** Hears the server's answer when the driver's duty status is sent; null while nobody listens. */
    public static ResponseCallback<Object> dutyListener;

    /** The newest fix from the location updates, or the device's last known one. */
    protected Location lastLocation;
    /** The print dialog's listener, told where a job went; none unless a fragment sets one. */
    protected PrintListener printerConfig;
    /** Whether jobs go straight to the printer instead of through the print dialog (loadSettings). */
    protected boolean directPrint;
    /** A service this fragment bound, if any; unbound when the fragment goes. */
    protected ServiceConnection serviceConnection;
    private ApiClient apiClient;
    private OrderRepository database;
    private ProgressDialog progressDialog;

    /** The hosting screen's fragment container. */
    public interface Navigator {
        void replaceFragment(Fragment fragment, boolean addToBackStack, boolean animate);

        void clearFilter(Object filter);
    }

    protected abstract int getLayoutId();

    /** Finds and sets up the views once the layout is inflated. */
    protected abstract void initViews(View view, Bundle savedInstanceState);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBase();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view, savedInstanceState);
    }

    /** Makes the API client and the local store, once. */
    protected void initBase() {
        if (apiClient == null)
            apiClient = new ApiClient(getActivity());
        if (database == null)
            database = new OrderRepository();
    }

    public ApiClient getApiClient() {
        initBase();
        return apiClient;
    }

    public OrderRepository getDatabase() {
        initBase();
        return database;
    }

    public BaseActivity getHostActivity() {
        return (BaseActivity) getActivity();
    }

    /** The hosting screen as a navigator, or null when it is none. */
    public Navigator getNavigator() {
        return getActivity() instanceof Navigator ? (Navigator) getActivity() : null;
    }

    /** Loads the company into the session, as the hosting screen does. */
    protected void loadData() {
        getHostActivity().loadData(0, null);
    }

    protected void updateToolbar() {
        getHostActivity().refreshViews();
    }

    /** Shows the company's logo, when it has one. */
    protected void setLogo(ImageView view) {
        if (view != null && !ThemeColors.getLogoUrl().isEmpty())
            ImageLoader.load(ThemeColors.getLogoUrl(), view);
    }

    /** Prints straight away while the receipt printer is connected, as the order detail does. */
    protected void loadSettings() {
        directPrint = PrinterHelper.connected;
    }

    /** Prints the text, with the signature when there is one, on the receipt printer. */
    protected void sendToPrinter(String text, Bitmap signature) {
        new PrinterHelper(getActivity()).print(text, signature);
    }

    public void showLoading(String message, boolean cancelable) {
        if (getActivity() == null)
            return;
        if (progressDialog == null)
            progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(message);
        progressDialog.setCancelable(cancelable);
        progressDialog.show();
    }

    public void hideLoading() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    /** Drops the answers of this fragment's requests still under way. */
    protected void cancelRequests() {
        if (apiClient != null)
            apiClient.cancelRequests();
    }

    /** Lets go of the loading indicator and the location updates. */
    protected void releaseResources() {
        hideLoading();
        stopLocationUpdates();
    }

    /**
     * Listens to the device's enabled location providers, when the app may read the location;
     * the last known fix stands until the first update.
     */
    protected void startLocationUpdates() {
        Context context = getActivity();
        if (context == null || (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED))
            return;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        for (String provider : manager.getProviders(true)) {
            Location known = manager.getLastKnownLocation(provider);
            if (lastLocation == null && known != null)
                lastLocation = known;
            manager.requestLocationUpdates(provider, 10000, 10, this);
        }
    }

    protected void stopLocationUpdates() {
        if (getActivity() != null)
            ((LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE)).removeUpdates(this);
    }

    @Override
    public void onLocationChanged(Location location) {
        lastLocation = location;
    }
}
