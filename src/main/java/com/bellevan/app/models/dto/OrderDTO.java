/*
 * Gathers an edited order for sending: the order id, flags, the create, pickup and receiver
 * places, the availability window and the items. Items are kept twice, as the list reached through
 * getItems and as the items_json text set by setItemsString. Nothing in this class keeps the two
 * in step, so callers must fill both from the same data. Books and coupons travel only as JSON
 * text, and every other field is set one by one for Gson to write under its annotated key.
 */
package com.bellevan.app.models.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** An edited order sent to the server; its items go both as a list and as JSON text. */
public class OrderDTO implements Serializable {

    /**
     * Written as "order_id" although the field is named orderId; to change the wire key, change
     * the annotation, not the field name.
     */
    @SerializedName("order_id")
    @Expose
    private long orderId;

    /**
     * recurring, is_merchant_delivery, isDeal and ispickup are int flags; as primitives they are
     * always sent, as 0 when never set.
     */
    @SerializedName("recurring")
    @Expose
    private int recurring;

    @SerializedName("create_latitude")
    @Expose
    private String create_latitude;

    @SerializedName("create_longitude")
    @Expose
    private String create_longitude;

    @SerializedName("create_address")
    @Expose
    private String create_address;

    @SerializedName("is_merchant_delivery")
    @Expose
    private int is_merchant_delivery;

    /**
     * Starts empty and has no setter: callers add OrderItemDTO entries to the list that getItems
     * returns, which is this same instance.
     */
    @SerializedName("items")
    @Expose
    private List<OrderItemDTO> items = new ArrayList<>();

    @SerializedName("is_deal")
    @Expose
    private int isDeal;

    /**
     * deal_id is text here, while OrderItemDTO keeps a long deal_id on each item.
     */
    @SerializedName("deal_id")
    @Expose
    private String deal_id;

    @SerializedName("locality")
    @Expose
    private String locality;

    @SerializedName("sublocality")
    @Expose
    private String sublocality;

    /**
     * Every coordinate in this class is a String; an unset one stays null and, under Gson's
     * default settings, is dropped from the JSON instead of being sent as 0.
     */
    @SerializedName("pickup_latitude")
    @Expose
    private String pickup_latitude;

    @SerializedName("pickup_longitude")
    @Expose
    private String pickup_longitude;

    @SerializedName("pickup_address")
    @Expose
    private String pickup_address;

    @SerializedName("receiver_address")
    @Expose
    private String receiver_address;

    @SerializedName("receiver_latitude")
    @Expose
    private String receiver_latitude;

    @SerializedName("receiver_longitude")
    @Expose
    private String receiver_longitude;

    @SerializedName("receiver_phone")
    @Expose
    private String receiver_phone;

    @SerializedName("payee")
    @Expose
    private String payee;

    @SerializedName("ispickup")
    @Expose
    private int ispickup;

    @SerializedName("to_be_received_cod")
    @Expose
    private String to_be_received_cod;

    /**
     * The availability window is two free-form strings; this class checks neither their format nor
     * that "from" comes before "to".
     */
    @SerializedName("available_time_from")
    @Expose
    private String available_time_from;

    @SerializedName("available_time_to")
    @Expose
    private String available_time_to;

    /**
     * The field itemsString is sent under the key items_json: the same items as the list above,
     * already turned into JSON text by the caller.
     */
    @SerializedName("items_json")
    @Expose
    private String itemsString;

    /**
     * books_json and coupons_json are also pre-built JSON strings, sent as text values inside the
     * body rather than as nested objects.
     */
    @SerializedName("books_json")
    @Expose
    private String booksJson;

    @SerializedName("coupons_json")
    @Expose
    private String couponsJson;

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public void setRecurring(int recurring) {
        this.recurring = recurring;
    }

    public void setCreate_latitude(String create_latitude) {
        this.create_latitude = create_latitude;
    }

    public void setCreate_longitude(String create_longitude) {
        this.create_longitude = create_longitude;
    }

    public void setCreate_address(String create_address) {
        this.create_address = create_address;
    }

    public void setIs_merchant_delivery(int is_merchant_delivery) {
        this.is_merchant_delivery = is_merchant_delivery;
    }

    public List<OrderItemDTO> getItems() {
        return items;
    }

    public void setIsDeal(int isDeal) {
        this.isDeal = isDeal;
    }

    public void setDeal_id(String deal_id) {
        this.deal_id = deal_id;
    }

    public void setLocality(String locality) {
        this.locality = locality;
    }

    public void setSublocality(String sublocality) {
        this.sublocality = sublocality;
    }

    public void setPickup_latitude(String pickup_latitude) {
        this.pickup_latitude = pickup_latitude;
    }

    public void setPickup_longitude(String pickup_longitude) {
        this.pickup_longitude = pickup_longitude;
    }

    public void setPickup_address(String pickup_address) {
        this.pickup_address = pickup_address;
    }

    public void setReceiver_address(String receiver_address) {
        this.receiver_address = receiver_address;
    }

    public void setReceiver_latitude(String receiver_latitude) {
        this.receiver_latitude = receiver_latitude;
    }

    public void setReceiver_longitude(String receiver_longitude) {
        this.receiver_longitude = receiver_longitude;
    }

    public void setReceiver_phone(String receiver_phone) {
        this.receiver_phone = receiver_phone;
    }

    public void setPayee(String payee) {
        this.payee = payee;
    }

    public void setIspickup(int ispickup) {
        this.ispickup = ispickup;
    }

    public void setTo_be_received_cod(String to_be_received_cod) {
        this.to_be_received_cod = to_be_received_cod;
    }

    public void setAvailable_time_from(String available_time_from) {
        this.available_time_from = available_time_from;
    }

    public void setAvailable_time_to(String available_time_to) {
        this.available_time_to = available_time_to;
    }

    public void setItemsString(String itemsString) {
        this.itemsString = itemsString;
    }

    public void setBooksJson(String booksJson) {
        this.booksJson = booksJson;
    }

    public void setCouponsJson(String couponsJson) {
        this.couponsJson = couponsJson;
    }
}
