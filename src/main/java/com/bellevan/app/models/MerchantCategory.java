/*
 * Gson fills one category from JSON by the keys in the annotations: id, name, image URL, parent
 * id, merchant type id and the brands under it. getListBrands returns the stored list itself,
 * which starts empty, so a missing list_brands key yields an empty list rather than null.
 */
package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** One of the merchant's categories; parent_id is its parent category, or the merchant type for a top one. */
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

    @SerializedName("parent_id")
    @Expose
    private long parent_id;

    @SerializedName("list_brands")
    @Expose
    private List<Brand> list_brands = new ArrayList<>();

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage_url() {
        return image_url;
    }

    /**
     * A primitive long, so a record without parent_id, like one without merchant_type_id, reads as
     * 0 rather than null.
     */
    public long getParent_id() {
        return parent_id;
    }

    public List<Brand> getListBrands() {
        return list_brands;
    }

    // Service categories hold no goods.
    @SerializedName("is_service")
    @Expose
    private boolean is_service;

    @SerializedName("merchant_type_id")
    @Expose
    private long merchant_type_id;

    public long getMerchant_type_id() {
        return merchant_type_id;
    }
}
