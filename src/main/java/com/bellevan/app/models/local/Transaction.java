/*
 * Records one payment against an order as Gson reads it: its id, its amount and a nested CreatedOn
 * whose date is the time of payment.
 */
package com.bellevan.app.models.local;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A payment made against an order.
 */
public class Transaction implements Serializable {

    @SerializedName("id")
    @Expose
    private long id;

    @SerializedName("created_on")
    @Expose
    private CreatedOn created_on;

    @SerializedName("amount")
    @Expose
    private double amount;

    public long getId() {
        return id;
    }

    public CreatedOn getCreatedOn() {
        return created_on;
    }

    public double getAmount() {
        return amount;
    }
}
