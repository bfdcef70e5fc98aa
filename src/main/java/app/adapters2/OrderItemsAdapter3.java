/*
 * Shows order items in a table whose first row is a header and whose later rows each show one
 * item, with row p showing list index p - 1. Each item row lists the product, category, unit
 * price, discount, quantity, final price and a one-letter type code from getItemTypeCode. The
 * header layout is static, so binding it does nothing. Clicks on an item row go to the optional
 * OrderItemClickListener.
 */
package app.adapters2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellevan.app.models.OrderItem;
import com.warehouse.ksa.R;

import java.util.List;

import listeners.OrderItemClickListener;

public class OrderItemsAdapter3 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<OrderItem> items;
    private final OrderItemClickListener listener;


    public OrderItemsAdapter3(List<OrderItem> items, OrderItemClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    // E = extra, T = temporary, R = regular (default)
    private String getItemTypeCode(OrderItem orderItem) {
        // Flags are checked in the order extra, temporary, regular, so the first flag equal to 1
        // wins: an item with both is_extra and is_temp equal to 1 gets "E". An item with no flag
        // set also gets "R".
        String type_code = "";
        if (orderItem.getIs_extra() == 1) {
            type_code = "E";
        } else if (orderItem.getIs_temp() == 1) {
            type_code = "T";
        } else if (orderItem.getIs_regular() == 1) {
            type_code = "R";
        } else {
            type_code = "R";
        }

        return type_code;
    }

    @Override
    public int getItemCount() {
        // A null or empty list still gives 1 so the header row shows; five items give 6.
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
        // Header rows and null-list rows get NO_ID; item rows use the id of the item at index
        // position - 1.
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
            mHolder.orderItem = items.get(position - 1);
            // Product and category names are written only when present. When either is null, that
            // view is cleared.
            if (items.get(position - 1).getProduct() != null) {
                mHolder.productName.setText(items.get(position - 1).getProduct().getName());
                if (items.get(position - 1).getProduct().getCategory() != null) {
                    mHolder.categoryName.setText(items.get(position - 1).getProduct().getCategory().getName());
                } else {
                    mHolder.categoryName.setText("");
                }
            } else {
                mHolder.productName.setText("");
                mHolder.categoryName.setText("");
            }
            // Prices, quantity and discount are shown as stored through String.valueOf, with no
            // placeholder for zero values.
            mHolder.totalPrice.setText(String.valueOf(items.get(position - 1).getFinalPrice()));
            mHolder.quantity.setText(String.valueOf(items.get(position - 1).getQuantity()));
            mHolder.discountPrice.setText(String.valueOf(items.get(position - 1).getDiscountAmount()));
            mHolder.unitPrice.setText(String.valueOf(items.get(position - 1).getUnitPrice()));
            mHolder.itemType.setText(getItemTypeCode(items.get(position - 1)));

            // The handler captures this bind's position and looks the item up at click time.
            // Without a listener, clicks are ignored.
            mHolder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onOrderItemClicked(items.get(position - 1));
                    }
                }
            });
        } else if (holder instanceof HeaderViewHolder) {

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder mHolder;
        // viewType 1 comes only from position 0 in getItemViewType; any other type builds an item
        // row.
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.order_item_header, parent, false);
            mHolder = new HeaderViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.order_item_layout, parent, false);
            mHolder = new ItemViewHolder(view);
        }
        return mHolder;
    }

    @Override
    public int getItemViewType(int position) {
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
        public final TextView productName, unitPrice, discountPrice, quantity, totalPrice, categoryName, itemType;
        public OrderItem orderItem;

        public ItemViewHolder(View view) {
            super(view);
            this.view = view;
            productName = view.findViewById(R.id.oi_product_name);
            unitPrice = view.findViewById(R.id.oi_price);
            discountPrice = view.findViewById(R.id.oi_discount_price);
            quantity = view.findViewById(R.id.oi_qty);
            totalPrice = view.findViewById(R.id.oi_total_price);
            categoryName = view.findViewById(R.id.oi_category);

            itemType = view.findViewById(R.id.oi_typ);
        }

        @Override
        public String toString() {
            return super.toString() + " '" + productName.getText() + "'";
        }
    }

    /**
     * Holds only the root view, since the header layout needs no binding.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public final View view;

        public HeaderViewHolder(View view) {
            super(view);
            this.view = view;
        }

        @Override
        public String toString() {
            return super.toString() + " '" + "Header" + "'";
        }
    }
}
