package utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * One "please wait" dialog for the whole app: show puts it up over a screen, dismiss takes it down.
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
