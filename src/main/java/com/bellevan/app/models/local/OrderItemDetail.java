/*
 * Represents a payment row of the order history. Gson fills the five annotated fields from the
 * server, while the disbursement and its two text totals are set afterwards through setters. The
 * id is stored but has no getter in this class.
 */
package com.bellevan.app.models.local;

import com.bellevan.app.models.Disbursement;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A row of the order history: a payment on an order, with the invoice it belongs to and, once
 * paid out to the merchant, its disbursement.
 */
public class OrderItemDetail implements Serializable {

    @SerializedName("id")
    @Expose
    private long id;

    @SerializedName("orderid")
    @Expose
    private long orderid;

    /**
     * The invoice this payment belongs to, kept alongside its order id.
     */
    @SerializedName("invoice_id")
    @Expose
    private long invoice_id;

    @SerializedName("amount")
    @Expose
    private double amount;

    @SerializedName("created_on")
    @Expose
    private CreatedOn created_on;

    /**
     * These three carry no Gson annotations, unlike the fields above, and are filled through their
     * setters; they stay null until then.
     */
    private Disbursement disbursement;
    /**
     * Totals are kept as preformatted strings rather than numbers.
     */
    private String total_disbursement_value;
    private String outstanding_balance_amount;

    public long getOrderid() {
        return orderid;
    }

    public long getInvoice_id() {
        return invoice_id;
    }

    public double getAmount() {
        return amount;
    }

    public CreatedOn getCreatedOn() {
        return created_on;
    }

    public Disbursement getDisbursement() {
        return disbursement;
    }

    public void setDisbursement(Disbursement disbursement) {
        this.disbursement = disbursement;
    }

    public String getTotal_disbursement_value() {
        return total_disbursement_value;
    }

    public void setTotal_disbursement_value(String total_disbursement_value) {
        this.total_disbursement_value = total_disbursement_value;
    }

    public String getOutstanding_balance_amount() {
        return outstanding_balance_amount;
    }

    public void setOutstanding_balance_amount(String outstanding_balance_amount) {
        this.outstanding_balance_amount = outstanding_balance_amount;
    }
}
