/*
 * Lists the products that match a category id and brand id from the launching intent, and opens
 * screens to create or edit them. onCreate loads session labels and company, reads both ids,
 * closes at once when both are 0, binds the views and fills the recycler through loadProducts.
 * onResume reapplies translated text and company colours. Create and edit both start for result
 * under request code 1002. A successful return calls loadData, and onDataLoaded reloads the
 * product list when that load reports success.
 */
package com.bellevan.app.gotrove.activities;

import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ProductAdapter4;

import com.bellevan.app.models.Company;
import com.bellevan.app.models.LanguageLabels;
import com.bellevan.app.models.Product;
import com.warehouse.ksa.R;

import session.SessionManager;

import java.util.ArrayList;
import java.util.List;

import base.BaseActivity;

import utils.Translator;

public class ProductActivity extends BaseActivity implements View.OnClickListener, ProductAdapter4.OnProductSelectListener, BaseActivity.OnDataLoadedListener
{

    private ImageView closeButton;
    private TextView titleText;
    private TextView createButton;
    private RecyclerView productsRecycler;
    private RelativeLayout parentLayout;
    private ProductAdapter4 productAdapter;

    /**
     * Replaced as a whole by each loadProducts call, and still null when onCreate builds its first
     * adapter.
     */
    private List<Product> products;

    private Company company;
    private SessionManager session;

    /**
     * Shared by the create and edit launches; onActivityResult compares against the literal 1002,
     * so the field and that literal must stay equal.
     */
    private final int requestCode = 1002;
    private long categoryId = 0;
    private long brandId = 0;

    private String language = "";
    private ArrayList<LanguageLabels> labels = new ArrayList<>();
    private long languageId = 0;

    private void loadCompany()
    {

        company = session.getCompany();

    }

    /**
     * Reads labels under key "192". The session language id is used unless the language is English
     * or the id is 0 or -1, in which case id 2 is used. With no database the list is only cleared,
     * and applyLabels then leaves the layout's own text in place.
     */
    private void loadLabels()
    {
        languageId = session.getLanguageId(this);
        language = session.getLanguage(this);

        if (labels != null)
        {
            labels.clear();
        }

        if (database != null)
        {
            if (!language.equalsIgnoreCase("English") && languageId != 0 && languageId != -1)
            {
                labels = database.getLanguageLabels("192", languageId);
            }
            else
            {
                labels = database.getLanguageLabels("192", 2);
            }
        }

    }

    /**
     * These colour helpers do nothing without a company or with an empty colour string.
     * Color.parseColor throws IllegalArgumentException on a string it cannot parse.
     */
    private void applyPrimaryBackground(View view) {
        if (company != null && company.getColorPrimary().length() > 0) {
            view.setBackgroundColor(Color.parseColor(company.getColorPrimary()));
        }
    }

    private void applyPrimaryTextColour(TextView textView) {
        if (company != null && company.getPrimaryTextColour().length() > 0) {
            textView.setTextColor(Color.parseColor(company.getPrimaryTextColour()));
        }
    }

    private void applySecondaryTextColour(TextView textView) {
        if (company != null && company.getSecondaryTextColour().length() > 0) {
            textView.setTextColor(Color.parseColor(company.getSecondaryTextColour()));
        }
    }

    private void applyLabels() {

        if (labels != null && labels.size() > 0) {

            titleText.setText(Translator.translate("Products", labels));
            createButton.setText(Translator.translate("Create", labels));

        }


        applyPrimaryBackground(parentLayout);
        applySecondaryTextColour(createButton);
        applyPrimaryTextColour(titleText);

    }

    /**
     * Reads the products for the current categoryId and brandId and builds a fresh adapter over
     * them. The adapter is only rebuilt when one already exists, so onCreate must create the first
     * adapter beforehand or the recycler never gets one.
     */
    private void loadProducts() {

        products = database.getProducts(categoryId, brandId);

        if (productAdapter != null)
        {

            productAdapter = new ProductAdapter4(this, products, company, this);

            productsRecycler.setAdapter(productAdapter);

        }

    }

    @Override
    public void onDataLoaded(boolean dataLoaded)
    {

        // Only a successful load refreshes the list; a failed load leaves the current products on
        // screen.
        if (dataLoaded)
        {

            loadProducts();

        }

    }

    @Override
    public void onProductSelected(Product product) {

        // The edit screen gets the product through a static field, not the intent, so the field
        // must be set before the activity starts.
        Translator.selectedProduct = product;
        startActivityForResult(new Intent(this, EditProductActivity.class), requestCode);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {

            if (requestCode == 1002)
            {

                loadData(1, this);

            }
        }

    }

    @Override
    public void onClick(View v) {

        if (v == closeButton)
        {

            finish();

        }else if (v == createButton)
        {

            Intent intent = new Intent(this, CreateProductActivity.class);

            // The create screen receives, as long extras, the same ids this list is filtered by.
            intent.putExtra("category_id", categoryId);
            intent.putExtra("brand_id", brandId);

            startActivityForResult(intent, requestCode);

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gotrove_product);

        session = new SessionManager(this);

        loadLabels();
        loadCompany();

        // The launching intent must carry extras. A missing id reads as 0 from Bundle.getLong.
        brandId = getIntent().getExtras().getLong("brand_id");
        categoryId = getIntent().getExtras().getLong("category_id");

        Log.d("CatName", "------------Brand ID: "+ brandId);
        Log.d("CatName", "------------Category ID: "+ categoryId);

        // With neither a category id nor a brand id there is nothing to list, so the screen closes
        // before any view is bound or any product is loaded.
        if (categoryId == 0 && brandId == 0)
        {

            finish();
            return;

        }

        parentLayout = findViewById(R.id.parent_layout);

        closeButton = findViewById(R.id.image_close);
        closeButton.setOnClickListener(this);

        titleText = findViewById(R.id.textView);

        createButton = findViewById(R.id.btn_create_product);
        createButton.setOnClickListener(this);

        // Built over the still-null product list so that loadProducts finds a non-null adapter and
        // replaces it with one over the loaded products.
        productAdapter = new ProductAdapter4(this, products, company, this);
        productsRecycler = findViewById(R.id.recycler_products);
        productsRecycler.setItemAnimator(new DefaultItemAnimator());

        loadProducts();

    }

    @Override
    protected void onResume()
    {

        super.onResume();
        // Labels and company are loaded only in onCreate and are not reloaded here, so each resume
        // reapplies the same text and colours.
        applyLabels();

    }

    /**
     * Location callbacks are left empty; this screen does not act on location.
     */
    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {

    }

    @Override
    public void onProviderEnabled(String s) {

    }

    @Override
    public void onProviderDisabled(String s) {

    }

}
