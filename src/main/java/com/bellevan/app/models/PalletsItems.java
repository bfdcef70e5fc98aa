/*
 * Wraps one Product for each entry of a pallet's item list. The product is null when the entry has
 * no "product" key.
 */
package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PalletsItems implements Serializable {

    @SerializedName("product")
    @Expose
    private Product product;

    public Product getProduct() {
        return product;
    }
}
