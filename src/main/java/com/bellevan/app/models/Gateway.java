/*
 * Gateway holds one payment gateway's name, profile id and the two SDK keys it is configured with.
 */
package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A company's payment gateway with its mobile SDK keys. */
public class Gateway implements Serializable {

    /**
     * All four fields are strings and are null when their keys are absent.
     */
    @SerializedName("gateway_name")
    @Expose
    private String gateway_name;

    @SerializedName("profile_id")
    @Expose
    private String profile_id;

    @SerializedName("mobile_sdk_server_key")
    @Expose
    private String mobile_sdk_server_key;

    @SerializedName("mobile_sdk_client_key")
    @Expose
    private String mobile_sdk_client_key;

    public String getGateway_name() {
        return gateway_name;
    }

    public String getProfile_id() {
        return profile_id;
    }

    public String getMobile_sdk_server_key() {
        return mobile_sdk_server_key;
    }

    public String getMobile_sdk_client_key() {
        return mobile_sdk_client_key;
    }

    /**
     * The name is the only value with a setter; the profile id and keys come only from JSON.
     */
    public void setGateway_name(String gateway_name) {
        this.gateway_name = gateway_name;
    }
}
