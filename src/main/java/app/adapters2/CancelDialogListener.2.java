package app.adapters2;

import android.content.DialogInterface;

/**
 * Closes only the confirmation, leaving the edit dialog open.
 */
class CancelDialogListener implements DialogInterface.OnClickListener {
    final DeleteClickListener deleteListener;

    CancelDialogListener(DeleteClickListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
