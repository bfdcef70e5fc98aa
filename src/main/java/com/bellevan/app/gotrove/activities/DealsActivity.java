/*
 * Shows the list of deals in a RecyclerView, tinted with the company colours and labelled from
 * translated strings. Deals come from categoryRepository. Every onStart triggers loadData(1,
 * this), and a successful load calls back onDataLoaded, which rebuilds the adapter from the
 * repository. Tapping a deal stores it on Translator.selectedDeal and opens the edit screen, while
 * the create button opens the create screen. A RESULT_OK from either screen reloads the list the
 * same way.
 */
package com.bellevan.app.gotrove.activities;

import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.bellevan.app.models.Company;
import com.bellevan.app.models.Deals;
import com.bellevan.app.models.LanguageLabels;
import com.warehouse.ksa.R;

import java.util.ArrayList;
import java.util.List;

import session.SessionManager;
import base.BaseActivity;
import app.adapters.DealAdapter2;
import utils.Translator;

public class DealsActivity extends BaseActivity implements View.OnClickListener, DealAdapter2.DealSelectionListener, BaseActivity.OnDataLoadedListener {

    private ImageView closeImage;
    private RelativeLayout parentLayout;
    private TextView titleText, createButton;
    private RecyclerView dealsRecycler;

    private Company company;
    private SessionManager settings;
    /**
     * Request code for the create screen; the edit screen goes through activityLauncher instead.
     */
    private final int requestCode = 1004;

    private String languageName = "";
    private ArrayList<LanguageLabels> languageLabels = new ArrayList<>();
    private long languageId = 0;
    /**
     * Registered as a field initializer, so it is in place before the activity reaches STARTED, as
     * the Activity Result API requires. A RESULT_OK from the edit screen triggers the same reload
     * as onStart.
     */
    ActivityResultLauncher<Intent> activityLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == RESULT_OK) {
                        Intent data = result.getData();
                        loadData(1, DealsActivity.this);
                    }
                }
            });
    private DealAdapter2 adapter;
    private List<Deals> deals;


    private void loadCompany() {
        company = settings.getCompany();
    }

    /**
     * Same lookup as the dashboard but with key "192". English, id 0 or id -1 load the labels for
     * id 2 instead of the saved id.
     */
    private void loadLabels() {
        languageId = settings.getLanguageId(this);
        languageName = settings.getLanguageName(this);

        if (languageLabels != null) {
            languageLabels.clear();
        }
        if (categoryRepository != null) {
            if (languageName.equalsIgnoreCase("English") || languageId == 0 || languageId == -1) {
                languageLabels = categoryRepository.getLanguageLabels("192", 2);
            } else {
                languageLabels = categoryRepository.getLanguageLabels("192", languageId);
            }
        }
    }

    private void applyPrimaryBackground(View view) {
        if (company != null && company.getColorPrimary().length() > 0) {
            view.setBackgroundColor(Color.parseColor(company.getColorPrimary()));
        }
    }

    private void applySecondaryTextColor(TextView view) {
        if (company != null && company.getSecondaryTextColour().length() > 0) {
            view.setTextColor(Color.parseColor(company.getSecondaryTextColour()));
        }
    }

    private void applyBrandTextColor(TextView view) {
        if (company != null && company.getColorPrimary().length() > 0) {
            view.setTextColor(Color.parseColor(company.getColorPrimary()));
        }
    }

    private void applyPrimaryTextColor(TextView view) {
        if (company != null && company.getPrimaryTextColour().length() > 0) {
            view.setTextColor(Color.parseColor(company.getPrimaryTextColour()));
        }
    }

    /**
     * Colours are applied even when the label list is empty; only the texts depend on labels. In
     * right-to-left mode the create button takes the primary colour, otherwise the secondary text
     * colour.
     */
    private void refreshLabels() {
        if (languageLabels != null && languageLabels.size() > 0) {
            titleText.setText(Translator.translate("Deals", languageLabels));
            createButton.setText(Translator.translate("Create", languageLabels));
        }
        applyPrimaryBackground(parentLayout);
        if ((Translator.isRtl())) {
            applyBrandTextColor(createButton);
        } else {
            applySecondaryTextColor(createButton);
        }
        applyPrimaryTextColor(titleText);
    }

    /**
     * Reads a new deal list and installs a new adapter only when one already exists. onCreate
     * creates the first adapter before calling this, so every later call replaces it.
     */
    private void setupAdapter() {
        deals = categoryRepository.getDeals();
        if (adapter != null) {
            adapter = new DealAdapter2(this, deals, company, this);
            dealsRecycler.setAdapter(adapter);
        }
    }

    @Override
    public void onDataLoaded(boolean success) {
        if (success) {
            setupAdapter();
        }
    }

    @Override
    public void onDealSelected(Deals deal) {
        // The chosen deal is handed over through the static Translator.selectedDeal field; the
        // intent carries no extras.
        Translator.selectedDeal = deal;
        Intent intent = new Intent(this, EditDealsActivity.class);
        activityLauncher.launch(intent);
    }


    @Override
    protected void onActivityResult(int requestCodeNew, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCodeNew, resultCode, data);
        if (resultCode == RESULT_OK && requestCodeNew == requestCode) {
            loadData(1, this);
        }
    }

    @Override
    public void onClick(View view) {
        if (view == closeImage) {
            finish();
        } else if (view == createButton) {
            // Opens the create screen for a result under requestCode; onActivityResult reloads the
            // list on RESULT_OK.
            startActivityForResult(new Intent(this, CreateDealsActivity.class), requestCode);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gotrove_deals);
        settings = new SessionManager(this);
        // Company is loaded before the adapter below is built, because the adapter is constructed
        // with it.
        loadLabels();
        loadCompany();
        closeImage = (ImageView) findViewById(R.id.image_close);
        closeImage.setOnClickListener(this);
        parentLayout = (RelativeLayout) findViewById(R.id.parent_layout);
        titleText = (TextView) findViewById(R.id.textView);
        createButton = (TextView) findViewById(R.id.btn_create_deals);
        createButton.setOnClickListener(this);

        // Starts with an empty list so the adapter exists before setupAdapter runs, which then
        // swaps in the repository's deals.
        deals = new ArrayList<>();
        adapter = new DealAdapter2(this, deals, company, this);
        dealsRecycler = (RecyclerView) findViewById(R.id.recycler_deals);
        dealsRecycler.setItemAnimator(new DefaultItemAnimator());
        setupAdapter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshLabels();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloads on every start; success reaches onDataLoaded and refreshes the list.
        loadData(1, this);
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
