package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A merchant's brand, under one of its categories. */
public class MerchantBrand implements Serializable {

    @SerializedName("id")
    @Expose
    private long id;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("category")
    @Expose
    private MerchantCategory category;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public MerchantCategory getCategory() {
        return category;
    }
}
