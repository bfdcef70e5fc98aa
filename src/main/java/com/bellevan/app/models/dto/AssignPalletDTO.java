/*
 * Builds the JSON body that pairs one pallet id with the PalletProductDTO entries placed on it.
 * Callers set both fields, and Gson writes them under "pallet_id" and "pallets_items".
 */
package com.bellevan.app.models.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts sorted products on one pallet (body of the assign-pallet call).
 */
public class AssignPalletDTO {

    @SerializedName("pallet_id")
    @Expose
    private String pallet_id;

    /**
     * Starts as an empty list, so an unset body still sends []; setPallets_items replaces this
     * list, and passing null drops the key under Gson's default settings.
     */
    @SerializedName("pallets_items")
    @Expose
    private List<PalletProductDTO> pallets_items = new ArrayList<>();

    public void setPallet_id(String pallet_id) {
        this.pallet_id = pallet_id;
    }

    public void setPallets_items(List<PalletProductDTO> pallets_items) {
        this.pallets_items = pallets_items;
    }

    /**
     * Prints the list through each PalletProductDTO's own toString.
     */
    @Override
    public String toString() {
        return "AssignPalletDTO{" +
                "pallet_id=" + pallet_id + ", " +
                "pallets_items=" + pallets_items + '}';
    }
}
