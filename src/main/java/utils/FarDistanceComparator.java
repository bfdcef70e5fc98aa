package utils;

import com.bellevan.app.models.Order;

import java.util.Comparator;

/**
 * Orders by their distance from the courier, farthest first.
 */
public class FarDistanceComparator implements Comparator<Order> {

    @Override
    public int compare(Order first, Order second) {
        return Float.compare(second.getOrder_distance(), first.getOrder_distance());
    }
}
