package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A merchant's brand, under one of its categories (and the categories it belongs to). */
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

    @SerializedName("list_category")
    @Expose
    private List<Category> list_category = new ArrayList<>();

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public MerchantCategory getCategory() {
        return category;
    }

    public List<Category> getListCategory() {
        return list_category;
    }
}
