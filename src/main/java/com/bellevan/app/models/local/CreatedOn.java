package com.bellevan.app.models.local;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.Date;

import java.io.Serializable;

/**
 * A server time stamp, as the server nests it under its date.
 */
public class CreatedOn implements Serializable {

    @SerializedName("date")
    @Expose
    private Date date;

    public Date getDate() {
        return date;
    }
}
