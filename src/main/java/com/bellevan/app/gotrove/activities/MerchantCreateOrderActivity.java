/*
 * Builds a merchant's order menu screen from locally stored data: onCreate reads the language
 * labels and company from the session, then loadDealsAndProducts fills the deals and products
 * lists from categoryRepository, and the two RecyclerViews show them, deals in a horizontal row
 * and products grouped under category headings. The lists must exist before they are filled, and
 * the theme colour is applied on every resume. Tapping a product or a deal stores it in a static
 * field and opens the matching detail screen, which is how the selection reaches that screen.
 */
package com.bellevan.app.gotrove.activities;

import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bellevan.app.models.Company;
import com.bellevan.app.models.Deals;
import com.bellevan.app.models.LanguageLabels;
import com.bellevan.app.models.MerchantCategory;
import com.bellevan.app.models.Product;
import com.warehouse.ksa.R;

import state.AppState;
import session.SessionManager;

import java.util.ArrayList;
import java.util.List;

import app.adapters.SelectedDealsAdapter;
import app.adapters.ProductAdapter;

import listeners.ProductActionListener;

import base.BaseActivity;

public class MerchantCreateOrderActivity extends BaseActivity implements View.OnClickListener, ProductActionListener, SelectedDealsAdapter.OnDealQuantityListener {


    private RelativeLayout parentLayout;
    private ImageView closeImage;
    private Company company;
    private List<Product> products;
    private List<Deals> deals;
    private RecyclerView menuRecycler;
    private ProductAdapter menuAdapter;
    private SessionManager sessionManager;
    private LinearLayout dealsLayout, emptyLayout;
    private RecyclerView dealsRecycler;
    private SelectedDealsAdapter dealsAdapter;
    private CardView dealsCard;
    private String language="";
    private ArrayList<LanguageLabels> labels = new ArrayList<LanguageLabels>();
    private long languageId = 0L;
    private NestedScrollView scrollView;

    private void loadCompany() {
        company = sessionManager.getCompany();
    }

    /**
     * Labels are replaced, not merged: the old list is cleared, then swapped for the repository
     * result. English, or a language id of 0 or -1, falls back to the fixed id 2L; if
     * categoryRepository is null the list stays empty.
     */
    private void loadLanguage() {
        languageId = sessionManager.getLanguageId(this);
        this.language = sessionManager.getLanguage(this);
        if(labels != null)
            labels.clear();
        if (categoryRepository != null) {
            if (this.language.equalsIgnoreCase("English") || languageId == 0 || languageId == -1)
                labels = categoryRepository.getLanguageLabels("191", 2L);
            else
                labels = categoryRepository.getLanguageLabels("191", languageId);
        }
    }

    /**
     * Adds into the existing deals and products lists without creating them, so onCreate must
     * create both first; a null or empty result from the repository leaves the matching list
     * empty.
     */
    private void loadDealsAndProducts() {

        List<Deals> dbDeals = categoryRepository.getDeals();
        if(this.deals != null)
            this.deals.clear();

        if (dbDeals != null && dbDeals.size() > 0) {
            this.deals.addAll(dbDeals);
        }

        List<Product> dbItems = categoryRepository.getProducts();
        if(this.products != null)
            this.products.clear();

        if (dbItems != null && dbItems.size() > 0) {
            addProductsByCategory(dbItems);
        }
    }

    /**
     * Skipped when there is no company or its primary colour string is empty; otherwise the string
     * must be in a form Color.parseColor accepts.
     */
    private void applyPrimaryBackground(View backGround) {
        if (company != null && company.getColorPrimary().length() > 0)
            backGround.setBackgroundColor(Color.parseColor(company.getColorPrimary()));
    }

    private void applyCardColor(CardView card) {
        if (company != null && company.getColorPrimary().length() > 0)
            card.setCardBackgroundColor(Color.parseColor(company.getColorPrimary()));
    }

    // Groups products under a heading row per category; the heading is added only before a category's first product.
    private void addProductsByCategory(List<Product> list) {
        // Output order follows the category list, then the product list within each category.
        // Categories named Deals, Additions or Extras (any case) get no section, and products
        // whose category id matches no listed category are left out. Example: categories
        // Drinks(1), Deals(2), Food(3) and products a(3), b(1), c(3) give Drinks heading, b, Food
        // heading, a, c.
        List<MerchantCategory> categoryList = categoryRepository.getMerchantCategories();
        if (categoryList != null && categoryList.size() > 0) {
            Product listItem;
            for (int i = 0; i < categoryList.size(); i++) {
                boolean categoryHeading = true;
                if (categoryList.get(i).getName().equalsIgnoreCase("Deals")
                        || categoryList.get(i).getName().equalsIgnoreCase("Additions")
                        || categoryList.get(i).getName().equalsIgnoreCase("Extras"))
                    continue;

                // Heading rows are Product objects marked with setHeading(true) and a fixed id, so
                // the adapter can tell them apart from real products.
                listItem = new Product();
                listItem.setId(12345L);
                listItem.setHeading(true);
                listItem.setName(categoryList.get(i).getName());

                if (list.size() > 0) {
                    for (int j = 0; j < list.size(); j++) {
                        if (list.get(j).getCategory().getId() == categoryList.get(i).getId()) {
                            if (categoryHeading) {
                                products.add(listItem);
                                categoryHeading = false;
                            }
                            products.add(list.get(j));
                        }
                    }
                }
            }
        }

    }

    private void applyTheme() {
        applyPrimaryBackground(parentLayout);
        applyCardColor(dealsCard);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // Only the close image is handled; any other view that registers this listener is ignored.
        if (v == closeImage) {
            finish();
        }
    }

    @Override
    public void onProductAction(Product item, int adapterPosition, int clickPosition) {
        // The product is passed to ProductDetailActivity through the static AppState field rather
        // than the Intent, so it must be set before startActivity.
        AppState.selectedProduct = item;
        Log.d("Product","");
        startActivity(new Intent(this, ProductDetailActivity.class));
    }

    @Override
    public void onQuantityChanged(Deals item, int adapterPosition, int clickPosition) {
        // The quantity arguments are not used; the tapped deal is handed over through the static
        // BaseActivity field and CreateDealOrder is opened.
        BaseActivity.selectedDeal = item;
        startActivity(new Intent(this, CreateDealOrder.class));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_merchant_order);
        sessionManager = new SessionManager(this);
        // Language and company are read before the views are built, because the adapters created
        // below take the company and the labels.
        loadLanguage();
        loadCompany();
        language = sessionManager.getLanguage(this);
        closeImage = (ImageView) findViewById(R.id.image_close);
        closeImage.setOnClickListener(this);
        parentLayout = (RelativeLayout) findViewById(R.id.parent_layout);
        dealsCard = (CardView) findViewById(R.id.cvDeals);
        // The lists are created here, before loadDealsAndProducts, which adds into them.
        products = new ArrayList<>();
        deals = new ArrayList<>();

        loadDealsAndProducts();
        dealsLayout = (LinearLayout) findViewById(R.id.ll_deals);
        scrollView = (NestedScrollView) findViewById(R.id.scrollview);

        emptyLayout = (LinearLayout) findViewById(R.id.ll_empty_layout);

        dealsRecycler = (RecyclerView) findViewById(R.id.recycler_deals);
        dealsRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        dealsRecycler.setNestedScrollingEnabled(false);
        menuRecycler = (RecyclerView) findViewById(R.id.recycler_menu);
        menuRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        menuRecycler.setNestedScrollingEnabled(false);
        // The scroll view is shown when there are deals, but the product check below runs
        // afterwards and hides it again when there are no products, so with no products only the
        // empty layout shows.
        if (deals != null && deals.size() > 0) {
            dealsLayout.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.VISIBLE);
            dealsAdapter = new SelectedDealsAdapter(this, deals, this, null, company, false, false);
            dealsRecycler.setAdapter(dealsAdapter);
        } else
            dealsLayout.setVisibility(View.GONE);

        if (products != null && products.size() > 0) {
            emptyLayout.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);
            menuAdapter = new ProductAdapter(this, products, this, company, labels);
            menuRecycler.setAdapter(menuAdapter);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Colours are applied on each resume rather than once in onCreate, so the current
        // company's colour is used whenever the screen returns to the foreground.
        applyTheme();
    }

    /**
     * Location updates are not used on this screen; these callbacks do nothing.
     */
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
