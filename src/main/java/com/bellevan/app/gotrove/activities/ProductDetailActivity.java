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
import com.bellevan.app.models.OrderItem;
import com.bellevan.app.models.Product;
import com.warehouse.ksa.R;

import java.util.ArrayList;

import base.BaseActivity;
import session.SessionManager;
import state.AppState;
import utils.ImageLoader;
import utils.Translator;

/**
 * A product of the create-order list (AppState.selectedProduct): its picture, description and
 * price, and a quantity to put in the cart.
 */
public class ProductDetailActivity extends BaseActivity implements View.OnClickListener {

    private Product product;
    private ImageView closeImage, addButton, subButton;
    private TextView quantityText, cartButton;
    private int quantity = 1;
    private String language;
    private ArrayList<LanguageLabels> labels = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);
        product = AppState.selectedProduct;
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

        ((TextView) findViewById(R.id.tv_product_name)).setText(product.getName());
        ((TextView) findViewById(R.id.tv_product_description)).setText(product.getDescription());
        String currency = company != null && company.getCompany_currency() != null ? company.getCompany_currency().getCurrencyCode() : "AED";
        ((TextView) findViewById(R.id.tv_product_price)).setText(Translator.localizeNumber(Translator.formatAmount(product.getPrice()), language) + " " + currency);
        ImageView image = findViewById(R.id.iv_product_image);
        if (product.getImage_url() != null && product.getImage_url().length() > 0)
            ImageLoader.load(product.getImage_url(), R.drawable.icon_no_image, image);
        else
            image.setImageResource(R.drawable.icon_no_image);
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
            categoryRepository.saveCartItem(new OrderItem(quantity, product));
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
