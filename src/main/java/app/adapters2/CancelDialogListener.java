package app.adapters2;

import android.content.DialogInterface;

/**
 * "No" only closes the confirmation; the edit dialog and the list are untouched. It answers the
 * delete confirmation of either order items adapter.
 */
class CancelDialogListener implements DialogInterface.OnClickListener {
        final DeleteItemClickListener listener;
        final DeleteClickListener deleteListener;

        CancelDialogListener(DeleteItemClickListener listener) {
            this.listener = listener;
            this.deleteListener = null;
        }

        CancelDialogListener(DeleteClickListener deleteListener) {
            this.listener = null;
            this.deleteListener = deleteListener;
        }

        @Override public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    }
