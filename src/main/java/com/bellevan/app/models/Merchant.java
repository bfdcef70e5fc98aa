/*
 * Gson fills the single is_deal int from the JSON key of that name; an absent key leaves it 0.
 */
package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** The signed-in merchant's settings. */
public class Merchant implements Serializable {

    @SerializedName("is_deal")
    @Expose
    private int is_deal;

    public int getIs_deal() {
        return is_deal;
    }
}
