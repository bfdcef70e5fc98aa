package app.adapters2;

import android.content.DialogInterface;

/**
 * "No" only closes the confirmation; the edit dialog and the list are untouched.
 */
class CancelDialogListener implements DialogInterface.OnClickListener {
        final DeleteItemClickListener listener;

        CancelDialogListener(DeleteItemClickListener listener) {
            this.listener = listener;
        }

        @Override public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    }
