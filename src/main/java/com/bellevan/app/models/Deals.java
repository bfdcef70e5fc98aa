package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A deal ordered, with its amount. */
public class Deals implements Serializable {

    @SerializedName("id")
    @Expose
    private long id;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("deal_amount")
    @Expose
    private String deal_amount;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDeal_amount() {
        return deal_amount;
    }
}
