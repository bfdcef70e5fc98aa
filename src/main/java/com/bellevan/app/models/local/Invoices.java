/*
 * Describes one invoice of a delivered order as Gson reads it, with the order, the customer's
 * feedback, a company and the creation time nested as objects of their own.
 */
package com.bellevan.app.models.local;

import com.bellevan.app.models.Company;
import com.bellevan.app.models.Order;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An invoice of a delivered order, with its amounts.
 */
public class Invoices implements Serializable {

    @SerializedName("id")
    @Expose
    private long id;

    @SerializedName("order")
    @Expose
    private Order order;

    @SerializedName("feedback")
    @Expose
    private Feedback feedback;

    /**
     * The time sits inside a CreatedOn object, so it is reached through getCreatedOn().getDate().
     */
    @SerializedName("created_on")
    @Expose
    private CreatedOn created_on;

    /**
     * Amount, tax and amount after tax are stored as sent; none is derived from the others here.
     */
    @SerializedName("amount")
    @Expose
    private double amount;

    @SerializedName("tax_amount")
    @Expose
    private double tax_amount;

    @SerializedName("amount_after_tax")
    @Expose
    private double amount_after_tax;

    /**
     * Boxed, so an invoice without a cash-on-delivery value returns null from getCod, unlike the
     * primitive balance below, which reads as 0.
     */
    @SerializedName("cod")
    @Expose
    private Double cod;

    @SerializedName("invoice_balance")
    @Expose
    private double invoice_balance;

    @SerializedName("company")
    @Expose
    private Company company;

    public long getId() {
        return id;
    }

    public Order getOrder() {
        return order;
    }

    public Feedback getFeedback() {
        return feedback;
    }

    public CreatedOn getCreatedOn() {
        return created_on;
    }

    public double getAmount() {
        return amount;
    }

    public double getTax_amount() {
        return tax_amount;
    }

    public double getAmount_after_tax() {
        return amount_after_tax;
    }

    public Double getCod() {
        return cod;
    }

    public double getInvoice_balance() {
        return invoice_balance;
    }

    public Company getCompany() {
        return company;
    }
}
