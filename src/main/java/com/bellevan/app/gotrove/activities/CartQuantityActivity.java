package com.bellevan.app.gotrove.activities;

import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bellevan.app.models.Company;
import com.bellevan.app.models.LanguageLabels;
import com.warehouse.ksa.R;

import java.util.ArrayList;

import base.BaseActivity;
import session.SessionManager;
import utils.Translator;

/**
 * An entry of the create-order list with its name and price, and a quantity of it to put in the
 * cart; what is shown besides and what goes in the cart are the subclass's.
 */
public abstract class CartQuantityActivity extends BaseActivity implements View.OnClickListener {

    private ImageView closeImage, addButton, subButton;
    private TextView quantityText, cartButton;
    int quantity = 1;
    String language;
    ArrayList<LanguageLabels> labels = new ArrayList<>();

    /** Shows the entry's name, and anything else of it, on the screen. */
    abstract String show(Company company);

    /** The entry's price. */
    abstract double price();

    /** Puts quantity of the entry in the cart. */
    abstract void addToCart();

    /** Sets up the screen once the subclass has set its layout and its entry. */
    void setUp() {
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

        ((TextView) findViewById(R.id.tv_product_name)).setText(show(company));
        String currency = company != null && company.getCompany_currency() != null ? company.getCompany_currency().getCurrencyCode() : "AED";
        ((TextView) findViewById(R.id.tv_product_price)).setText(Translator.localizeNumber(Translator.formatAmount(price()), language) + " " + currency);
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
            addToCart();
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
