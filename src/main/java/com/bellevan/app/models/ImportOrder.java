package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One order read from an import sheet: a row's cells under the column names of the import
 * template, as text; the server checks and converts them.
 */
public class ImportOrder implements Serializable {

    @SerializedName("reference_id")
    @Expose
    private String reference_id;

    @SerializedName("receiver_name")
    @Expose
    private String receiver_name;

    @SerializedName("receiver_phone_number")
    @Expose
    private String receiver_phone_number;

    @SerializedName("receiver_address")
    @Expose
    private String receiver_address;

    @SerializedName("city")
    @Expose
    private String city;

    @SerializedName("postcode")
    @Expose
    private String postcode;

    @SerializedName("weight")
    @Expose
    private String weight;

    @SerializedName("pieces")
    @Expose
    private String pieces;

    @SerializedName("cod_amount")
    @Expose
    private String cod_amount;

    @SerializedName("order_amount")
    @Expose
    private String order_amount;

    @SerializedName("delivery_date")
    @Expose
    private String delivery_date;

    @SerializedName("order_notes")
    @Expose
    private String order_notes;
}
