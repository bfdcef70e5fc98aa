/*
 * Shows an order's items in a RecyclerView as one header row followed by one row per OrderItem,
 * with adapter position p mapping to list index p - 1. Row and header texts go through Translator
 * with the session language, and colours come from the Company when it supplies them. In edit mode
 * each row's edit button opens a dialog where the quantity can be changed. The update button
 * writes the new quantity, prices and tax into the shared item in place, refreshes the list and
 * reports to OrderListener. The same list is handed to DeleteClickListener and to the listener, so
 * all of them see the same items.
 */
package app.adapters2;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.NewOrderItemLayoutBinding;
import app.databinding.StoreLocationBinding;
import com.bellevan.app.base.ui.views.PQuantityView;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.OrderItem;
import com.warehouse.ksa.R;
import session.SessionManager;
import utils.Translator;
import app.listeners.OrderActionListener;
import app.listeners.OrderListener;

import java.util.List;

public class OrderItemsAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {
    /**
     * Held by reference and never replaced; the edit dialog changes its elements in place, and
     * listener callbacks receive this same list.
     */
    private final List<OrderItem> items;
    private final OrderActionListener itemCallbacks;
    /**
     * May be null, so every call site checks it first. onOrderAction gets 0 from row binding, 1
     * after an update and 2 after the edit dialog is cancelled.
     */
    final OrderListener orderListener;
    /**
     * Read only in onBindViewHolder, so a change through setEditMode shows on the next bind.
     */
    private boolean inEditMode = false;
    private boolean showTotals = false;
    /**
     * Package-private because DeleteClickListener reads the adapter's context to build its alert.
     */
    Context context;
    private SessionManager languageHelper;
    // view types
    private static final int TYPE_HEADER = 1;
    /**
     * onCreateViewHolder treats any view type other than TYPE_HEADER as an item row.
     */
    private static final int TYPE_ITEM = 2;
    private Company company;


    public OrderItemsAdapter2(Context context, List<OrderItem> items,
                              OrderActionListener itemCallbacks, OrderListener orderListener,
                              boolean showTotals, Company company) {
        this.items = items;
        this.itemCallbacks = itemCallbacks;
        this.orderListener = orderListener;
        this.showTotals = showTotals;
        this.context = context;
        this.company = company;
        // Only the language is read from it, and that is fetched again on each bind and each
        // dialog, so a changed language is picked up.
        languageHelper = new SessionManager(context);
    }

    /**
     * position here is a list index, already shifted down from the adapter position by the caller.
     */
    private void showEditDialog(List<OrderItem> items,
                                int position){
        View view;

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Back presses and outside taps can't close it; the cancel image and the update card
        // dismiss it, and the delete card's listener is handed the dialog.
        builder.setCancelable(false);
        builder.setTitle("");

        String language = languageHelper.getLanguage(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        view = inflater.inflate(R.layout.alert_item_edit, null);
        ImageView imgCancel = (ImageView) view.findViewById(R.id.img_cancel);
        TextView txtTitle = (TextView) view.findViewById(R.id.or_customer_name);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView tvQTitle = (TextView) view.findViewById(R.id.tv_quantity_title);

        TextView delText = (TextView) view.findViewById(R.id.txt_del_order);
        TextView finalOrderText = (TextView) view.findViewById(R.id.txt_final_order);
        TextView textName = (TextView) view.findViewById(R.id.tv_product_name);
        textName.setText(items.get(position).getProduct().getName());

        TextView tvTitleQuantity = (TextView) view.findViewById(R.id.txt_title_quantity);
        TextView tvTitlePrice = (TextView) view.findViewById(R.id.txt_title_unit_price);
        TextView tvTitleTotal = (TextView) view.findViewById(R.id.txt_total_price);
        TextView tvTitleWTax = (TextView) view.findViewById(R.id.txt_w_vat_total);

        TextView tvQuantity = (TextView) view.findViewById(R.id.txt_quantity);
        TextView tvUnitPrice = (TextView) view.findViewById(R.id.txt_unit_price);
        TextView tvTotal = (TextView) view.findViewById(R.id.txt_price);
        TextView tvWTax = (TextView) view.findViewById(R.id.txt_w_vat);
        // Fields start with the values stored on the item; the quantity change listener below
        // replaces them as the quantity moves.
        tvQuantity.setText(""+ Translator.translate(String.valueOf(items.get(position).getQuantity()), language));
        tvUnitPrice.setText(""+Translator.translate(String.valueOf(items.get(position).getUnitPrice()), language));
        tvTotal.setText(""+ Translator.translate(String.valueOf(items.get(position).getFinalPrice()), language));
        tvWTax.setText(""+ Translator.translate(String.valueOf(items.get(position).getAfterTax()), language));


        applyTextColor(tvTitleQuantity);
        applyTextColor(tvTitlePrice);
        applyTextColor(tvTitleTotal);
        applyTextColor(tvTitleWTax);
        applyTextColor(tvQuantity);
        applyTextColor(tvUnitPrice);
        applyTextColor(tvTotal);
        applyTextColor(tvWTax);

        CardView orderButton = (CardView) view.findViewById(R.id.cvEditOrder);
        applyCardColor(orderButton);

        CardView cvDelItem = (CardView) view.findViewById(R.id.cvDeleteItem);
        applyCardColor(cvDelItem);


        // Labels are replaced only when a session language is set and it equals
        // Translator.getLanguage(); otherwise the layout's own texts stay.
        if (!language.isEmpty()) {
            if (Translator.getLanguage().equalsIgnoreCase(language)){
                txtTitle.setText(Translator.translate("Edit Item"));
                tvTitle.setText(Translator.translate("Item Name"));
                tvQTitle.setText(Translator.translate("Qty"));
                delText.setText(Translator.translate("Delete"));
                finalOrderText.setText(Translator.translate("Update"));


                tvTitleQuantity.setText(Translator.translate("Qty"));
                tvTitlePrice.setText(Translator.translate("Price"));
                tvTitleTotal.setText(Translator.translate("Total"));
                tvTitleWTax.setText(Translator.translate("w TAx"));

            }
        }

        PQuantityView quantityView = (PQuantityView) view.findViewById(R.id.product_quantity);

        // PQuantityView takes an int, so the stored quantity is truncated, e.g. 2.0 becomes 2.
        quantityView.setQuantity((int) items.get(position).getQuantity());
        PQuantityView.PQuantityChangeListener changeListener;
        // Previews only: it recomputes the four figures from the view's current quantity and never
        // writes to the item. E.g. quantity 3 at unit price 10.0 with tax percent 5 shows 30.0 and
        // 31.5.
        quantityView.setOnChangeListener(changeListener = new PQuantityView.PQuantityChangeListener() {

            @Override
            public void onQuantityChanged(double newQuantity) {
                int quantity = (int) quantityView.getQuantity();
                double unitPrice = items.get(position).getUnitPrice();
                double finalPrice = computeSubtotal(quantity, unitPrice);
                double afterTax = 0;

                // A zero subtotal leaves afterTax at 0 instead of applying the tax percent.
                if (finalPrice != 0) {
                    afterTax = finalPrice + ((items.get(position).getProduct().getTaxPercent() * finalPrice) / 100);
                }
                tvQuantity.setText(""+ Translator.translate(String.valueOf(quantity), language));
                tvUnitPrice.setText(""+ Translator.translate(String.valueOf(unitPrice), language));
                tvTotal.setText(""+ Translator.translate(String.valueOf(finalPrice), language));
                tvWTax.setText(""+ Translator.translate(String.valueOf(afterTax), language));
            }
        });
        // set the custom layout
        builder.setView(view);
        // Created before the click listeners below, because each of them captures this dialog to
        // dismiss it or pass it on.
        final AlertDialog dialog = builder.create();
        dialog.show();

        imgCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves the item unchanged and reports code 2 with the list.
                dialog.dismiss();
                if (orderListener != null)
                    orderListener.onOrderAction(items, 2);
            }
        });

        // Commits the dialog's quantity to the item, storing tax as an amount for the "Water"
        // type and as the percentage otherwise, as the row binding reads it. For example, 4 at
        // 25 with 5 percent stores afterTax 105.
        orderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                double quantity = quantityView.getQuantity();
                double unitPrice = items.get(position).getUnitPrice();
                double unitTax = items.get(position).getProduct().getTaxPercent();
                double finalPrice = computeSubtotal(quantity, unitPrice);
                double tax = 0.0;
                double afterTax = 0;

                // When the subtotal is zero, tax and afterTax stay 0, so the row afterwards shows
                // "--" in both cells.
                if (finalPrice != 0) {
                    tax = ((unitTax * finalPrice) / 100);
                    afterTax = finalPrice + tax;
                    if (!company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Water")) {
                        tax = unitTax;
                    }
                }

                items.get(position).setQuantity((int) quantity);
                items.get(position).setTax(tax);
                items.get(position).setFinalPrice(finalPrice);
                items.get(position).setTotalPrice(finalPrice);
                items.get(position).setAfterTax(afterTax);
                // Refreshes every row, including the header, since the changed item sits at
                // adapter position index + 1 and no single position is notified.
                notifyDataSetChanged();
                if (orderListener != null)
                    orderListener.onOrderAction(items, 1);

                dialog.dismiss();
            }
        });

        // The delete confirmation gets this adapter, the same list, the list index and the open
        // edit dialog.
        cvDelItem.setOnClickListener(new DeleteClickListener(this, items, position, dialog));
    }


    /**
     * Uses the company's button colour when a company is set and its string is non-empty, else the
     * mile_color resource; Color.parseColor throws IllegalArgumentException for a string it can't
     * parse.
     */
    private void applyButtonColor(View view) {
       if (this.company != null && this.company.getButtonsBackgroundColour().length() > 0) {
            view.setBackgroundColor(Color.parseColor(this.company.getButtonsBackgroundColour()));
        }
        else {
            view.setBackgroundColor(context.getResources().getColor(R.color.mile_color));
        }
    }

    /**
     * Same rule as applyButtonColor, but through setCardBackgroundColor so the card's own
     * background is tinted rather than replaced.
     */
    private void applyCardColor(CardView view) {
        if (this.company != null && this.company.getButtonsBackgroundColour().length() > 0) {
            view.setCardBackgroundColor(Color.parseColor(this.company.getButtonsBackgroundColour()));
        }
        else {
            view.setCardBackgroundColor(context.getResources().getColor(R.color.mile_color));
        }
    }

    /**
     * Uses the company's secondary text colour under the same null, empty and fallback rules.
     */
    private void applyTextColor(TextView view) {
        if (this.company != null && this.company.getSecondaryTextColour().length() > 0) {
            view.setTextColor(Color.parseColor(this.company.getSecondaryTextColour()));
        }
        else {
            view.setTextColor(context.getResources().getColor(R.color.mile_color));
        }
    }

    /**
     * Holds the data binding for the header layout; all header texts and visibilities are set in
     * onBindViewHolder.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        StoreLocationBinding binding;

        public HeaderViewHolder(View root) {
            super(root);
            binding = DataBindingUtil.bind(root);
        }

        @Override
        public String toString() {
            return super.toString() + " 'Header'";
        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        NewOrderItemLayoutBinding binding;

        public ItemViewHolder(View view) {
            super(view);
            rootView = view;
            binding = DataBindingUtil.bind(rootView);

            // Colours are applied once when the holder is created, not on each bind, so holders
            // already made keep the colours they started with.
            applyTextColor(binding.productName);
            applyButtonColor(binding.productNameCell);
            applyTextColor(binding.unitPrice);
            applyButtonColor(binding.unitPriceCell);
            applyTextColor(binding.quantity);
            applyButtonColor(binding.quantityCell);
            applyTextColor(binding.tax);
            applyButtonColor(binding.taxCell);
            applyTextColor(binding.finalPrice);
            applyButtonColor(binding.finalPriceCell);
            applyTextColor(binding.afterTax);
            applyButtonColor(binding.afterTaxCell);
        }
        @Override
        public String toString() {
            return super.toString() + " '" + binding.productName.getText() + "'";
        }
    }

    /**
     * Position 0 is the header and gets -1, as does any position when items is null; otherwise it
     * returns the id of items[position - 1], e.g. position 3 returns the id of the third item.
     */
    @Override
    public long getItemId(int position) {
        if (items == null)
            return -1;

        if (position == 0)
            return -1;
        else
            return items.get(position - 1).getId();
    }

    /**
     * Doesn't notify the adapter; the rows' edit buttons and the header's Edit label change only
     * after a rebind.
     */
    public void setEditMode(boolean inEditMode) {
        this.inEditMode = inEditMode;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // i is the adapter position; itemPosition = position - 1 skips the header, so position 1
        // shows items[0].
        if (holder instanceof ItemViewHolder) {
            final int position = i;
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            int itemPosition = position - 1;
            // A missing product gives an empty name, so a recycled row doesn't keep the previous
            // item's name.
            if (items.get(itemPosition).getProduct() != null) {
                itemViewHolder.binding.productName.setText(items.get(itemPosition).getProduct().getName());
            } else {
                itemViewHolder.binding.productName.setText("");
            }

            String finalPrice = String.valueOf(items.get(itemPosition).getFinalPrice());
            String quantity = String.valueOf(items.get(itemPosition).getQuantity());
            String unitPrice = String.valueOf(items.get(itemPosition).getUnitPrice());

            itemViewHolder.binding.finalPrice.setText(Translator.translate(finalPrice, languageHelper.getLanguage(context)));
            itemViewHolder.binding.quantity.setText(Translator.translate(quantity, languageHelper.getLanguage(context)));
            itemViewHolder.binding.unitPrice.setText(Translator.translate(unitPrice, languageHelper.getLanguage(context)));
            // Tax cell: zero or negative shows "--"; for the Water company type the stored tax is
            // shown as it is, otherwise it is taken as a percent of finalPrice, e.g. 30.0 at 5
            // gives 1.5.
            if (items.get(itemPosition).getTax() <= 0){
                itemViewHolder.binding.tax.setText("--");
            }else {
                if(company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Water")){
                    String tax = String.valueOf(items.get(itemPosition).getTax());
                    itemViewHolder.binding.tax.setText(Translator.translate(tax, languageHelper.getLanguage(context)));
                }
                else{
                    String tax = Translator.formatAmount(computeTax(items.get(itemPosition).getFinalPrice(), items.get(itemPosition).getTax()));
                    itemViewHolder.binding.tax.setText(Translator.translate(tax, languageHelper.getLanguage(context)));
                }
            }

            // Same split for afterTax; non-Water rows recompute it from finalPrice and the percent
            // instead of showing the stored value, e.g. 30.0 at 5 gives 31.5.
            if (items.get(itemPosition).getAfterTax() <= 0){
                itemViewHolder.binding.afterTax.setText("--");

            }else {
                if(company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Water")){
                    String afterTax = String.valueOf(items.get(itemPosition).getAfterTax());
                    itemViewHolder.binding.afterTax.setText(Translator.translate(afterTax, languageHelper.getLanguage(context)));
                }
                else{
                    String afterTax = Translator.formatAmount(computeTotalWithTax(items.get(itemPosition).getFinalPrice(), items.get(itemPosition).getTax()));
                    itemViewHolder.binding.afterTax.setText(Translator.translate(afterTax, languageHelper.getLanguage(context)));
                }
                // Reported with code 0 on every bind of a row whose afterTax is positive, so it
                // repeats whenever such rows are rebound or scroll back into view.
                if (orderListener != null)
                    orderListener.onOrderAction(items, 0);
            }


            // Replaces any earlier click listener on the row root with one that does nothing.
            itemViewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            if (inEditMode) {
                itemViewHolder.binding.editButton.setVisibility(View.VISIBLE);
            }
            else {
                itemViewHolder.binding.editButton.setVisibility(View.GONE);
            }
            // The handler captures the bound position, marks that item's edit flag, then opens the
            // dialog at its list index.
            itemViewHolder.binding.editButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    items.get(position - 1).setEdit(true);
                    showEditDialog(items, position - 1);
                }
            });
            // These depend only on showTotals, which is fixed at construction; the quantity text
            // itself is not hidden here.
            itemViewHolder.binding.unitPrice.setVisibility(showTotals ? View.VISIBLE : View.GONE);
            itemViewHolder.binding.tax.setVisibility(showTotals ? View.VISIBLE : View.GONE);
            itemViewHolder.binding.finalPrice.setVisibility(showTotals ? View.VISIBLE : View.GONE);
            itemViewHolder.binding.afterTax.setVisibility(showTotals ? View.VISIBLE : View.GONE);

            itemViewHolder.binding.productNameCell.setVisibility(showTotals ? View.VISIBLE : View.GONE);
            itemViewHolder.binding.quantityCell.setVisibility(showTotals ? View.VISIBLE : View.GONE);
            itemViewHolder.binding.taxCell.setVisibility(showTotals ? View.VISIBLE : View.GONE);
            itemViewHolder.binding.finalPriceCell.setVisibility(showTotals ? View.VISIBLE : View.GONE);
        }
        else if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            headerViewHolder.binding.customerNameText.setVisibility(showTotals ? View.VISIBLE : View.GONE);
            headerViewHolder.binding.addressText.setVisibility(showTotals ? View.VISIBLE : View.GONE);
            headerViewHolder.binding.callText.setVisibility(showTotals ? View.VISIBLE : View.GONE);
            headerViewHolder.binding.phoneText.setVisibility(showTotals ? View.VISIBLE : View.GONE);

            // The currency falls back to "AED" when the company has no currency object.
            String currency = null;

            if(company.getCompany_currency() != null){
                currency = company.getCompany_currency().getCurrencyCode();
            }else{
                currency = "AED";
            }

            headerViewHolder.binding.callText.setText("Total \n" + currency);

            // The Edit column label follows edit mode in the same way as the rows' edit buttons.
            if (inEditMode) {
                headerViewHolder.binding.storeOneText.setVisibility(View.VISIBLE);
            }
            else {
                headerViewHolder.binding.storeOneText.setVisibility(View.GONE);
            }

            headerViewHolder.binding.orderText.setText(Translator.translate("Items", languageHelper.getLanguage(context)));
            // The label ends up as the translated "Total", a line break, then the currency code.
            headerViewHolder.binding.callText.setText(Translator.translate("Total", languageHelper.getLanguage(context))+"\n"+currency);
            // These three labels are set only when the session language equals
            // Translator.getLanguage(); otherwise the layout's texts remain.
            if (Translator.getLanguage().equalsIgnoreCase(languageHelper.getLanguage(context))) {
                headerViewHolder.binding.phoneText.setText(Translator.translate("with TAX", languageHelper.getLanguage(context)));
                headerViewHolder.binding.locationText.setText(Translator.translate("quantity", languageHelper.getLanguage(context)));
                headerViewHolder.binding.addressText.setText(Translator.translate("VAT", languageHelper.getLanguage(context)));
            }

            headerViewHolder.binding.customerNameText.setText(Translator.translate("Price", languageHelper.getLanguage(context)));
            headerViewHolder.binding.storeOneText.setText(Translator.translate("Edit",languageHelper.getLanguage(context)));


        }
    }

    /**
     * Always at least 1 for the header: a null or empty list gives 1, and 4 items give 5.
     */
    @Override
    public int getItemCount() {
        if (items == null) {
            return 1;
        }
        else if (items.size() == 0) {
            return 1;
        }
        else {
            return items.size() + 1;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view;
        // The type comes from getItemViewType: TYPE_HEADER inflates the header layout, and
        // everything else inflates an item row.
        if (i == TYPE_HEADER) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.new_order_item_header, viewGroup, false);
            return new HeaderViewHolder(view);
        }
        else {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.new_order_item_layout, viewGroup, false);
            return new ItemViewHolder(view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEADER;
        }
        else {
            return TYPE_ITEM;
        }
    }

    /**
     * A plain product with no rounding, e.g. 3 × 10.0 = 30.0.
     */
    private double computeSubtotal(double quantity, double unitPrice) {
        return quantity * unitPrice;
    }

    /**
     * tax is a percent of ammount: 30.0 at 5 gives 1.5.
     */
    private double computeTax(double ammount, double tax ) {

        return ((tax*ammount)/100);
    }

    /**
     * ammount plus that percent of itself: 30.0 at 5 gives 31.5.
     */
    private double computeTotalWithTax(double ammount, double tax){
        return ammount + ((tax*ammount)/100);
    }

}
