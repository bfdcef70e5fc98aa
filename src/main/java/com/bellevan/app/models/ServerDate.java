/*
 * Holds one date that Gson parses and Realm stores. How the server's text becomes a Date depends
 * on the date format of the Gson instance in use, and text that does not match makes parsing fail.
 */
package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import java.io.Serializable;
import java.util.Date;

/** A date as the server sends it. */
public class ServerDate extends RealmObject implements Serializable {

    @SerializedName("date")
    @Expose
    private Date date;

    public Date getDate() {
        return date;
    }
}
