/*
 * ClubItems groups order items under one product id and name, with the ids of the orders they came
 * from; code can fill it through its setters as well as through Gson.
 */
package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One product's items gathered from several orders, with the ids of those orders.
 */
public class ClubItems implements Serializable {

    @SerializedName("id")
    @Expose
    private long id;

    @SerializedName("name")
    @Expose
    private String name;

    /**
     * The order ids have a setter but no getter in this class; the list is created empty, so it is
     * not null before it is set or read.
     */
    @SerializedName("order_ids")
    @Expose
    private List<String> order_ids = new ArrayList<>();

    /**
     * The JSON key order_items maps to the camel-case field orderItems.
     */
    @SerializedName("order_items")
    @Expose
    private List<OrderItem> orderItems = new ArrayList<>();

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The given list is stored as is, not copied, so later changes to the caller's list show
     * through here.
     */
    public void setOrder_ids(List<String> order_ids) {
        this.order_ids = order_ids;
    }

    public List<OrderItem> getOrderItems() {
        return orderItems;
    }

    public void setOrderItems(List<OrderItem> orderItems) {
        this.orderItems = orderItems;
    }
}
