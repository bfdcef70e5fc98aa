/*
 * Opens a yes/no confirmation over the edit dialog when its Delete card is tapped. It holds the
 * list, the index captured when the edit dialog was built, that dialog and the owning adapter;
 * ConfirmDeleteListener reads all four to remove the row, redraw and close the edit dialog, while
 * CancelDialogListener only closes the confirmation.
 */
package app.adapters2;

import android.app.AlertDialog;
import android.view.View;

import com.warehouse.ksa.R;

import java.util.List;

class DeleteItemClickListener implements View.OnClickListener { final List items; final int position;
        final androidx.appcompat.app.AlertDialog dialog; final OrderItemsAdapter adapter;

        DeleteItemClickListener(OrderItemsAdapter adapter, List items, int position, androidx.appcompat.app.AlertDialog dialog) {

            this.adapter = adapter;
            this.items = items;
            this.position = position;
            this.dialog =
                    dialog;
        }

        @Override public void onClick(View v) {
            new AlertDialog
                    .Builder(
                    adapter.context, R.style.MyAlertDialog)
                    .setMessage(adapter.context.getString(R.string.delete_order))
                    .setTitle("Alert!")
                    .setPositiveButton(adapter.context.getString(R.string.yes), new ConfirmDeleteListener(this))
                    .setNegativeButton(adapter.context.getString(R.string.no), new CancelDialogListener(this))
                    .create()
                    .show();
        }
    }
