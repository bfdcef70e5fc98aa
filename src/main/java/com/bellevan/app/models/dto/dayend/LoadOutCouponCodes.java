/*
 * Read from JSON into a DayEndSummary's coupons list, it gives each leaflet's customer, book,
 * code, two worth amounts and redeemed flag through getters. No field carries @Expose; each relies
 * on SerializedName alone.
 */
package com.bellevan.app.models.dto.dayend;

import com.google.gson.annotations.SerializedName;

/** A coupon leaflet of the loadout's customers in the water day end, redeemed or not. */
public class LoadOutCouponCodes {

    /**
     * A boxed Long, so a missing id reads as null, not 0.
     */
    @SerializedName("id")
    private Long id;
    @SerializedName("customer_name")
    private String customerName;
    @SerializedName("book_name")
    private String bookName;
    @SerializedName("leaflet_code")
    private String leafletCode;
    /**
     * Two separate double amounts, read under book_worth_off_tax and book_worth_off_after_tax;
     * neither is computed from the other here.
     */
    @SerializedName("book_worth_off_tax")
    private double bookWorthOffTax;
    @SerializedName("book_worth_off_after_tax")
    private double bookWorthOffAfterTax;
    /**
     * An int flag read from the key "is_redeamed", whose spelling must match the JSON exactly; it
     * defaults to 0 when the key is absent.
     */
    @SerializedName("is_redeamed")
    private int isRedeamed;

    public Long getId() {
        return id;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getBookName() {
        return bookName;
    }

    public String getLeafletCode() {
        return leafletCode;
    }

    public double getBookWorthOffTax() {
        return bookWorthOffTax;
    }

    public double getBookWorthOffAfterTax() {
        return bookWorthOffAfterTax;
    }

    public int getIsRedeamed() {
        return isRedeamed;
    }
}
