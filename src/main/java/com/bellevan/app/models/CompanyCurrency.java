/*
 * CompanyCurrency is a standalone Gson record of a currency code, separate from Company's nested
 * class of the same name.
 */
package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** The currency the company prices in. */
public class CompanyCurrency implements Serializable {

    @SerializedName("currency_code")
    @Expose
    private String currencyCode = "";

    public String getCurrencyCode() {
        return currencyCode;
    }
}
