package utils;

import com.bellevan.app.models.Order;

import java.util.Comparator;

/**
 * Orders by payment term name, A to Z; orders without one come first.
 */
public class PaymentTermComparator implements Comparator<Order> {

    @Override
    public int compare(Order first, Order second) {
        return name(first).compareToIgnoreCase(name(second));
    }

    private static String name(Order order) {
        if (order.getPayment_term() == null || order.getPayment_term().getPayment_name() == null)
            return "";
        return order.getPayment_term().getPayment_name();
    }
}
