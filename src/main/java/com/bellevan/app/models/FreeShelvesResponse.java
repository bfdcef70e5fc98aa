package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.io.Serializable;

/**
 * FreeShelvesResponse is a Realm-persisted response that holds lists of warehouse aisles and
 * shelves.
 */
public class FreeShelvesResponse extends RealmObject implements Serializable {

    /**
     * RealmList is used so Realm can store these lists; both start empty, so an absent key leaves
     * an empty list.
     */
    @SerializedName("warehouse_aisle")
    @Expose
    private RealmList<WarehouseAisle> warehouse_aisle = new RealmList<>();

    @SerializedName("warehouse_shelve")
    @Expose
    private RealmList<WarehouseShelves> warehouse_shelve = new RealmList<>();

    public RealmList<WarehouseAisle> getWarehouse_aisle() {
        return warehouse_aisle;
    }

    /**
     * The shelf list comes from the JSON key warehouse_shelve, spelled exactly as shown.
     */
    public RealmList<WarehouseShelves> getWarehouse_shelve() {
        return warehouse_shelve;
    }
}
