package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A merchant type, whose categories the merchant sells. */
public class MerchantTypes implements Serializable {

    @SerializedName("id")
    @Expose
    private long id;

    public long getId() {
        return id;
    }
}
