/*
 * Brand is a Gson-read record of a brand: its id, name and image URL, plus the category it belongs
 * to, both as one object and as a list.
 */
package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A brand of the merchant, tied to the category it was created with. */
public class Brand implements Serializable {

    @SerializedName("id")
    @Expose
    private long id;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("image_url")
    @Expose
    private String image_url;

    @SerializedName("category")
    @Expose
    private Category category;

    /**
     * The list is created empty, so it stays empty rather than null when the JSON has no
     * list_category key; an explicit JSON null still replaces it with null.
     */
    @SerializedName("list_category")
    @Expose
    private List<Category> list_category = new ArrayList<>();

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage_url() {
        return image_url;
    }

    public Category getCategory() {
        return category;
    }

    public List<Category> getListCategory() {
        return list_category;
    }
}
