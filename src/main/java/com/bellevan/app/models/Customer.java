/*
 * Customer is a Gson-read customer record with contact details, category, payment type, route,
 * special prices, VAT id, contact person and balance. Nested objects come from their own JSON
 * objects and are null when absent, while the special-price list starts empty. Only vat_id has a
 * null-safe getter; the other getters return fields as they are.
 */
package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * An order's customer (also the driver an order was delivered by); the signed-in customer's own
 * prices are kept under customer_pref.
 */
public class Customer implements Serializable {

    @SerializedName("id")
    @Expose
    private long id;

    /**
     * order_id is read as a number here, so a JSON string id would not map onto this long.
     */
    @SerializedName("order_id")
    @Expose
    private long order_id;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("mobileNumber")
    @Expose
    private String mobileNumber;

    /**
     * customerCategory, customer_type and route are null when their keys are missing, so callers
     * must check before reading their members.
     */
    @SerializedName("customerCategory")
    @Expose
    private CustomerCategory customerCategory;

    @SerializedName("address")
    @Expose
    private String address;

    /** Set where the customer stands for the salesman who delivered the order. */
    @SerializedName("salesman_name")
    @Expose
    private String salesman_name;

    @SerializedName("customer_type")
    @Expose
    private CustomerType customer_type;

    @SerializedName("route")
    @Expose
    private Route route;

    /**
     * Starts as an empty list, so a customer with no special prices yields an empty list instead
     * of null unless the JSON sends an explicit null.
     */
    @SerializedName("special_prices")
    @Expose
    private List<SpecialPrices> special_prices = new ArrayList<>();

    public long getId() {
        return id;
    }

    public long getOrder_id() {
        return order_id;
    }

    public String getName() {
        return name;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public CustomerCategory getCustomerCategory() {
        return customerCategory;
    }

    public String getAddress() {
        return address;
    }

    /**
     * The getter name is camel-case, but it returns the salesman_name field.
     */
    public String getSalesmanName() {
        return salesman_name;
    }

    public CustomerType getCustomerType() {
        return customer_type;
    }

    public Route getRoute() {
        return route;
    }

    // The van salesman's customers (the local store keeps the route's)

    @SerializedName("vat_id")
    @Expose
    private String vat_id = "";

    @SerializedName("contact_person")
    @Expose
    private String contact_person;

    /**
     * Returns "" whether vat_id is missing or set to null in the JSON, so callers can test it with
     * isEmpty alone.
     */
    public String getVatId() {
        return vat_id == null ? "" : vat_id;
    }

    public String getContactPerson() {
        return contact_person;
    }

    public List<SpecialPrices> getSpecialPrices() {
        return special_prices;
    }

    // The van order cards

    @SerializedName("balance")
    @Expose
    private double balance;

    /**
     * The balance is a double and is 0.0 when the key is absent.
     */
    public double getBalance() {
        return balance;
    }
}
