package com.bellevan.app.gotrove.activities;

import android.os.Bundle;

import com.bellevan.app.models.Deals;
import com.bellevan.app.models.OrderItem;
import com.bellevan.app.models.Product;
import com.warehouse.ksa.R;

import callbacks.ResponseCallback;
import utils.Translator;

/**
 * Edits the deal the deals list handed over in Translator.selectedDeal: the create form, filled
 * with its name, price and products.
 */
public class EditDealsActivity extends CreateDealsActivity {

    private Deals deal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        deal = Translator.selectedDeal;
        for (Product product : deal.getProducts()) {
            OrderItem item = new OrderItem(product.getDealQty(), product);
            item.setIncluded(product.getIncluded());
            item.setRequired(product.getRequired());
            item.setExtra(product.getExtras());
            items.add(item);
        }
        super.onCreate(savedInstanceState);
        titleText.setText(Translator.translate(getString(R.string.merchant_edit_deal), labels));
        saveButton.setText(Translator.translate(getString(R.string.merchant_update), labels));
        nameInput.setText(deal.getName());
        priceInput.setText(String.valueOf(deal.getPrice()));
    }

    @Override
    protected void save(String name, double price, ResponseCallback<Deals> callback) {
        apiClient.updateDeal(deal.getId(), name, price, items, callback);
    }
}
