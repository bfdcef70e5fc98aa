/*
 * Wraps one numeric pallet id as an element of ShelvesDTO's pallets list; toString prints that id.
 */
package com.bellevan.app.models.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One pallet to place on a shelf.
 */
public class PalletsDTO {

    /**
     * Numeric here, while AssignPalletDTO sends pallet_id as a String.
     */
    @SerializedName("pallet_id")
    @Expose
    private long pallet_id;

    public void setPallet_id(long pallet_id) {
        this.pallet_id = pallet_id;
    }

    @Override
    public String toString() {
        return "PalletsDTO{" +
                "pallet_id=" + pallet_id + '}';
    }
}
