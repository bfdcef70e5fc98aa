package utils;

import android.app.AlertDialog;
import android.content.Context;

import com.warehouse.ksa.R;

/**
 * Dialogs about the network.
 */
public class NetworkDialogs {

    /** Tells the user that what they asked for needs a connection. */
    public static void showOfflineMessage(Context context) {
        new AlertDialog.Builder(context)
                .setMessage(R.string.no_internet)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
