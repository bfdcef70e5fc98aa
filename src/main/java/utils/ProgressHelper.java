package utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * One progress dialog at a time, shown over a screen while a request runs.
 */
public class ProgressHelper {

    private static ProgressDialog dialog;

    public static void show(Context context, String message) {
        dismiss();
        dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void dismiss() {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
        dialog = null;
    }
}
