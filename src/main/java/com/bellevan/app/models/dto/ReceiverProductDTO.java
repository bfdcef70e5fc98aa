/*
 * Describes one received item for ReceiverDTO's products list; the caller sets all three fields,
 * and Gson writes them under snake_case keys.
 */
package com.bellevan.app.models.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One received item: the product, its barcode and the quantity received.
 */
public class ReceiverProductDTO {

    @SerializedName("product_id")
    @Expose
    private long product_id;

    /**
     * Kept as text, so any leading zeros in a scanned code are preserved.
     */
    @SerializedName("bar_code")
    @Expose
    private String bar_code;

    @SerializedName("quantity")
    @Expose
    private int quantity;

    public void setProduct_id(long product_id) {
        this.product_id = product_id;
    }

    public void setBar_code(String bar_code) {
        this.bar_code = bar_code;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }
}
