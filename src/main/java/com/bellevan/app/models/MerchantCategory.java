package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A merchant's product category. */
public class MerchantCategory implements Serializable {

    @SerializedName("id")
    @Expose
    private long id;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("image_url")
    @Expose
    private String image_url;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage_url() {
        return image_url;
    }

    // Service categories hold no goods.
    @SerializedName("is_service")
    @Expose
    private boolean is_service;

    public boolean isIs_service() {
        return is_service;
    }

    // 
    @SerializedName("merchant_type_id")
    @Expose
    private long merchant_type_id;

    public long getMerchant_type_id() {
        return merchant_type_id;
    }
}
