package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One step of an order's status history: the status and when it was reached.
 */
public class OrderStatus implements Serializable {

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("datetime")
    @Expose
    private String datetime;

    public String getStatus() {
        return status;
    }
}
