/*
 * Holds a delivery's rating and comment as Gson reads them; the rating stays a string, so "1" to
 * "5" must be parsed before any arithmetic.
 */
package com.bellevan.app.models.local;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The customer's rating ("1".."5") and comment on a delivery.
 */
public class Feedback implements Serializable {

    @SerializedName("rating")
    @Expose
    private String rating;

    @SerializedName("comments")
    @Expose
    private String comments;

    public String getRating() {
        return rating;
    }

    public String getComments() {
        return comments;
    }
}
