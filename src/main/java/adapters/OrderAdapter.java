/*
 * Shows each order as a row of the warehouse_order_row layout, with its number, item count and
 * status name. The list is held by reference, so the adapter sees changes to it only after one of
 * RecyclerView's notify calls. When the company sets a menu text colour, the order number is drawn
 * in it. Each bind fits the row with a click handler that passes the order and its current
 * position to the listener, when one is given.
 */
package adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bellevan.app.models.Company;
import com.bellevan.app.models.Order;
import com.warehouse.ksa.R;

import java.util.List;

/**
 * The order list of the warehouse receive, QC and sorting screens: a row per order with its
 * number, item count and status. Tapping a row reports the order and its position.
 */
public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.OrderViewHolder> {

    public interface OnOrderSelectedListener {
        void onOrderSelected(Order order, int position);
    }

    private final Context context;
    /**
     * Held by reference from the caller; getItemCount and onBindViewHolder read it directly.
     */
    private final List<Order> orders;
    private final Company company;
    private final OnOrderSelectedListener listener;

    public OrderAdapter(Context context, List<Order> orders, Company company, OnOrderSelectedListener listener) {
        this.context = context;
        this.orders = orders;
        this.company = company;
        this.listener = listener;
    }

    static class OrderViewHolder extends RecyclerView.ViewHolder {
        final TextView numberText;
        final TextView itemCountText;
        final TextView statusText;

        OrderViewHolder(View view) {
            super(view);
            numberText = view.findViewById(R.id.txt_order_number);
            itemCountText = view.findViewById(R.id.txt_item_count);
            statusText = view.findViewById(R.id.txt_status);
        }
    }

    @NonNull
    @Override
    public OrderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false, so RecyclerView adds the row itself while the parent still
        // supplies its layout params.
        return new OrderViewHolder(LayoutInflater.from(context).inflate(R.layout.warehouse_order_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull OrderViewHolder holder, int position) {
        Order order = orders.get(position);
        holder.numberText.setText("Order # " + order.getOrder_number());
        holder.itemCountText.setText("Items: " + order.getOrderItems().size());
        holder.statusText.setText(order.getStatus().getName());
        // The company field is final, so every row gets the same colour, and a recycled row keeps
        // it.
        if (company != null && company.getMenuTextColour().length() > 0)
            holder.numberText.setTextColor(Color.parseColor(company.getMenuTextColour()));
        holder.itemView.setOnClickListener(v -> {
            // The position is read when the row is tapped, not when it is bound, so it reflects
            // any moves since then.
            if (listener != null)
                listener.onOrderSelected(order, holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }
}
