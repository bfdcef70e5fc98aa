package com.bellevan.app.models.local;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A payout of an order's collected amount to its merchant.
 */
public class Disbursement implements Serializable {

    @SerializedName("disbursement_id")
    @Expose
    private long disbursement_id;

    @SerializedName("disbursement_amount")
    @Expose
    private String disbursement_amount;

    @SerializedName("date_of_disbursement")
    @Expose
    private DisbursementDate date_of_disbursement;

    @SerializedName("merchant")
    @Expose
    private DisbursementMerchant merchant;

    public long getDisbursement_id() {
        return disbursement_id;
    }

    public String getDisbursement_amount() {
        return disbursement_amount;
    }

    public DisbursementDate getDate_of_disbursement() {
        return date_of_disbursement;
    }

    public DisbursementMerchant getMerchant() {
        return merchant;
    }
}
