package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import java.io.Serializable;

/**
 * A product as the server sends it, under the key "item" of an order item.
 */
public class Product extends RealmObject implements Serializable {

    @SerializedName("id")
    @Expose
    private long id;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("sku_barcode")
    @Expose
    private String barCode;

    @SerializedName("image_url")
    @Expose
    private String image_url;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getBarCode() {
        return barCode;
    }

    public String getImage_url() {
        return image_url;
    }
}
