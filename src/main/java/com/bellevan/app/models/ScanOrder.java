/*
 * Built through its setters and sent when a parcel is scanned. The coordinates travel as text
 * while order_id and state_id are ints, so a caller with a double location formats it first:
 * String.valueOf(24.7136) gives "24.7136". The int fields are primitives, so any left unset are
 * sent as 0.
 */
package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A parcel scanned at the customer, with where. */
public class ScanOrder implements Serializable {

    @SerializedName("tracking_id")
    @Expose
    private String tracking_id;

    @SerializedName("lat")
    @Expose
    private String lat;

    @SerializedName("lng")
    @Expose
    private String lng;

    @SerializedName("order_id")
    @Expose
    private int order_id;

    @SerializedName("address")
    @Expose
    private String address;

    @SerializedName("state_id")
    @Expose
    private int state_id;

    public void setTracking_id(String tracking_id) {
        this.tracking_id = tracking_id;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setState_id(int state_id) {
        this.state_id = state_id;
    }
}
