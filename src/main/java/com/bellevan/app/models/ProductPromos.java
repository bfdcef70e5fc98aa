/*
 * A promotion stored through Realm, with its price kept as text. The id is stored but has no
 * getter, so readers only see the price, which they must parse before doing arithmetic with it.
 */
package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import io.realm.RealmObject;

import java.io.Serializable;

/**
 * A promotion price of a product.
 */
public class ProductPromos extends RealmObject implements Serializable {

    @SerializedName("id")
    @Expose
    private long id;

    @SerializedName("price")
    @Expose
    private String price;

    public String getPrice() {
        return price;
    }
}
