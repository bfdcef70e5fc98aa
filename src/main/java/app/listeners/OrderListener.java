package app.listeners;

import com.bellevan.app.models.OrderItem;

import java.util.List;

/** Told when an order's items change: 0 edited, 1 an item deleted, 2 returned. */
public interface OrderListener {

    void onOrderAction(List<OrderItem> items, int action);
}
