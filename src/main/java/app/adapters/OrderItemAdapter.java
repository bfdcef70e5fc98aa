package app.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bellevan.app.models.Company;
import com.bellevan.app.models.OrderItem;
import com.warehouse.ksa.R;

import java.util.ArrayList;
import java.util.List;

/**
 * An order's items: product name and quantity, the orders an item comes from when showOrderIds is
 * set, and a check box on each row when selectable is set. getSelectedItems gives the checked
 * items in list order.
 */
public class OrderItemAdapter extends RecyclerView.Adapter<OrderItemAdapter.ItemViewHolder> {

    /** action 1001: the row's check box changed. */
    public interface OnItemActionListener {
        void onItemAction(OrderItem item, int position, int action);
    }

    private final Context context;
    private final List<OrderItem> items;
    private final OnItemActionListener listener;
    private final boolean showOrderIds;
    private final boolean selectable;
    private final boolean[] checked;

    public OrderItemAdapter(Context context, List<OrderItem> items, Company company, OnItemActionListener listener, boolean showOrderIds, boolean selectable) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.showOrderIds = showOrderIds;
        this.selectable = selectable;
        this.checked = new boolean[items.size()];
    }

    public List<OrderItem> getSelectedItems() {
        List<OrderItem> selected = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            if (checked[i])
                selected.add(items.get(i));
        }
        return selected;
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        final CheckBox checkBox;
        final TextView nameText;
        final TextView quantityText;
        final TextView orderIdsText;

        ItemViewHolder(View view) {
            super(view);
            checkBox = view.findViewById(R.id.chk_item);
            nameText = view.findViewById(R.id.txt_product_name);
            quantityText = view.findViewById(R.id.txt_product_qty);
            orderIdsText = view.findViewById(R.id.txt_order_ids);
        }
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.order_item_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        OrderItem item = items.get(position);
        holder.nameText.setText(item.getProduct() == null ? "" : item.getProduct().getName());
        holder.quantityText.setText("QTY : " + item.getQuantity());
        holder.orderIdsText.setVisibility(showOrderIds ? View.VISIBLE : View.GONE);
        if (showOrderIds && item.getOrderIDs() != null)
            holder.orderIdsText.setText("Orders: " + TextUtils.join(", ", item.getOrderIDs()));
        holder.checkBox.setVisibility(selectable ? View.VISIBLE : View.GONE);
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(checked[position]);
        holder.checkBox.setOnCheckedChangeListener((button, isChecked) -> {
            checked[holder.getAdapterPosition()] = isChecked;
            if (listener != null)
                listener.onItemAction(item, holder.getAdapterPosition(), 1001);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
