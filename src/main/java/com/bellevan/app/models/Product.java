/*
 * A product that Gson reads and that Realm can store. It carries stock per warehouse, price and
 * tax, menu and deal details, and a per-distance pricing flag. The RealmList fields start empty,
 * so a missing key gives an empty list rather than null. isHeading is transient, so Gson and Realm
 * both skip it: the flag is lost whenever the object is stored or read again. Only the id, name,
 * stock, order id and heading flag have setters; every other value stays as the server sent it.
 */
package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.io.Serializable;

public class Product extends RealmObject implements Serializable {

    @SerializedName("id")
    @Expose
    private long id;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("image_url")
    @Expose
    private String image_url;

    @SerializedName("sku_barcode_image")
    @Expose
    private String sku_barcode_image;

    /**
     * The Java name differs from the JSON key, so renaming this field keeps the mapping as long as
     * the annotation keeps "sku_barcode".
     */
    @SerializedName("sku_barcode")
    @Expose
    private String barCode;

    @SerializedName("sku_code")
    @Expose
    private String skuCode;

    /**
     * A missing key reads as 0. setInStock lets the device change the count without a round trip
     * to the server.
     */
    @SerializedName("in_stock")
    @Expose
    private long inStock;

    @SerializedName("order_id")
    @Expose
    private long order_id;

    /**
     * Starts as an empty list, so getWarehouseStocks returns a list even when the JSON has no
     * "warehouse_stocks". An explicit null in the JSON still replaces it with null.
     */
    @SerializedName("warehouse_stocks")
    @Expose
    private RealmList<WarehouseStock> warehouseStocks = new RealmList<>();

    /**
     * price is a number here, while promo_price and ProductPromos prices are text. Comparing the
     * two kinds of price needs a parse.
     */
    @SerializedName("price")
    @Expose
    private double price;

    @SerializedName("tax")
    @Expose
    private double tax;

    @SerializedName("description")
    @Expose
    private String description;

    @SerializedName("category")
    @Expose
    private Category category;

    @SerializedName("brand")
    @Expose
    private Brand brand;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getSku_barcode_image() {
        return sku_barcode_image;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public long getInStock() {
        return inStock;
    }

    public void setInStock(long inStock) {
        this.inStock = inStock;
    }

    public long getOrder_id() {
        return order_id;
    }

    public void setOrder_id(long order_id) {
        this.order_id = order_id;
    }

    public RealmList<WarehouseStock> getWarehouseStocks() {
        return warehouseStocks;
    }

    public String getBarCode() {
        return barCode;
    }

    // The courier order form.
    /** 1 when the price is per kilometre of the trip. */
    @SerializedName("is_distance")
    @Expose
    private int isDistance;

    public double getPrice() {
        return price;
    }

    public double getTax() {
        return tax;
    }

    public String getDescription() {
        return description;
    }

    public Category getCategory() {
        return category;
    }

    public Brand getBrand() {
        return brand;
    }

    // The merchant's menu and deals.

    @SerializedName("image_description")
    @Expose
    private String image_description;

    @SerializedName("image_chilli")
    @Expose
    private String image_chilli;

    @SerializedName("image_healthy")
    @Expose
    private String image_healthy;

    @SerializedName("promos")
    @Expose
    private RealmList<ProductPromos> promos = new RealmList<>();

    /**
     * Defaults to 0 when the key is missing, so a 0 cannot be told apart from a missing promo
     * code.
     */
    @SerializedName("promo_code")
    @Expose
    private long promo_code;

    @SerializedName("promo_price")
    @Expose
    private String promo_price;

    /**
     * dealQty, extras, included and required are ints that read 0 when missing, so callers compare
     * them with numbers rather than treat them as booleans.
     */
    @SerializedName("deal_qty")
    @Expose
    private int dealQty;

    @SerializedName("extras")
    @Expose
    private int extras;

    /** In a deal: 1 when the product comes with it, is required, (extras) is an extra. */
    @SerializedName("included")
    @Expose
    private int included;

    @SerializedName("required")
    @Expose
    private int required;

    /** Set on the category rows a list puts between products; never from the server. */
    private transient boolean isHeading;

    public String getImage_description() {
        return image_description;
    }

    public String getImage_chilli() {
        return image_chilli;
    }

    public String getImage_healthy() {
        return image_healthy;
    }

    public RealmList<ProductPromos> getPromos() {
        return promos;
    }

    public long getPromo_code() {
        return promo_code;
    }

    public String getPromo_price() {
        return promo_price;
    }

    public int getDealQty() {
        return dealQty;
    }

    public int getExtras() {
        return extras;
    }

    public int getIncluded() {
        return included;
    }

    public int getRequired() {
        return required;
    }

    /**
     * Only a caller's setHeading(true) makes this true. The server never does, and the flag is
     * gone after a round trip through Realm or Gson.
     */
    public boolean isHeading() {
        return isHeading;
    }

    public void setHeading(boolean heading) {
        isHeading = heading;
    }

    public int getIsDistance() {
        return isDistance;
    }

    /**
     * taxPercent and tax are separate values. Nothing here derives one from the other: a price of
     * 100 with taxPercent 15 does not fill tax with 15.
     */
    @SerializedName("tax_percent")
    @Expose
    private double taxPercent;

    public double getTaxPercent() {
        return taxPercent;
    }
}
