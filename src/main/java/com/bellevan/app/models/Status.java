package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import java.io.Serializable;

/** An order's status as the server sends it: its id (3 delivered, 10 skipped...) and name. */
public class Status extends RealmObject implements Serializable {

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

    /** The status an order made on the device takes when delivered (3), collected (9) or skipped (10). */
    public static Status createDeliverStatus() {
        return of(3, "Delivered");
    }

    public static Status createCollectStatus() {
        return of(9, "Collected");
    }

    public static Status createSkippedStatus() {
        return of(10, "Skipped");
    }

    private static Status of(long id, String name) {
        Status status = new Status();
        status.id = id;
        status.name = name;
        return status;
    }
}
