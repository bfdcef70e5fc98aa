/*
 * Names one product, its count and its source order, as one entry of AssignPalletDTO's
 * pallets_items list.
 */
package com.bellevan.app.models.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One product on a pallet: how many, from which order.
 */
public class PalletProductDTO {

    @SerializedName("product_id")
    @Expose
    private long product_id;

    /**
     * The count is an int, while both ids are longs.
     */
    @SerializedName("quantity")
    @Expose
    private int quantity;

    @SerializedName("order_id")
    @Expose
    private long order_id;

    public void setProduct_id(long product_id) {
        this.product_id = product_id;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setOrder_id(long order_id) {
        this.order_id = order_id;
    }

    /**
     * Prints all three fields; AssignPalletDTO.toString shows its list through this method.
     */
    @Override
    public String toString() {
        return "PalletProductDTO{" +
                "product_id=" + product_id + ", " +
                "quantity=" + quantity + ", " +
                "order_id=" + order_id + '}';
    }
}
