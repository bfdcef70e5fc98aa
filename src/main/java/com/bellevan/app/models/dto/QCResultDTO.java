/*
 * Ties a list of QCSortingDTO results to one warehouse order and an optional container, for Gson
 * to write as one body.
 */
package com.bellevan.app.models.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The QC results of one warehouse order, item by item.
 */
public class QCResultDTO {

    @SerializedName("warehouse_order")
    @Expose
    private long warehouse_order;

    /**
     * A boxed Long, unlike the primitive warehouse_order: it can be null, and under Gson's default
     * settings it is then left out instead of being sent as 0.
     */
    @SerializedName("container_id")
    @Expose
    private Long container_id;

    @SerializedName("items")
    @Expose
    private List<QCSortingDTO> items;

    public void setWarehouse_order(long warehouse_order) {
        this.warehouse_order = warehouse_order;
    }

    public void setContainer_id(Long container_id) {
        this.container_id = container_id;
    }

    public void setItems(List<QCSortingDTO> items) {
        this.items = items;
    }
}
