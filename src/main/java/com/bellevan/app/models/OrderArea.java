package com.bellevan.app.models;

/** The area an order's card shows, with the card's colour: kept per order id by the order cards' host. */
public class OrderArea {

    private String orderId;
    private String orderArea;
    private String orderLocality;
    private int bgColor;

    public String getOrderId() {
        return orderId;
    }

    public String getOrderArea() {
        return orderArea;
    }

    public String getOrderLocality() {
        return orderLocality;
    }

    public int getBgColor() {
        return bgColor;
    }
}
