/*
 * Stores one aisle as a Realm object filled from JSON: a numeric aisle_id, a display name and a
 * separate aisle_label, each with its own getter.
 */
package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import java.io.Serializable;

public class WarehouseAisle extends RealmObject implements Serializable {

    @SerializedName("aisle_label")
    @Expose
    private String aisle_label;

    /**
     * The numeric key of the aisle; name and aisle_label are kept as separate text fields.
     */
    @SerializedName("aisle_id")
    @Expose
    private long aisle_id;

    @SerializedName("name")
    @Expose
    private String name;

    public long getAisle_id() {
        return aisle_id;
    }

    public String getName() {
        return name;
    }

    public String getAisle_label() {
        return aisle_label;
    }
}
