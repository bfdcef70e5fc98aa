/*
 * Holds one verified parcel read from JSON: its tracking id and a scan_state that Gson maps to an
 * OrderStates value.
 */
package com.bellevan.app.models.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.bellevan.app.models.OrderStates;

import java.io.Serializable;

/** A verified parcel's tracking id and its scan state. */
public class ScanOrderResult implements Serializable {

    @SerializedName("tracking_id")
    @Expose
    private String tracking_id;

    /**
     * If the JSON holds a name that OrderStates does not define, Gson's enum mapping leaves this
     * null, so check it before use.
     */
    @SerializedName("scan_state")
    @Expose
    private OrderStates scan_state;

    public String getTracking_id() {
        return tracking_id;
    }

    public OrderStates getScan_state() {
        return scan_state;
    }
}
