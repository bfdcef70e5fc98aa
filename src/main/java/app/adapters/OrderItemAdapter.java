package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bellevan.app.models.Company;
import com.bellevan.app.models.OrderItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists an order's items, one line each with the product's name and quantity (company and grouped
 * don't change these plain lines). When selectable, a
 * tap on a line selects it or takes the selection back; getSelectedItems gives the selected ones.
 */
public class OrderItemAdapter extends RecyclerView.Adapter<OrderItemAdapter.ItemViewHolder> {

    public interface OnOrderItemListener {
        void onItemSelected(OrderItem item, boolean selected);
    }

    private final Context context;
    private final List<OrderItem> items;
    private final OnOrderItemListener listener;
    private final boolean selectable;
    private final List<OrderItem> selectedItems = new ArrayList<>();

    public OrderItemAdapter(Context context, List<OrderItem> items, Company company, OnOrderItemListener listener,
                            boolean grouped, boolean selectable) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.selectable = selectable;
    }

    public List<OrderItem> getSelectedItems() {
        return selectedItems;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        OrderItem item = items.get(position);
        holder.text.setText(item.getProduct().getName() + " x " + item.getQuantity());
        holder.itemView.setActivated(selectedItems.contains(item));
        if (!selectable)
            return;
        holder.itemView.setOnClickListener(v -> {
            boolean selected = !selectedItems.remove(item);
            if (selected)
                selectedItems.add(item);
            v.setActivated(selected);
            if (listener != null)
                listener.onItemSelected(item, selected);
        });
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        final TextView text;

        ItemViewHolder(View view) {
            super(view);
            text = view.findViewById(android.R.id.text1);
        }
    }
}
