/*
 * Holds one product row of the water day end as Gson fills it from the server's snake_case keys;
 * the class has only getters, so its values come solely from deserialisation.
 */
package com.bellevan.app.models.dto.dayend;

import com.google.gson.annotations.SerializedName;

/** A product of the day's loadout in the water day end: loaded, sold and their amounts. */
public class ProductDetail {

    @SerializedName("id")
    private Long id;
    @SerializedName("name")
    private String name;
    /**
     * Boxed, so an absent key stays null rather than 0; the unit price and the amounts below are
     * primitives and read as 0 instead.
     */
    @SerializedName("total_load_out")
    private Double totalLoadOut;
    @SerializedName("total_sold")
    private Double totalSold;
    @SerializedName("unit_price")
    private double unitPrice;
    @SerializedName("total_discount_amount")
    private double totalDiscountAmount;
    @SerializedName("total_amount")
    private double totalAmount;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Double getTotalLoadOut() {
        return totalLoadOut;
    }

    public Double getTotalSold() {
        return totalSold;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public double getTotalDiscountAmount() {
        return totalDiscountAmount;
    }

    public double getTotalAmount() {
        return totalAmount;
    }
}
