/*
 * Deals is a Gson-read deal with an id, name, numeric price, amount as text, image and the
 * products it contains.
 */
package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A merchant's deal: a price for a set of products, each with its quantity in the deal.
 */
public class Deals implements Serializable {

    @SerializedName("id")
    @Expose
    private long id;

    @SerializedName("name")
    @Expose
    private String name;

    /**
     * The price is a double, while deal_amount is kept as the server's text; the two are separate
     * fields and are not derived from each other.
     */
    @SerializedName("price")
    @Expose
    private double price;

    @SerializedName("deal_amount")
    @Expose
    private String deal_amount;

    @SerializedName("deal_image")
    @Expose
    private String deal_image;

    /**
     * There is no initial list, so getProducts returns null, not an empty list, when the key is
     * absent.
     */
    @SerializedName("products")
    @Expose
    private List<Product> products;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }

    public String getDeal_amount() {
        return deal_amount;
    }

    public String getDealImage() {
        return deal_image;
    }

    public List<Product> getProducts() {
        return products;
    }
}
