/*
 * Holds places for the map in two groups. The company place keeps its coordinates as primitive
 * doubles, so a key missing from the JSON leaves 0.0 and reads as the point 0,0 rather than as
 * absent. The pickup and delivery points of an order use boxed Double, so a missing key stays null
 * and callers can tell it apart from a real coordinate. The addresses are plain text shown next to
 * the points.
 */
package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A place to show on the map: its coordinates and the text shown with it.
 */
public class OrderMapObject implements Serializable {

    /**
     * A primitive field cannot hold null. When "comp_lat" is missing, Gson leaves this at 0.0, and
     * nothing here marks that case.
     */
    @SerializedName("comp_lat")
    @Expose
    private double comp_lat;

    @SerializedName("comp_lng")
    @Expose
    private double comp_lng;

    @SerializedName("str_company_address")
    @Expose
    private String str_company_address;

    public double getComp_lat() {
        return comp_lat;
    }

    public void setComp_lat(double comp_lat) {
        this.comp_lat = comp_lat;
    }

    public double getComp_lng() {
        return comp_lng;
    }

    public void setComp_lng(double comp_lng) {
        this.comp_lng = comp_lng;
    }

    public String getStr_company_address() {
        return str_company_address;
    }

    public void setStr_company_address(String str_company_address) {
        this.str_company_address = str_company_address;
    }

    // An order's way: where it is picked up and where it is delivered

    @SerializedName("pick_lat")
    @Expose
    private Double pick_lat;

    @SerializedName("pick_lng")
    @Expose
    private Double pick_lng;

    @SerializedName("del_lat")
    @Expose
    private Double del_lat;

    @SerializedName("del_lng")
    @Expose
    private Double del_lng;

    @SerializedName("str_pickup_address")
    @Expose
    private String str_pickup_address;

    @SerializedName("str_delivery_address")
    @Expose
    private String str_delivery_address;

    /**
     * Returns null when the JSON had no "pick_lat". Assigning that result to a primitive double
     * unboxes it and throws NullPointerException.
     */
    public Double getPick_lat() {
        return pick_lat;
    }

    public void setPick_lat(Double pick_lat) {
        this.pick_lat = pick_lat;
    }

    public Double getPick_lng() {
        return pick_lng;
    }

    public void setPick_lng(Double pick_lng) {
        this.pick_lng = pick_lng;
    }

    public Double getDel_lat() {
        return del_lat;
    }

    public void setDel_lat(Double del_lat) {
        this.del_lat = del_lat;
    }

    public Double getDel_lng() {
        return del_lng;
    }

    public void setDel_lng(Double del_lng) {
        this.del_lng = del_lng;
    }

    public String getStr_pickup_address() {
        return str_pickup_address;
    }

    public void setStr_pickup_address(String str_pickup_address) {
        this.str_pickup_address = str_pickup_address;
    }

    public String getStr_delivery_address() {
        return str_delivery_address;
    }

    public void setStr_delivery_address(String str_delivery_address) {
        this.str_delivery_address = str_delivery_address;
    }
}
