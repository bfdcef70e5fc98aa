package listeners;

/**
 * Hears an order's amount edited in a list: the order's id and the amount as typed.
 */
public interface OrderAmountListener {

    void onAmountEdited(long orderId, String amount);
}
