package app.adapters2;

import android.content.DialogInterface;

/**
 * Removes the item after confirmation, redraws, closes the edit dialog and sends action code 1.
 */
class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    final DeleteClickListener deleteListener;

    ConfirmDeleteListener(DeleteClickListener deleteListener) {
        this.deleteListener = deleteListener;
    }
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The size check avoids a removal on an empty list. The index is the one captured when the
        // edit dialog opened.
        if (this.deleteListener.items.size() > 0) {
            this.deleteListener.items.remove(deleteListener.position);
            this.deleteListener.adapter.notifyDataSetChanged();
            this.deleteListener.dialog.dismiss();
            if (this.deleteListener.adapter.orderListener != null)
                this.deleteListener.adapter.orderListener.onOrderAction(this.deleteListener.items, 1);
        }
    }
}
