/*
 * MProductDTO collects one pending product's fields from the create form through its setters, as
 * plain text apart from the size id, until the create request sends them. It holds the ids of the
 * category and brand, descriptive fields such as description and ingredients, pricing and stock
 * values, codes, dietary and serving details, and image attachment ids. Only name, base price,
 * stock, tax and SKU have getters, so nearly every field is write-only from this class's point of
 * view.
 */
package com.bellevan.app.models;

/**
 * A product on the create form's pending list, as the create-products request sends it (images by
 * their attachment ids).
 */
public class MProductDTO {

    /**
     * There are no Gson annotations, so any JSON made from this object uses the field names as the
     * keys.
     */
    private String category_id;
    private String brand_id;
    private String name;
    private String description;
    /**
     * Price, stock and tax are held as entered text, with no parsing or range check here; for
     * example, "12.50" stays the string "12.50".
     */
    private String base_price;
    private String in_stock;
    private String tax_percentage;
    private String product_sku;
    private String volume;
    private String weight;
    private String bar_code;
    private String external_item_code;
    private String ingredients;
    /**
     * size_id is the only numeric field, so it is 0 until setSize_id is called.
     */
    private int size_id;
    private String image_description;
    private String image_chilli;
    private String image_healthy;
    private String image_vegetarian;
    private String serving_size;
    private String preparation_time;
    private String calories;
    /**
     * The logo and the five image slots are separate fields, so setting one slot leaves the others
     * unchanged; unset slots stay null.
     */
    private String product_logo;
    private String product_image_1;
    private String product_image_2;
    private String product_image_3;
    private String product_image_4;
    private String product_image_5;

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getBase_price() {
        return base_price;
    }

    public void setBase_price(String base_price) {
        this.base_price = base_price;
    }

    public String getIn_stock() {
        return in_stock;
    }

    public void setIn_stock(String in_stock) {
        this.in_stock = in_stock;
    }

    public String getTax_percentage() {
        return tax_percentage;
    }

    public void setTax_percentage(String tax_percentage) {
        this.tax_percentage = tax_percentage;
    }

    public String getProduct_sku() {
        return product_sku;
    }

    public void setProduct_sku(String product_sku) {
        this.product_sku = product_sku;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setBar_code(String bar_code) {
        this.bar_code = bar_code;
    }

    public void setExternal_item_code(String external_item_code) {
        this.external_item_code = external_item_code;
    }

    public void setIngredients(String ingredients) {
        this.ingredients = ingredients;
    }

    /**
     * Any int is accepted here; no check ties it to a known size.
     */
    public void setSize_id(int size_id) {
        this.size_id = size_id;
    }

    public void setImage_description(String image_description) {
        this.image_description = image_description;
    }

    public void setImage_chilli(String image_chilli) {
        this.image_chilli = image_chilli;
    }

    public void setImage_healthy(String image_healthy) {
        this.image_healthy = image_healthy;
    }

    public void setImage_vegetarian(String image_vegetarian) {
        this.image_vegetarian = image_vegetarian;
    }

    public void setServing_size(String serving_size) {
        this.serving_size = serving_size;
    }

    public void setPreparation_time(String preparation_time) {
        this.preparation_time = preparation_time;
    }

    public void setCalories(String calories) {
        this.calories = calories;
    }

    public void setProduct_logo(String product_logo) {
        this.product_logo = product_logo;
    }

    /**
     * The slots are numbered 1 to 5 with no list behind them, so filling a sixth image would need
     * a new field and setter.
     */
    public void setProduct_image_1(String product_image_1) {
        this.product_image_1 = product_image_1;
    }

    public void setProduct_image_2(String product_image_2) {
        this.product_image_2 = product_image_2;
    }

    public void setProduct_image_3(String product_image_3) {
        this.product_image_3 = product_image_3;
    }

    public void setProduct_image_4(String product_image_4) {
        this.product_image_4 = product_image_4;
    }

    public void setProduct_image_5(String product_image_5) {
        this.product_image_5 = product_image_5;
    }
}
