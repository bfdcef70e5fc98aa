/*
 * Carries several finished orders in one request, together with the completion place, signature
 * and picture they share. Callers fill it through setters only, and Gson writes each field under
 * the key in its annotation.
 */
package com.bellevan.app.models.dto;

import com.bellevan.app.models.OrderFinalizeObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A bulk completion: the orders completed together, where they were completed, the receiver's
 * signature (SVG) and the delivery picture (a PNG data URI or empty).
 */
public class MultiOrderDTO implements Serializable {

    /**
     * Not initialised: if setMultiOrders is never called, the list stays null and, under Gson's
     * default settings, the key is left out of the body.
     */
    @SerializedName("multiOrders")
    @Expose
    private List<OrderFinalizeObject> multiOrders;

    @SerializedName("final_address")
    @Expose
    private String final_address;

    /**
     * Latitude and longitude are strings here, while CourierOrderDTO uses doubles, so callers
     * convert them before setting.
     */
    @SerializedName("final_latitude")
    @Expose
    private String final_latitude;

    @SerializedName("final_longitude")
    @Expose
    private String final_longitude;

    @SerializedName("signature")
    @Expose
    private String signature;

    @SerializedName("delivery_picture")
    @Expose
    private String delivery_picture;

    public void setMultiOrders(List<OrderFinalizeObject> multiOrders) {
        this.multiOrders = multiOrders;
    }

    public void setFinal_address(String final_address) {
        this.final_address = final_address;
    }

    public void setFinal_latitude(String final_latitude) {
        this.final_latitude = final_latitude;
    }

    public void setFinal_longitude(String final_longitude) {
        this.final_longitude = final_longitude;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setDelivery_picture(String delivery_picture) {
        this.delivery_picture = delivery_picture;
    }
}
