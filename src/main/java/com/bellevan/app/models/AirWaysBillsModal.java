/*
 * Gson maps the server's airway bill onto four nested parts, one per JSON key, each an inner class
 * of string fields with getters only. Every value stays the text the server sent, amounts, weight
 * and delivery date included, so readers parse what they need. A key missing from the JSON leaves
 * its field null. Each nested class is Serializable too, so the whole bill serializes as one
 * object.
 */
package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An order's airway bill as the server sends it: the account, sender, receiver and shipment
 * details, every value a text.
 */
public class AirWaysBillsModal implements Serializable {

    @SerializedName("account_details")
    @Expose
    private AccountDetails account_details;

    @SerializedName("sender_details")
    @Expose
    private SenderDetails sender_details;

    @SerializedName("receiver_details")
    @Expose
    private ReceiverDetails receiver_details;

    @SerializedName("shipment_details")
    @Expose
    private ShipmentDetails shipment_details;

    /**
     * Null when the JSON has no account_details object.
     */
    public AccountDetails getAccountDetails() {
        return account_details;
    }

    public SenderDetails getSender_details() {
        return sender_details;
    }

    public ReceiverDetails getReceiver_details() {
        return receiver_details;
    }

    public ShipmentDetails getShipment_details() {
        return shipment_details;
    }

    /**
     * Static, so Gson and Java serialization can create it without an enclosing bill.
     */
    public static class AccountDetails implements Serializable {

        @SerializedName("long_name")
        @Expose
        private String long_name;

        @SerializedName("address")
        @Expose
        private String address;

        public String getLong_name() {
            return long_name;
        }

        public String getAddress() {
            return address;
        }
    }

    public static class SenderDetails implements Serializable {

        @SerializedName("custmer_name")
        @Expose
        private String custmer_name;

        @SerializedName("custmer_address")
        @Expose
        private String custmer_address;

        @SerializedName("custmer_phone_number")
        @Expose
        private String custmer_phone_number;

        public String getCustmer_name() {
            return custmer_name;
        }

        public String getCustmer_address() {
            return custmer_address;
        }

        public String getCustmer_phone_number() {
            return custmer_phone_number;
        }
    }

    /**
     * The only part that carries a postcode.
     */
    public static class ReceiverDetails implements Serializable {

        @SerializedName("receiver_name")
        @Expose
        private String receiver_name;

        @SerializedName("receiver_address")
        @Expose
        private String receiver_address;

        @SerializedName("receiver_phone_number")
        @Expose
        private String receiver_phone_number;

        @SerializedName("postcode")
        @Expose
        private String postcode;

        public String getReceiver_name() {
            return receiver_name;
        }

        public String getReceiver_address() {
            return receiver_address;
        }

        public String getReceiver_phone_number() {
            return receiver_phone_number;
        }

        public String getPostcode() {
            return postcode;
        }
    }

    /**
     * All ten values are text; a cod_amount of "150.50", for example, arrives as that string and
     * must be parsed before any arithmetic.
     */
    public static class ShipmentDetails implements Serializable {

        @SerializedName("order_id")
        @Expose
        private String order_id;

        @SerializedName("reference_id")
        @Expose
        private String reference_id;

        @SerializedName("delivery_date")
        @Expose
        private String delivery_date;

        @SerializedName("order_notes")
        @Expose
        private String order_notes;

        @SerializedName("weight")
        @Expose
        private String weight;

        @SerializedName("cod_amount")
        @Expose
        private String cod_amount;

        @SerializedName("order_amount")
        @Expose
        private String order_amount;

        @SerializedName("total_amount")
        @Expose
        private String total_amount;

        @SerializedName("paid_amount")
        @Expose
        private String paid_amount;

        @SerializedName("collectable")
        @Expose
        private String collectable;

        public String getOrder_id() {
            return order_id;
        }

        public String getReference_id() {
            return reference_id;
        }

        public String getDelivery_date() {
            return delivery_date;
        }

        public String getOrder_notes() {
            return order_notes;
        }

        public String getWeight() {
            return weight;
        }

        public String getCod_amount() {
            return cod_amount;
        }

        public String getOrder_amount() {
            return order_amount;
        }

        public String getTotal_amount() {
            return total_amount;
        }

        public String getPaid_amount() {
            return paid_amount;
        }

        public String getCollectable() {
            return collectable;
        }
    }
}
