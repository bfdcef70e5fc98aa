package com.bellevan.app.models.local;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A transaction of a history range; type 1 is a payment on an invoice, the rows the history shows.
 */
public class InvoicesTransaction extends OrderItemDetail {

    @SerializedName("transactiontype")
    @Expose
    private int transactiontype;

    public int getTransactiontype() {
        return transactiontype;
    }
}
