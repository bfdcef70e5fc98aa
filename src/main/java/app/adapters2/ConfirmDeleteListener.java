package app.adapters2;

import android.content.DialogInterface;

/**
 * "Yes" removes the item, redraws and closes the edit dialog.
 */
class ConfirmDeleteListener implements DialogInterface.OnClickListener {
        final DeleteItemClickListener listener;

        ConfirmDeleteListener(DeleteItemClickListener listener) {
            this.listener = listener;
        }

        @Override public void onClick(DialogInterface dialog, int which) {
            // With an empty list nothing is removed and the edit dialog stays open. The
            // confirmation itself still closes, as any AlertDialog button does.
            if (listener.items.size() > 0) {
                listener.items.remove(listener.position);
                listener.adapter.notifyDataSetChanged();
                listener.dialog.dismiss();
            }
        }
    }
