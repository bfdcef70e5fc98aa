/*
 * Discount is a Realm-persisted and Gson-read discount reference that holds only its id.
 */
package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import java.io.Serializable;

/** A discount on an order item. */
public class Discount extends RealmObject implements Serializable {

    /**
     * As a RealmObject subclass, its fields are stored by Realm and its getter reads the stored
     * value.
     */
    @SerializedName("id")
    @Expose
    private long id;

    public long getId() {
        return id;
    }
}
