package com.bellevan.app.models.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** Scanned parcels to verify: a JSON list of ScanOrder. */
public class ScanOrderDTO implements Serializable {

    @SerializedName("orders")
    @Expose
    private String orders;

    public void setOrders(String orders) {
        this.orders = orders;
    }
}
