package com.bellevan.app.models;

import java.io.Serializable;

/**
 * Who created an order item (OrderItem.createdBy). No member of it is read yet.
 */
public class OrderCreatedBy implements Serializable {
}
