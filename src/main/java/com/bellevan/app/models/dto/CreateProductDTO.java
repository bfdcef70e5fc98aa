package com.bellevan.app.models.dto;

/** The create-products request: the pending products as one JSON text. */
public class CreateProductDTO {

    private String product_data;

    public void setProduct_data(String product_data) {
        this.product_data = product_data;
    }
}
