/*
 * Drivers is a driver record filled by Gson or by its setters, with an id, first and last name,
 * and username.
 */
package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A driver of the company, as the driver filter lists them.
 */
public class Drivers implements Serializable {

    @SerializedName("id")
    @Expose
    private long id;

    @SerializedName("firstName")
    @Expose
    private String firstName;

    @SerializedName("lastName")
    @Expose
    private String lastName;

    @SerializedName("username")
    @Expose
    private String username;

    /**
     * Each field except username has a getter and a setter, so code can build a driver entry by
     * hand without JSON.
     */
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    /**
     * The username can be set but has no getter in this class.
     */
    public void setUsername(String username) {
        this.username = username;
    }
}
