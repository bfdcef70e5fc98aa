package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A coupon book sold with an order. */
public class CouponBook implements Serializable {

    @SerializedName("id")
    @Expose
    private long id;

    public long getId() {
        return id;
    }
}
