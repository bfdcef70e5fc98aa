package com.bellevan.app.models;

import java.io.Serializable;

/**
 * One size of an order item (OrderItem.sizes). No member of it is read yet.
 */
public class Sizes implements Serializable {
}
