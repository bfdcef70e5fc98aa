/*
 * Shows the merchant's categories in a horizontal list and, below them, either subcategories or,
 * for a "Restaurants" merchant type, the products of the selected category. onCreate reads session
 * language labels and company colours, builds the lists and the four-item menu, and then calls
 * updateSubCategoryView. onStart calls BaseActivity's loadData each time the screen becomes
 * visible; the onDataLoaded callback then rebuilds the category, subcategory or product adapters
 * from the local database. Selecting a category stores it in the static selectedCategory, which
 * the product and create flows read later. Create screens are started for a result, and RESULT_OK
 * triggers another loadData.
 */
package com.bellevan.app.gotrove.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nightonke.boommenu.BoomButtons.BoomButton;
import com.nightonke.boommenu.BoomButtons.ButtonPlaceEnum;
import com.nightonke.boommenu.BoomMenuButton;
import com.nightonke.boommenu.ButtonEnum;
import com.nightonke.boommenu.OnBoomListener;
import com.bellevan.app.BaseApplication;
import com.bellevan.app.models.Brand;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.LanguageLabels;
import com.bellevan.app.models.MerchantBrand;
import com.bellevan.app.models.MerchantCategory;
import com.bellevan.app.models.MerchantTypes;
import com.bellevan.app.models.Product;
import com.shawnlin.preferencesmanager.PreferencesManager;
import com.warehouse.ksa.R;

import java.util.ArrayList;
import java.util.List;

import app.adapters.MerchantCategoryAdapter;
import app.adapters.ProductAdapter4;
import app.adapters.SubCategoryAdapter;
import base.BaseActivity;
import helpers.TranslationHelper;
import piece.PiecePlace;
import session.SessionManager;
import utils.Translator;

public class CategoriesActivity extends BaseActivity
        implements View.OnClickListener, MerchantCategoryAdapter.OnCategorySelectListener, SubCategoryAdapter.SubCategoryListener, BaseActivity.OnDataLoadedListener, ProductAdapter4.OnProductSelectListener {

    private BoomMenuButton menuButton;
    private SessionManager sessionManager;
    private ImageView logoutImage, closeImage;
    private TextView createButton, titleText, subCategoriesText;
    private RecyclerView categoriesRecycler, subCategoriesRecycler;
    private List<MerchantCategory> categories, subCategories;
    private List<MerchantBrand> brands;
    private MerchantCategoryAdapter categoryAdapter;
    private SubCategoryAdapter subCategoryAdapter;
    /**
     * Static, so the last selection is shared by every instance of this activity in the process
     * and outlives it. It stays null until onCategorySelected runs.
     */
    public static MerchantCategory selectedCategory;
    private RelativeLayout parentLayout;
    private LinearLayout subCategoryLayout, categoriesLayout;
    private Company company;
    private CardView createSubCategoryCard;
    /**
     * Request codes passed to startActivityForResult. onActivityResult compares against them to
     * decide whether to reload.
     */
    private final int createCatBandRequest = 1001;
    private final int productRequest = 1002;
    private MerchantTypes merchantType;
    private ProductAdapter4 productAdapter;
    private List<Product> products;

    private String language = "";
    private ArrayList<LanguageLabels> languageLabels = new ArrayList<>();
    /**
     * 0 and -1 are treated like English in loadLanguage.
     */
    private long languageId = 0;

    /**
     * The loop count comes from the piece-place set in onCreate, HAM_4, so that must be set before
     * this runs. Indexes 0 to 3 give the four entries that handleMenuSelection reacts to.
     */
    private void setupMenuItems() {
        for (int i = 0; i < menuButton.getPiecePlaceEnum().pieceCount(); i++) {
            if (i == 0) {
                menuButton.H(TranslationHelper.buildButton("Orders", ""));
            } else if (i == 1) {
                menuButton.H(TranslationHelper.buildButton("Profile", ""));
            } else if (i == 2) {
                menuButton.H(TranslationHelper.buildButton("Settings", ""));
            } else if (i == 3) {
                menuButton.H(TranslationHelper.buildButton("Logout", ""));
            }
        }
    }

    /**
     * The categories field must already be non-null, because its size is logged before anything
     * else. If the database returns no merchant categories, the previous list is kept. The adapter
     * is rebuilt only when the resulting list is non-empty, so an empty result leaves the existing
     * adapter on screen.
     */
    private void loadCategories() {
        List<MerchantCategory> merchantCategories = dbHelper.getMerchantCategories();

        Log.d("CatName", "------------All Cat: " + categories.size());
        Log.d("CatName", "------------Merchant Cat: " + merchantCategories.size());

        if (merchantCategories.size() > 0) {
            categories = filterCategories(merchantCategories);
        }

        if (categories.size() > 0) {
            CategoriesActivity.this.categoryAdapter.selectedPosition = -1;
            categoryAdapter = new MerchantCategoryAdapter(CategoriesActivity.this, categories, CategoriesActivity.this, company);
            categoriesRecycler.setAdapter(categoryAdapter);
        }
    }

    /**
     * Returns the first brand of the selected category when it has any. Otherwise it scans the
     * session's brands and returns the id of the first one whose leading category, or whose single
     * category when its list is empty, matches the selected category; it returns 0 when none
     * match.
     */
    private long getDefaultBrandId() {
        long brandId = 0;

        if (selectedCategory != null && selectedCategory.getListBrands().size() > 0) {
            return selectedCategory.getListBrands().get(0).getId();
        }

        List<Brand> brands = sessionManager.getBrands();
        if (brands.size() > 0) {
            for (int i = 0; i < brands.size(); i++) {
                if (brands.get(i).getListCategory().size() > 0) {
                    // Only index 0 of a brand's category list is compared. A brand listing
                    // categories [7, 9] therefore never matches category 9.
                    if (brands.get(i).getListCategory().get(0) != null && brands.get(i).getListCategory().get(0).getId() == selectedCategory.getId()) {
                        brandId = brands.get(i).getId();
                        break;
                    }
                } else if (brands.get(i).getCategory() != null && brands.get(i).getCategory().getId() == selectedCategory.getId()) {
                    brandId = brands.get(i).getId();
                    break;
                }
            }
        }
        return brandId;
    }

    // Looks the brand up among the brands first, then among the merchant brands
    private long getBrandIdForCategory(long categoryId) {
        long brandId = 0;
        List<Brand> brands = dbHelper.getBrands();
        if (brands.size() > 0) {
            for (int i = 0; i < brands.size(); i++) {
                if (brands.get(i).getListCategory().size() > 0) {
                    if (brands.get(i).getListCategory().get(0) != null && brands.get(i).getListCategory().get(0).getId() == categoryId) {
                        brandId = brands.get(i).getId();
                        break;
                    }
                } else if (brands.get(i).getCategory() != null && brands.get(i).getCategory().getId() == categoryId) {
                    brandId = brands.get(i).getId();
                    break;
                }

            }
        }

        // The merchant brands are read even when a brand was already found, but the loop below
        // runs only while brandId is still 0.
        List<MerchantBrand> brands2 = dbHelper.getMerchantBrands();
        if (brandId == 0 && brands2.size() > 0) {
            for (int i = 0; i < brands2.size(); i++) {
                // The order here is reversed compared with the loop above: the single category is
                // tried first, when its id is positive, and only then the first entry of the list.
                if (brands2.get(i).getCategory() != null && brands2.get(i).getCategory().getId() > 0) {
                    if (brands2.get(i).getCategory().getId() == categoryId) {
                        brandId = brands2.get(i).getId();
                        break;
                    }
                } else if (brands2.get(i).getListCategory().size() > 0) {
                    if (brands2.get(i).getListCategory().get(0) != null && brands2.get(i).getListCategory().get(0).getId() == categoryId) {
                        brandId = brands2.get(i).getId();
                        break;
                    }
                }
            }
        }

        return brandId;
    }

    private void loadCompany() {
        company = sessionManager.getCompany();
    }

    /**
     * For restaurants the category row is shown and the products appear below it later. For any
     * other merchant type the category row is hidden, and the categories whose parent is the
     * merchant type id fill the lower list, titled with the translated merchant type name. Returns
     * silently when the user has no merchant type.
     */
    private void updateSubCategoryView() {
        merchantType = sessionManager.getUser().getMerchantType();
        if (merchantType != null) {
            if (merchantType.getMerchant_name().equalsIgnoreCase("Restaurants")) {
                categoriesLayout.setVisibility(View.VISIBLE);
                subCategoriesRecycler.setItemAnimator(new DefaultItemAnimator());
            } else {
                categoriesLayout.setVisibility(View.GONE);
                subCategoriesRecycler.setItemAnimator(new DefaultItemAnimator());
                subCategories = dbHelper.getCategoriesByParent(merchantType.getId());
                subCategories = filterCategories(subCategories);
                subCategoryLayout.setVisibility(View.VISIBLE);
                subCategoriesText.setText(Translator.translate(merchantType.getMerchant_name(), languageLabels));
                subCategoryAdapter.selectedPosition = -1;
                subCategoryAdapter = new SubCategoryAdapter(CategoriesActivity.this, subCategories, CategoriesActivity.this, company);
                subCategoriesRecycler.setAdapter(subCategoryAdapter);
            }
        }
    }

    /**
     * The label list is cleared first. If dbHelper is null it stays empty, and applyLanguageLabels
     * then skips translation.
     */
    private void loadLanguage() {
        languageId = sessionManager.getLanguageId(this);
        language = sessionManager.getLanguage(this);

        if (languageLabels != null) {
            languageLabels.clear();
        }

        if (dbHelper != null) {

            // Label set 2 is used when the language is English or when no usable language id is
            // stored (0 or -1); otherwise the stored id selects the set.
            if (language.equalsIgnoreCase("English") || languageId == 0 || languageId == -1) {
                languageLabels = dbHelper.getLanguageLabels("190", 2);

            } else {
                languageLabels = dbHelper.getLanguageLabels("190", languageId);
            }

        }
    }

    /**
     * Confirming removes the stored "user_token_pref" preference, opens the login screen and
     * finishes this activity so back does not return here. Cancelling only dismisses the dialog.
     */
    private void showLogoutDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(CategoriesActivity.this, R.style.AppCompatAlertDialogStyle)
                .setMessage("Are you sure, You want to logout?")
                .setTitle("Alert")
                .setPositiveButton(BaseApplication.getInstance().getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();

                        PreferencesManager.remove("user_token_pref");

                        Intent intent = new Intent(CategoriesActivity.this, GoTroveLoginActivity.class);
                        startActivity(intent);
                        finish();

                    }
                })
                .setNegativeButton(BaseApplication.getInstance().getString(R.string.no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })


                .create();
        alertDialog.show();
    }

    /**
     * Only index 0 (Orders) and index 3 (Logout) act. Profile and Settings, at 1 and 2, do
     * nothing.
     */
    private void handleMenuSelection(int index) {
        if (index == 0) {
            Intent intent = new Intent(CategoriesActivity.this, JourneyPlanActivity.class);
            startActivity(intent);
        } else if (index == 3) {
            //Logout
            showLogoutDialog();
        }
    }

    /**
     * Colours are applied only when a company is loaded and its colour string is non-empty.
     * Color.parseColor throws IllegalArgumentException for a string it cannot parse, such as one
     * without a leading '#'.
     */
    private void applyPrimaryBackground(View view) {
        if (company != null && company.getColorPrimary().length() > 0) {
            view.setBackgroundColor(Color.parseColor(company.getColorPrimary()));
        }
    }

    private void applyPrimaryCardBackground(CardView cardView) {
        if (company != null && company.getColorPrimary().length() > 0) {
            cardView.setCardBackgroundColor(Color.parseColor(company.getColorPrimary()));
        }
    }

    private void applyPrimaryTextColor(TextView textView) {
        if (company != null && company.getPrimaryTextColour().length() > 0) {
            textView.setTextColor(Color.parseColor(company.getPrimaryTextColour()));
        }
    }

    private void applySecondaryTextColor(TextView textView) {
        if (company != null && company.getSecondaryTextColour().length() > 0) {
            textView.setTextColor(Color.parseColor(company.getSecondaryTextColour()));
        }
    }

    /**
     * "Products" opens the product list for the category, with the brand id from
     * getBrandIdForCategory (0 when none is found). "Sub Categories" passes the merchant type id
     * as category_id and the clicked category as the parent. Neither screen is started for a
     * result; the list refreshes through onStart's loadData when the user returns.
     */
    private void showCategoryOptions(long categoryId, String categoryName) {
        final String[] items = new String[]{"Products", "Sub Categories"};
        AlertDialog.Builder builder = new AlertDialog.Builder(CategoriesActivity.this);
        builder.setTitle("Please Select");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                if (which == 0) {
                    long brandId = getBrandIdForCategory(categoryId);
                    Intent intent = new Intent(CategoriesActivity.this, ProductActivity.class);
                    intent.putExtra("category_id", categoryId);
                    intent.putExtra("brand_id", brandId);
                    startActivity(intent);

                } else {
                    Intent intent = new Intent(CategoriesActivity.this, SubCategoriesActivity.class);
                    intent.putExtra("create_type", 1);
                    intent.putExtra("category_id", merchantType.getId());
                    intent.putExtra("parent_category_id", categoryId);
                    intent.putExtra("parent_category_name", categoryName);
                    startActivity(intent);
                }
            }
        });
        builder.show();
    }

    /**
     * Builds a new list and leaves the input list untouched. "Deals", "Delivery Service" and
     * "Delivery" are always dropped (case-insensitive). For merchant types other than Restaurants
     * or Food, "Entrees", "Toppings", "Extras" and "Beverages" are dropped too. Example: [Pizza,
     * Deals, Toppings] gives [Pizza, Toppings] for Food and [Pizza] for Retail.
     */
    private List<MerchantCategory> filterCategories(List<MerchantCategory> categories) {

        List<MerchantCategory> catList = new ArrayList<>();

        if (categories.size() > 0) {
            for (int i = 0; i < categories.size(); i++) {
                MerchantCategory category = categories.get(i);
                Log.d("CatName", "------------: " + category.getName());

                if (!category.getName().equalsIgnoreCase("Deals")
                        && !category.getName().equalsIgnoreCase("Delivery Service")
                        && !category.getName().equalsIgnoreCase("Delivery")) {

                    // This also overwrites the merchantType field on each kept item, as a side
                    // effect that the rest of the activity reads.
                    merchantType = sessionManager.getUser().getMerchantType();
                    if (merchantType != null && (merchantType.getMerchant_name().equalsIgnoreCase("Restaurants") ||
                            merchantType.getMerchant_name().equalsIgnoreCase("Food"))) {
                        catList.add(categories.get(i));
                    } else {
                        if (!category.getName().equalsIgnoreCase("Entrees") && !category.getName().equalsIgnoreCase("Toppings")
                                && !category.getName().equalsIgnoreCase("Extras") && !category.getName().equalsIgnoreCase("Beverages")) {
                            catList.add(categories.get(i));
                        }
                    }

                }
            }
        }
        return catList;
    }

    /**
     * Text is translated only when labels were loaded. The company colours are applied either way.
     * Called from onResume, so all views must already have been found in onCreate.
     */
    private void applyLanguageLabels() {

        if (languageLabels != null && languageLabels.size() > 0) {
            createButton.setText(Translator.translate("Create", languageLabels));
            titleText.setText(Translator.translate("Categories", languageLabels));
        }

        applyPrimaryBackground(parentLayout);
        applyPrimaryTextColor(createButton);
        applyPrimaryTextColor(titleText);
        applySecondaryTextColor(subCategoriesText);
        applyPrimaryCardBackground(createSubCategoryCard);
    }

    /**
     * Falls back to getDefaultBrandId when the category has no matching brand in the database. The
     * product adapter then replaces whatever the lower list was showing.
     */
    private void showRestaurantProducts() {

        if (selectedCategory != null) {
            long brandId = getBrandIdForCategory(selectedCategory.getId());
            if (brandId == 0) {
                brandId = getDefaultBrandId();
            }
            products = dbHelper.getProducts(selectedCategory.getId(), brandId);
            productAdapter = new ProductAdapter4(CategoriesActivity.this, products, company, this);
            subCategoriesRecycler.setAdapter(productAdapter);

            subCategoriesText.setText(selectedCategory.getName());
            subCategoryLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * The subcategory adapter is refreshed first so the clicked row's state is redrawn before the
     * options dialog opens.
     */
    @Override
    public void onCategoryClicked(MerchantCategory category) {
        subCategoryAdapter.notifyDataSetChanged();
        showCategoryOptions(category.getId(), category.getName());
    }

    @Override
    public void onDataLoaded(boolean isSubCategory) {

        if (merchantType != null && merchantType.getMerchant_name().equalsIgnoreCase("Restaurants")) {
            if (categories != null && (categories.size() == 0 || categories.size() == 1)) {
                loadCategories();
            }
            showRestaurantProducts();
        } else if (isSubCategory) {
            updateSubCategoryView();
        } else {
            if (categories != null && (categories.size() == 0 || categories.size() == 1)) {
                Log.d("CatName", "-------------Catgories Size : " + categories.size());
                loadCategories();
                categoryAdapter.selectedPosition = -1;
                categoryAdapter = new MerchantCategoryAdapter(CategoriesActivity.this, categories, CategoriesActivity.this, company);
                categoriesRecycler.setAdapter(categoryAdapter);
            }

        }
    }

    @Override
    public void onProductSelected(Product product) {
        // The chosen product is handed over through the static Translator.selectedProduct rather
        // than as an intent extra.
        Translator.selectedProduct = product;
        startActivityForResult(new Intent(CategoriesActivity.this, EditProductActivity.class), productRequest);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled create or edit, leave the lists as
        // they are.
        if (resultCode == RESULT_OK) {

            if (requestCode == createCatBandRequest) {
                loadData(1, this);
            } else if (requestCode == productRequest) {
                loadData(1, this);
            }

        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // For restaurants the card creates a product in the selected category and does nothing
        // until a category is selected. For other merchant types it opens the category/brand
        // creation screen under the merchant type.
        if (v == createSubCategoryCard) {
            if (merchantType != null) {
                if (merchantType.getMerchant_name().equalsIgnoreCase("Restaurants")) {
                    // Clears the product that onProductSelected may have left in the shared static
                    // field.
                    Translator.selectedProduct = null;
                    if (selectedCategory == null) {
                        return;
                    }
                    long brandId = getBrandIdForCategory(selectedCategory.getId());
                    Intent intent = new Intent(CategoriesActivity.this, CreateProductActivity.class);
                    intent.putExtra("category_id", selectedCategory.getId());
                    intent.putExtra("brand_id", brandId);
                    startActivityForResult(intent, productRequest);
                } else {
                    Intent intent = new Intent(CategoriesActivity.this, CreateCatBandActivity.class);
                    intent.putExtra("create_type", 1);
                    intent.putExtra("category_id", merchantType.getId());
                    startActivityForResult(intent, createCatBandRequest);
                }
            }

        } else if (v == logoutImage) {
            showLogoutDialog();
        } else if (v == closeImage) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_gotrove_main);

        // The session manager must exist before loadLanguage and loadCompany read from it. The
        // company must be loaded before the adapters are built, since each adapter receives it.
        sessionManager = new SessionManager(CategoriesActivity.this);
        loadLanguage();
        loadCompany();

        menuButton = findViewById(R.id.menu_bmb);
        menuButton.setButtonEnum(ButtonEnum.Ham);
        menuButton.setPiecePlaceEnum(PiecePlace.HAM_4);
        menuButton.setButtonPlaceEnum(ButtonPlaceEnum.HAM_4);
        setupMenuItems();

        logoutImage = findViewById(R.id.image_logout);
        logoutImage.setOnClickListener(this);
        closeImage = findViewById(R.id.image_close);
        closeImage.setOnClickListener(this);

        titleText = (TextView) findViewById(R.id.textView);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(CategoriesActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        categoriesRecycler = findViewById(R.id.recycler_categories);
        categoriesRecycler.setLayoutManager(linearLayoutManager);

        subCategoriesRecycler = findViewById(R.id.recycler_sub_categories);

        // The lists are created before loadCategories, which reads categories.size().
        categories = new ArrayList<>();
        brands = new ArrayList<>();
        subCategories = new ArrayList<>();
        products = new ArrayList<>();
        loadCategories();

        subCategoryAdapter.selectedPosition = -1;
        subCategoryAdapter = new SubCategoryAdapter(CategoriesActivity.this, subCategories, this, company);
        subCategoriesRecycler.setAdapter(subCategoryAdapter);

        createSubCategoryCard = findViewById(R.id.cv_create_sub_category);
        createSubCategoryCard.setOnClickListener(this);

        createButton = (TextView) findViewById(R.id.btn_create);
        subCategoriesText = (TextView) findViewById(R.id.txt_sub_categories);
        subCategoryLayout = findViewById(R.id.ll_subcategory);

        categoriesLayout = findViewById(R.id.ll_categories);

        parentLayout = findViewById(R.id.parent_layout);

        menuButton.setOnBoomListener(new OnBoomListener() {
            @Override
            public void a() {
            }

            @Override
            public void b() {
            }

            @Override
            public void onClicked(int index, BoomButton boomButton) {
                handleMenuSelection(index);
            }

            @Override
            public void d() {
            }

            @Override
            public void e() {
            }

            @Override
            public void f() {
            }
        });

        // Runs last because it uses the layouts and text view found above.
        updateSubCategoryView();
    }

    @Override
    public void onLocationChanged(Location location) {
        // Location updates are only logged; the other provider callbacks below are empty.
        Log.d("LocationUpdate", "--------------: " + location);
    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so labels and colours are reapplied after returning from another
        // screen.
        applyLanguageLabels();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloads on every start, including when returning from screens that were not started for
        // a result.
        loadData(1, this);
    }

    @Override
    public void onCategorySelected(MerchantCategory category) {
        // For restaurants, selecting a category shows its products. Otherwise the lower list is
        // replaced with the category's filtered child categories, and categoryAdapter is notified
        // so the highlighted row updates.
        selectedCategory = category;

        if (merchantType != null && merchantType.getMerchant_name().equalsIgnoreCase("Restaurants")) {
            subCategoryLayout.setVisibility(View.VISIBLE);
            subCategoriesText.setText(selectedCategory.getName());
            categoryAdapter.notifyDataSetChanged();
            showRestaurantProducts();
        } else {

            subCategories = dbHelper.getCategoriesByParent(selectedCategory.getId());
            subCategories = filterCategories(subCategories);

            subCategoryLayout.setVisibility(View.VISIBLE);
            subCategoriesText.setText(selectedCategory.getName());
            categoryAdapter.notifyDataSetChanged();
            subCategoryAdapter.selectedPosition = -1;
            subCategoryAdapter = new SubCategoryAdapter(CategoriesActivity.this, subCategories, CategoriesActivity.this, company);
            subCategoriesRecycler.setAdapter(subCategoryAdapter);
        }

    }
}
