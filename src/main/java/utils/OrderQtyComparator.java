package utils;

import com.bellevan.app.models.Order;
import com.bellevan.app.models.OrderItem;

import java.util.Comparator;

/**
 * Orders by the quantity of all their items together, least first.
 */
public class OrderQtyComparator implements Comparator<Order> {

    @Override
    public int compare(Order first, Order second) {
        return Long.compare(quantity(first), quantity(second));
    }

    private static long quantity(Order order) {
        long total = 0;
        for (OrderItem item : order.getOrderItems())
            total += item.getQuantity();
        return total;
    }
}
