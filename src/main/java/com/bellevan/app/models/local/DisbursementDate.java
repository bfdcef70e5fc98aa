package com.bellevan.app.models.local;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A disbursement date as the server writes it ("yyyy-MM-dd HH:mm:ss").
 */
public class DisbursementDate implements Serializable {

    @SerializedName("date")
    @Expose
    private String date;

    public String getDate() {
        return date;
    }
}
