package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import java.io.Serializable;

public class WarehouseAisle extends RealmObject implements Serializable {

    @SerializedName("aisle_label")
    @Expose
    private String aisle_label;

    public String getAisle_label() {
        return aisle_label;
    }

    public void setAisle_label(String aisle_label) {
        this.aisle_label = aisle_label;
    }
}
