package com.bellevan.app.models;

import io.realm.RealmObject;

import java.io.Serializable;

/**
 * Part of an order item (OrderItem); no screen in the build reads its members yet.
 */
public class ItemDeal extends RealmObject implements Serializable {
}
