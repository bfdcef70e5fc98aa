/*
 * Filled through setters and read back by Gson, which reads the private fields directly, so the
 * class needs no getters to be sent. Each caller sets only the fields its kind of completion uses.
 * A field never set stays null, and Gson on its default settings leaves null fields out of the
 * JSON, so the server sees those keys as absent rather than empty. The order of setter calls does
 * not matter, and a second call to the same setter replaces the first value.
 */
package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One order of a bulk completion, as the server takes it: every value as text.
 */
public class OrderFinalizeObject implements Serializable {

    @SerializedName("order_id")
    @Expose
    private String order_id;

    /**
     * The caller turns the number into text, and the exact digits sent depend on how it does that:
     * String.valueOf(12.5) gives "12.5", but String.valueOf(0.1 + 0.2) gives
     * "0.30000000000000004".
     */
    @SerializedName("amount")
    @Expose
    private String amount;

    @SerializedName("type")
    @Expose
    private String type;

    /**
     * This flag goes as a string, not a JSON boolean, so its spelling is whatever the caller
     * passes in. Nothing here checks it.
     */
    @SerializedName("is_online_payment")
    @Expose
    private String is_online_payment;

    @SerializedName("load_id")
    @Expose
    private String load_id;

    @SerializedName("payment_token")
    @Expose
    private String payment_token;

    @SerializedName("customer_password")
    @Expose
    private String customer_password;

    @SerializedName("payment_transaction_id")
    @Expose
    private String payment_transaction_id;

    @SerializedName("payment_currency")
    @Expose
    private String payment_currency;

    @SerializedName("check")
    @Expose
    private String check;

    @SerializedName("card_num")
    @Expose
    private String card_num;

    @SerializedName("card_cvv")
    @Expose
    private String card_cvv;

    /**
     * Because the month is text, a leading zero survives: "07" is sent as "07", where an int field
     * would have sent 7.
     */
    @SerializedName("exp_month")
    @Expose
    private String exp_month;

    @SerializedName("exp_year")
    @Expose
    private String exp_year;

    @SerializedName("mobile_order_status")
    @Expose
    private String mobile_order_status;

    /**
     * Holds whatever text the caller passes. If a numeric id is meant to go here, the caller has
     * to turn it into a string first.
     */
    @SerializedName("skip_reason")
    @Expose
    private String skip_reason;

    @SerializedName("notes")
    @Expose
    private String notes;

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setIs_online_payment(String is_online_payment) {
        this.is_online_payment = is_online_payment;
    }

    public void setLoad_id(String load_id) {
        this.load_id = load_id;
    }

    public void setPayment_token(String payment_token) {
        this.payment_token = payment_token;
    }

    public void setCustomer_password(String customer_password) {
        this.customer_password = customer_password;
    }

    public void setPayment_transaction_id(String payment_transaction_id) {
        this.payment_transaction_id = payment_transaction_id;
    }

    public void setPayment_currency(String payment_currency) {
        this.payment_currency = payment_currency;
    }

    public void setCheck(String check) {
        this.check = check;
    }

    public void setCard_num(String card_num) {
        this.card_num = card_num;
    }

    public void setCard_cvv(String card_cvv) {
        this.card_cvv = card_cvv;
    }

    public void setExp_month(String exp_month) {
        this.exp_month = exp_month;
    }

    public void setExp_year(String exp_year) {
        this.exp_year = exp_year;
    }

    public void setMobile_order_status(String mobile_order_status) {
        this.mobile_order_status = mobile_order_status;
    }

    public void setSkip_reason(String skip_reason) {
        this.skip_reason = skip_reason;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }
}
