/*
 * Holds the text the work flow rows show, each field preset to its English wording so a screen has
 * readable labels even when no translation replaces it. Setters swap in the chosen language's
 * text. Only the six asset labels also have getters here.
 */
package com.bellevan.app.models.labels;

/**
 * The work flow rows' labels in the chosen language; each starts as the English text.
 */
public class WorkFlowLabel {

    /**
     * The first four asset labels end in a colon and space, so a value can be appended straight
     * after them; the two delivery labels are bare status words.
     */
    private String str_asset_name = "Asset Name : ";
    private String str_asset_amount = "Amount : ";
    private String str_asset_qty = "Quantity : ";
    private String str_asset_status = "Status : ";
    private String str_asset_deliver = "Delivered";
    private String str_asset_deliver_status = "Pending Delivery";
    /**
     * Upper-case request-type headings; they can only be written here, through setters that take
     * the translated text.
     */
    private String DAMAGE_PRODUCT_REQUEST = "DAMAGE PRODUCT REQUEST";
    private String FREE_PRODUCT_REQUEST = "FREE PRODUCT REQUEST";
    private String UPDATE_CUSTOMER_REQUEST = "UPDATE CUSTOMER REQUEST";
    private String ISSUE_ASSET_REQUEST = "ISSUE ASSETS REQUEST";
    private String CUSTOMER_REQUEST = "CUSTOMER REQUEST";
    private String PRODUCTS_REQUEST = "PRODUCTS REQUEST";
    /**
     * Column headings of the product table; the price heading names the AED currency in its
     * default English text.
     */
    private String str_product_name = "Name";
    private String str_product_price = "Price (AED)";
    private String str_product_qty = "Qty";

    public String getStr_asset_name() {
        return str_asset_name;
    }

    public void setStr_asset_name(String str_asset_name) {
        this.str_asset_name = str_asset_name;
    }

    public String getStr_asset_amount() {
        return str_asset_amount;
    }

    public void setStr_asset_amount(String str_asset_amount) {
        this.str_asset_amount = str_asset_amount;
    }

    public String getStr_asset_qty() {
        return str_asset_qty;
    }

    public void setStr_asset_qty(String str_asset_qty) {
        this.str_asset_qty = str_asset_qty;
    }

    public String getStr_asset_status() {
        return str_asset_status;
    }

    public void setStr_asset_status(String str_asset_status) {
        this.str_asset_status = str_asset_status;
    }

    public String getStr_asset_deliver() {
        return str_asset_deliver;
    }

    public void setStr_asset_deliver(String str_asset_deliver) {
        this.str_asset_deliver = str_asset_deliver;
    }

    public String getStr_asset_deliver_status() {
        return str_asset_deliver_status;
    }

    public void setStr_asset_deliver_status(String str_asset_deliver_status) {
        this.str_asset_deliver_status = str_asset_deliver_status;
    }

    /**
     * These setters take a parameter named text and assign the upper-case fields directly, so no
     * this. prefix is needed.
     */
    public void setDAMAGE_PRODUCT_REQUEST(String text) {
        DAMAGE_PRODUCT_REQUEST = text;
    }

    public void setFREE_PRODUCT_REQUEST(String text) {
        FREE_PRODUCT_REQUEST = text;
    }

    public void setUPDATE_CUSTOMER_REQUEST(String text) {
        UPDATE_CUSTOMER_REQUEST = text;
    }

    public void setISSUE_ASSET_REQUEST(String text) {
        ISSUE_ASSET_REQUEST = text;
    }

    public void setCUSTOMER_REQUEST(String text) {
        CUSTOMER_REQUEST = text;
    }

    public void setPRODUCTS_REQUEST(String text) {
        PRODUCTS_REQUEST = text;
    }

    public void setStr_product_name(String str_product_name) {
        this.str_product_name = str_product_name;
    }

    public void setStr_product_price(String str_product_price) {
        this.str_product_price = str_product_price;
    }

    public void setStr_product_qty(String str_product_qty) {
        this.str_product_qty = str_product_qty;
    }
}
