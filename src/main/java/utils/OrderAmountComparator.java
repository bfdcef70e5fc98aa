package utils;

import com.bellevan.app.models.Order;

import java.util.Comparator;

/**
 * Orders by the amount the journey plan stored on each for sorting, smallest first.
 */
public class OrderAmountComparator implements Comparator<Order> {

    @Override
    public int compare(Order first, Order second) {
        return Double.compare(first.getOrder_amount_sorting(), second.getOrder_amount_sorting());
    }
}
