/*
 * Nests a Warehouse, a WarehouseAisle and a WarehouseShelves object with three counts and a
 * location, all read from one JSON object. As a RealmObject, its nested Realm objects are stored
 * as links to other Realm objects rather than as copies of their fields.
 */
package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import java.io.Serializable;

/**
 * Where a product is held: warehouse, aisle and shelf, with its stock, held and damaged counts.
 */
public class WarehouseStock extends RealmObject implements Serializable {

    @SerializedName("warehouse")
    @Expose
    private Warehouse warehouse;

    /**
     * The JSON key is "alise", so the annotation must keep that exact spelling whatever the field
     * is called.
     */
    @SerializedName("alise")
    @Expose
    private WarehouseAisle alise;

    @SerializedName("shelve")
    @Expose
    private WarehouseShelves shelve;

    /**
     * The counts are primitive longs, so each reads as 0 when its key is absent from the JSON.
     */
    @SerializedName("stock")
    @Expose
    private long stock;

    @SerializedName("hold")
    @Expose
    private long hold;

    @SerializedName("damage_stock")
    @Expose
    private long damage_stock;

    /**
     * Coordinates arrive as text, not numbers, so they must be parsed before any math; a missing
     * key leaves them null.
     */
    @SerializedName("latitude")
    @Expose
    private String latitude;

    @SerializedName("longitude")
    @Expose
    private String longitude;

    public Warehouse getWarehouse() {
        return warehouse;
    }

    public WarehouseAisle getAlise() {
        return alise;
    }

    public WarehouseShelves getShelve() {
        return shelve;
    }

    public long getStock() {
        return stock;
    }

    public long getHold() {
        return hold;
    }

    public long getDamage_stock() {
        return damage_stock;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
