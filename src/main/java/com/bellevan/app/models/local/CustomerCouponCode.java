package com.bellevan.app.models.local;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A coupon code the customer holds (no screen reads its members).
 */
public class CustomerCouponCode implements Serializable {

    @SerializedName("id")
    @Expose
    private long id;
}
