package com.bellevan.app.fragments;

import com.bellevan.app.models.OrderItem;

import java.util.List;

/**
 * The van-sales order cards' host; for now the statics that the order items' edit dialog calls.
 */
public class OrdersFragment {

    /** The order's total once its items were edited: the COD amount plus each item's after-tax value. */
    public static double updateOrderItems(List<OrderItem> items, String codAmount) {
        double total = Double.parseDouble(codAmount);
        for (OrderItem item : items)
            total += item.getAfterTax();
        return total;
    }
}
