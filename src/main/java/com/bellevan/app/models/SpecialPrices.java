/*
 * Pairs a product id with a price. Both ids are long, so the id can be compared directly with
 * Product.getId. Either value reads as 0 when its key is missing.
 */
package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A customer's own price for one product.
 */
public class SpecialPrices implements Serializable {

    @SerializedName("product_id")
    @Expose
    private long product_id;

    @SerializedName("price")
    @Expose
    private double price;

    /**
     * The getter name uses camel case while the field keeps the JSON's snake case. Both refer to
     * "product_id".
     */
    public long getProductId() {
        return product_id;
    }

    public double getPrice() {
        return price;
    }
}
