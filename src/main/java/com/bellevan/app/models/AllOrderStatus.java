/*
 * Gson fills id and status from the JSON; the status text can be replaced later through its setter
 * while the id stays as read.
 */
package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** An order status as the status filter lists it. */
public class AllOrderStatus implements Serializable {

    /**
     * A primitive long, so a missing id reads as 0.
     */
    @SerializedName("id")
    @Expose
    private long id;

    @SerializedName("status")
    @Expose
    private String status;

    public long getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
