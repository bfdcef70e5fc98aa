package com.bellevan.app.models.local;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An asset the customer holds (no screen reads its members).
 */
public class CustomerAsset implements Serializable {

    @SerializedName("id")
    @Expose
    private long id;
}
