/*
 * Sends one aisle, shelf and forklift together with the PalletsDTO entries to put there. Callers
 * set each id and the pallet list before Gson writes the body.
 */
package com.bellevan.app.models.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Places pallets on one aisle's shelf with one forklift (body of the assign-pallets call).
 */
public class ShelvesDTO {

    /**
     * The ids are primitive longs, so a skipped setter call sends 0 rather than omitting the key.
     */
    @SerializedName("aisle_id")
    @Expose
    private long aisle_id;

    @SerializedName("shelve_id")
    @Expose
    private long shelve_id;

    @SerializedName("forklift_id")
    @Expose
    private long forklift_id;

    /**
     * Starts empty, so an unset list goes out as []; setPallets puts the caller's list in place
     * without copying it.
     */
    @SerializedName("pallets")
    @Expose
    private List<PalletsDTO> pallets = new ArrayList<>();

    public void setAisle_id(long aisle_id) {
        this.aisle_id = aisle_id;
    }

    public void setShelve_id(long shelve_id) {
        this.shelve_id = shelve_id;
    }

    public void setForklift_id(long forklift_id) {
        this.forklift_id = forklift_id;
    }

    public void setPallets(List<PalletsDTO> pallets) {
        this.pallets = pallets;
    }

    /**
     * Prints the pallets through PalletsDTO.toString, e.g. pallets=[PalletsDTO{pallet_id=5}].
     */
    @Override
    public String toString() {
        return "ShelvesDTO{" +
                "aisle_id=" + aisle_id + ", " +
                "shelve_id=" + shelve_id + ", " +
                "forklift_id=" + forklift_id + ", " +
                "pallets=" + pallets + '}';
    }
}
