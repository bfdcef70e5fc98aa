package com.bellevan.app.gotrove.activities;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.bellevan.app.models.Company;
import com.bellevan.app.models.Deals;
import com.bellevan.app.models.OrderItem;
import com.bellevan.app.models.Product;
import com.warehouse.ksa.R;

import app.adapters.DealAdapter;
import base.BaseActivity;

/**
 * A deal of the create-order list (BaseActivity.selectedDeal): its products with their quantities,
 * and how many of the deal to put in the cart; each product goes in under the deal's id.
 */
public class CreateDealOrder extends CartQuantityActivity {

    private Deals deal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_deal_order);
        deal = BaseActivity.selectedDeal;
        setUp();
    }

    @Override
    String show(Company company) {
        RecyclerView items = findViewById(R.id.recycler_order_items);
        items.setAdapter(new DealAdapter(this, deal.getProducts(), company, labels));
        return deal.getName();
    }

    @Override
    double price() {
        return deal.getPrice();
    }

    @Override
    void addToCart() {
        for (Product product : deal.getProducts()) {
            OrderItem item = new OrderItem((long) quantity * Math.max(1, product.getDealQty()), product);
            item.setDeal_id(String.valueOf(deal.getId()));
            categoryRepository.saveCartItem(item);
        }
    }
}
