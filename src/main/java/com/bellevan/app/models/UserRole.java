/*
 * Holds a role read from JSON by Gson under the keys "id" and "name"; only the id has a getter.
 */
package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A user's role (10: field service technician). */
public class UserRole implements Serializable {

    @SerializedName("id")
    @Expose
    private long id;

    @SerializedName("name")
    @Expose
    private String name;

    public long getId() {
        return id;
    }
}
