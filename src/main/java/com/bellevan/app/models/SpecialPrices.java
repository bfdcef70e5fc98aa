package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A customer's special price for a product. */
public class SpecialPrices implements Serializable {

    @SerializedName("product_id")
    @Expose
    private long productId;

    @SerializedName("price")
    @Expose
    private double price;

    public long getProductId() {
        return productId;
    }

    public double getPrice() {
        return price;
    }
}
