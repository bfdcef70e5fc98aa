/*
 * Handles a tap on the delete control of the item edit dialog by opening a confirmation alert
 * styled with R.style.MyAlertDialog, whose yes and no buttons get a ConfirmDeleteListener and a
 * CancelDialogListener built around this listener. The adapter, item list, list index and edit
 * dialog are kept as fields so those two listeners can reach them.
 */
package app.adapters2;

import android.app.AlertDialog;
import android.view.View;

import com.warehouse.ksa.R;

import java.util.List;

class DeleteClickListener implements View.OnClickListener {
    final OrderItemsAdapter2 adapter;
    final List items;
    final int position;
    final androidx.appcompat.app.AlertDialog dialog;

    DeleteClickListener(OrderItemsAdapter2 adapter, List items, int position, androidx.appcompat.app.AlertDialog dialog) {
        this.adapter = adapter;
        this.items = items;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        AlertDialog alert = new AlertDialog.Builder(this.adapter.context, R.style.MyAlertDialog)
                .setMessage(this.adapter.context.getString(R.string.delete_order))
                .setTitle("Alert!")
                .setPositiveButton(this.adapter.context.getString(R.string.yes), new ConfirmDeleteListener(this))
                .setNegativeButton(this.adapter.context.getString(R.string.no), new CancelDialogListener(this))
                .create();
        alert.show();

    }

}
