package helpers;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.google.maps.model.LatLng;

import java.util.List;
import java.util.Locale;

/**
 * Turns a position into a street address with the platform's Geocoder, off the main thread, and
 * hands it to the callback on the main thread; nothing is handed on when none is found.
 * BaseApplication hands it the application context at start.
 */
public class AddressLookup {

    public interface AddressCallback {
        void onAddressSelected(String address);
    }

    private static Context context;
    private final AddressCallback callback;

    public AddressLookup(AddressCallback callback) {
        this.callback = callback;
    }

    public static void init(Context context) {
        AddressLookup.context = context.getApplicationContext();
    }

    public void lookup(LatLng position) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                List<Address> found = new Geocoder(context, Locale.getDefault()).getFromLocation(position.lat, position.lng, 1);
                if (found != null && !found.isEmpty() && found.get(0).getAddressLine(0) != null) {
                    String address = found.get(0).getAddressLine(0);
                    main.post(() -> callback.onAddressSelected(address));
                }
            } catch (Exception ignored) {
                // No geocoder service or no network: the caller keeps its previous address.
            }
        }).start();
    }
}
