/*
 * Read from the server, with getters that guard against nulls. created_at starts as "", but an
 * explicit JSON null would still set it to null, so getCreatedAt maps null back to "". The issued
 * asset's status works the same way. request_issued_asset and request_type have no default and can
 * be null.
 */
package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An approval request: its type, its status (1 pending, 3 approved) and, for an asset request,
 * the asset to issue.
 */
public class SubmitRequest implements Serializable {

    @SerializedName("id")
    @Expose
    private int id;

    @SerializedName("request_type")
    @Expose
    private RequestType request_type;

    /**
     * A primitive int, so a missing key reads as 0, which is neither of the documented values 1
     * and 3.
     */
    @SerializedName("status")
    @Expose
    private int status;

    @SerializedName("created_at")
    @Expose
    private String created_at = "";

    @SerializedName("request_issued_asset")
    @Expose
    private RequestIssuedAsset request_issued_asset;

    public int getId() {
        return id;
    }

    public RequestType getRequestType() {
        return request_type;
    }

    public int getStatus() {
        return status;
    }

    public String getCreatedAt() {
        return created_at == null ? "" : created_at;
    }

    /**
     * Null when the JSON has no "request_issued_asset", so callers check for null before reading
     * the asset's fields.
     */
    public RequestIssuedAsset getRequestIssuedAsset() {
        return request_issued_asset;
    }

    /**
     * The kind of request, as an id and name. Only the name can be changed on the device.
     */
    public static class RequestType implements Serializable {

        @SerializedName("id")
        @Expose
        private int id;

        @SerializedName("name")
        @Expose
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /** The asset an asset request issues: type is the approval ("Pending", "Approved"), status its delivery. */
    public static class RequestIssuedAsset implements Serializable {

        @SerializedName("id")
        @Expose
        private int id;

        @SerializedName("type")
        @Expose
        private String type;

        @SerializedName("status")
        @Expose
        private String status = "";

        @SerializedName("asset_name")
        @Expose
        private String asset_name;

        @SerializedName("amount")
        @Expose
        private double amount;

        @SerializedName("quantity")
        @Expose
        private int quantity;

        public int getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        /**
         * Always returns a string: null becomes "", so callers can compare it without a null
         * check.
         */
        public String getStatus() {
            return status == null ? "" : status;
        }

        public String getAssetName() {
            return asset_name;
        }

        public double getAmount() {
            return amount;
        }

        public int getQuantity() {
            return quantity;
        }
    }
}
