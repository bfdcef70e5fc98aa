package com.bellevan.app.models;

import com.google.gson.annotations.SerializedName;

/** An asset's serial number in the salesman's hands: its condition and the kind of asset. */
public class AssetsSerialNo {

    @SerializedName("id")
    private long id;
    @SerializedName("serial_no")
    private String serialNo;
    @SerializedName("serial_type")
    private String serialType;
    @SerializedName("asset_id")
    private int assetId;

    public long getId() {
        return id;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public String getSerialType() {
        return serialType;
    }

    public int getAssetId() {
        return assetId;
    }
}
