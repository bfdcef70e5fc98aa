package com.bellevan.app.models;

import java.io.Serializable;

/**
 * The deal an order item belongs to (OrderItem.itemDeal). No member of it is read yet.
 */
public class ItemDeal implements Serializable {
}
