package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * An order's customer (also the driver an order was delivered by).
 */
public class Customer implements Serializable {

    @SerializedName("order_id")
    @Expose
    private long order_id;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("mobileNumber")
    @Expose
    private String mobileNumber;

    @SerializedName("customerCategory")
    @Expose
    private CustomerCategory customerCategory;

    public long getOrder_id() {
        return order_id;
    }

    public void setOrder_id(long order_id) {
        this.order_id = order_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public CustomerCategory getCustomerCategory() {
        return customerCategory;
    }

    public void setCustomerCategory(CustomerCategory customerCategory) {
        this.customerCategory = customerCategory;
    }

    // 
    @SerializedName("special_prices")
    @Expose
    private List<SpecialPrices> specialPrices = new ArrayList<>();

    public List<SpecialPrices> getSpecialPrices() {
        return specialPrices;
    }
}
