package com.bellevan.app.models;

import java.io.Serializable;

/**
 * An order item's tariff (OrderItem.order_tariff). No member of it is read yet.
 */
public class ItemTariff implements Serializable {
}
