/*
 * Shows an order's items as a table with a fixed header row at position 0 and one row per item
 * after it, so position p maps to list index p - 1. getItemViewType marks position 0 as type 1 and
 * every other position as type 2, and onCreateViewHolder builds the header or item holder from
 * that type. The header's fonts come from a typeface that onCreateViewHolder loads from assets,
 * and item rows report clicks to the optional OrderItemClickListener.
 */
package app.adapters2;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellevan.app.models.OrderItem;
import com.warehouse.ksa.R;

import java.util.List;

import listeners.OrderItemClickListener;

public class NewOrderItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<OrderItem> items;
    private final OrderItemClickListener listener;
    private Typeface typeface;

    public NewOrderItemsAdapter(List<OrderItem> items, OrderItemClickListener listener) {
        this.items = items;
        this.listener = listener;
    }


    /**
     * Always at least 1, for the header row: a null or empty list gives 1, and three items give 4.
     */
    @Override
    public int getItemCount() {
        if (items == null) {
            return 1;
        } else if (items.size() == 0) {
            return 1;
        } else {
            return items.size() + 1;
        }
    }

    @Override
    public long getItemId(int position) {
        // The header, and every row when the list is null, gets NO_ID; item rows use the id of the
        // item at index position - 1.
        if (items == null) {
            return RecyclerView.NO_ID;
        } else {
            if (position == 0) {
                return RecyclerView.NO_ID;
            } else {
                return items.get(position - 1).getId();
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            final ItemViewHolder mHolder = (ItemViewHolder) holder;
            // Item rows start at position 1, so index position - 1 picks the item; position 3
            // shows the third item, at index 2.
            mHolder.orderItem = items.get(position - 1);
            if (items.get(position - 1).getProduct() != null) {
                mHolder.productName.setText(items.get(position - 1).getProduct().getName());
            } else {
                mHolder.productName.setText("");
            }
            mHolder.totalPrice.setText(String.valueOf(items.get(position - 1).getFinalPrice()));
            mHolder.quantity.setText(String.valueOf(items.get(position - 1).getQuantity()));
            mHolder.unitPrice.setText(String.valueOf(items.get(position - 1).getUnitPrice()));
            // Tax and after-tax values of zero or below show "--" instead of a number, so a zero
            // tax never appears as 0.0.
            if (items.get(position - 1).getTax() <= 0) {
                mHolder.taxPrice.setText("--");
            } else {
                mHolder.taxPrice.setText(String.valueOf(items.get(position - 1).getTax()));
            }

            if (items.get(position - 1).getAfterTax() <= 0) {
                mHolder.totalWithTax.setText("--");
            } else {
                mHolder.totalWithTax.setText(String.valueOf(items.get(position - 1).getAfterTax()));
            }
            // The handler captures the position from this bind and looks the item up again when
            // clicked. With a null listener, clicks do nothing.
            mHolder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onOrderItemClicked(items.get(position - 1));
                    }
                }
            });
        } else if (holder instanceof HeaderViewHolder) {
            final HeaderViewHolder mHeader = (HeaderViewHolder) holder;
            // typeface is set in onCreateViewHolder, which runs before a holder is first bound, so
            // it is already loaded when the header binds.
            mHeader.productName.setTypeface(typeface);
            mHeader.unitPrice.setTypeface(typeface);
            mHeader.quantity.setTypeface(typeface);
            mHeader.taxPrice.setTypeface(typeface);
            mHeader.totalPrice.setTypeface(typeface);
            mHeader.totalTax.setTypeface(typeface);
            mHeader.status.setTypeface(typeface);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder mHolder;
        // The font is loaded from assets again on each holder creation and stored in the shared
        // field that the header bind reads. The asset name must match a font file in the app
        // assets.
        this.typeface = Typeface.createFromAsset(parent.getContext().getResources().getAssets(), "FredokaOne-Regular.ttf");
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.new_order_item_header, parent, false);
            mHolder = new HeaderViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.new_order_item_layout, parent, false);
            mHolder = new ItemViewHolder(view);
        }
        return mHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // -1 is only a starting value: position 0 returns 1 and every other position returns 2.
        int viewType = -1;
        if (position == 0) {
            viewType = 1;
        } else {
            viewType = 2;
        }
        return viewType;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public final View view;
        public final TextView productName, unitPrice, quantity, taxPrice, totalPrice, totalWithTax;
        public OrderItem orderItem;

        public ItemViewHolder(View view) {
            super(view);
            this.view = view;
            productName = view.findViewById(R.id.oi_product_name);
            unitPrice = view.findViewById(R.id.oi_price);
            quantity = view.findViewById(R.id.oi_qty);
            totalPrice = view.findViewById(R.id.oi_total_price);
            taxPrice = view.findViewById(R.id.oi_tax_price);
            totalWithTax = view.findViewById(R.id.oi_total_with_tax);
        }

        @Override
        public String toString() {
            return super.toString() + " '" + productName.getText() + "'";
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public final View view;
        public final TextView productName, unitPrice, quantity, taxPrice, totalPrice, totalTax, status;

        public HeaderViewHolder(View view) {
            super(view);
            this.view = view;
            productName = view.findViewById(R.id.oih_product_name);
            unitPrice = view.findViewById(R.id.oih_price);
            quantity = view.findViewById(R.id.oih_qty);
            taxPrice = view.findViewById(R.id.oih_tax_price);
            totalPrice = view.findViewById(R.id.oih_total_price);
            totalTax = view.findViewById(R.id.oih_total_tax);
            status = view.findViewById(R.id.txt_status);
        }

        @Override
        public String toString() {
            return super.toString() + " '" + "Header" + "'";
        }
    }
}
