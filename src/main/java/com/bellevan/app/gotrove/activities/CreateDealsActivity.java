/*
 * Builds a deal from the merchant's products and sends it to the server. ProductAdapter2 reports
 * each product change to onProductAction, which keeps items holding one OrderItem per chosen
 * product with its quantity and three flags. Save reads the name and price, calls save(), and on
 * success returns RESULT_OK and closes. save() and the protected fields are what EditDealsActivity
 * reuses to fill the form and send an update instead.
 */
package com.bellevan.app.gotrove.activities;

import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bellevan.app.models.Company;
import com.bellevan.app.models.Deals;
import com.bellevan.app.models.LanguageLabels;
import com.bellevan.app.models.OrderItem;
import com.bellevan.app.models.Product;
import com.warehouse.ksa.R;

import java.util.ArrayList;
import java.util.List;

import app.adapters.ProductAdapter2;
import base.BaseActivity;
import callbacks.ResponseCallback;
import session.SessionManager;
import utils.Translator;

/**
 * Creates a deal: its name and price, and the merchant's products in it, each with a quantity and
 * whether it is included, required or an extra. Returns RESULT_OK once the server keeps it.
 */
public class CreateDealsActivity extends BaseActivity implements View.OnClickListener, ProductAdapter2.ProductActionListener {

    /**
     * Protected so EditDealsActivity can fill the name and price and retitle the screen after
     * onCreate.
     */
    protected EditText nameInput, priceInput;
    protected TextView titleText, saveButton;
    private ImageView closeImage;
    private RelativeLayout parentLayout;
    private CardView saveCard;
    protected Company company;
    protected ArrayList<LanguageLabels> labels = new ArrayList<>();
    /** The products chosen so far, one item each, holding the quantity and the three flags. */
    protected final List<OrderItem> items = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_deal);
        SessionManager session = new SessionManager(this);
        company = session.getCompany();
        long languageId = session.getLanguageId(this);
        // Labels of group "192" are read in language 2 when the language is English or no language
        // id is stored.
        labels = categoryRepository.getLanguageLabels("192", session.getLanguage(this).equalsIgnoreCase("English") || languageId <= 0 ? 2 : languageId);

        closeImage = findViewById(R.id.image_close);
        closeImage.setOnClickListener(this);
        parentLayout = findViewById(R.id.parent_layout);
        titleText = findViewById(R.id.textView);
        nameInput = findViewById(R.id.et_deal_name);
        priceInput = findViewById(R.id.et_deal_price);
        saveCard = findViewById(R.id.cvSave);
        saveButton = findViewById(R.id.btn_save_deal);
        saveButton.setOnClickListener(this);
        titleText.setText(Translator.translate(titleText.getText().toString(), labels));
        saveButton.setText(Translator.translate(saveButton.getText().toString(), labels));

        // The adapter's static selection is reset to -1 before a new adapter is built, so a
        // selection left by an earlier instance does not carry over.
        ProductAdapter2.selectedPosition = -1;
        RecyclerView productList = findViewById(R.id.recycler_products);
        productList.setAdapter(new ProductAdapter2(this, categoryRepository.getProducts(), this, company, labels, items));
        // An empty primary colour keeps the layout's default background; a non-empty one must be a
        // colour string that Color.parseColor accepts.
        if (company != null && company.getColorPrimary().length() > 0) {
            parentLayout.setBackgroundColor(Color.parseColor(company.getColorPrimary()));
            saveCard.setCardBackgroundColor(Color.parseColor(company.getColorPrimary()));
        }
    }

    @Override
    public void onProductAction(Product product, int position, int quantity, int includedStatus, int requiredStatus, int extraStatus) {
        // Ids are compared with ==, and the loop does not stop at a match, so if a product were
        // listed twice the last item found would be used.
        OrderItem item = null;
        for (OrderItem chosen : items) {
            if (chosen.getProduct().getId() == product.getId())
                item = chosen;
        }
        // A quantity of 0 or less drops the product. If it was never chosen, item is null and
        // remove(null) finds nothing to drop.
        if (quantity <= 0) {
            items.remove(item);
            return;
        }
        // A new product gets an item here; the quantity and flags below are then set on new and
        // existing items alike.
        if (item == null) {
            item = new OrderItem(quantity, product);
            items.add(item);
        }
        item.setQuantity(quantity);
        item.setIncluded(includedStatus);
        item.setRequired(requiredStatus);
        item.setExtra(extraStatus);
    }

    @Override
    public void onClick(View view) {
        if (view == closeImage) {
            finish();
        } else if (view == saveButton) {
            String name = nameInput.getText().toString().trim();
            double price;
            try {
                // A price that does not parse is sent as 0 rather than stopping the save.
                price = Double.parseDouble(priceInput.getText().toString().trim());
            } catch (NumberFormatException e) {
                price = 0;
            }
            showProgress();
            save(name, price, (deal, success, message) -> {
                hideProgress();
                // A success message is translated with the screen's labels; a failure message goes
                // through getErrorMessage.
                Toast.makeText(this, success ? Translator.translate(message, labels) : getErrorMessage(message), Toast.LENGTH_LONG).show();
                if (success) {
                    // RESULT_OK tells the opening screen that the deal was kept.
                    setResult(RESULT_OK);
                    finish();
                }
            });
        }
    }

    /** Sends the deal to the server. */
    protected void save(String name, double price, ResponseCallback<Deals> callback) {
        // Overridden by EditDealsActivity to update the deal instead of creating it.
        apiClient.createDeal(name, price, items, callback);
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
