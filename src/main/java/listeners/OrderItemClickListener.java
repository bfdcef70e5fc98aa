package listeners;

import com.bellevan.app.models.OrderItem;

/** Hears a tap on an order's item. */
public interface OrderItemClickListener {
    void onOrderItemClicked(OrderItem item);
}
