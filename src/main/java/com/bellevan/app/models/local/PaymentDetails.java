/*
 * Holds the summary figures of a history range as Gson reads them: money totals as doubles and
 * order counts as ints, each 0 when its key is absent.
 */
package com.bellevan.app.models.local;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The totals of a history range.
 */
public class PaymentDetails implements Serializable {

    @SerializedName("outstanding_amount")
    @Expose
    private double outstanding_amount;

    @SerializedName("coupon_book_balance")
    @Expose
    private double coupon_book_balance;

    /**
     * Delivered and scheduled counts come from the server as they are, not counted from the
     * invoice list.
     */
    @SerializedName("delivered_orders_count")
    @Expose
    private int delivered_orders_count;

    @SerializedName("scheduled_orders_count")
    @Expose
    private int scheduled_orders_count;

    @SerializedName("invoices_amount")
    @Expose
    private double invoices_amount;

    public double getOutstandingAmount() {
        return outstanding_amount;
    }

    public double getCoupon_book_balance() {
        return coupon_book_balance;
    }

    public int getDeliveredOrdersCount() {
        return delivered_orders_count;
    }

    public int getScheduledOrdersCount() {
        return scheduled_orders_count;
    }

    public double getInvoicesAmount() {
        return invoices_amount;
    }
}
