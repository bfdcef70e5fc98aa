package com.bellevan.app.models.local;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The merchant a disbursement was paid to.
 */
public class DisbursementMerchant implements Serializable {

    @SerializedName("short_name")
    @Expose
    private String short_name;

    public String getShort_name() {
        return short_name;
    }
}
