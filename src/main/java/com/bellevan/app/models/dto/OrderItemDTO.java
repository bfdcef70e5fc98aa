/*
 * Describes one order line for the server: the product, quantity, discount, deposit, item-kind
 * flags, day count, weight and size, and the deal link. Callers fill it through setters only, and
 * OrderDTO holds a list of these.
 */
package com.bellevan.app.models.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** One item of an order sent to the server. */
public class OrderItemDTO implements Serializable {

    @SerializedName("product_id")
    @Expose
    private long productId;

    /**
     * quantity is a long here, while CourierOrderDTO.Item and PalletProductDTO use int.
     */
    @SerializedName("quantity")
    @Expose
    private long quantity;

    @SerializedName("discount_id")
    @Expose
    private long discountId;

    @SerializedName("deposit_amount")
    @Expose
    private double depositAmount;

    /**
     * is_extra, is_temp and is_regular are int flags; as primitives, each is sent as 0 when not
     * set.
     */
    @SerializedName("is_extra")
    @Expose
    private int is_extra;

    @SerializedName("is_temp")
    @Expose
    private int is_temp;

    @SerializedName("is_regular")
    @Expose
    private int is_regular;

    @SerializedName("no_of_days")
    @Expose
    private int no_of_days;

    @SerializedName("item_weight")
    @Expose
    private double itemWeight;

    /**
     * There are two size values: itemSize is numeric and order_item_size is text, and each is set
     * on its own.
     */
    @SerializedName("item_size")
    @Expose
    private double itemSize;

    @SerializedName("order_item_size")
    @Expose
    private String order_item_size;

    /**
     * deal_id and deal_index stay 0 when their setters are not called, and 0 is what gets written
     * for them.
     */
    @SerializedName("deal_id")
    @Expose
    private long deal_id;

    @SerializedName("deal_index")
    @Expose
    private int deal_index;

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public void setQuantity(long quantity) {
        this.quantity = quantity;
    }

    public void setDiscountId(long discountId) {
        this.discountId = discountId;
    }

    public void setDepositAmount(double depositAmount) {
        this.depositAmount = depositAmount;
    }

    public void setIs_extra(int is_extra) {
        this.is_extra = is_extra;
    }

    public void setIs_temp(int is_temp) {
        this.is_temp = is_temp;
    }

    public void setIs_regular(int is_regular) {
        this.is_regular = is_regular;
    }

    public void setNo_of_days(int no_of_days) {
        this.no_of_days = no_of_days;
    }

    public void setItemWeight(double itemWeight) {
        this.itemWeight = itemWeight;
    }

    public void setItemSize(double itemSize) {
        this.itemSize = itemSize;
    }

    public void setOrder_item_size(String order_item_size) {
        this.order_item_size = order_item_size;
    }

    public void setDeal_id(long deal_id) {
        this.deal_id = deal_id;
    }

    public void setDeal_index(int deal_index) {
        this.deal_index = deal_index;
    }
}
