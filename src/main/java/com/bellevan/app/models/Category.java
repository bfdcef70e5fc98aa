/*
 * Category is a Gson-read category reference that exposes only its id and whether it is a service.
 */
package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A category as a product or brand refers to it. */
public class Category implements Serializable {

    @SerializedName("id")
    @Expose
    private long id;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("is_service")
    @Expose
    private boolean is_service;

    /**
     * Gson can call this no-argument constructor directly; name is read from JSON but has no
     * getter here.
     */
    public Category() {
    }

    public long getId() {
        return id;
    }

    public boolean isIs_service() {
        return is_service;
    }
}
