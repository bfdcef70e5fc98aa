/*
 * Shows the sub-categories under a parent category id from the launching intent as a three-column
 * grid, and lets the user open a sub-category's products or create a new entry. onCreate reads the
 * extras, loads company and labels, sets up a hamburger-style boom menu and both recyclers, then
 * fills the grid through loadSubCategories. onStart calls loadData each time the screen starts,
 * and a successful onDataLoaded rebuilds the grid. A successful return from the create screen,
 * request code 1001, calls loadData again. Tapping a sub-category looks up a matching brand and
 * opens ProductActivity with both ids.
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
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.MerchantCategoryAdapter;
import app.adapters.SubCategoryAdapter;

import com.nightonke.boommenu.BoomButtons.BoomButton;
import com.nightonke.boommenu.BoomButtons.ButtonPlaceEnum;
import com.nightonke.boommenu.BoomMenuButton;
import com.nightonke.boommenu.ButtonEnum;
import com.nightonke.boommenu.OnBoomListener;
import piece.PiecePlace;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.LanguageLabels;
import com.bellevan.app.models.Brand;
import com.bellevan.app.models.MerchantCategory;
import com.bellevan.app.models.MerchantTypes;
import com.warehouse.ksa.R;

import session.SessionManager;

import java.util.ArrayList;
import java.util.List;

import base.BaseActivity;

import utils.Translator;

import helpers.GridSpacingItemDecoration;
import helpers.TranslationHelper;

public class SubCategoriesActivity extends BaseActivity implements View.OnClickListener, MerchantCategoryAdapter.OnCategorySelectListener, SubCategoryAdapter.SubCategoryListener, BaseActivity.OnDataLoadedListener
{

    RelativeLayout parentLayout;
    private ImageView logoutButton;
    private ImageView closeButton;
    private TextView createButton;
    private TextView titleText;
    private TextView subTitleText;
    private BoomMenuButton menuButton;

    private LinearLayout subCategoriesContainer;

    private RecyclerView categoriesRecycler;

    private List<MerchantCategory> categories;
    private List<Brand> brands;
    private List<MerchantCategory> subCategories;
    private MerchantCategory selectedCategory;

    private RecyclerView subCategoriesRecycler;

    private MerchantCategoryAdapter categoryAdapter;
    private SubCategoryAdapter subCategoryAdapter;
    private MerchantTypes merchantType;

    private SessionManager session;

    private Company company;

    /**
     * Request code for the create screen; onActivityResult matches it as the literal 1001.
     */
    private final int requestCode = 1001;

    private String language = "";
    private ArrayList<LanguageLabels> labels = new ArrayList<>();
    private long languageId = 0;
    private int parentCategoryId = 0;
    private int createType = 0;
    private int categoryId = 0;
    /**
     * Shown as the title. onCreate overwrites it with the parent_category_name extra, which is
     * null when that extra is missing.
     */
    private String parentCategoryName = "Categories";

    /**
     * Walks the piece count of the place enum already set on menuButton, so onCreate must set
     * HAM_4 first. Indices 0 to 3 each pass one built button with an English caption to H, and any
     * index above 3 passes nothing.
     */
    private void loadMenuButtons()
    {

        for (int i = 0; i < menuButton.getPiecePlaceEnum().pieceCount(); i++)
        {

            if(i == 0)
            {

                menuButton.H(TranslationHelper.buildButton("Orders", ""));

            }else if(i == 1)
            {

                menuButton.H(TranslationHelper.buildButton("Profile", ""));

            }else if(i == 2)
            {

                menuButton.H(TranslationHelper.buildButton("Settings", ""));

            }else if(i == 3)
            {

                menuButton.H(TranslationHelper.buildButton("Logout", ""));

            }

        }

    }

    /**
     * Returns the id of the first brand whose category id equals categoryId, or 0 when no brand
     * matches or the list is empty; brands without a category are skipped. Brands are re-read from
     * the database on every call. Example: with brands whose category ids are 4 and 9 and a
     * categoryId of 9, the second brand's id is returned.
     */
    private long findBrandIdForCategory(long categoryId)
    {

        brands = database.getBrands();

        if (brands.size() > 0)
        {

            for (int i = 0; i < brands.size(); i++)
            {

                if (brands.get(i).getCategory() != null && brands.get(i).getCategory().getId() == categoryId)
                {

                    return brands.get(i).getId();

                }

            }

        }

        return 0;
    }

    private void loadCompany()
    {

        company = session.getCompany();

    }

    /**
     * Rebuilds the grid from the children of parentCategoryId, but only when the session user has
     * a merchant type; otherwise the grid keeps its previous adapter. It uses
     * subCategoriesContainer and subTitleText, so it may run only after onCreate has bound them.
     * The subtitle is set from the translated merchant name and then hidden.
     */
    private void loadSubCategories()
    {

        merchantType = session.getUser().getMerchantType();

        if (merchantType != null)
        {

            subCategories = database.getCategoriesByParent(parentCategoryId);
            subCategoriesContainer.setVisibility(View.VISIBLE);
            subTitleText.setText(Translator.translate(merchantType.getMerchant_name(), labels));
            subTitleText.setVisibility(View.GONE);
            // selectedPosition is static, so it is reset before each new adapter to clear any
            // selection left by an earlier adapter.
            SubCategoryAdapter.selectedPosition = -1;
            subCategoryAdapter = new SubCategoryAdapter(this, subCategories, this, company);
            subCategoriesRecycler.setAdapter(subCategoryAdapter);

        }

    }

    /**
     * Labels are read under key "190". The session language id is used unless the language is
     * English or the id is 0 or -1, in which case id 2 is used. With no database the list is only
     * cleared.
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
                labels = database.getLanguageLabels("190", languageId);
            }
            else
            {
                labels = database.getLanguageLabels("190", 2);
            }
        }

    }

    /**
     * Only index 0 acts, opening JourneyPlanActivity; indices 1 to 3 do nothing here.
     */
    private void onBoomButtonClicked(int index) {

        // monitor what buttons have been clicked, and take action based on that
        if (index == 0) {

            startActivity(new Intent(this, JourneyPlanActivity.class));
            return;

        }

    }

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

    /**
     * When labels exist, the create text and the title are looked up by key, with
     * parentCategoryName as the title key. Without labels the raw name is shown. Colours are
     * applied in both cases.
     */
    private void applyLabels() {

        if (labels != null && labels.size() > 0) {

            createButton.setText(Translator.translate("Create", labels));
            titleText.setText(Translator.translate(parentCategoryName, labels));

        }
        else
        {

            titleText.setText(parentCategoryName);

        }

        applyPrimaryBackground(parentLayout);
        applySecondaryTextColour(createButton);
        applyPrimaryTextColour(titleText);
        applySecondaryTextColour(subTitleText);

    }

    /**
     * Shows the children of the picked category in the grid and names that category in the
     * subtitle, resetting the shared selection before the new adapter is set.
     */
    @Override
    public void onCategorySelected(MerchantCategory category)
    {

        selectedCategory = category;
        subCategories = database.getCategoriesByParent(selectedCategory.getId());
        subCategoriesContainer.setVisibility(View.VISIBLE);
        subTitleText.setText(selectedCategory.getName());

        categoryAdapter.notifyDataSetChanged();

        SubCategoryAdapter.selectedPosition = -1;
        subCategoryAdapter = new SubCategoryAdapter(this, subCategories, this, company);
        subCategoriesRecycler.setAdapter(subCategoryAdapter);

    }

    @Override
    public void onDataLoaded(boolean dataLoaded)
    {

        if (dataLoaded)
        {

            loadSubCategories();

        }else
        {

            if (categories != null)
            {
                if (categories.size() == 0)
                {

                }else
                {

                }
            }

        }

    }

    @Override
    public void onCategoryClicked(MerchantCategory category)
    {

        // ProductActivity is started without a result, so on return nothing is reloaded except by
        // the loadData call in onStart.
        subCategoryAdapter.notifyDataSetChanged();

        // A brand id of 0 means no brand matched; ProductActivity only closes itself when both ids
        // are 0.
        long brandId = findBrandIdForCategory(category.getId());

        Intent intent = new Intent(this, ProductActivity.class);
        intent.putExtra("category_id", category.getId());
        intent.putExtra("brand_id", brandId);

        startActivity(intent);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {

            if (requestCode == 1001)
            {

                loadData(1, this);

            }
        }

    }

    @Override
    public void onBackPressed()
    {

        super.onBackPressed();

    }

    @Override
    public void onClick(View v)
    {

        if (v == createButton)
        {

            // Create is ignored until loadSubCategories has set merchantType. The create screen
            // gets create_type 1, the merchant type id under category_id, and the parent id under
            // the key parent_categoryId.
            if (merchantType != null)
            {

                Intent intent = new Intent(this, CreateCatBandActivity.class);
                intent.putExtra("create_type", 1);
                intent.putExtra("category_id", merchantType.getId());
                intent.putExtra("parent_categoryId", parentCategoryId);

                startActivityForResult(intent, requestCode);

            }

        }else if (v == closeButton)
        {

            finish();

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_category);
        // The launching intent must carry extras. Ids arrive as long and are narrowed to int, so a
        // value above Integer.MAX_VALUE wraps; missing keys read as 0.
        createType = getIntent().getExtras().getInt("create_type");
        categoryId = (int) getIntent().getExtras().getLong("category_id");
        parentCategoryId = (int) getIntent().getExtras().getLong("parent_category_id");
        parentCategoryName = getIntent().getExtras().getString("parent_category_name");

        session = new SessionManager(this);

        loadCompany();
        loadLabels();

        // The piece and button place enums must match, and both must be set before loadMenuButtons
        // reads the piece count.
        menuButton = (BoomMenuButton) findViewById(R.id.menu_bmb);
        menuButton.setButtonEnum(ButtonEnum.Ham);
        menuButton.setPiecePlaceEnum(PiecePlace.HAM_4);
        menuButton.setButtonPlaceEnum(ButtonPlaceEnum.HAM_4);

        loadMenuButtons();

        parentLayout = findViewById(R.id.layout_parent);

        logoutButton = findViewById(R.id.image_logout);
        logoutButton.setOnClickListener(this);

        closeButton = findViewById(R.id.image_close);
        closeButton.setOnClickListener(this);

        titleText = findViewById(R.id.textView);

        // Categories scroll horizontally, while sub-categories use a three-column grid.
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);

        categoriesRecycler = findViewById(R.id.recycler_categories);
        categoriesRecycler.setLayoutManager(llm);

        subCategoriesRecycler = findViewById(R.id.recycler_sub_categories);
        subCategoriesRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        subCategoriesRecycler.setItemAnimator(new DefaultItemAnimator());
        subCategoriesRecycler.addItemDecoration(new GridSpacingItemDecoration(3, 3, false));

        categories = new ArrayList<>();
        brands = new ArrayList<>();

        subCategories = new ArrayList<>();

        // An empty adapter is attached up front so the grid has one before any data arrives.
        SubCategoryAdapter.selectedPosition = -1;
        subCategoryAdapter = new SubCategoryAdapter(this, subCategories, this, company);
        subCategoriesRecycler.setAdapter(subCategoryAdapter);

        createButton = findViewById(R.id.btn_create);
        createButton.setOnClickListener(this);

        subTitleText = findViewById(R.id.txt_sub_categories);

        subCategoriesContainer = findViewById(R.id.ll_subcategory);

        // Only the click callback is forwarded; the other overrides are empty.
        menuButton.setOnBoomListener(new OnBoomListener()
        {

            @Override
            public void a() {

            }

            @Override
            public void b() {

            }

            @Override
            public void onClicked(int index, BoomButton buttonIndex)
            {

                onBoomButtonClicked(index);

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

        // Runs last because it needs subCategoriesContainer and subTitleText, which are bound just
        // above.
        loadSubCategories();

    }

    @Override
    public void onLocationChanged(Location location)
    {

        Log.d("LocationUpdate", "--------------: "+ location);

    }

    @Override
    protected void onResume()
    {

        super.onResume();
        applyLabels();

    }

    @Override
    protected void onStart() {

        super.onStart();

        // Starts a load on every start, including a return from ProductActivity, with this
        // activity passed as the listener.
        loadData(1, this);

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

}
