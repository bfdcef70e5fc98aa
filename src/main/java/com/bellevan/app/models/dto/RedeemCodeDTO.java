/*
 * Collects what one redemption request sends, every field a String, filled through setters and
 * written by Gson under the annotated keys.
 */
package com.bellevan.app.models.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The leaflet codes (comma separated) a customer redeems from a loadout's product, and where.
 */
public class RedeemCodeDTO {

    /**
     * The customer, loadout and product ids are Strings, not longs, so callers convert numeric ids
     * before setting them.
     */
    @SerializedName("customer_id")
    @Expose
    private String customerId;

    /**
     * One string holds all the codes, e.g. "A1,B2" is two codes; this class does no splitting or
     * trimming.
     */
    @SerializedName("codes")
    @Expose
    private String codes;

    @SerializedName("address")
    @Expose
    private String address;

    /**
     * Coordinates are text; null ones are dropped from the JSON under Gson's default settings.
     */
    @SerializedName("latitude")
    @Expose
    private String latitude;

    @SerializedName("longitude")
    @Expose
    private String longitude;

    @SerializedName("loadout_id")
    @Expose
    private String loadoutId;

    @SerializedName("product_id")
    @Expose
    private String productId;

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setCodes(String codes) {
        this.codes = codes;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setLoadoutId(String loadoutId) {
        this.loadoutId = loadoutId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
