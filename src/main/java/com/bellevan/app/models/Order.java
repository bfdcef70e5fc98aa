package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.s0_2;

import java.io.Serializable;

/**
 * A warehouse order (inbound or outbound) with its items.
 */
public class Order implements Serializable {

    @SerializedName("id")
    @Expose
    private long id;

    @SerializedName("order_number")
    @Expose
    private String order_number;

    @SerializedName("order_type")
    @Expose
    private String order_type;

    @SerializedName("status")
    @Expose
    private String status;

    /** Held as the list type the screens cast the items to. */
    @SerializedName("items")
    @Expose
    private s0_2<OrderItem> orderItems = new s0_2<>();

    public long getId() {
        return id;
    }

    public String getOrder_number() {
        return order_number;
    }

    public String getOrder_type() {
        return order_type;
    }

    public String getStatus() {
        return status;
    }

    public RealmList<OrderItem> getOrderItems() {
        return orderItems;
    }
}
