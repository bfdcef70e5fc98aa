package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.s0_2;

import java.io.Serializable;

/**
 * An order as the server sends it, with its items. Whether a screen has it ticked is kept here too,
 * but never stored or sent.
 */
public class Order extends RealmObject implements Serializable {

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
    private Status status;

    /** Held as the list type the screens cast the items to. */
    @SerializedName("order_items")
    @Expose
    private s0_2<OrderItem> orderItems = new s0_2<>();

    @SerializedName("is_accepted_fullfilment_order")
    @Expose
    private int is_accepted_fullfilment_order;

    @SerializedName("is_completed")
    @Expose
    private boolean completed;

    private transient boolean selected;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getOrder_number() {
        return order_number;
    }

    public String getOrder_type() {
        return order_type;
    }

    public Status getStatus() {
        return status;
    }

    public RealmList<OrderItem> getOrderItems() {
        return orderItems;
    }

    public void setOrderItems(s0_2<OrderItem> orderItems) {
        this.orderItems = orderItems;
    }

    public int getIs_accepted_fullfilment_order() {
        return is_accepted_fullfilment_order;
    }

    public void setIs_accepted_fullfilment_order(int is_accepted_fullfilment_order) {
        this.is_accepted_fullfilment_order = is_accepted_fullfilment_order;
    }

    public boolean isCompleted() {
        return completed;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
