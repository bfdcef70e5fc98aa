package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The customer of an order; the signed-in customer's own prices are kept under customer_pref.
 */
public class Customer implements Serializable {

    @SerializedName("id")
    @Expose
    private long id;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("address")
    @Expose
    private String address;

    @SerializedName("customer_type")
    @Expose
    private CustomerType customer_type;

    @SerializedName("route")
    @Expose
    private Route route;

    @SerializedName("special_prices")
    @Expose
    private List<SpecialPrices> special_prices;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public CustomerType getCustomerType() {
        return customer_type;
    }

    public Route getRoute() {
        return route;
    }

    public List<SpecialPrices> getSpecialPrices() {
        return special_prices;
    }
}
