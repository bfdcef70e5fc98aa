package app.adapters2;

import android.content.DialogInterface;

/**
 * "Yes" removes the item, redraws and closes the edit dialog. For OrderItemsAdapter2's dialog
 * (deleteListener) it also sends action code 1.
 */
class ConfirmDeleteListener implements DialogInterface.OnClickListener {
        final DeleteItemClickListener listener;
        final DeleteClickListener deleteListener;

        ConfirmDeleteListener(DeleteItemClickListener listener) {
            this.listener = listener;
            this.deleteListener = null;
        }

        ConfirmDeleteListener(DeleteClickListener deleteListener) {
            this.listener = null;
            this.deleteListener = deleteListener;
        }

        @Override public void onClick(DialogInterface dialog, int which) {
            // With an empty list nothing is removed and the edit dialog stays open. The
            // confirmation itself still closes, as any AlertDialog button does.
            if (listener != null && listener.items.size() > 0) {
                listener.items.remove(listener.position);
                listener.adapter.notifyDataSetChanged();
                listener.dialog.dismiss();
            }
            // The index is the one captured when the edit dialog opened.
            if (deleteListener != null && deleteListener.items.size() > 0) {
                deleteListener.items.remove(deleteListener.position);
                deleteListener.adapter.notifyDataSetChanged();
                deleteListener.dialog.dismiss();
                if (deleteListener.adapter.orderListener != null)
                    deleteListener.adapter.orderListener.onOrderAction(deleteListener.items, 1);
            }
        }
    }
