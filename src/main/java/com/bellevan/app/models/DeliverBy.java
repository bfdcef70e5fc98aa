package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The salesman who delivers an order.
 */
public class DeliverBy implements Serializable {

    @SerializedName("salesman_name")
    @Expose
    private String salesman_name;

    public String getSalesmanName() {
        return salesman_name;
    }
}
