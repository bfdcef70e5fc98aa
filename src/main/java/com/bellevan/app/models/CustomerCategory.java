/*
 * CustomerCategory is a Gson-read category with an id and a name.
 */
package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A customer's category (for example Cash or Company Credit).
 */
public class CustomerCategory implements Serializable {

    /**
     * The id is 0 and the name is null when their keys are missing.
     */
    @SerializedName("id")
    @Expose
    private long id;

    @SerializedName("name")
    @Expose
    private String name;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
