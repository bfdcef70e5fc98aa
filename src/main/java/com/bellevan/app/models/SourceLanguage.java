/*
 * A language record that Gson fills, read-only. User uses it for the source language, the target
 * language and the list of target languages. A missing "position" key reads as 0, so that language
 * is not treated as right to left.
 */
package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SourceLanguage implements Serializable {

    @SerializedName("id")
    @Expose
    private long id;

    @SerializedName("name")
    @Expose
    private String name;

    /**
     * 1 is right to left.
     */
    @SerializedName("position")
    @Expose
    private int position;

    @SerializedName("code")
    @Expose
    private String code;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getPosition() {
        return position;
    }

    public String getCode() {
        return code;
    }
}
