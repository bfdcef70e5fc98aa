/*
 * Carries the result of a leaflet-code lookup as Gson reads it from the server's keys; the getters
 * expose the fields under camel-case names that differ from the stored snake_case ones.
 */
package com.bellevan.app.models.local;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A looked-up leaflet code: its customer and route, the customer's assets, the loadout's stock of
 * the product and the code's worth before and after tax.
 */
public class CouponCodeResponse implements Serializable {

    /**
     * Starts at 0, so a response without customer_id leaves 0 here rather than null.
     */
    @SerializedName("customer_id")
    @Expose
    private Integer customer_id = 0;

    @SerializedName("route_name")
    @Expose
    private String route_name;

    @SerializedName("avl_asset_cust_qty")
    @Expose
    private int avl_asset_cust_qty;

    @SerializedName("in_stock")
    @Expose
    private int in_stock;

    @SerializedName("leaflet_code")
    @Expose
    private String leaflet_code;

    /**
     * Kept as text and defaulting to "0" when the key is absent, while the tax and after-tax worth
     * below are plain doubles.
     */
    @SerializedName("leaf_worth_off")
    @Expose
    private String leaf_worth_off = "0";

    @SerializedName("leaf_worth_off_tax")
    @Expose
    private double leaf_worth_off_tax;

    @SerializedName("leaf_worth_off_aftertax")
    @Expose
    private double leaf_worth_off_aftertax;

    public Integer getCustomerId() {
        return customer_id;
    }

    public String getRouteName() {
        return route_name;
    }

    public int getAvlAssetCustQty() {
        return avl_asset_cust_qty;
    }

    public int getInStock() {
        return in_stock;
    }

    public String getLeafletCode() {
        return leaflet_code;
    }

    public String getLeafWorthOff() {
        return leaf_worth_off;
    }

    public double getLeafWorthOff_tax() {
        return leaf_worth_off_tax;
    }

    public double getLeafWorthOffAftertax() {
        return leaf_worth_off_aftertax;
    }
}
