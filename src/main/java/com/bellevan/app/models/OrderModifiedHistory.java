/*
 * Gson fills this and it has no setters, so it is read-only. created_on stays as the server's text
 * and is not parsed into a date, so any reformatting for display has to parse it first.
 */
package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** Who changed an order, and when. */
public class OrderModifiedHistory implements Serializable {

    @SerializedName("created_on")
    @Expose
    private String created_on;

    @SerializedName("first_name")
    @Expose
    private String first_name;

    @SerializedName("last_name")
    @Expose
    private String last_name;

    public String getCreated_on() {
        return created_on;
    }

    public String getFirst_name() {
        return first_name;
    }

    public String getLast_name() {
        return last_name;
    }
}
