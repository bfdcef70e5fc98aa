package utils;

import com.bellevan.app.models.Order;

import java.util.Comparator;

/**
 * Groups orders by locality (A to Z, orders without one first), so one area's orders stand
 * together.
 */
public class AreaOrderComparator implements Comparator<Order> {

    @Override
    public int compare(Order first, Order second) {
        return locality(first).compareToIgnoreCase(locality(second));
    }

    private static String locality(Order order) {
        return order.getLocality() == null ? "" : order.getLocality();
    }
}
