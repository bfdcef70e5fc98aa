package app.listeners;

import com.bellevan.app.models.OrderItem;

/** Told when an order item's row asks for an action (1: scan the item). */
public interface OrderActionListener {

    void onScanItem(OrderItem item, int action);
}
