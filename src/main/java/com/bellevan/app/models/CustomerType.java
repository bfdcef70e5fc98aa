/*
 * CustomerType is a Gson-read payment type that exposes only its name.
 */
package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A customer's payment terms (cash, credit...).
 */
public class CustomerType implements Serializable {

    /**
     * The name is null if the server leaves it out.
     */
    @SerializedName("name")
    @Expose
    private String name;

    public String getName() {
        return name;
    }
}
