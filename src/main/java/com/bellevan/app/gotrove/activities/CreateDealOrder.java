package com.bellevan.app.gotrove.activities;

import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bellevan.app.models.Company;
import com.bellevan.app.models.Deals;
import com.bellevan.app.models.LanguageLabels;
import com.bellevan.app.models.OrderItem;
import com.bellevan.app.models.Product;
import com.warehouse.ksa.R;

import java.util.ArrayList;

import app.adapters.DealAdapter;
import base.BaseActivity;
import session.SessionManager;
import utils.Translator;

/**
 * A deal of the create-order list (BaseActivity.selectedDeal): its products with their quantities,
 * and how many of the deal to put in the cart; each product goes in under the deal's id.
 */
public class CreateDealOrder extends BaseActivity implements View.OnClickListener {

    private Deals deal;
    private ImageView closeImage, addButton, subButton;
    private TextView quantityText, cartButton;
    private int quantity = 1;
    private String language;
    private ArrayList<LanguageLabels> labels = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_deal_order);
        deal = BaseActivity.selectedDeal;
        SessionManager session = new SessionManager(this);
        Company company = session.getCompany();
        language = session.getLanguage(this);
        long languageId = session.getLanguageId(this);
        labels = categoryRepository.getLanguageLabels("191", language.equalsIgnoreCase("English") || languageId <= 0 ? 2 : languageId);

        closeImage = findViewById(R.id.image_close);
        closeImage.setOnClickListener(this);
        addButton = findViewById(R.id.image_add);
        addButton.setOnClickListener(this);
        subButton = findViewById(R.id.image_sub);
        subButton.setOnClickListener(this);
        quantityText = findViewById(R.id.text_quantity);
        cartButton = findViewById(R.id.btn_add_to_cart);
        cartButton.setOnClickListener(this);
        cartButton.setText(Translator.translate("Add to cart", labels));

        ((TextView) findViewById(R.id.tv_product_name)).setText(deal.getName());
        String currency = company != null && company.getCompany_currency() != null ? company.getCompany_currency().getCurrencyCode() : "AED";
        ((TextView) findViewById(R.id.tv_product_price)).setText(Translator.localizeNumber(Translator.formatAmount(deal.getPrice()), language) + " " + currency);
        RecyclerView items = findViewById(R.id.recycler_order_items);
        items.setAdapter(new DealAdapter(this, deal.getProducts(), company, labels));
        if (company != null && company.getColorPrimary().length() > 0)
            findViewById(R.id.parent_layout).setBackgroundColor(Color.parseColor(company.getColorPrimary()));
        showQuantity();
    }

    private void showQuantity() {
        quantityText.setText(Translator.localizeNumber(String.valueOf(quantity), language));
    }

    @Override
    public void onClick(View view) {
        if (view == closeImage) {
            finish();
        } else if (view == addButton) {
            quantity++;
            showQuantity();
        } else if (view == subButton) {
            quantity = Math.max(1, quantity - 1);
            showQuantity();
        } else if (view == cartButton) {
            for (Product product : deal.getProducts()) {
                OrderItem item = new OrderItem((long) quantity * Math.max(1, product.getDealQty()), product);
                item.setDeal_id(String.valueOf(deal.getId()));
                categoryRepository.saveCartItem(item);
            }
            Toast.makeText(this, Translator.translate("Added to cart.", labels), Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }
}
