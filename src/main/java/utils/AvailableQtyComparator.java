/*
 * Compares orders by the in-stock counts of their items' products added up, smaller totals first;
 * items with no product add nothing.
 */
package utils;

import com.bellevan.app.models.Order;
import com.bellevan.app.models.OrderItem;

import java.util.Comparator;

/**
 * Orders by the stock available for their items' products, least first.
 */
public class AvailableQtyComparator implements Comparator<Order> {

    @Override
    public int compare(Order first, Order second) {
        // Long.compare avoids the overflow that subtracting the two totals could hit.
        return Long.compare(available(first), available(second));
    }

    private static long available(Order order) {
        long total = 0;
        for (OrderItem item : order.getOrderItems()) {
            if (item.getProduct() != null)
                total += item.getProduct().getInStock();
        }
        return total;
    }
}
