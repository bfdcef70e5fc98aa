/*
 * Fills six text fields from a shared product. On the done tap it sends their trimmed texts to the
 * server under that product's id, while close leaves without saving. Both buttons go through one
 * onClick, which tells them apart by object identity.
 */
package com.bellevan.app.gotrove.activities;

import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellevan.app.models.MProductDTO;
import com.bellevan.app.models.Product;
import com.warehouse.ksa.R;

import base.BaseActivity;
import helpers.AppUtils;
import utils.Translator;

/**
 * Edits the product in Translator.selectedProduct (set by the screen that opens this one): its name,
 * description, price, stock, tax and SKU are saved to the server, and the opener gets RESULT_OK.
 */
public class EditProductActivity extends BaseActivity implements View.OnClickListener {

    private Product product;
    private EditText nameField, descriptionField, priceField, stockField, taxField, skuField;
    private ImageView closeButton;
    private TextView saveButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_product);
        // Read once, so the screen edits whichever product was set before it started; a null here
        // makes the setText calls below throw.
        product = Translator.selectedProduct;

        closeButton = findViewById(R.id.image_close);
        closeButton.setOnClickListener(this);
        saveButton = findViewById(R.id.btn_done);
        saveButton.setOnClickListener(this);
        nameField = findViewById(R.id.et_product_name);
        descriptionField = findViewById(R.id.et_product_description);
        priceField = findViewById(R.id.et_product_price);
        stockField = findViewById(R.id.et_product_stock);
        taxField = findViewById(R.id.et_product_tax);
        skuField = findViewById(R.id.et_product_sku);

        nameField.setText(product.getName());
        descriptionField.setText(product.getDescription());
        // Numbers become text with String.valueOf, are edited as text, and go back to the server
        // as text.
        priceField.setText(String.valueOf(product.getPrice()));
        stockField.setText(String.valueOf(product.getInStock()));
        taxField.setText(String.valueOf(product.getTax()));
        skuField.setText(product.getSkuCode());
    }

    @Override
    public void onClick(View v) {
        if (v == closeButton) {
            finish();
        } else if (v == saveButton) {
            // Every field is sent as trimmed text with no check here, so an empty price or stock
            // goes out as an empty string and the server decides whether to accept it.
            MProductDTO edited = new MProductDTO();
            edited.setName(nameField.getText().toString().trim());
            edited.setDescription(descriptionField.getText().toString().trim());
            edited.setBase_price(priceField.getText().toString().trim());
            edited.setIn_stock(stockField.getText().toString().trim());
            edited.setTax_percentage(taxField.getText().toString().trim());
            edited.setProduct_sku(skuField.getText().toString().trim());
            // The progress shown here is hidden first in the callback, on success and failure
            // alike.
            showProgress();
            apiClient.updateProduct(product.getId(), edited, (response, success, message) -> {
                hideProgress();
                if (success) {
                    // Only this path sets a result; close calls finish without one, so the opener
                    // gets Android's default RESULT_CANCELED and has nothing to reload.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    AppUtils.showMessage(this, getErrorMessage(message));
                }
            });
        }
    }

    /**
     * Required by the base type; this screen does nothing with location.
     */
    @Override
    public void onLocationChanged(Location location) {
    }
}
