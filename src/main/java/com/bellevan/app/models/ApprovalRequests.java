/*
 * Gson fills the list from the outgoings key; starting as an empty list, it stays empty rather
 * than null when the response has no such key.
 */
package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The salesman's approval requests of the last 15 days.
 */
public class ApprovalRequests implements Serializable {

    @SerializedName("outgoings")
    @Expose
    private List<SubmitRequest> outgoings = new ArrayList<>();

    public List<SubmitRequest> getOutgoings() {
        return outgoings;
    }
}
