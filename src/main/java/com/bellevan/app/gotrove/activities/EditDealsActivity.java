/*
 * Edits a deal by reusing the create-deal form. onCreate fills the inherited items from the deal's
 * products before the superclass builds the form, then relabels the form, fills in the name and
 * price, and lists the items with their prices above the product list. Product changes go through
 * the superclass's bookkeeping and then reprice the list. Tapping an item's action scrolls the
 * product list to that product, and save sends an update for the deal's id instead of a new deal.
 */
package com.bellevan.app.gotrove.activities;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.bellevan.app.models.Deals;
import com.bellevan.app.models.OrderItem;
import com.bellevan.app.models.Product;
import com.warehouse.ksa.R;

import app.adapters.EditDealItemAdapter;
import callbacks.ResponseCallback;
import utils.Translator;

/**
 * Edits the deal the deals list handed over in Translator.selectedDeal: the create form, filled
 * with its name, price and products, and above it the deal's items, each one's edit action
 * bringing its product up in the form.
 */
public class EditDealsActivity extends CreateDealsActivity implements EditDealItemAdapter.ItemActionListener {

    private Deals deal;
    private EditDealItemAdapter itemAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The deal is read from the static Translator.selectedDeal, which must be set before this
        // activity starts.
        deal = Translator.selectedDeal;
        // Each product's deal quantity and three flags become an item before super.onCreate, which
        // builds the product adapter with this list.
        for (Product product : deal.getProducts()) {
            OrderItem item = new OrderItem(product.getDealQty(), product);
            item.setIncluded(product.getIncluded());
            item.setRequired(product.getRequired());
            item.setExtra(product.getExtras());
            items.add(item);
        }
        // The inherited views only exist after this call, so the setText calls below must come
        // after it.
        super.onCreate(savedInstanceState);
        titleText.setText(Translator.translate(getString(R.string.merchant_edit_deal), labels));
        saveButton.setText(Translator.translate(getString(R.string.merchant_update), labels));
        nameInput.setText(deal.getName());
        priceInput.setText(String.valueOf(deal.getPrice()));
        // The adapter is given the same items list the form edits, and showItems tells it when the
        // items change.
        itemAdapter = new EditDealItemAdapter(this, items, this, true, company, 0, labels);
        itemAdapter.setEditMode(true);
        ((RecyclerView) findViewById(R.id.recycler_deal_items)).setAdapter(itemAdapter);
        showItems();
    }

    /** Shows the items, each priced at its product's price times its quantity. */
    private void showItems() {
        // Example: a product priced 4.5 with quantity 2 gets a final price of 9.
        for (OrderItem item : items)
            item.setFinalPrice(item.getProduct().getPrice() * item.getQuantity());
        itemAdapter.notifyDataSetChanged();
    }

    @Override
    public void onProductAction(Product product, int position, int quantity, int includedStatus, int requiredStatus, int extraStatus) {
        // The superclass adds, updates or removes the item first; the prices are then recomputed
        // for the whole list.
        super.onProductAction(product, position, quantity, includedStatus, requiredStatus, extraStatus);
        showItems();
    }

    @Override
    public void onItemAction(OrderItem item, int position, int action) {
        RecyclerView productList = findViewById(R.id.recycler_products);
        // Scrolls to the row whose adapter item id equals the item's product id; with no break,
        // the last match wins.
        for (int i = 0; i < productList.getAdapter().getItemCount(); i++) {
            if (productList.getAdapter().getItemId(i) == item.getProduct().getId())
                productList.scrollToPosition(i);
        }
    }

    @Override
    protected void save(String name, double price, ResponseCallback<Deals> callback) {
        // Sends the same name, price and items as a create would, but under the existing deal's
        // id.
        apiClient.updateDeal(deal.getId(), name, price, items, callback);
    }
}
