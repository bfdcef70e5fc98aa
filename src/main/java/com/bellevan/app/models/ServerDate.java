package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import java.io.Serializable;

/**
 * A date as the server sends it, e.g. "2024-05-02 09:30:00.000000".
 */
public class ServerDate extends RealmObject implements Serializable {

    @SerializedName("date")
    @Expose
    private String date;

    public String getDate() {
        return date;
    }
}
