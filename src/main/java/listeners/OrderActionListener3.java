package listeners;

import com.bellevan.app.models.Order;

/** Hears an order card's action: the order, its position and the action's code. */
public interface OrderActionListener3 {
    void onOrderAction(Order order, int position, int action);
}
