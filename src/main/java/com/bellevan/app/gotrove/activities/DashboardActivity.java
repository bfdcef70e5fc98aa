/*
 * Shows the main menu after login: a set of cards that each open another screen, plus logout and
 * language buttons. onCreate reads the company and language from the session, sends a pending push
 * token, sets layout direction and locale, binds views, starts a data load and may jump to the
 * journey plan for a dispatch notification. onResume then applies translated labels, the logo and
 * company colours. Choosing a language saves it to the session and restarts this activity so the
 * whole setup runs again. The deals card follows the merchant's deal flag after a successful data
 * load, and the dine-in card follows the company's dine-in flag.
 */
package com.bellevan.app.gotrove.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import api.ApiClient;

import com.bellevan.app.models.Company;
import com.bellevan.app.models.LanguageLabels;
import com.bellevan.app.models.Merchant;
import com.bellevan.app.models.SourceLanguage;
import com.shawnlin.preferencesmanager.PreferencesManager;
import com.warehouse.ksa.R;

import callbacks.ResponseCallback;

import session.SessionManager;

import com.bellevan.app.models.enums.NotificationType;

import base.BaseActivity;

import utils.ImageLoader;
import utils.ThemeColors;
import utils.Translator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DashboardActivity extends BaseActivity implements View.OnClickListener,
        BaseActivity.OnDataLoadedListener{

    private RelativeLayout headerLayout;
    private LinearLayout parentLayout;
    private LinearLayout menuOneLayout;
    private LinearLayout menuTwoLayout;
    private LinearLayout menuThreeLayout;
    private LinearLayout menuFourLayout;
    private LinearLayout menuFiveLayout;
    private LinearLayout menuSixLayout;
    private LinearLayout menuSevenLayout;

    private ImageView logoImage;
    private ImageView logoutImage;
    private ImageView orderImage;
    private ImageView stockImage;
    private ImageView profileImage;
    private ImageView historyImage;
    private ImageView dealsImage;
    private ImageView createOrderImage;
    private ImageView diningSlotsImage;
    private ImageView languageImage;

    private CardView ordersCard,itemsCard,profileCard, historyCard, dealsCard, createOrderCard,
            diningSlotsCard, categoriesCard;

    private CardView ordersOuterCard, itemsOuterCard, profileOuterCard, historyOuterCard,
    dealsOuterCard, createOrderOuterCard, diningOuterCard;

    private CardView logoutButton;
    private CardView languageButton;

    private TextView logoutText;
    private TextView changeLanguageText;
    private TextView createOrderText;
    private TextView dealsText;
    private TextView historyText;
    private TextView profileText;
    private TextView availabilityText;
    private TextView ordersText;
    private TextView diningSlotsText;
    private TextView dashboardTitle;
    private SessionManager sessionManager;
    private Company company;
    /**
     * Request code for the profile screen; onActivityResult reloads data only when a successful
     * result carries this code.
     */
    private final int requestCode = 1002;
    private String language = "";
    /**
     * Filled by loadLanguage and read by every Translator.translate call on this screen, including
     * the dialogs.
     */
    private ArrayList<LanguageLabels> labels = new ArrayList<>();
    private long languageId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        sessionManager = new SessionManager(this);
        // The company is loaded once here; later resumes reuse this copy, so colour changes in the
        // session show only after the activity is recreated.
        loadCompany();
        updateFcmToken();
        // Must run before applyLanguageDirection, which looks up the language string this sets.
        loadLanguage();
        logoImage = findViewById(R.id.ivLogo);
        headerLayout = findViewById(R.id.header_layout);
        parentLayout = findViewById(R.id.parent_layout);
        // Called right after setContentView and before the remaining views are bound, so the
        // layout direction is set before the screen is first drawn.
        applyLanguageDirection();
        logoutImage = findViewById(R.id.image_logout);
        logoutImage.setOnClickListener(this);
        languageImage = findViewById(R.id.image_language);
        languageImage.setOnClickListener(this);
        orderImage = findViewById(R.id.img_order);
        stockImage = findViewById(R.id.img_stock);
        profileImage = findViewById(R.id.img_profile);
        historyImage = findViewById(R.id.img_history);
        dealsImage = findViewById(R.id.img_deals);
        createOrderImage = findViewById(R.id.img_create_order);
        diningSlotsImage = findViewById(R.id.img_slots);

        menuOneLayout = findViewById(R.id.ll_menu_one);
        menuTwoLayout = findViewById(R.id.ll_menu_two);
        menuThreeLayout = findViewById(R.id.ll_menu_three);
        menuFourLayout = findViewById(R.id.ll_menu_four);
        menuFiveLayout = findViewById(R.id.ll_menu_five);
        menuSixLayout = findViewById(R.id.ll_menu_six);
        menuSevenLayout = findViewById(R.id.ll_menu_seven);

        logoutButton = findViewById(R.id.logout_button);
        logoutButton.setOnClickListener(this);
        languageButton = findViewById(R.id.language_button);
        languageButton.setOnClickListener(this);
        logoutText = findViewById(R.id.txt_logout);
        changeLanguageText = findViewById(R.id.txt_language);
        ordersCard = findViewById(R.id.orders);
        ordersCard.setOnClickListener(this);
        itemsCard = findViewById(R.id.items);
        itemsCard.setOnClickListener(this);
        profileCard = findViewById(R.id.profile);
        profileCard.setOnClickListener(this);
        historyCard = findViewById(R.id.cvHistory);
        historyCard.setOnClickListener(this);
        dealsCard = findViewById(R.id.cvDeals);
        dealsCard.setOnClickListener(this);
        createOrderCard = findViewById(R.id.cvCreateOrder);
        createOrderCard.setOnClickListener(this);
        diningSlotsCard = findViewById(R.id.cvDiningSlots);
        diningSlotsCard.setOnClickListener(this);
        categoriesCard = findViewById(R.id.cvCategories);
        categoriesCard.setOnClickListener(this);

        ordersOuterCard = findViewById(R.id.cvOrdersOuter);
        itemsOuterCard = findViewById(R.id.cvItemsOuter);
        profileOuterCard = findViewById(R.id.cvProfileOuter);
        historyOuterCard = findViewById(R.id.cvHistoryOuter);
        dealsOuterCard = findViewById(R.id.cvDealsOuter);
        createOrderOuterCard = findViewById(R.id.cvCreateOrderOuter);
        diningOuterCard = findViewById(R.id.cvDiningOuter);

        dashboardTitle = findViewById(R.id.textView);
        ordersText = findViewById(R.id.text_orders);
        availabilityText = findViewById(R.id.txt_stock);
        profileText = findViewById(R.id.txt_profile);
        historyText = findViewById(R.id.text_history);
        dealsText = findViewById(R.id.txt_deals);
        createOrderText = findViewById(R.id.txt_create_order);
        diningSlotsText = findViewById(R.id.text_slots);
        // Passes no listener here, unlike onActivityResult, which passes this activity so
        // onDataLoaded can update the deals card.
        loadData(0, null);
        Bundle bundle = getIntent().getExtras();
        // Any extras on the launching intent count as a notification launch; the type itself is
        // read from preferences, not from the bundle.
        handleNotification(bundle);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Labels, logo and colours are reapplied on each resume, so they also refresh after
        // returning from another screen.
        applyLabels();
        loadLogo();
        applyColors();
    }

    private void applyPrimaryBackground(View button) {
        if (company != null && company.getColorPrimary().length() > 0) {
            button.setBackgroundColor(Color.parseColor(company.getColorPrimary()));
        }
    }

    private void applyPrimaryTextColor(TextView textView) {
        if (company != null && company.getPrimaryTextColour().length() > 0) {
            textView.setTextColor(Color.parseColor(company.getPrimaryTextColour()));
        }
    }

    /**
     * Applies company colours to the header, the menu texts, icons, cards and menu layouts; each
     * helper skips its view when the company or the chosen colour is missing or empty.
     */
    private void applyColors() {
        applyPrimaryBackground(headerLayout);
        applyPrimaryBackground(ordersText);
        applyPrimaryBackground(availabilityText);
        applyPrimaryBackground(profileText);
        applyPrimaryBackground(historyText);
        applyPrimaryBackground(dealsText);
        applyPrimaryBackground(createOrderText);
        applyPrimaryBackground(diningSlotsText);
        applyPrimaryTextColor(ordersText);
        applyPrimaryTextColor(availabilityText);
        applyPrimaryTextColor(profileText);
        applyPrimaryTextColor(historyText);
        applyPrimaryTextColor(dashboardTitle);
        applyPrimaryTextColor(dealsText);
        applyPrimaryTextColor(createOrderText);
        applyPrimaryTextColor(diningSlotsText);
        applyPrimaryTextColor(logoutText);
        applyPrimaryTextColor(changeLanguageText);
        applyIconColor(orderImage);
        applyIconColor(stockImage);
        applyIconColor(profileImage);
        applyIconColor(historyImage);
        applyIconColor(dealsImage);
        applyIconColor(createOrderImage);
        applyIconColor(diningSlotsImage);
        applyPrimaryCardBackground(logoutButton);
        applyPrimaryCardBackground(languageButton);
        applyPrimaryCardBackground(ordersOuterCard);
        applyPrimaryCardBackground(itemsOuterCard);
        applyPrimaryCardBackground(profileOuterCard);
        applyPrimaryCardBackground(historyOuterCard);
        applyPrimaryCardBackground(dealsOuterCard);
        applyPrimaryCardBackground(createOrderOuterCard);
        applyPrimaryCardBackground(diningOuterCard);
        // The dine-in card is shown only when the company's dine-in flag is exactly 1; a missing
        // company hides it.
        if (company != null && company.getIs_dinein() == 1) {
            diningOuterCard.setVisibility(View.VISIBLE);
        } else {
            diningOuterCard.setVisibility(View.GONE);
        }
        // The menu layouts take the company's menu text colour as their background colour, not as
        // a text colour.
        applyMenuBackground(parentLayout);
        applyMenuBackground(menuOneLayout);
        applyMenuBackground(menuTwoLayout);
        applyMenuBackground(menuThreeLayout);
        applyMenuBackground(menuFourLayout);
        applyMenuBackground(menuFiveLayout);
        applyMenuBackground(menuSixLayout);
        applyMenuBackground(menuSevenLayout);
    }

    /**
     * In a dark theme the icons are tinted with the primary colour; otherwise with the icon
     * colour. Either way an empty value leaves the tint unchanged.
     */
    private void applyIconColor(ImageView imageView) {
        if (Translator.isDarkTheme()) {
            if (company != null && company.getColorPrimary().length() > 0) {
                imageView.setColorFilter(Color.parseColor(company.getColorPrimary()));
            }
        } else {
            if (company != null && company.getIconColour().length() > 0) {
                imageView.setColorFilter(Color.parseColor(company.getIconColour()));
            }
        }
    }

    /**
     * Uses setCardBackgroundColor because a CardView draws its own background; a non-empty colour
     * must be parseable by Color.parseColor or it throws.
     */
    private void applyPrimaryCardBackground(CardView view) {
        if (company != null && company.getColorPrimary().length() > 0) {
            view.setCardBackgroundColor(Color.parseColor(company.getColorPrimary()));
        }
    }

    private void applyMenuBackground(LinearLayout layout) {
        if (company != null && company.getMenuTextColour().length() > 0) {
            layout.setBackgroundColor(Color.parseColor(company.getMenuTextColour()));
        }
    }

    /**
     * Same rule as other screens: the stored id is used only for a non-English language with an id
     * other than 0 or -1, otherwise the fixed id 2; "178" is passed as the screen key as is.
     */
    private void loadLanguage(){
        languageId = sessionManager.getLanguageId(this);
        language = sessionManager.getLanguage(this);
        if(labels != null){
            labels.clear();
        }
        if (categoryRepository != null) {
            if (!language.equalsIgnoreCase("English") && languageId != 0 && languageId != -1) {
                labels = categoryRepository.getLanguageLabels("178",languageId);
            } else {
                labels = categoryRepository.getLanguageLabels("178",2);
            }
        }
    }

    private void loadCompany(){
        company = sessionManager.getCompany();
    }

    /**
     * Reloaded on each resume, so a logo URL set while another screen was open appears on return.
     */
    private void loadLogo() {
        String logo = ThemeColors.getLogoUrl();
        if (logo.isEmpty()) {
            // Without a configured logo, fall back to the app's own launcher icon
            PackageManager packageManager;
            try {
                Context context = getApplicationContext();
                String ownPackageName = context.getPackageName();
                packageManager = this.getPackageManager();
                Drawable imageAppIcon = packageManager.getApplicationIcon(ownPackageName);
                logoImage.setImageDrawable(imageAppIcon);
            } catch (PackageManager.NameNotFoundException e) {
                // If the own package cannot be resolved, the logo view keeps whatever image it
                // already had.
                e.printStackTrace();
            }
        } else {
            ImageLoader.load(logo, logoImage);
        }
    }

    /**
     * Every dialog text, including the yes and no strings from resources, is passed through
     * Translator with this screen's labels.
     */
    private void showLogoutDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this,R.style.AppCompatAlertDialogStyle).
                setMessage(Translator.translate("Are you sure, You want to logout?", labels)).setTitle(Translator.translate("Alert", labels))
                .setPositiveButton(Translator.translate(com.bellevan.app.BaseApplication.getInstance().getString(R.string.yes), labels),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                                // Removing the stored token before opening the login screen, and
                                // finishing this one, means returning here needs a new login.
                                PreferencesManager.remove("user_token_pref");
                                startActivity(new Intent(DashboardActivity.this, GoTroveLoginActivity.class));
                                finish();
                            }
                        }).setNegativeButton(Translator.translate(com.bellevan.app.BaseApplication.getInstance().getString(R.string.no), labels),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                            }
                        }).create();
        dialog.show();
    }

    private void showLanguageDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(Translator.translate("Select Language", labels));
        // May be null or empty, in which case the dialog offers English only.
        final List<SourceLanguage> languages = Translator.getSourceLanguages();
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this,
                android.R.layout.simple_selectable_list_item);
        // English is always added first, so adapter positions are shifted by one against the
        // languages list.
        arrayAdapter.add(Translator.translate("English", labels));
        if(languages != null && languages.size() > 0){
            for (int i = 0; i < languages.size(); i++) {
                SourceLanguage sourceLanguage = languages.get(i);
                arrayAdapter.add(Translator.translate(sourceLanguage.getName(), labels));
            }
        }
        builder.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Position 0 is English; the rest map onto the source language list
                if(which == 0){
                    sessionManager.setLanguage(DashboardActivity.this, "English");
                    // Storing id 0 makes loadLanguage fall back to the fixed id 2 on the next
                    // start.
                    sessionManager.setLanguageId(DashboardActivity.this,0);
                    Translator.setLocale(DashboardActivity.this,"en");
                }else {
                    // For example, tapping the third row gives which 2, which selects
                    // languages.get(1).
                    SourceLanguage sourceLanguage = languages.get(which - 1);
                    if (sourceLanguage != null) {
                        sessionManager.setLanguage(DashboardActivity.this, sourceLanguage.getName());
                        sessionManager.setLanguageId(DashboardActivity.this, sourceLanguage.getId());
                        Translator.setLocale(DashboardActivity.this,sourceLanguage.getCode());
                    }
                }
                // Restarting this activity reruns onCreate, so labels, layout direction and locale
                // are rebuilt for the new choice; finish removes the old instance from the back
                // stack.
                Intent intent = new Intent(DashboardActivity.this,DashboardActivity.class);
                startActivity(intent);
                finish();
            }
        });
        builder.show();
    }

    private void handleNotification(Bundle bundle){
        if(bundle != null){
            // Opens the journey plan only when the stored type matches the dispatch value,
            // ignoring case; other types leave the dashboard in front.
            String type = PreferencesManager.getString("notification_type");
            if(type.equalsIgnoreCase(NotificationType.DISPATCH.getValue())){
                startActivity(new Intent(this, JourneyPlanActivity.class));
            }
        }
    }

    /**
     * Looks up the session's language by the name loadLanguage stored; an unknown name falls back
     * to a left-to-right layout and the "en" locale.
     */
    private void applyLanguageDirection(){
        SourceLanguage sourceLanguage = categoryRepository.getSourceLanguage(language);
        if(sourceLanguage != null){
            // Position 1 selects View.LAYOUT_DIRECTION_RTL (1); any other position selects
            // LAYOUT_DIRECTION_LTR (0).
            if(sourceLanguage.getPosition() == 1){
                getWindow().getDecorView().setLayoutDirection(1);
            }else {
                getWindow().getDecorView().setLayoutDirection(0);
            }
            Translator.setLocale(this,sourceLanguage.getCode());
        }else {
            getWindow().getDecorView().setLayoutDirection(0);
            Translator.setLocale(this,"en");
        }
    }

    private void applyLabels() {
        // With no labels loaded the menu texts keep their layout values; with labels, every menu
        // text and the title are retranslated together.
        if (labels != null && labels.size() > 0) {
            ordersText.setText(Translator.translate("Orders", labels));
            availabilityText.setText(Translator.translate("Availability", labels));
            profileText.setText(Translator.translate("Profile", labels));
            historyText.setText(Translator.translate("History", labels));
            dashboardTitle.setText(Translator.translate("Dashboard", labels));
            dealsText.setText(Translator.translate("Deals", labels));
            createOrderText.setText(Translator.translate("Create Order", labels));
            diningSlotsText.setText(Translator.translate("Dining Slots", labels));
            logoutText.setText(Translator.translate("Logout", labels));
            changeLanguageText.setText(Translator.translate("Change Language", labels));
        }

    }
    /**
     * Sends the stored push token only when a token exists and the update flag is set; the flag is
     * cleared only after the server reports success, so a failed send is retried on the next
     * onCreate.
     */
    private void updateFcmToken() {
        String token = PreferencesManager.getString("fcm_token", "");
        if (!token.isEmpty()) {
            boolean updateRequired = PreferencesManager.getBoolean("NEED_TO_UPDATE_FCM_TOKEN", false);
            if (updateRequired) {
                Map<String, String> params = new HashMap<>();
                params.put("token", token);
                // The platform name is sent with the token so the request identifies this client
                // as Android.
                params.put("os","android");
                new ApiClient(this, null).sendFcmToken(params, new ResponseCallback<Object>() {
                    @Override
                    public void onResponse(Object response, boolean s, String reason) {
                        if (s) {
                            PreferencesManager.putBoolean("NEED_TO_UPDATE_FCM_TOKEN", false);
                        }
                    }
                });
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // A successful return from the profile screen triggers a reload with this activity as
            // listener, which refreshes the deals card.
            if (requestCode == this.requestCode) {
                loadData(1, this);
            }
        }
    }

    // Back navigation is disabled on the dashboard
    @Override
    public void onBackPressed() {
    }


    @Override
    public void onLocationChanged(Location location) {
        Log.d("LocationUpdate", "--------------: " + location);
    }

    @Override
    public void onProviderDisabled(String provider) {}

    @Override
    public void onProviderEnabled(String provider) {}

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {}


    /**
     * Cards are matched by identity against the fields bound in onCreate; logout and language each
     * respond to both their image and their card button.
     */
    @Override
    public void onClick(View view) {
        if (view == ordersCard) {
            startActivity(new Intent(this, JourneyPlanActivity.class));
        }else if (view == profileCard) {
            startActivityForResult(new Intent(this, ProfileActivity.class), requestCode);
        }else if (view == itemsCard) {
            // Clears the shared selected category so the categories screen opens at its top level
            // rather than a previous choice.
            CategoriesActivity.selectedCategory = null;
            startActivity(new Intent(this, CategoriesActivity.class));
        }else if(view == historyCard){
            startActivity(new Intent(this,MerchantCourierHistory.class));
        }else if(view == dealsCard){
            startActivity(new Intent(this, DealsActivity.class));
        }else if(view == createOrderCard){
            // The cart is emptied before a new order is started so items from an earlier order are
            // not carried over.
            categoryRepository.clearCart();
            startActivity(new Intent(this, MerchantCreateOrderActivity.class));
        }else if(view == diningSlotsCard){
            startActivity(new Intent(this, DiningActivity.class));
        } else if (view == categoriesCard) {
            startActivity(new Intent(this, WebviewActivity.class));
        }else if(view == logoutButton || view == logoutImage){
            showLogoutDialog();
        }else if(view == languageButton || view == languageImage){
            showLanguageDialog();
        }
    }

    @Override
    public void onDataLoaded(boolean isLoaded) {
        if(isLoaded){
            Merchant merchant = sessionManager.getMerchant();
            // Deals show only when the session holds a merchant whose deal flag is exactly 1.
            if(merchant != null && merchant.getIs_deal() == 1){
                dealsCard.setVisibility(View.VISIBLE);
            }else {
                // INVISIBLE keeps the card's space in the layout, unlike GONE used for the dine-in
                // card.
                dealsCard.setVisibility(View.INVISIBLE);
            }
        }
    }

}
