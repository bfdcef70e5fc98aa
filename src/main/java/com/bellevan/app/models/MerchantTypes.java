package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** The kind of merchant a user is (e.g. Restaurants, Grocery); its id is the parent of the top categories. */
public class MerchantTypes implements Serializable {

    @SerializedName("id")
    @Expose
    private long id;

    @SerializedName("merchant_name")
    @Expose
    private String merchant_name;

    public long getId() {
        return id;
    }

    public String getMerchant_name() {
        return merchant_name;
    }
}
