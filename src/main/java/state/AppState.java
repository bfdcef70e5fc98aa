package state;

import android.Manifest;

public class AppState {

    /** The order card shown as chosen (its id or m_id). */
    public static long selectedOrderId;

    /** What the app asks for before anyone signs in: location for deliveries, camera for scans. */
    public static String[] getPermissions() {
        return new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA};
    }
}
