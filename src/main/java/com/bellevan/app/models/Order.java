/*
 * Models one order that Gson fills from the server's JSON and that Realm can store, since the
 * class extends RealmObject; its fields are grouped by the screens that read them: courier journey
 * plan, van day end, courier order form and airway bills, order detail, invoice and van order
 * cards. Fields marked transient hold working state set on a screen, such as selection, colour,
 * sort keys, distance and received payment, and both Gson and Realm leave them out. Several text
 * fields start as an empty string and some lists start empty, so a missing JSON key gives "" or an
 * empty list there, while fields with no starting value give null or 0. getIdOrMId chooses between
 * the server id and the local m_id, and synced, which starts true, is the only field that is
 * neither annotated for JSON nor transient.
 */
package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;

import com.bellevan.app.models.local.Transaction;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import com.bellevan.app.models.dto.OrderDTO;

/**
 * An order as the server sends it, with its items. Whether a screen has it ticked is kept here too,
 * but never stored or sent.
 */
public class Order extends RealmObject implements Serializable {

    /**
     * Read by getId, but code that must also handle orders made on the device goes through
     * getIdOrMId below, which treats -1 here as no server id.
     */
    @SerializedName("id")
    @Expose
    private long id;

    @SerializedName("order_number")
    @Expose
    private String order_number;

    @SerializedName("order_type")
    @Expose
    private String order_type;

    /**
     * Status object from the server, which setStatus can replace on the device.
     */
    @SerializedName("status")
    @Expose
    private Status status;

    /** Held as the list type the screens cast the items to. */
    @SerializedName("order_items")
    @Expose
    private RealmList<OrderItem> orderItems = new RealmList<>();

    /**
     * Gson matches the key letter for letter, so the spelling here must stay as the server sends
     * it; an int, left at 0 when the key is missing.
     */
    @SerializedName("is_accepted_fullfilment_order")
    @Expose
    private int is_accepted_fullfilment_order;

    /**
     * The field name differs from the JSON key is_completed; Gson uses the annotation, so renaming
     * the field does not change what it reads.
     */
    @SerializedName("is_completed")
    @Expose
    private boolean completed;

    /**
     * Transient, so Gson does not fill it and Realm does not store it; every order parsed from
     * JSON starts unselected.
     */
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

    /**
     * Returns the list itself; it starts as an empty RealmList, so it is empty rather than null
     * when order_items is missing.
     */
    public RealmList<OrderItem> getOrderItems() {
        return orderItems;
    }

    /**
     * Replaces the list outright, so items added to the old list are no longer seen through this
     * order.
     */
    public void setOrderItems(RealmList<OrderItem> orderItems) {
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

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    // The courier journey plan's fields

    @SerializedName("after_tax")
    @Expose
    private double afterTax;

    @SerializedName("create_address")
    @Expose
    private String create_address;

    /**
     * Starts as an empty string, as do the other date and time-window fields here, so a missing
     * key reads as "" rather than null.
     */
    @SerializedName("create_order_date")
    @Expose
    private String create_order_date = "";

    /**
     * Where the order was created, held as doubles, while the pickup and receiver coordinates
     * further down arrive as strings.
     */
    @SerializedName("create_order_lat")
    @Expose
    private double create_order_lat;

    @SerializedName("create_order_lng")
    @Expose
    private double create_order_lng;

    @SerializedName("customer")
    @Expose
    private Customer customer;

    /**
     * The key keeps the server's spelling; Gson needs it exactly to fill this field.
     */
    @SerializedName("deilvery_picture")
    @Expose
    private String deilvery_picture;

    /**
     * Same Customer type as customer above, here filled from the deliver_by key.
     */
    @SerializedName("deliver_by")
    @Expose
    private Customer deliverBy;

    @SerializedName("delivery_date")
    @Expose
    private String delivery_date = "";

    @SerializedName("delivery_signature")
    @Expose
    private String delivery_signature;

    @SerializedName("delivery_time_from")
    @Expose
    private String delivery_time_from = "";

    @SerializedName("delivery_time_to")
    @Expose
    private String delivery_time_to = "";

    @SerializedName("disbursement")
    @Expose
    private Disbursement disbursement;

    /**
     * These flags are ints, so any key missing from the JSON leaves its flag at 0.
     */
    @SerializedName("is_order_arrived")
    @Expose
    private int is_order_arrived;

    @SerializedName("is_order_pickup")
    @Expose
    private int is_order_pickup;

    @SerializedName("is_p2p")
    @Expose
    private int is_p2p;

    @SerializedName("is_redeliver")
    @Expose
    private int is_redeliver;

    @SerializedName("ispickup")
    @Expose
    private int ispickup;

    /**
     * Locality and sub-locality are free text, null when absent.
     */
    @SerializedName("locality")
    @Expose
    private String locality;

    @SerializedName("sub_locality")
    @Expose
    private String sub_locality;

    @SerializedName("mobile_order_status")
    @Expose
    private int mobile_order_status;

    /**
     * No starting list, so unlike status_operations this is null when the key is missing; callers
     * must check before iterating.
     */
    @SerializedName("order_company")
    @Expose
    private List<Company> order_company;

    @SerializedName("payee")
    @Expose
    private String payee;

    /**
     * Money arrives as text here, unlike afterTax, so readers must parse it before doing
     * arithmetic.
     */
    @SerializedName("payment_amount")
    @Expose
    private String payment_amount;

    @SerializedName("payment_term")
    @Expose
    private PaymentTerm payment_term;

    @SerializedName("pickup_address")
    @Expose
    private String pickup_address;

    @SerializedName("pickup_date")
    @Expose
    private String pickup_date = "";

    /**
     * Coordinates as text; a caller needing numbers must parse them, and a missing key leaves
     * null, not 0.
     */
    @SerializedName("pickup_latitude")
    @Expose
    private String pickup_latitude;

    @SerializedName("pickup_longitude")
    @Expose
    private String pickup_longitude;

    @SerializedName("pickup_picture")
    @Expose
    private String pickup_picture;

    @SerializedName("pickup_signature")
    @Expose
    private String pickup_signature;

    @SerializedName("pickup_time_from")
    @Expose
    private String pickup_time_from = "";

    @SerializedName("pickup_time_to")
    @Expose
    private String pickup_time_to = "";

    @SerializedName("receiver_address")
    @Expose
    private String receiver_address;

    @SerializedName("receiver_latitude")
    @Expose
    private String receiver_latitude;

    @SerializedName("receiver_longitude")
    @Expose
    private String receiver_longitude;

    @SerializedName("receiver_name")
    @Expose
    private String receiver_name;

    @SerializedName("receiver_phone")
    @Expose
    private String receiver_phone;

    @SerializedName("skip_reason")
    @Expose
    private String skip_reason;

    /**
     * Starts as an empty list, so a missing status_operations key gives an empty list instead of
     * null.
     */
    @SerializedName("status_operations")
    @Expose
    private List<OrderStatus> status_operations = new ArrayList<>();

    /**
     * The cash-on-delivery and disbursement totals also arrive as text rather than numbers.
     */
    @SerializedName("to_be_received_cod")
    @Expose
    private String to_be_received_cod;

    @SerializedName("total_disbursement_value")
    @Expose
    private String total_disbursement_value;

    @SerializedName("tracking_bar_code")
    @Expose
    private String tracking_bar_code;

    @SerializedName("tracking_no")
    @Expose
    private String tracking_no;

    public double getAfterTax() {
        return afterTax;
    }

    public String getCreate_address() {
        return create_address;
    }

    public String getCreate_order_date() {
        return create_order_date;
    }

    public double getCreate_order_lat() {
        return create_order_lat;
    }

    public double getCreate_order_lng() {
        return create_order_lng;
    }

    public Customer getCustomer() {
        return customer;
    }

    /**
     * Replaces the customer object; nothing here copies it, so later changes to the passed object
     * show through this order.
     */
    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    public String getDeilvery_picture() {
        return deilvery_picture;
    }

    public Customer getDeliverBy() {
        return deliverBy;
    }

    public String getDelivery_date() {
        return delivery_date;
    }

    public String getDelivery_signature() {
        return delivery_signature;
    }

    public String getDelivery_time_from() {
        return delivery_time_from;
    }

    public String getDelivery_time_to() {
        return delivery_time_to;
    }

    public Disbursement getDisbursement() {
        return disbursement;
    }

    public int getIs_order_arrived() {
        return is_order_arrived;
    }

    public int getIs_order_pickup() {
        return is_order_pickup;
    }

    public int getIs_p2p() {
        return is_p2p;
    }

    public int getIs_redeliver() {
        return is_redeliver;
    }

    public int getIspickup() {
        return ispickup;
    }

    public String getLocality() {
        return locality;
    }

    public String getSub_locality() {
        return sub_locality;
    }

    public int getMobile_order_status() {
        return mobile_order_status;
    }

    public List<Company> getOrder_company() {
        return order_company;
    }

    public String getPayee() {
        return payee;
    }

    public String getPayment_amount() {
        return payment_amount;
    }

    public PaymentTerm getPayment_term() {
        return payment_term;
    }

    public String getPickup_address() {
        return pickup_address;
    }

    public String getPickup_date() {
        return pickup_date;
    }

    public String getPickup_latitude() {
        return pickup_latitude;
    }

    public String getPickup_longitude() {
        return pickup_longitude;
    }

    public String getPickup_picture() {
        return pickup_picture;
    }

    public String getPickup_signature() {
        return pickup_signature;
    }

    public String getPickup_time_from() {
        return pickup_time_from;
    }

    public String getPickup_time_to() {
        return pickup_time_to;
    }

    public String getReceiver_address() {
        return receiver_address;
    }

    public String getReceiver_latitude() {
        return receiver_latitude;
    }

    public String getReceiver_longitude() {
        return receiver_longitude;
    }

    public String getReceiver_name() {
        return receiver_name;
    }

    public String getReceiver_phone() {
        return receiver_phone;
    }

    public String getSkip_reason() {
        return skip_reason;
    }

    public List<OrderStatus> getStatus_operations() {
        return status_operations;
    }

    public String getTo_be_received_cod() {
        return to_be_received_cod;
    }

    public String getTotal_disbursement_value() {
        return total_disbursement_value;
    }

    public String getTracking_bar_code() {
        return tracking_bar_code;
    }

    public String getTracking_no() {
        return tracking_no;
    }

    /** The journey plan's working values, set on the screen and never stored or sent. */
    private transient int bgColor;
    private transient int sorting_type;
    private transient int indexId;
    /**
     * Set by the screen from outside this class; this class never computes the distance or the
     * amount used for sorting.
     */
    private transient float order_distance;
    private transient double order_amount_sorting;
    /**
     * receivedPayment is written only by setReceivedPayment, which parses text, never directly as
     * a number.
     */
    private transient double receivedPayment;

    public int getBgColor() {
        return bgColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public int getSorting_type() {
        return sorting_type;
    }

    public void setSorting_type(int sorting_type) {
        this.sorting_type = sorting_type;
    }

    public void setIndexId(int indexId) {
        this.indexId = indexId;
    }

    public float getOrder_distance() {
        return order_distance;
    }

    public void setOrder_distance(float order_distance) {
        this.order_distance = order_distance;
    }

    public double getOrder_amount_sorting() {
        return order_amount_sorting;
    }

    public void setOrder_amount_sorting(double order_amount_sorting) {
        this.order_amount_sorting = order_amount_sorting;
    }

    public double getReceivedPayment() {
        return receivedPayment;
    }

    /** The amount as text; it must parse as a number. */
    public void setReceivedPayment(String receivedPayment) {
        // Double.parseDouble trims surrounding spaces, so " 12.50 " stores 12.5, while "12,50" or
        // an empty string throws NumberFormatException and null throws NullPointerException,
        // leaving the old value in place.
        this.receivedPayment = Double.parseDouble(receivedPayment);
    }

    // The van salesman's day end

    @SerializedName("total_scheduled_orders")
    @Expose
    private int total_scheduled_orders;

    /**
     * Day-end counts and totals are numbers, so a missing key leaves 0 in each.
     */
    @SerializedName("total_delivered_orders")
    @Expose
    private int total_delivered_orders;

    @SerializedName("order_coupon_payment_with_tax")
    @Expose
    private double order_coupon_payment_with_tax;

    @SerializedName("total_price")
    @Expose
    private double total_price;

    @SerializedName("total_tax")
    @Expose
    private double total_tax;

    public int getTotal_scheduled_orders() {
        return total_scheduled_orders;
    }

    public int getTotal_delivered_orders() {
        return total_delivered_orders;
    }

    public double getOrder_coupon_payment_with_tax() {
        return order_coupon_payment_with_tax;
    }

    /**
     * Getter name differs from the field and key total_price; only the annotation ties the field
     * to JSON.
     */
    public double getTotalPrice() {
        return total_price;
    }

    public double getTotalTax() {
        return total_tax;
    }

    // Courier orders: the order form and the airway bills.
    @SerializedName("vehicle_type")
    @Expose
    private int vehicle_type;

    /**
     * One airway-bill object for all the order's items, null when the key is missing.
     */
    @SerializedName("all_items_way_bill_details")
    @Expose
    private AirWaysBillsModal all_items_way_bill_details;

    public int getVehicle_type() {
        return vehicle_type;
    }

    public AirWaysBillsModal getAll_items_way_bill_details() {
        return all_items_way_bill_details;
    }

    /**
     * Local id, read only through getIdOrMId when the server id is -1.
     */
    @SerializedName("m_id")
    @Expose
    private long m_id;

    /** The server's id, or for an order made on the device (id -1) its local id. */
    public long getIdOrMId() {
        // Only -1 selects m_id: id 42 returns 42, id -1 with m_id 7 returns 7, and id 0 returns 0
        // without looking at m_id.
        return id != -1 ? id : m_id;
    }

    // The courier's order detail.
    @SerializedName("order_reference_id")
    @Expose
    private String order_reference_id;

    @SerializedName("order_notes")
    @Expose
    private String order_notes;

    /**
     * An int read from recurring; 0 when the key is missing.
     */
    @SerializedName("recurring")
    @Expose
    private int recurring;

    // What an invoice shows of its order: its deals, payments and what is still owed.

    @SerializedName("is_deal")
    @Expose
    private int isDeal;

    /**
     * Field named dealsArray but filled from the deals key; it starts empty, so a missing key
     * leaves an empty list.
     */
    @SerializedName("deals")
    @Expose
    private List<Deals> dealsArray = new ArrayList<>();

    /**
     * These lists have no starting value, so each is null when its key is missing, unlike
     * dealsArray.
     */
    @SerializedName("coupons")
    @Expose
    private List<Coupon> coupons;

    @SerializedName("coupon_books")
    @Expose
    private List<CouponBook> couponBooks;

    @SerializedName("order_modified_history")
    @Expose
    private List<OrderModifiedHistory> order_modified_history;

    /**
     * deliver_on arrives as a ServerDate object, not as one of the plain date strings used above.
     */
    @SerializedName("deliver_on")
    @Expose
    private ServerDate deliverOn;

    /**
     * Starts as a new OrderStates, so getScan_state returns an object even when the JSON has no
     * scan_state key.
     */
    @SerializedName("scan_state")
    @Expose
    private OrderStates scan_state = new OrderStates();

    @SerializedName("is_merchant_delivery")
    @Expose
    private int is_merchant_delivery;

    /**
     * Acceptance, arrival and pickup times and distances arrive as strings and are returned as
     * sent.
     */
    @SerializedName("accept_fulfillment_order_date")
    @Expose
    private String accept_fulfillment_order_date;

    @SerializedName("accept_order_distance")
    @Expose
    private String accept_order_distance;

    @SerializedName("accept_order_duration")
    @Expose
    private String accept_order_duration;

    @SerializedName("accept_fulfillment_order_address")
    @Expose
    private String accept_fulfillment_order_address;

    /**
     * The acceptance location is kept as strings, written through the setters further down.
     */
    @SerializedName("accept_fullfilment_order_latitude")
    @Expose
    private String accept_fullfilment_order_latitude;

    @SerializedName("accept_fullfilment_order_longitude")
    @Expose
    private String accept_fullfilment_order_longitude;

    @SerializedName("order_arrived_date_time")
    @Expose
    private String order_arrived_date_time;

    @SerializedName("arrived_address")
    @Expose
    private String arrived_address;

    @SerializedName("arrived_latitude")
    @Expose
    private String arrived_latitude;

    @SerializedName("arrived_longitude")
    @Expose
    private String arrived_longitude;

    @SerializedName("order_pickup_date_time")
    @Expose
    private String order_pickup_date_time;

    @SerializedName("order_pickup_distance")
    @Expose
    private String order_pickup_distance;

    @SerializedName("order_pickup_duration")
    @Expose
    private String order_pickup_duration;

    @SerializedName("finish_order_time")
    @Expose
    private String finish_order_time;

    @SerializedName("final_address")
    @Expose
    private String final_address;

    /**
     * The final position is held as doubles, unlike the acceptance and arrival coordinates kept as
     * strings.
     */
    @SerializedName("final_order_lat")
    @Expose
    private double final_order_lat;

    @SerializedName("final_order_lng")
    @Expose
    private double final_order_lng;

    @SerializedName("skip_id")
    @Expose
    private int skip_id;

    /**
     * Payment details set on the device through the setters below.
     */
    @SerializedName("payment_type")
    @Expose
    private int payment_type;

    @SerializedName("collected_amount")
    @Expose
    private double collected_amount;

    @SerializedName("deliver_amount")
    @Expose
    private double deliver_amount;

    /**
     * The field names checkNo and signatureString differ from the JSON keys check_no and
     * signature; the annotations carry the keys.
     */
    @SerializedName("check_no")
    @Expose
    private String checkNo;

    @SerializedName("signature")
    @Expose
    private String signatureString;

    /**
     * Transient, so neither Gson nor Realm touches it; it holds an OrderDTO only for as long as
     * this object lives in memory.
     */
    private transient OrderDTO dto;

    /**
     * A new Order reads as synced until setSynced(false) is called.
     */
    private boolean synced = true;

    public String getOrder_reference_id() {
        return order_reference_id;
    }

    public String getOrder_notes() {
        return order_notes;
    }

    public int getRecurring() {
        return recurring;
    }

    /**
     * The Transaction type comes from the local models package; the list is null when the key is
     * missing.
     */
    @SerializedName("transactions")
    @Expose
    private List<Transaction> transactions;

    /**
     * Balance as text, like the other money strings, so parse it before arithmetic.
     */
    @SerializedName("outstanding_balance_amount")
    @Expose
    private String outstanding_balance_amount;

    public int getIsDeal() {
        return isDeal;
    }

    public List<Deals> getDealsArray() {
        return dealsArray;
    }

    public List<Coupon> getCoupons() {
        return coupons;
    }

    public List<CouponBook> getCouponBooks() {
        return couponBooks;
    }

    public List<OrderModifiedHistory> getOrder_modified_history() {
        return order_modified_history;
    }

    public ServerDate getDeliverOn() {
        return deliverOn;
    }

    public OrderStates getScan_state() {
        return scan_state;
    }

    public int getIs_merchant_delivery() {
        return is_merchant_delivery;
    }

    /**
     * Setters from here on are how the device writes redelivery, acceptance, arrival, finish, skip
     * and payment details into the order.
     */
    public void setIs_redeliver(int is_redeliver) {
        this.is_redeliver = is_redeliver;
    }

    public String getAccept_fulfillment_order_date() {
        return accept_fulfillment_order_date;
    }

    public String getAccept_order_distance() {
        return accept_order_distance;
    }

    public String getAccept_order_duration() {
        return accept_order_duration;
    }

    public void setAccept_fulfillment_order_address(String accept_fulfillment_order_address) {
        this.accept_fulfillment_order_address = accept_fulfillment_order_address;
    }

    public void setAccept_fullfilment_order_latitude(String accept_fullfilment_order_latitude) {
        this.accept_fullfilment_order_latitude = accept_fullfilment_order_latitude;
    }

    public void setAccept_fullfilment_order_longitude(String accept_fullfilment_order_longitude) {
        this.accept_fullfilment_order_longitude = accept_fullfilment_order_longitude;
    }

    public void setIs_order_arrived(int is_order_arrived) {
        this.is_order_arrived = is_order_arrived;
    }

    public String getOrder_arrived_date_time() {
        return order_arrived_date_time;
    }

    public void setArrived_address(String arrived_address) {
        this.arrived_address = arrived_address;
    }

    public void setArrived_latitude(String arrived_latitude) {
        this.arrived_latitude = arrived_latitude;
    }

    public void setArrived_longitude(String arrived_longitude) {
        this.arrived_longitude = arrived_longitude;
    }

    public String getOrder_pickup_date_time() {
        return order_pickup_date_time;
    }

    public String getOrder_pickup_distance() {
        return order_pickup_distance;
    }

    public String getOrder_pickup_duration() {
        return order_pickup_duration;
    }

    public String getFinish_order_time() {
        return finish_order_time;
    }

    public void setFinish_order_time(String finish_order_time) {
        this.finish_order_time = finish_order_time;
    }

    public void setFinal_address(String final_address) {
        this.final_address = final_address;
    }

    /**
     * Latitude and longitude go in separately as doubles; set both so they describe one point.
     */
    public void setFinal_order_lat(double final_order_lat) {
        this.final_order_lat = final_order_lat;
    }

    public void setFinal_order_lng(double final_order_lng) {
        this.final_order_lng = final_order_lng;
    }

    public int getSkip_id() {
        return skip_id;
    }

    /**
     * skip_id is an int id read from JSON and writable here; 0 when the key is missing.
     */
    public void setSkip_id(int skip_id) {
        this.skip_id = skip_id;
    }

    public void setPayment_type(int payment_type) {
        this.payment_type = payment_type;
    }

    public void setCollected_amount(double collected_amount) {
        this.collected_amount = collected_amount;
    }

    public void setDeliver_amount(double deliver_amount) {
        this.deliver_amount = deliver_amount;
    }

    public void setCheckNo(String checkNo) {
        this.checkNo = checkNo;
    }

    public void setSignatureString(String signatureString) {
        this.signatureString = signatureString;
    }

    public void setDto(OrderDTO dto) {
        this.dto = dto;
    }

    public boolean isSynced() {
        return synced;
    }

    /**
     * Written by callers; the field is not transient, so the value persists with the order in
     * Realm.
     */
    public void setSynced(boolean synced) {
        this.synced = synced;
    }

    /**
     * Replaces the Status object read from the server with one set on the device.
     */
    public void setStatus(Status status) {
        this.status = status;
    }


    // The van order cards

    @SerializedName("area")
    @Expose
    private Area area;

    /**
     * A double, so a missing total_after_discount key reads as 0.0, not as absent.
     */
    @SerializedName("total_after_discount")
    @Expose
    private double totalAfterDiscount;

    public Area getArea() {
        return area;
    }

    public double getTotalAfterDiscount() {
        return totalAfterDiscount;
    }

    /**
     * Returns the list as stored, null when transactions was missing from the JSON.
     */
    public List<Transaction> getTransactions() {
        return transactions;
    }

    /**
     * Text as the server sent it, null when the key is missing.
     */
    public String getOutstanding_balance_amount() {
        return outstanding_balance_amount;
    }
}
