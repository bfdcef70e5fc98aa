package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import java.io.Serializable;

/** The deal an order item was ordered under, and that deal's place among the order's deals. */
public class ItemDeal extends RealmObject implements Serializable {

    @SerializedName("id")
    @Expose
    private long id;

    @SerializedName("deal_index")
    @Expose
    private int deal_index;

    public long getId() {
        return id;
    }

    public int getDeal_index() {
        return deal_index;
    }
}
