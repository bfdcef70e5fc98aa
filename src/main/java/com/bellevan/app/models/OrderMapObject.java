package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A place to show on the map: its coordinates and the text shown with it.
 */
public class OrderMapObject implements Serializable {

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
}
