/*
 * Supplies the product-specific parts that CartQuantityActivity asks for. show fills the
 * description and picture and returns the name, price gives the unit price, and addToCart stores
 * an OrderItem of the chosen quantity. The product is read from AppState before setUp is called,
 * so it is already set for anything setUp triggers.
 */
package com.bellevan.app.gotrove.activities;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellevan.app.models.Company;
import com.bellevan.app.models.OrderItem;
import com.bellevan.app.models.Product;
import com.warehouse.ksa.R;

import state.AppState;
import utils.ImageLoader;

/**
 * A product of the create-order list (AppState.selectedProduct): its picture, description and
 * price, and a quantity to put in the cart.
 */
public class ProductDetailActivity extends CartQuantityActivity {

    private Product product;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);
        product = AppState.selectedProduct;
        setUp();
    }

    @Override
    String show(Company company) {
        ((TextView) findViewById(R.id.tv_product_description)).setText(product.getDescription());
        ImageView image = findViewById(R.id.iv_product_image);
        // An absent or empty URL goes straight to the placeholder image without starting a load.
        if (product.getImage_url() != null && product.getImage_url().length() > 0)
            ImageLoader.load(product.getImage_url(), R.drawable.icon_no_image, image);
        else
            image.setImageResource(R.drawable.icon_no_image);
        return product.getName();
    }

    @Override
    double price() {
        return product.getPrice();
    }

    @Override
    void addToCart() {
        // quantity is the parent's field, holding whatever the user has chosen when this is
        // called.
        categoryRepository.saveCartItem(new OrderItem(quantity, product));
    }
}
