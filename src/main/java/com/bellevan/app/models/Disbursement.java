/*
 * Disbursement is a Gson-read payout record with an id, amount text, a nested date and a nested
 * merchant.
 */
package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The payment of an order's collected amount to its merchant.
 */
public class Disbursement implements Serializable {

    @SerializedName("disbursement_id")
    @Expose
    private long disbursement_id;

    /**
     * The amount is kept as the server's text, so it must be parsed before any arithmetic.
     */
    @SerializedName("disbursement_amount")
    @Expose
    private String disbursement_amount;

    /**
     * The date arrives wrapped in its own object; read it through
     * getDate_of_disbursement().getDate(), which fails if the wrapper is null.
     */
    @SerializedName("date_of_disbursement")
    @Expose
    private DisbursementDate date_of_disbursement;

    @SerializedName("merchant")
    @Expose
    private Merchant merchant;

    public long getDisbursement_id() {
        return disbursement_id;
    }

    public String getDisbursement_amount() {
        return disbursement_amount;
    }

    public DisbursementDate getDate_of_disbursement() {
        return date_of_disbursement;
    }

    public Merchant getMerchant() {
        return merchant;
    }

    /** When the disbursement was made. */
    public static class DisbursementDate implements Serializable {

        @SerializedName("date")
        @Expose
        private String date;

        public String getDate() {
            return date;
        }
    }

    /** The merchant paid. */
    public static class Merchant implements Serializable {

        @SerializedName("short_name")
        @Expose
        private String short_name;

        public String getShort_name() {
            return short_name;
        }
    }
}
