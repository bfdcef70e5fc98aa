/*
 * Gson maps one JSON response onto these fields by the keys in their annotations: the merchant
 * record plus lists of categories, brands, merchant brands, products, sizes and deals. Each list
 * starts as an empty ArrayList, so a key missing from the response leaves an empty list. Each
 * getter hands back that same list, not a copy.
 */
package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/** The signed-in merchant's catalogue as the server sends it for BaseActivity.loadData(1). */
public class MerchantCatalogue {

    @SerializedName("merchant")
    @Expose
    private Merchant merchant;

    @SerializedName("categories")
    @Expose
    private List<MerchantCategory> categories = new ArrayList<>();

    @SerializedName("brands")
    @Expose
    private List<Brand> brands = new ArrayList<>();

    @SerializedName("merchant_brands")
    @Expose
    private List<MerchantBrand> merchant_brands = new ArrayList<>();

    @SerializedName("products")
    @Expose
    private List<Product> products = new ArrayList<>();

    @SerializedName("sizes")
    @Expose
    private List<Sizes> sizes = new ArrayList<>();

    @SerializedName("deals")
    @Expose
    private List<Deals> deals = new ArrayList<>();

    public List<Deals> getDeals() {
        return deals;
    }

    /**
     * Unlike the lists, merchant has no starting value, so this is null when the response lacks
     * the key.
     */
    public Merchant getMerchant() {
        return merchant;
    }

    public List<MerchantCategory> getCategories() {
        return categories;
    }

    public List<Brand> getBrands() {
        return brands;
    }

    public List<MerchantBrand> getMerchant_brands() {
        return merchant_brands;
    }

    public List<Product> getProducts() {
        return products;
    }

    public List<Sizes> getSizes() {
        return sizes;
    }
}
