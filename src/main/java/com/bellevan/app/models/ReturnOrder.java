/*
 * Built on the device through its setters and then sent. orderItems starts empty and has only a
 * getter, so items are added by changing the list it returns. The coordinates are primitive
 * doubles, so a location never set goes out as 0,0. Gson sends mOrderId under the key
 * "m_order_id".
 */
package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** Items a courier brings back from an order, with where. */
public class ReturnOrder implements Serializable {

    @SerializedName("m_order_id")
    @Expose
    private long mOrderId;

    @SerializedName("return_address")
    @Expose
    private String return_address;

    @SerializedName("return_latitude")
    @Expose
    private double return_latitude;

    @SerializedName("return_longitude")
    @Expose
    private double return_longitude;

    @SerializedName("order_items")
    @Expose
    private List<ReturnOrderItem> orderItems = new ArrayList<>();

    public void setmOrderId(long mOrderId) {
        this.mOrderId = mOrderId;
    }

    public void setReturn_address(String return_address) {
        this.return_address = return_address;
    }

    public void setReturn_latitude(double return_latitude) {
        this.return_latitude = return_latitude;
    }

    public void setReturn_longitude(double return_longitude) {
        this.return_longitude = return_longitude;
    }

    public List<ReturnOrderItem> getOrderItems() {
        return orderItems;
    }
}
