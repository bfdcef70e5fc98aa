package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A brand as the merchant's brand list gives it: its id and the categories it belongs to. */
public class MerchantBrand implements Serializable {

    @SerializedName("id")
    @Expose
    private long id;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("category")
    @Expose
    private Category category;

    @SerializedName("list_category")
    @Expose
    private List<Category> list_category = new ArrayList<>();

    public long getId() {
        return id;
    }

    public Category getCategory() {
        return category;
    }

    public List<Category> getListCategory() {
        return list_category;
    }
}
