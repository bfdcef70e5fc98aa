/*
 * Wraps one page of a history range as Gson reads it: a totals object, invoice and transaction
 * lists, the customer's assets and coupon codes, and a flag saying whether more orders follow.
 */
package com.bellevan.app.models.local;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a history range: invoices, their transactions and the range's totals.
 */
public class CustomerItemResponse implements Serializable {

    @SerializedName("payment_details")
    @Expose
    private PaymentDetails payment_details;

    @SerializedName("invoices")
    @Expose
    private List<Invoices> invoices;

    @SerializedName("invoices_transactions")
    @Expose
    private List<InvoicesTransaction> invoices_transactions;

    /**
     * Each list is null, not empty, when its key is absent from the response.
     */
    @SerializedName("customer_assets")
    @Expose
    private List<CustomerAsset> customer_assets;

    @SerializedName("customer_coupon_codes")
    @Expose
    private List<CustomerCouponCode> customer_coupon_codes;

    /**
     * True when the server reports another page of orders for the same range; a missing key reads
     * as false.
     */
    @SerializedName("order_has_next_page")
    @Expose
    private boolean order_has_next_page;

    public PaymentDetails getPaymentDetails() {
        return payment_details;
    }

    public List<Invoices> getInvoices() {
        return invoices;
    }

    public List<InvoicesTransaction> getInvoicesTransactions() {
        return invoices_transactions;
    }

    public List<CustomerAsset> getCustomerAssets() {
        return customer_assets;
    }

    public List<CustomerCouponCode> getCustomerCouponCodes() {
        return customer_coupon_codes;
    }

    public boolean isOrder_has_next_page() {
        return order_has_next_page;
    }
}
