package state;

import android.Manifest;

import com.bellevan.app.models.Product;

public class AppState {

    /** The order card shown as chosen (its id or m_id). */
    public static long selectedOrderId;

    /** The list item the user last chose; 0 when none (the van-sales home resets it). */
    public static long selectedItemId;

    /** The product the create-order list hands to its detail screen. */
    public static Product selectedProduct;

    /** What the app asks for before anyone signs in: location for deliveries, camera for scans. */
    public static String[] getPermissions() {
        return new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA};
    }
}
