package com.bellevan.app.models;

import java.io.Serializable;

/**
 * An order item's discount (OrderItem.discount). No member of it is read yet.
 */
public class Discount implements Serializable {
}
