package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One entry of a choice list shown by DeliveryTimeAdapter: an id and its text.
 */
public class DeliveryTime implements Serializable {

    @SerializedName("id")
    @Expose
    private long id;

    @SerializedName("delivery_time")
    @Expose
    private String delivery_time;

    public DeliveryTime(long id, String delivery_time) {
        this.id = id;
        this.delivery_time = delivery_time;
    }

    public long getId() {
        return id;
    }

    public String getDelivery_time() {
        return delivery_time;
    }
}
