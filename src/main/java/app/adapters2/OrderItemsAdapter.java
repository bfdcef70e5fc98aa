/*
 * Shows an order's line items in a RecyclerView, with one header row at adapter position 0 and
 * each item at its list index plus one. Binding fills prices, quantities and, for courier-type
 * companies or courier mode, charges and dimensions, and tints views from the company's colours.
 * The row's edit button opens one of three dialogs, chosen by company type, user role and
 * useEditDialog. Those dialogs change the shared OrderItem objects in place, pass the list to
 * OrdersFragment or OrderDetailDialog according to source, and redraw through
 * notifyDataSetChanged.
 */
package app.adapters2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.OrderActionListener;
import app.databinding.AlertOrderItemLayoutBinding;
import app.databinding.OrderCardBinding;
import app.journey.OrderDetailDialog;
import session.SessionManager;
import utils.Translator;

import com.google.android.material.textfield.TextInputLayout;
import com.bellevan.app.base.ui.views.PQuantityView;
import com.bellevan.app.base.ui.views.RQuantityView;
import com.bellevan.app.fragments.OrdersFragment;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.LanguageLabels;
import com.bellevan.app.models.OrderItem;
import com.bellevan.app.models.User;
import com.shawnlin.preferencesmanager.PreferencesManager;
import com.warehouse.ksa.R;

import java.util.ArrayList;
import java.util.List;

public class OrderItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * The caller's list itself is kept, not a copy, so the dialogs and DeleteItemClickListener
     * change the same objects the caller holds and the screens told through source see those
     * changes.
     */
    private final List<OrderItem> orderItems;
    /**
     * Only the task-return dialog uses it, for the meter-scan button; the other dialogs report to
     * screens through source instead.
     */
    private final OrderActionListener actionListener;
    Context context;
    private boolean readOnly;
    /**
     * These stay null until onCreateViewHolder first runs; the dialogs read them, and because a
     * dialog only opens from a bound row, they are set by then.
     */
    private Typeface regularTypeface,stencilTypeface,boldTypeface;
    private Company company;
    private  User user;
    /**
     * Shows the edit button on each item row and the Edit label in the header; set through
     * setEditable or setEditMode.
     */
    private boolean editable = false;
    /**
     * Outside Field Services companies, true opens the edit dialog and false opens the return
     * dialog.
     */
    private boolean useEditDialog = false;
    private SessionManager languageHelper;
    /**
     * Belongs to the most recently opened task-return dialog; it stays null until
     * showTaskReturnDialog has run at least once.
     */
    private EditText serialNumberInput;
    /**
     * source picks which screen hears about an edit (1 to 5); any other value only updates the
     * list and redraws. sourceId (the COD amount) goes to that screen as text and stays 0 unless
     * setCodAmount is called.
     */
    private int source=0;
    private String sourceId="0";
    /**
     * Passed to Translator.translate for every label the adapter sets.
     */
    private ArrayList<LanguageLabels> languageLabels;

    /**
     * The user is read from preferences once, here, so a user changed later is not seen by this
     * adapter; its role id decides the Field Services paths.
     */
    public OrderItemsAdapter(Context ctx, List<OrderItem> orders, OrderActionListener listener, boolean readonly, Company comp, int source, ArrayList<LanguageLabels> lbls) {

        orderItems = orders;
        actionListener = listener;
        readOnly = readonly;
        context = ctx;
        company = comp;
        this.source =source;
        languageLabels =lbls;
        // Used only for the role id 10 checks in binding and in the edit button's dialog choice.
        user = PreferencesManager.getObject("user_pref"  , User.class);

        // Gives the current language, which picks number localisation and whether the header
        // labels are replaced.
        languageHelper = new SessionManager(ctx);
    }

    /**
     * With no company or an empty colour string the card keeps its layout colour; otherwise
     * Color.parseColor must accept the string, for example "#RRGGBB", or it throws.
     */
    private void applyPrimaryCardColor(CardView cardView) {
        if (company != null && company.getColorPrimary().length() > 0) {
            cardView.setCardBackgroundColor(Color.parseColor(company.getColorPrimary()));
        }
    }

    /**
     * Same rule as applyPrimaryCardColor, but for the company's primary text colour.
     */
    private void applyPrimaryTextColor(TextView textView) {
        if (company != null && company.getPrimaryTextColour().length() > 0) {
            textView.setTextColor(Color.parseColor(company.getPrimaryTextColour()));
        }
    }

    /**
     * Same rule as applyPrimaryCardColor, but for the company's secondary text colour.
     */
    private void applySecondaryTextColor(TextView textView) {
        if (company != null && company.getSecondaryTextColour().length() > 0) {
            textView.setTextColor(Color.parseColor(company.getSecondaryTextColour()));
        }
    }

    /**
     * Writes into the serial field of the task-return dialog opened last, so it needs
     * showTaskReturnDialog to have run first.
     */
    public void setSerialNumber(String serial){
        serialNumberInput.setText(serial);
    }

    /**
     * Lets the user pick a quantity up to the item's original quantity and, on confirm, sets that
     * as the item's new quantity with price and tax recomputed; toAdd is the list index, not the
     * adapter position.
     */
    private void showReturnDialog(List<OrderItem> items, int toAdd) {

        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
        builder.setCancelable(false);
        builder.setTitle("");
        String local =languageHelper.getLanguage(context);

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.alert_item_return, null);

        ImageView close = view.findViewById(R.id.img_cancel);
        TextView returnTitle = view.findViewById(R.id.return_title);
        TextView tv_title = view.findViewById(R.id.tv_title);
        TextView product_name = view.findViewById(R.id.tv_product_name);
        product_name.setText(items.get(toAdd).getProduct().getName());
        TextView tv_qty_title = view.findViewById(R.id.tv_quantity_title);
        TextView tv_total_qty = view.findViewById(R.id.tv_total_qty);
        TextView tv_qty_count = view.findViewById(R.id.tv_qty_count);
        // Starts by showing the item's current quantity; once the picker changes, this field
        // instead shows original quantity minus the chosen amount.
        tv_qty_count.setText(""+ Translator.localizeNumber(String.valueOf(items.get(toAdd).getQuantity()),local));

        applySecondaryTextColor(tv_total_qty);
        applySecondaryTextColor(tv_qty_count);

        TextView tvScan = view.findViewById(R.id.tvScan);
        TextView txtReturn = view.findViewById(R.id.txt_return);
        TextView txt_title_quantity = view.findViewById(R.id.txt_title_quantity);
        TextView txt_title_unit_price = view.findViewById(R.id.txt_title_unit_price);
        TextView txt_total_price = view.findViewById(R.id.txt_total_price);
        TextView txt_w_vat_total = view.findViewById(R.id.txt_w_vat_total);

        TextView txt_quantity = view.findViewById(R.id.txt_quantity);
        TextView txt_unit_price = view.findViewById(R.id.txt_unit_price);
        TextView txt_price = view.findViewById(R.id.txt_price);
        TextView txt_w_vat = view.findViewById(R.id.txt_w_vat);

        tvScan.setTypeface(boldTypeface);
        txtReturn.setTypeface(boldTypeface);
        returnTitle.setTypeface(boldTypeface);
        tv_title.setTypeface(boldTypeface);
        tv_qty_title.setTypeface(boldTypeface);

        product_name.setTypeface(regularTypeface);
        tv_total_qty.setTypeface(regularTypeface);
        tv_qty_count.setTypeface(regularTypeface);

        applySecondaryTextColor(txt_title_quantity);
        applySecondaryTextColor(txt_title_unit_price);
        applySecondaryTextColor(txt_total_price);
        applySecondaryTextColor(txt_w_vat_total);

        txt_title_quantity.setTypeface(regularTypeface);
        txt_title_unit_price.setTypeface(regularTypeface);
        txt_total_price.setTypeface(regularTypeface);
        txt_w_vat_total.setTypeface(regularTypeface);

        applySecondaryTextColor(txt_quantity);
        applySecondaryTextColor(txt_unit_price);
        applySecondaryTextColor(txt_price);
        applySecondaryTextColor(txt_w_vat);

        txt_quantity.setTypeface(regularTypeface);
        txt_unit_price.setTypeface(regularTypeface);
        txt_price.setTypeface(regularTypeface);
        txt_w_vat.setTypeface(regularTypeface);

        CardView cvEditOrder = view.findViewById(R.id.cvEditOrder);
        CardView cvCamera = view.findViewById(R.id.cvCamera);


        applyPrimaryCardColor(cvCamera);
        applyPrimaryCardColor(cvEditOrder);

        returnTitle.setText(Translator.translate("Return Item", languageLabels));
        tvScan.setText(Translator.translate("Scan", languageLabels));
        tv_title.setText(Translator.translate("Item Name", languageLabels));
        tv_total_qty.setText(Translator.translate("Total Quantity", languageLabels));
        tv_qty_title.setText(Translator.translate("Return Quantity", languageLabels));
        txtReturn.setText(Translator.translate("Return", languageLabels));

        txt_title_quantity.setText(Translator.translate("Qty", languageLabels));
        txt_title_unit_price.setText(Translator.translate("Price", languageLabels));
        txt_total_price.setText(Translator.translate("Total", languageLabels));
        txt_w_vat_total.setText(Translator.translate("w TAX", languageLabels));


        RQuantityView quantityView = view.findViewById(R.id.item_quantity);
        // Recomputes the preview on every change by reading the picker again rather than trusting
        // the qtyy argument.
        quantityView.setOnChangeListener(new RQuantityView.RQuantityChangeListener() {
            @Override
            public void onQuantityChanged(int qtyy) {

                int qty = quantityView.getQuantity();
                // The cap is the original quantity, not the current one, so the remaining count
                // below is measured from the order as first placed.
                int remQty = (int) items.get(toAdd).getOriginal_quantity();

                double price = items.get(toAdd).getUnitPrice();
                double tax = items.get(toAdd).getTax();

                // Example: quantity 3 at unit price 10.0 with item tax 15 gives 30.0, tax 4.5 and
                // 34.5 with tax; a zero line total leaves afterTax at 0.
                double priceQtyt = computeLineTotal(qty, price);

                double afterTax = 0;
                if (priceQtyt != 0){
                    double productTax = (priceQtyt *tax)/100;
                    afterTax = priceQtyt+productTax;
                }


                txt_quantity.setText(""+ Translator.localizeNumber(String.valueOf(qty),local));
                txt_unit_price.setText(""+ Translator.localizeNumber(String.valueOf(price),local));
                txt_price.setText(""+ Translator.localizeNumber(String.valueOf(priceQtyt),local));
                txt_w_vat.setText(""+ Translator.localizeNumber(String.valueOf(afterTax),local));
                // Example: original quantity 5 and 2 chosen shows 3 left.
                tv_qty_count.setText(""+Translator.localizeNumber(String.valueOf(remQty - qty),local));
            }
        });

        // The picker cannot go above the original quantity, which also keeps the remaining count
        // above from going negative.
        quantityView.setMaxQuantit(Integer.valueOf(String.valueOf(items.get(toAdd).getOriginal_quantity())));

        builder.setView(view);

        // The dialog object is built here so the close and confirm handlers below can dismiss it.
        final androidx.appcompat.app.AlertDialog dialog = builder.create();


        dialog.show();

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        cvEditOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int qty = quantityView.getQuantity();

                // A chosen quantity of 0 changes nothing; the dialog is only closed.
                if (qty != 0) {
                    int remQty = Integer.valueOf(String.valueOf(items.get(toAdd).getOriginal_quantity()));

                    double price = items.get(toAdd).getUnitPrice();
                    double tax = items.get(toAdd).getTax();

                    double priceQtyt = computeLineTotal(qty, price);
                    double afterTax = 0;
                    if (priceQtyt != 0) {
                        double productTax = (priceQtyt * tax) / 100;
                        afterTax = priceQtyt + productTax;
                    }

                    // These write into the shared OrderItem, so the list row and the screen told
                    // below both see the new values.
                    items.get(toAdd).setQuantity(qty);
                    items.get(toAdd).setFinalPrice(priceQtyt);
                    items.get(toAdd).setAfterTax(afterTax);


                    // Sources 1, 2 and 4 go to OrdersFragment and 3 and 5 to OrderDetailDialog;
                    // source 1 always sends "0" instead of sourceId, and any other source only
                    // changes the list and redraws.
                    if (source == 1){
                       OrdersFragment.updateOrderItems(items, "0");
                    }else if (source == 2){
                        OrdersFragment.updateOrderItems(items, "" + sourceId);
                    }else if (source == 3){
                        OrderDetailDialog.updateTotals(items, "" + sourceId);
                    }else if (source == 4){
                        OrdersFragment.updateOrderItems(items, "" + sourceId);
                    }else if (source == 5){
                        OrderDetailDialog.updateTotals(items, "" + sourceId);
                    }

                    // A full redraw, since the adapter position is the index plus one and only the
                    // list has changed.
                    notifyDataSetChanged();
                }
                dialog.dismiss();
            }
        });


    }

    /**
     * Plain multiplication with no rounding, so the doubles shown can carry long fractions; the
     * int quantities from the pickers are widened here.
     */
    private double computeLineTotal(double quantity, double unitPrice) {
        double result = quantity * unitPrice;
        return result;
    }

    /**
     * Lets the user change the quantity or delete the item; Update writes quantity, tax amount,
     * final, total and after-tax prices, and Delete hands the dialog to DeleteItemClickListener.
     */
    private void showEditDialog(List<OrderItem> items, int toAdd) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
        builder.setCancelable(false);
        builder.setTitle("");

        String local =languageHelper.getLanguage(context);

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.alert_item_edit, null);

        ImageView close = view.findViewById(R.id.img_cancel);

        TextView or_customer_name = view.findViewById(R.id.or_customer_name);
        TextView tv_title = view.findViewById(R.id.tv_title);
        TextView tv_quantity_title = view.findViewById(R.id.tv_quantity_title);
        TextView txt_del_order = view.findViewById(R.id.txt_del_order);
        TextView txt_final_order = view.findViewById(R.id.txt_final_order);

        TextView product_name = view.findViewById(R.id.tv_product_name);
        product_name.setText(items.get(toAdd).getProduct().getName());

        TextView txt_title_quantity = view.findViewById(R.id.txt_title_quantity);
        TextView txt_title_unit_price = view.findViewById(R.id.txt_title_unit_price);
        TextView txt_total_price = view.findViewById(R.id.txt_total_price);
        TextView txt_w_vat_total = view.findViewById(R.id.txt_w_vat_total);

        TextView txt_quantity = view.findViewById(R.id.txt_quantity);
        TextView txt_unit_price = view.findViewById(R.id.txt_unit_price);
        TextView txt_price = view.findViewById(R.id.txt_price);
        TextView txt_w_vat = view.findViewById(R.id.txt_w_vat);


        // The preview starts from the values stored on the item, not from a fresh calculation.
        txt_quantity.setText(""+ Translator.localizeNumber(String.valueOf(items.get(toAdd).getQuantity()),local));
        txt_unit_price.setText(""+ Translator.localizeNumber(String.valueOf(items.get(toAdd).getUnitPrice()),local));
        txt_price.setText(""+ Translator.localizeNumber(String.valueOf(items.get(toAdd).getFinalPrice()),local));
        txt_w_vat.setText(""+ Translator.localizeNumber(String.valueOf(items.get(toAdd).getAfterTax()),local));

        applySecondaryTextColor(txt_title_quantity);
        applySecondaryTextColor(txt_title_unit_price);
        applySecondaryTextColor(txt_total_price);
        applySecondaryTextColor(txt_w_vat_total);
        applySecondaryTextColor(txt_quantity);
        applySecondaryTextColor(txt_unit_price);
        applySecondaryTextColor(txt_price);
        applySecondaryTextColor(txt_w_vat);

        CardView cvEditOrder = view.findViewById(R.id.cvEditOrder);
        applyPrimaryCardColor(cvEditOrder);

        CardView cvDeleteItem = view.findViewById(R.id.cvDeleteItem);
        applyPrimaryCardColor(cvDeleteItem);

        or_customer_name.setText(Translator.translate("Edit Item", languageLabels));
        tv_title.setText(Translator.translate("Item Name", languageLabels));
        tv_quantity_title.setText(Translator.translate("Qty", languageLabels));
        txt_del_order.setText(Translator.translate("Delete", languageLabels));
        txt_final_order.setText(Translator.translate("Update", languageLabels));

        txt_title_quantity.setText(Translator.translate("Qty", languageLabels));
        txt_title_unit_price.setText(Translator.translate("Price", languageLabels));
        txt_total_price.setText(Translator.translate("Total", languageLabels));
        txt_w_vat_total.setText(Translator.translate("w TAX", languageLabels));

        PQuantityView pQuantityView = view.findViewById(R.id.product_quantity);
        // The stored quantity is cast to int, so any fraction is dropped in the picker.
        pQuantityView.setQuantity((int)items.get(toAdd).getQuantity());

        pQuantityView.setOnChangeListener(new PQuantityView.PQuantityChangeListener() {
            @Override
            public void onQuantityChanged(double qty) {

                // The picker's value is truncated to an int before pricing, matching what Update
                // will store.
                int qty1 = (int)pQuantityView.getQuantity();
                double price = items.get(toAdd).getUnitPrice();

                double priceQtyt = computeLineTotal(qty1, price);

                double afterTax = 0;
                if (priceQtyt != 0){
                    // Unlike the return dialog, this uses the product's tax percent rather than
                    // the item's tax value. Example: 4 at 2.5 with 10 percent gives 10.0 and 11.0.
                    double productTax = (priceQtyt * items.get(toAdd).getProduct().getTaxPercent()) /100;
                    afterTax = priceQtyt+productTax;
                }

                txt_quantity.setText(""+ Translator.localizeNumber(String.valueOf(qty1),local));
                txt_unit_price.setText(""+ Translator.localizeNumber(String.valueOf(price),local));
                txt_price.setText(""+ Translator.localizeNumber(String.valueOf(priceQtyt),local));
                txt_w_vat.setText(""+ Translator.localizeNumber(String.valueOf(afterTax),local));
            }
        });

        builder.setView(view);

        final androidx.appcompat.app.AlertDialog dialog = builder.create();
        dialog.show();

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        cvEditOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the return dialog, this always applies, so a quantity of 0 stores a zero
                // price and after-tax value, which the row then shows as "--".
                double qty = pQuantityView.getQuantity();

                double price = items.get(toAdd).getUnitPrice();
                double tax = items.get(toAdd).getProduct().getTaxPercent();

                double priceQtyt = computeLineTotal(qty, price);

                double afterTax = 0;
                double productTax = 0;
                // The tax amount, not the percent, is what gets stored on the item below, and it
                // stays 0 when the line total is 0.
                if (priceQtyt != 0){

                    productTax = (priceQtyt * tax) /100;
                    afterTax = priceQtyt + productTax;
                }

                // The quantity is stored truncated while priceQtyt was computed from the
                // untruncated picker value.
                items.get(toAdd).setQuantity((int)qty);
                items.get(toAdd).setTax(productTax);
                items.get(toAdd).setFinalPrice(priceQtyt);
                items.get(toAdd).setTotalPrice(priceQtyt);
                items.get(toAdd).setAfterTax(afterTax);

                // Same source routing as in showReturnDialog.
                if (source == 1){
                    OrdersFragment.updateOrderItems(items, "0");
                }else if (source == 2){
                    OrdersFragment.updateOrderItems(items, "" + sourceId);
                }else if (source == 3){
                    OrderDetailDialog.updateTotals(items, "" + sourceId);
                }else if (source == 4){
                    OrdersFragment.updateOrderItems(items, "" + sourceId);
                }else if (source == 5){
                    OrderDetailDialog.updateTotals(items, "" + sourceId);
                }

                notifyDataSetChanged();

                dialog.dismiss();
            }
        });

        // The index and the dialog are captured now; if the list changes before Delete is
        // confirmed, the removal uses the index as it was here.
        cvDeleteItem.setOnClickListener(new DeleteItemClickListener(OrderItemsAdapter.this, items, toAdd, dialog));
    }

    /**
     * For Field Services users with role id 10: pairs one serial number with the item, and on
     * confirm stores quantity 1 and that serial. The given listener handles meter scanning.
     */
    private void showTaskReturnDialog(List<OrderItem> items, int toAdd, OrderActionListener actionListener) {

        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
        builder.setCancelable(false);
        builder.setTitle("");

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.alert_task_return, null);

        ImageView close = view.findViewById(R.id.img_cancel);
        TextView returnTitle = view.findViewById(R.id.return_title);
        TextView tv_title = view.findViewById(R.id.tv_title);

        TextView product_name = view.findViewById(R.id.tv_product_name);
        product_name.setText(items.get(toAdd).getProduct().getName());

        TextView tv_qty_title = view.findViewById(R.id.tv_quantity_title);
        TextView tv_total_qty = view.findViewById(R.id.tv_total_qty);
        TextView tv_qty_count = view.findViewById(R.id.tv_qty_count);
        // Shows the current quantity through an int parse of its string form, without number
        // localisation, unlike the other dialogs.
        tv_qty_count.setText(""+Integer.valueOf(String.valueOf(items.get(toAdd).getQuantity())));

        applyPrimaryTextColor(tv_total_qty);
        applyPrimaryTextColor(tv_qty_count);

        TextView tvScan = view.findViewById(R.id.tvScan);
        TextView txtReturn = view.findViewById(R.id.txt_return);

        TextView txt_meter_scan = view.findViewById(R.id.txt_meter_scan);
        TextView txt_add_item = view.findViewById(R.id.txt_add_item);

        TextView txt_title_quantity = view.findViewById(R.id.txt_title_quantity);
        TextView txt_title_unit_price = view.findViewById(R.id.txt_title_unit_price);


        TextView txt_quantity = view.findViewById(R.id.txt_quantity);
        TextView txt_unit_price = view.findViewById(R.id.txt_unit_price);

        // Kept in a field, not a local, so setSerialNumber can fill it from outside the dialog.
        serialNumberInput = view.findViewById(R.id.ed_number);
        TextInputLayout til_removal_number = view.findViewById(R.id.til_removal_number);

        tvScan.setTypeface(boldTypeface);
        txtReturn.setTypeface(boldTypeface);
        returnTitle.setTypeface(boldTypeface);
        tv_title.setTypeface(boldTypeface);
        tv_qty_title.setTypeface(boldTypeface);

        txt_meter_scan.setTypeface(regularTypeface);
        txt_add_item.setTypeface(regularTypeface);

        product_name.setTypeface(regularTypeface);
        tv_total_qty.setTypeface(regularTypeface);
        tv_qty_count.setTypeface(regularTypeface);

        applyPrimaryTextColor(txt_title_quantity);
        applyPrimaryTextColor(txt_title_unit_price);

        til_removal_number.setTypeface(regularTypeface);
        serialNumberInput.setTypeface(regularTypeface);


        txt_title_quantity.setTypeface(regularTypeface);
        txt_title_unit_price.setTypeface(regularTypeface);


        applyPrimaryTextColor(txt_quantity);
        applyPrimaryTextColor(txt_unit_price);

        txt_quantity.setTypeface(regularTypeface);
        txt_unit_price.setTypeface(regularTypeface);

        CardView cvEditOrder = view.findViewById(R.id.cvEditOrder);
        CardView cvCamera = view.findViewById(R.id.cvCamera);
        CardView cvRemovalNumber = view.findViewById(R.id.cvRemovalNumber);
        CardView cvMeterScan = view.findViewById(R.id.cvMeterScan);
        CardView cvAddItem = view.findViewById(R.id.cvAddItem);


        applyPrimaryCardColor(cvCamera);
        applyPrimaryCardColor(cvRemovalNumber);
        applyPrimaryCardColor(cvMeterScan);
        applyPrimaryCardColor(cvEditOrder);
        applyPrimaryCardColor(cvAddItem);


        RQuantityView quantityView = view.findViewById(R.id.item_quantity);
        quantityView.setOnChangeListener(new RQuantityView.RQuantityChangeListener() {
            @Override
            public void onQuantityChanged(int qtyy) {

                // a quantity can only be chosen once a serial number is entered
                if (!serialNumberInput.getText().toString().isEmpty()){
                    // The quantity column shows the chosen count and the price column is reused to
                    // show the serial number.
                    int qty = quantityView.getQuantity();
                    int remQty = (int) items.get(toAdd).getOriginal_quantity();

                    txt_quantity.setText(""+qty);
                    txt_unit_price.setText(""+serialNumberInput.getText());
                    tv_qty_count.setText(""+(remQty - qty));
                }else{
                    // Without a serial the picker is pushed back to 0.
                    quantityView.setQuantity(0);
                }

            }
        });

        // Same cap as the return dialog: no more than the original quantity.
        quantityView.setMaxQuantit(Integer.valueOf(String.valueOf(items.get(toAdd).getOriginal_quantity())));

        builder.setView(view);

        final androidx.appcompat.app.AlertDialog dialog = builder.create();

        dialog.show();

        cvMeterScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null){
                    // Passes the item with code 1; the serial can then come back through
                    // setSerialNumber.
                    actionListener.onScanItem(items.get(toAdd),1);
                }
            }
        });

        cvAddItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Add Item fills the preview with quantity 1 and the serial, which is the text the
                // confirm button later saves.
                if (!serialNumberInput.getText().toString().isEmpty()){
                    txt_quantity.setText("1");
                    txt_unit_price.setText(""+serialNumberInput.getText());
                }else{
                    Toast.makeText(context, "Please enter serial no.", Toast.LENGTH_LONG).show();
                }
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        cvEditOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The serial saved comes from the preview field, so it is whatever Add Item or the
                // picker last copied there, not the input box as it stands now.
                int remQty = Integer.valueOf(String.valueOf(items.get(toAdd).getOriginal_quantity()));

                double price = items.get(toAdd).getUnitPrice();
                double tax = items.get(toAdd).getTax();

                double priceQtyt = computeLineTotal(1, price);

                // The quantity is always set to 1 here, whatever the picker shows; no screen is
                // told through source.
                items.get(toAdd).setQuantity(1L);
                items.get(toAdd).setSerial_no(txt_unit_price.getText().toString());

                notifyDataSetChanged();

                dialog.dismiss();
            }
        });
    }

    /**
     * One extra row for the header, so a null or empty list still yields 1 and shows just the
     * header.
     */
    @Override
    public int getItemCount() {

        if (orderItems == null) {
            return 1;
        }else if (orderItems.size() == 0) {
            return 1;
        }else{
            return orderItems.size() + 1;
        }
    }

    /**
     * The header, and every row when the list is null, gets -1; item rows use the item id at
     * position minus one.
     */
    @Override
    public long getItemId(int position) {

        if (orderItems == null) {
            return  -1;
        }else if (position == 0) {
            return  -1;
        }else {
            return orderItems.get(position - 1).getId();
        }

    }

    /**
     * Item rows read index position minus one; the header row gets labels, visibility and
     * typefaces only.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof ItemViewHolder) {

            ItemViewHolder pholder = (ItemViewHolder) holder;

            String local =languageHelper.getLanguage(context);

            // The adapter position is offset by one for the header. A null product clears the name
            // text.
            if (orderItems.get(position - 1).getProduct() != null) {
                pholder.binding.productNameText.setText(orderItems.get(position - 1).getProduct().getName());
            } else {
                pholder.binding.productNameText.setText("");
            }

            // Each number goes through localizeNumber in the current language before display.
            pholder.binding.finalPriceText.setText(Translator.localizeNumber(String.valueOf(orderItems.get(position - 1).getFinalPrice()), local));
            pholder.binding.quantityText.setText(Translator.localizeNumber(String.valueOf(orderItems.get(position - 1).getQuantity()), local));
            pholder.binding.unitPriceText.setText(Translator.localizeNumber(String.valueOf(orderItems.get(position - 1).getUnitPrice()), local ));

            // Zero or negative after-tax values show "--", which covers items saved with a zero
            // line total.
            if (orderItems.get(position - 1).getAfterTax() <= 0){
                pholder.binding.afterTaxText.setText("--");
            }else{
                pholder.binding.afterTaxText.setText(Translator.localizeNumber(String.valueOf(orderItems.get(position - 1).getAfterTax()),local));
            }


            pholder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OrderActionListener listener = actionListener;
                }
            });

            // Courier, Global Courier and eCommerce companies, or courier mode, show unit price,
            // additional charges and dimensions; other companies hide them.
            if (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Courier")
                    || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Global Courier")
                    || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("eCommerce")
                    || Translator.isCourierMode()){

                pholder.binding.additionalChargesText.setText(Translator.localizeNumber(String.valueOf(orderItems.get(position - 1).getAdditional_charges()),local));

                pholder.binding.additionalChargesText.setVisibility(View.VISIBLE);
                pholder.binding.additionalChargesLabel.setVisibility(View.VISIBLE);
                pholder.binding.unitPriceText.setVisibility(View.VISIBLE);
                pholder.binding.unitPriceLabel.setVisibility(View.VISIBLE);

                // String.valueOf turns a null value into the text "null", which is why the checks
                // below test for that text as well as for empty.
                String itemWeightFromApi= String.valueOf(orderItems.get(position - 1).getItemWeight()) ;
                String itemSizeFromApi=String.valueOf(orderItems.get(position - 1).getItemSize());
                // A ".0" that ends a number is stripped, so "2.0:3.0:4.0" becomes "2:3:4". Below,
                // ":" becomes " x ", giving "2 x 3 x 4" on the line under weight x size.
                String itemdimesnionsFromApi= String.valueOf(orderItems.get(position - 1).getOrder_item_size()).replaceAll("\\.0(?![0-9])","");

                // Empty or "null" weight and size become "0", and empty or "null" dimensions
                // become "0.0 x 0.0".
                itemWeightFromApi=itemWeightFromApi.isEmpty()==true || itemWeightFromApi.equalsIgnoreCase("null") ?"0":itemWeightFromApi;
                itemSizeFromApi=itemSizeFromApi.isEmpty()==true || itemSizeFromApi.equalsIgnoreCase("null") ?"0":itemSizeFromApi;
                itemdimesnionsFromApi=itemdimesnionsFromApi.isEmpty()==true || itemdimesnionsFromApi.equalsIgnoreCase("null") ?"0.0 x 0.0":itemdimesnionsFromApi;

                // Example: weight 2.5, size null and dimensions "2.0:3.0:4.0" give "2.5 x 0" on
                // the first line and "2 x 3 x 4" on the second.
                String weight = Translator.localizeNumber(itemWeightFromApi,local) + " x " + Translator.localizeNumber(itemSizeFromApi,local) + "\n" + Translator.localizeNumber(itemdimesnionsFromApi,local).replace(":"," x ");
                pholder.binding.dimensionsText.setText(weight);
                pholder.binding.dimensionsText.setVisibility(View.VISIBLE);
                pholder.binding.dimensionsLabel.setVisibility(View.VISIBLE);

            }else{

                // A recycled row may have shown these columns before, so they are hidden again
                // explicitly.
                pholder.binding.additionalChargesText.setVisibility(View.GONE);
                pholder.binding.additionalChargesLabel.setVisibility(View.GONE);

                pholder.binding.unitPriceText.setVisibility(View.GONE);
                pholder.binding.unitPriceLabel.setVisibility(View.GONE);

                String weight = "-";
                pholder.binding.dimensionsText.setText(weight);
                pholder.binding.dimensionsText.setVisibility(View.GONE);
                pholder.binding.dimensionsLabel.setVisibility(View.GONE);

            }

            // The visibility must be set both ways because a recycled holder can carry the other
            // state.
            if (editable){
                pholder.binding.editButton.setVisibility(View.VISIBLE);
            }else{
                pholder.binding.editButton.setVisibility(View.GONE);
            }

            // The position is the one from this bind; minus one gives the list index the dialogs
            // expect.
            pholder.binding.editButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The edit flag is set before any dialog opens and stays set even if the
                    // dialog is closed without changes.
                    orderItems.get(position - 1).setEdit(true);


                    // Field Services role id 10 gets the serial-based task-return dialog and other
                    // Field Services users get the return dialog; all other companies follow
                    // useEditDialog.
                    if (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Field Services")){

                        if (user.getUser_role().getId() == 10){
                            showTaskReturnDialog(orderItems,position-1,actionListener);
                        }else{
                            showReturnDialog(orderItems,position-1);
                        }

                    }else{
                        if (useEditDialog) {
                            showEditDialog(orderItems,position-1);
                        }else{
                            showReturnDialog(orderItems,position-1);
                        }
                    }

                }
            });

            pholder.binding.productNameText.setTypeface(regularTypeface);
            pholder.binding.afterTaxText.setTypeface(regularTypeface);
            pholder.binding.finalPriceText.setTypeface(regularTypeface);
            pholder.binding.additionalChargesText.setTypeface(regularTypeface);
            pholder.binding.quantityText.setTypeface(regularTypeface);
            pholder.binding.unitPriceText.setTypeface(regularTypeface);

            // Runs after the courier block, so for Field Services role id 10 these columns end up
            // hidden whatever that block set.
            if (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Field Services") && user.getUser_role().getId() == 10){
                pholder.binding.afterTaxText.setVisibility(View.GONE);
                pholder.binding.finalPriceText.setVisibility(View.GONE);
                pholder.binding.unitPriceText.setVisibility(View.GONE);
                pholder.binding.quantityLabel.setVisibility(View.GONE);
                pholder.binding.dimensionsLabel.setVisibility(View.GONE);
                pholder.binding.taxLabel.setVisibility(View.GONE);


            }

        } else if (holder instanceof HeaderViewHolder) {

            // Labels are set on every bind, so a change in language or company type shows the next
            // time the header is bound.
            HeaderViewHolder hvh = (HeaderViewHolder) holder;





            if (editable){
                hvh.editLabel.setVisibility(View.VISIBLE);
            }else{
                hvh.editLabel.setVisibility(View.GONE);
            }

            hvh.headerBinding.addressText.setTypeface(regularTypeface);
            hvh.headerBinding.phoneText.setTypeface(regularTypeface);
            hvh.headerBinding.productNameText.setTypeface(regularTypeface);
            hvh.headerBinding.productQtyText.setTypeface(regularTypeface);
            hvh.headerBinding.orderText.setTypeface(regularTypeface);
            hvh.headerBinding.locationText.setTypeface(regularTypeface);
            hvh.editLabel.setTypeface(regularTypeface);

            // For Field Services role id 10 the first column is relabelled "Task Name" and the
            // other columns are hidden.
            if (company != null && company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Field Services") && user.getUser_role().getId() == 10){
                hvh.headerBinding.addressText.setText("Task Name");
                hvh.headerBinding.phoneText.setVisibility(View.GONE);
                hvh.headerBinding.productNameText.setVisibility(View.GONE);
                hvh.headerBinding.productQtyText.setVisibility(View.GONE);
                hvh.headerBinding.locationText.setVisibility(View.GONE);

            }


            // Runs after the Field Services block, so in courier mode it shows the location and
            // phone columns again even when that block hid them.
            if ((company != null && (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Courier")
                    || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Global Courier")
                    || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("eCommerce")))
                    || Translator.isCourierMode()){

                hvh.headerBinding.orderText.setVisibility(View.VISIBLE);

                hvh.headerBinding.locationText.setVisibility(View.VISIBLE);
                hvh.headerBinding.phoneText.setVisibility(View.VISIBLE);


            }else{
                hvh.headerBinding.orderText.setVisibility(View.GONE);
                hvh.headerBinding.locationText.setVisibility(View.GONE);
                hvh.headerBinding.phoneText.setVisibility(View.GONE);

            }


            // The negation keeps the "Task Name" label set above from being overwritten by
            // "Items".
            if (!(company != null && company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Field Services") && user.getUser_role().getId() == 10)){
                hvh.headerBinding.addressText.setText(Translator.translate("Items", languageLabels));
            }
            hvh.headerBinding.productNameText.setText(Translator.translate("Total", languageLabels));

            // In English the layout's own text is kept for these four labels; other languages get
            // translations.
            if (!languageHelper.getLanguage(context).equalsIgnoreCase("English")){
                hvh.headerBinding.productQtyText.setText(Translator.translate("with TAX", languageLabels));
                hvh.headerBinding.orderText.setText(Translator.translate("additional price", languageLabels));
                hvh.headerBinding.callText.setText(Translator.translate("quantity", languageLabels));
                hvh.headerBinding.phoneText.setText(Translator.translate("weight:length:width:height ", languageLabels));
            }

            // Companies with loadout enabled see available quantity in this column, others see
            // price.
            if (company != null && company.getIsLoadoutEnabled() == 1){
                hvh.headerBinding.locationText.setText(Translator.translate("Avl Qty", languageLabels));
            }else{
                hvh.headerBinding.locationText.setText(Translator.translate("Price", languageLabels));
            }

            hvh.editLabel.setText(Translator.translate("Edit", languageLabels));

        }
    }

    @Override
    public int getItemViewType(int position) {
        // position 0 is the header row, every other position is a line item
        if (position == 0) return 1;
        return 2;
    }

    /**
     * All three typefaces are loaded from assets on every holder creation and stored in shared
     * fields, so the last load is what binding and the dialogs use.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        regularTypeface =  Typeface.createFromAsset(parent.getContext().getResources().getAssets(),"Poppins-Regular.ttf");
        stencilTypeface =  Typeface.createFromAsset(parent.getContext().getResources().getAssets(),"SairaStencilOne-Regular.ttf");
        boldTypeface =  Typeface.createFromAsset(parent.getContext().getResources().getAssets(),"Poppins-Bold.ttf");

        // Type 1 from getItemViewType is the header; every other type gets the item layout.
        if (viewType == 1) {
            //Inflating header view
            View itemView = LayoutInflater.
                    from(parent.getContext()).
                    inflate(R.layout.alert_order_item_header, parent, false);
            return new HeaderViewHolder(itemView);
        } else {
            //Inflating recycle view item layout
            View itemView = LayoutInflater.
                    from(parent.getContext()).
                    inflate(R.layout.alert_order_item_layout, parent, false);
            return new ItemViewHolder(itemView);
        }



    }


    /**
     * An inner class, so its constructor can use the adapter's company colour helpers.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        OrderCardBinding headerBinding;

        private TextView editLabel;



        public HeaderViewHolder(View itemView) {
            super(itemView);

            // Data binding supplies the header's text views; the edit label is looked up
            // separately by id.
            headerBinding = (OrderCardBinding) DataBindingUtil.bind(itemView);

            applyPrimaryTextColor(headerBinding.addressText);
            applyPrimaryTextColor(headerBinding.callText);
            applyPrimaryTextColor(headerBinding.phoneText);
            applyPrimaryTextColor(headerBinding.productNameText);
            applyPrimaryTextColor(headerBinding.productQtyText);
            applyPrimaryTextColor(headerBinding.orderText);
            applyPrimaryTextColor(headerBinding.locationText);
            applyPrimaryCardColor(headerBinding.storeCard);

            editLabel = (TextView) itemView.findViewById(R.id.header_edit);
            applyPrimaryTextColor(editLabel);

        }

        @Override
        public String toString() {
            return super.toString() + " 'Header'";
        }
    }

    /**
     * Colours are applied once at creation; binding changes text and visibility but not these
     * colours.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        AlertOrderItemLayoutBinding binding;
        public View itemView;


        public ItemViewHolder(View itemView) {
            super(itemView);

            binding = (AlertOrderItemLayoutBinding) DataBindingUtil.bind(itemView);

            this.itemView = itemView;

            applySecondaryTextColor(binding.productNameText);
            applySecondaryTextColor(binding.unitPriceText);
            applySecondaryTextColor(binding.quantityText);
            applySecondaryTextColor(binding.additionalChargesText);
            applySecondaryTextColor(binding.dimensionsText);
            applySecondaryTextColor(binding.finalPriceText);
            applySecondaryTextColor(binding.afterTaxText);

        }

        @Override
        public String toString() {
            // Includes the product name currently bound, which helps when logging holders.
            return super.toString() + " '" + binding.productNameText.getText() + "'";
        }
    }

    /**
     * The order's COD amount, handed to the totals with each edit; null, empty or "0.00" gives 0.
     */
    public void setCodAmount(String id) {
        // Example: "12.50" is kept, while null, "" or "0.00" all store "0", which the edit dialogs
        // then pass on as text.
        if (id != null && !TextUtils.isEmpty(id) && !id.equalsIgnoreCase("0.00")){
            sourceId = id;

        }else{
            sourceId = "0";
        }
    }

    /**
     * Only the edit button and Edit label depend on this; takes effect on the next bind.
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    /**
     * Sets both flags together; useEditDialog affects only companies that are not Field Services.
     */
    public void setEditMode(boolean editable, boolean useEditDialog)
    {
        this.editable = editable;
        this.useEditDialog = useEditDialog;
    }

}
