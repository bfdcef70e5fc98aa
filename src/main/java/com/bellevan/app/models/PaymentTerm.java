/*
 * Read from the server and never changed here. The id is kept but has no getter, so only
 * payment_name reaches the rest of the app through this class.
 */
package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An order's payment term.
 */
public class PaymentTerm implements Serializable {

    @SerializedName("id")
    @Expose
    private long id;

    @SerializedName("payment_name")
    @Expose
    private String payment_name;

    public String getPayment_name() {
        return payment_name;
    }
}
