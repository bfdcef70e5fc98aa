package com.bellevan.app.models;

import io.realm.RealmObject;

import java.io.Serializable;

/**
 * Part of an order item; no screen in the build reads its fields yet.
 */
public class ItemDeal extends RealmObject implements Serializable {
}
