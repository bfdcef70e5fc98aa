package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.s0_2;

import java.io.Serializable;
import java.util.List;

/**
 * An order as the server sends it, with its items. Whether a screen has it ticked is kept here too,
 * but never stored or sent.
 */
public class Order extends RealmObject implements Serializable {

    @SerializedName("id")
    @Expose
    private long id;

    @SerializedName("order_number")
    @Expose
    private String order_number;

    @SerializedName("order_type")
    @Expose
    private String order_type;

    @SerializedName("status")
    @Expose
    private Status status;

    /** Held as the list type the screens cast the items to. */
    @SerializedName("order_items")
    @Expose
    private s0_2<OrderItem> orderItems = new s0_2<>();

    @SerializedName("is_accepted_fullfilment_order")
    @Expose
    private int is_accepted_fullfilment_order;

    @SerializedName("is_completed")
    @Expose
    private boolean completed;

    private transient boolean selected;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getOrder_number() {
        return order_number;
    }

    public String getOrder_type() {
        return order_type;
    }

    public Status getStatus() {
        return status;
    }

    public RealmList<OrderItem> getOrderItems() {
        return orderItems;
    }

    public void setOrderItems(s0_2<OrderItem> orderItems) {
        this.orderItems = orderItems;
    }

    public int getIs_accepted_fullfilment_order() {
        return is_accepted_fullfilment_order;
    }

    public void setIs_accepted_fullfilment_order(int is_accepted_fullfilment_order) {
        this.is_accepted_fullfilment_order = is_accepted_fullfilment_order;
    }

    public boolean isCompleted() {
        return completed;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    // Courier orders: the order form, its edit mode and the airway bills.
    @SerializedName("tracking_no")
    @Expose
    private String tracking_no;

    @SerializedName("tracking_bar_code")
    @Expose
    private String tracking_bar_code;

    @SerializedName("order_company")
    @Expose
    private List<Company> order_company;

    @SerializedName("all_items_way_bill_details")
    @Expose
    private AirWaysBillsModal all_items_way_bill_details;

    @SerializedName("vehicle_type")
    @Expose
    private int vehicle_type;

    @SerializedName("is_pickup")
    @Expose
    private int is_pickup;

    @SerializedName("pickup_date")
    @Expose
    private String pickup_date;

    @SerializedName("pickup_from")
    @Expose
    private String pickup_from;

    @SerializedName("pickup_to")
    @Expose
    private String pickup_to;

    @SerializedName("pickup_address")
    @Expose
    private String pickup_address;

    @SerializedName("pickup_lat")
    @Expose
    private double pickup_lat;

    @SerializedName("pickup_lng")
    @Expose
    private double pickup_lng;

    @SerializedName("delivery_address")
    @Expose
    private String delivery_address;

    @SerializedName("delivery_lat")
    @Expose
    private double delivery_lat;

    @SerializedName("delivery_lng")
    @Expose
    private double delivery_lng;

    @SerializedName("receiver_name")
    @Expose
    private String receiver_name;

    @SerializedName("receiver_mobile")
    @Expose
    private String receiver_mobile;

    @SerializedName("same_day")
    @Expose
    private int same_day;

    @SerializedName("payee")
    @Expose
    private int payee;

    @SerializedName("cod_amount")
    @Expose
    private double cod_amount;

    @SerializedName("total_amount")
    @Expose
    private double total_amount;

    public String getTracking_no() {
        return tracking_no;
    }

    public String getTracking_bar_code() {
        return tracking_bar_code;
    }

    public List<Company> getOrder_company() {
        return order_company;
    }

    public AirWaysBillsModal getAll_items_way_bill_details() {
        return all_items_way_bill_details;
    }

    public int getVehicle_type() {
        return vehicle_type;
    }

    public int getIs_pickup() {
        return is_pickup;
    }

    public String getPickup_date() {
        return pickup_date;
    }

    public String getPickup_from() {
        return pickup_from;
    }

    public String getPickup_to() {
        return pickup_to;
    }

    public String getPickup_address() {
        return pickup_address;
    }

    public double getPickup_lat() {
        return pickup_lat;
    }

    public double getPickup_lng() {
        return pickup_lng;
    }

    public String getDelivery_address() {
        return delivery_address;
    }

    public double getDelivery_lat() {
        return delivery_lat;
    }

    public double getDelivery_lng() {
        return delivery_lng;
    }

    public String getReceiver_name() {
        return receiver_name;
    }

    public String getReceiver_mobile() {
        return receiver_mobile;
    }

    public int getSame_day() {
        return same_day;
    }

    public int getPayee() {
        return payee;
    }

    public double getCod_amount() {
        return cod_amount;
    }

    public double getTotal_amount() {
        return total_amount;
    }
}
