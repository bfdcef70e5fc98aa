/*
 * Shows one deal from BaseActivity.selectedDeal and lets the user put some number of it in the
 * cart. show() lists the deal's products and builds two tick lists, for extras and for included
 * products. onProductChecked records the ticks. addToCart saves one cart item per required or
 * ticked product, tagged with the deal's id and scaled by the chosen quantity.
 */
package com.bellevan.app.gotrove.activities;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.bellevan.app.models.Company;
import com.bellevan.app.models.Deals;
import com.bellevan.app.models.OrderItem;
import com.bellevan.app.models.Product;
import com.warehouse.ksa.R;

import java.util.ArrayList;
import java.util.List;

import app.adapters.DealAdapter;
import app.adapters2.ProductAdditionsAdapter;
import base.BaseActivity;

/**
 * A deal of the create-order list (BaseActivity.selectedDeal): its products with their quantities,
 * its extras (with prices) and included products (without) to check, and how many of the deal to
 * put in the cart; its required products and the checked ones go in under the deal's id.
 */
public class CreateDealOrder extends CartQuantityActivity implements ProductAdditionsAdapter.OnProductCheckListener {

    private Deals deal;
    /**
     * Products ticked in either list; a product unticked in one list is removed whatever list
     * ticked it.
     */
    private final List<Product> checked = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_deal_order);
        // The deal must be set before setUp(), which calls show() and price().
        deal = BaseActivity.selectedDeal;
        setUp();
    }

    @Override
    String show(Company company) {
        RecyclerView items = findViewById(R.id.recycler_order_items);
        items.setAdapter(new DealAdapter(this, deal.getProducts(), company, labels));
        List<Product> extras = new ArrayList<>(), included = new ArrayList<>();
        for (Product product : deal.getProducts()) {
            // A product can be both an extra and included, and then appears in both tick lists.
            if (product.getExtras() == 1)
                extras.add(product);
            if (product.getIncluded() == 1)
                included.add(product);
        }
        ((RecyclerView) findViewById(R.id.recycler_extras)).setAdapter(new ProductAdditionsAdapter(this, extras, true, this));
        ((RecyclerView) findViewById(R.id.recycler_included)).setAdapter(new ProductAdditionsAdapter(this, included, false, this));
        return deal.getName();
    }

    @Override
    public void onProductChecked(Product product, int value, int listType) {
        // Value 1 ticks; any other value unticks. A duplicate tick adds the product a second time,
        // and remove takes out one entry per untick.
        if (value == 1)
            checked.add(product);
        else
            checked.remove(product);
    }

    @Override
    double price() {
        return deal.getPrice();
    }

    @Override
    void addToCart() {
        for (Product product : deal.getProducts()) {
            // Required products always go in; the others only if ticked.
            if (product.getRequired() != 1 && !checked.contains(product))
                continue;
            // Example: 2 deals of a product with dealQty 3 give an item of 6; a dealQty of 0
            // counts as 1, giving 2. The cast makes the product a long multiplication.
            OrderItem item = new OrderItem((long) quantity * Math.max(1, product.getDealQty()), product);
            item.setDeal_id(String.valueOf(deal.getId()));
            categoryRepository.saveCartItem(item);
        }
    }
}
