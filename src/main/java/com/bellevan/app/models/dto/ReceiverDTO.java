package com.bellevan.app.models.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * What the receive screen posts: the order and the items received for it.
 */
public class ReceiverDTO {

    @SerializedName("order_id")
    @Expose
    private long order_id;

    @SerializedName("products")
    @Expose
    private List<ReceiverProductDTO> products;

    public void setOrder_id(long order_id) {
        this.order_id = order_id;
    }

    public void setProducts(List<ReceiverProductDTO> products) {
        this.products = products;
    }
}
