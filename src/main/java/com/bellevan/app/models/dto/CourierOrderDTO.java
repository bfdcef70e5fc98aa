/*
 * Collects the courier order form into one object, which Gson writes field by field under the
 * snake_case keys in the annotations. Callers fill it through the setters. Products are added by
 * calling getItems() and adding Item instances to the list it returns, because items has no
 * setter. Coordinates are primitive doubles here, so an unset one is sent as 0.0 rather than left
 * out. The id is 0 unless setId is called.
 */
package com.bellevan.app.models.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * What the courier order form sends: the products and counts, the vehicle, the pickup, the
 * receiver and the delivery; the id of the order when it is changed.
 */
public class CourierOrderDTO {

    /**
     * A primitive long, so it is always written; if setId was never called, the server receives 0
     * rather than a missing key.
     */
    @SerializedName("id")
    @Expose
    private long id;

    /**
     * Created empty and never reassigned; getItems returns this same instance, so adding to that
     * list is how products get into the order.
     */
    @SerializedName("items")
    @Expose
    private List<Item> items = new ArrayList<>();

    @SerializedName("vehicle_type")
    @Expose
    private long vehicle_type;

    /**
     * ispickup and is_p2p are int flags; their values come from the caller and are not checked
     * here.
     */
    @SerializedName("ispickup")
    @Expose
    private int ispickup;

    @SerializedName("pickup_date")
    @Expose
    private String pickup_date;

    @SerializedName("pickup_time_from")
    @Expose
    private String pickup_time_from;

    @SerializedName("pickup_time_to")
    @Expose
    private String pickup_time_to;

    @SerializedName("pickup_address")
    @Expose
    private String pickup_address;

    @SerializedName("pickup_latitude")
    @Expose
    private double pickup_latitude;

    @SerializedName("pickup_longitude")
    @Expose
    private double pickup_longitude;

    @SerializedName("receiver_address")
    @Expose
    private String receiver_address;

    @SerializedName("receiver_latitude")
    @Expose
    private double receiver_latitude;

    @SerializedName("receiver_longitude")
    @Expose
    private double receiver_longitude;

    @SerializedName("receiver_name")
    @Expose
    private String receiver_name;

    @SerializedName("receiver_phone")
    @Expose
    private String receiver_phone;

    @SerializedName("is_p2p")
    @Expose
    private int is_p2p;

    @SerializedName("payee")
    @Expose
    private String payee;

    /**
     * Sent as a string, so its number format is whatever the caller passed; under Gson's default
     * settings a null value is left out of the body.
     */
    @SerializedName("to_be_received_cod")
    @Expose
    private String to_be_received_cod;

    public void setId(long id) {
        this.id = id;
    }

    public List<Item> getItems() {
        return items;
    }

    public void setVehicle_type(long vehicle_type) {
        this.vehicle_type = vehicle_type;
    }

    public void setIspickup(int ispickup) {
        this.ispickup = ispickup;
    }

    public void setPickup_date(String pickup_date) {
        this.pickup_date = pickup_date;
    }

    public void setPickup_time_from(String pickup_time_from) {
        this.pickup_time_from = pickup_time_from;
    }

    public void setPickup_time_to(String pickup_time_to) {
        this.pickup_time_to = pickup_time_to;
    }

    public void setPickup_address(String pickup_address) {
        this.pickup_address = pickup_address;
    }

    public void setPickup_latitude(double pickup_latitude) {
        this.pickup_latitude = pickup_latitude;
    }

    public void setPickup_longitude(double pickup_longitude) {
        this.pickup_longitude = pickup_longitude;
    }

    public void setReceiver_address(String receiver_address) {
        this.receiver_address = receiver_address;
    }

    public void setReceiver_latitude(double receiver_latitude) {
        this.receiver_latitude = receiver_latitude;
    }

    public void setReceiver_longitude(double receiver_longitude) {
        this.receiver_longitude = receiver_longitude;
    }

    public void setReceiver_name(String receiver_name) {
        this.receiver_name = receiver_name;
    }

    public void setReceiver_phone(String receiver_phone) {
        this.receiver_phone = receiver_phone;
    }

    public void setIs_p2p(int is_p2p) {
        this.is_p2p = is_p2p;
    }

    public void setPayee(String payee) {
        this.payee = payee;
    }

    public void setTo_be_received_cod(String to_be_received_cod) {
        this.to_be_received_cod = to_be_received_cod;
    }

    /** One product of the order and how many of it. */
    public static class Item {

        @SerializedName("product_id")
        @Expose
        private long product_id;

        @SerializedName("quantity")
        @Expose
        private int quantity;

        /**
         * The productId argument is stored in the product_id field, which Gson writes under the
         * same key. Quantity is an int, so a count above Integer.MAX_VALUE cannot be held.
         */
        public Item(long productId, int quantity) {
            this.product_id = productId;
            this.quantity = quantity;
        }
    }
}
