package listeners;

import com.bellevan.app.models.Order;
import com.bellevan.app.models.OrderMapObject;

/**
 * Hears an action on an order's row: the order, its way on the map, the row and the action (1
 * open, 2 map, 3 select, 4 airway bill, 5 edit, 6 chat).
 */
public interface OrderActionListener2 {

    void onOrderAction(Order order, OrderMapObject mapObject, int position, int action);
}
