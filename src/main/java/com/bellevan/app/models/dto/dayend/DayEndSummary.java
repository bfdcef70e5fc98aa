package com.bellevan.app.models.dto.dayend;

import java.util.List;

/** The water day end of the salesman's loadout: its products and its customers' coupons. */
public class DayEndSummary {

    private List<ProductDetail> products;
    private List<LoadOutCouponCodes> coupons;

    public List<ProductDetail> getProducts() {
        return products;
    }

    public List<LoadOutCouponCodes> getCoupons() {
        return coupons;
    }
}
