package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The company's currency.
 */
public class Currency implements Serializable {

    @SerializedName("currency_code")
    @Expose
    private String currency_code;

    public String getCurrencyCode() {
        return currency_code;
    }
}
