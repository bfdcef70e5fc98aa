/*
 * Runs the courier dashboard screen. It loads the stored company and language from the session,
 * builds a navigation drawer and header tinted with the company colours, and shows a
 * JourneyPlanFragment in the main frame each time the activity starts. Drawer items and header
 * icons lead to order creation, order import, history, profile, language choice and logout.
 * Translated labels are kept in a public static list that onCreate fills before any dialog or
 * label refresh reads it. Choosing a language saves it to the session and relaunches this
 * activity, so onCreate reapplies labels, locale and layout direction.
 */
package com.bellevan.app.gotrove.activities;

import android.app.AlertDialog;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.core.view.ViewCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.bellevan.app.BaseApplication;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.LanguageLabels;
import com.bellevan.app.models.SourceLanguage;
import com.shawnlin.preferencesmanager.PreferencesManager;
import com.warehouse.ksa.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import base.BaseFragment;
import api.ApiClient;
import callbacks.ResponseCallback;
import session.SessionManager;
import base.BaseActivity;
import utils.ThemeColors;
import utils.Translator;
import app.journey.JourneyPlanFragment;

public class DashboardCourierActivity extends BaseActivity implements View.OnClickListener, BaseActivity.OnDataLoadedListener, NavigationView.OnNavigationItemSelectedListener {

    /**
     * Recreated on every onStart and on the refresh icon, so it always points to the newest
     * fragment placed in the frame.
     */
    private JourneyPlanFragment dashboardFragment;
    private RelativeLayout headerLayout;
    private FloatingActionButton orderFab, importFab;
    private TextView titleText, toolbarTitle;
    private Company company;
    private ImageView logoutImage, languageImage, refreshImage, profileImage;

    private DrawerLayout drawerLayout;
    private NavigationView navigationView;
    private Toolbar toolbar;
    private ActionBarDrawerToggle drawerToggle;

    private SessionManager settings;
    /**
     * Request code for the profile screen; onActivityResult reloads data only when a result comes
     * back with this code.
     */
    private final int requestCode = 1002;
    /**
     * Set in setupDrawer from the company colours or the theme defaults; being public and static,
     * they hold whatever the most recent dashboard instance computed.
     */
    public static int primaryColor, primaryDarkColor;

    private String languageName = "";
    private long languageId = 0;
    /**
     * Shared static label list read by Translator.translate in every dialog and label refresh
     * here; loadLabels replaces it on each onCreate.
     */
    public static ArrayList<LanguageLabels> languageLabels = new ArrayList<>();


    private void applyHeaderColor() {
        applyPrimaryColor(headerLayout);
    }

    private void loadCompany() {
        company = settings.getCompany();
    }

    /**
     * Reads the saved language from the session and swaps in the labels for key "179". English, an
     * id of 0 or an id of -1 all fetch labels for id 2 instead of the saved id. If
     * categoryRepository is null the old list is emptied and left empty, so refreshLabels later
     * skips every label.
     */
    private void loadLabels() {
        languageId = settings.getLanguageId(this);
        languageName = settings.getLanguageName(this);

        // Clearing empties the old list object itself, so any other holder of that same list also
        // sees it emptied.
        if (languageLabels != null) {
            languageLabels.clear();
        }
        if (categoryRepository != null) {
            if (languageName.equalsIgnoreCase("English") || languageId == 0 || languageId == -1) {
                languageLabels = categoryRepository.getLanguageLabels("179", 2);
            } else {
                languageLabels = categoryRepository.getLanguageLabels("179", languageId);
            }
        }
    }

    private void showLogoutDialog() {

        // Confirming removes the stored user token, opens the login screen and finishes this
        // activity so back does not return to the dashboard; cancelling only dismisses the dialog.
        new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle).setMessage(Translator.translate("Are you sure, You want to logout?", languageLabels)).setTitle(Translator.translate("Alert", languageLabels)).setPositiveButton(Translator.translate(BaseApplication.getAppContext().getString(R.string.yes), languageLabels), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                PreferencesManager.remove("user_token_pref");
                startActivity(new Intent(DashboardCourierActivity.this, GoTroveLoginActivity.class));
                finish();

            }
        }).setNegativeButton(Translator.translate(BaseApplication.getAppContext().getString(R.string.no), languageLabels), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }

    /**
     * Leaves the view unchanged when no company or an empty colour string is stored;
     * Color.parseColor throws IllegalArgumentException on a string it cannot parse.
     */
    private void applyPrimaryColor(View view) {
        if (company != null && company.getColorPrimary().length() > 0) {
            view.setBackgroundColor(Color.parseColor(company.getColorPrimary()));
        }
    }

    /**
     * Builds a new fragment on each call, so the previous fragment and its state are replaced, not
     * reused.
     */
    private void showDashboardFragment() {
        dashboardFragment = new JourneyPlanFragment();
        replaceFragment(this, dashboardFragment, "dashboardFragment");
    }

    /**
     * Needs the toolbar already set as the support action bar, because getSupportActionBar is
     * dereferenced below. Needs the company loaded first, because the colours are picked from it.
     */
    private void setupDrawer() {
        drawerLayout = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.nav_view);
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);
        // Syncs the drawer icon with the drawer's current open or closed state.
        drawerToggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        primaryColor = 0;
        // Each colour falls back to its theme default separately, so a company with only a primary
        // colour still gets the default dark colour.
        if (company != null && company.getColorPrimary().length() > 0) {
            primaryColor = Color.parseColor(company.getColorPrimary());
        } else {
            primaryColor = ThemeColors.defaultPrimaryColor();
        }

        if (company != null && company.getColorPrimaryDark().length() > 0) {
            primaryDarkColor = Color.parseColor(company.getColorPrimaryDark());
        } else {
            primaryDarkColor = ThemeColors.defaultPrimaryDarkColor();
        }
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(primaryColor));

        // Window.setStatusBarColor exists only from API 21, and the system-bar flag is needed for
        // that colour to be drawn.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(primaryDarkColor);
        }
    }

    /**
     * Lists English first, then each source language, all translated. Because English sits at
     * index 0, a tapped row maps to languages.get(which - 1): with languages [A, B], row 2 selects
     * B.
     */
    private void showLanguageDialog() {
        AlertDialog.Builder builderSingle = new AlertDialog.Builder(this);
        builderSingle.setTitle(Translator.translate("Select Language", languageLabels));
        List<SourceLanguage> languages = Translator.getSourceLanguages();
        final ArrayAdapter<String> languageAdapter = new ArrayAdapter<>(this, android.R.layout.simple_selectable_list_item);
        languageAdapter.add(Translator.translate("English", languageLabels));
        if (languages != null && languages.size() > 0) {
            for (int i = 0; i < languages.size(); i++) {
                languageAdapter.add(Translator.translate(languages.get(i).getName(), languageLabels));
            }
        }
        builderSingle.setAdapter(languageAdapter, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                // English is stored with id 0, which loadLabels then treats like English and loads
                // the id 2 labels.
                if (which == 0) {
                    settings.setLanguageName(DashboardCourierActivity.this, "English");
                    settings.setLanguageId(DashboardCourierActivity.this, 0);
                    Translator.setLocale(DashboardCourierActivity.this, "en");
                } else {
                    SourceLanguage language = languages.get(which - 1);
                    if (language != null) {
                        settings.setLanguageName(DashboardCourierActivity.this, language.getName());
                        settings.setLanguageId(DashboardCourierActivity.this, language.getId());
                        Translator.setLocale(DashboardCourierActivity.this, language.getCode());
                    }
                }
                // Relaunching and finishing makes onCreate run again with the new settings, which
                // reloads labels, locale and layout direction.
                startActivity(new Intent(DashboardCourierActivity.this, DashboardCourierActivity.class));
                finish();
            }
        });
        builderSingle.show();
    }

    /**
     * Sends the stored push token only when one exists and the needs-update flag is set. The flag
     * is cleared only on a successful response, so a failed upload is tried again on the next
     * onCreate.
     */
    private void uploadFcmToken() {
        String fcmToken = PreferencesManager.getString("fcm_token", "");
        boolean needUpdate = PreferencesManager.getBoolean("NEED_TO_UPDATE_FCM_TOKEN", false);

        if (!fcmToken.isEmpty() && needUpdate) {
            Map<String, String> params = new HashMap<>();
            params.put("token", fcmToken);
            params.put("os", "android");

            new ApiClient(this, null).sendFcmToken(params, new ResponseCallback<Object>() {
                @Override
                public void onResponse(Object data, boolean status, String error) {
                    if (status) {
                        PreferencesManager.putBoolean("NEED_TO_UPDATE_FCM_TOKEN", false);
                    }
                }
            });
        }
    }

    /**
     * Skips all relabelling when the label list is empty, leaving the layout's default texts in
     * place.
     */
    private void refreshLabels() {
        if (languageLabels != null && languageLabels.size() > 0) {
            titleText.setText(Translator.translate("Dashboard", languageLabels));
            toolbarTitle.setText(Translator.translate("Dashboard", languageLabels));

            if (navigationView != null) {
                Menu menu = navigationView.getMenu();
                menu.findItem(R.id.nav_create_order).setTitle(Translator.translate("Create Order", languageLabels));
                menu.findItem(R.id.nav_import_order).setTitle(Translator.translate("Import Order", languageLabels));
                menu.findItem(R.id.nav_history_details).setTitle(Translator.translate("History", languageLabels));
                menu.findItem(R.id.nav_profile).setTitle(Translator.translate("Profile", languageLabels));
                menu.findItem(R.id.nav_language).setTitle(Translator.translate("Language", languageLabels));
                menu.findItem(R.id.nav_logout).setTitle(Translator.translate("Logout", languageLabels));
            }
        }
    }

    /**
     * A source language whose position is 1 flips the whole window to right-to-left. Any other
     * position, or a name that matches no language, gives left-to-right. The locale follows the
     * matched language's code, or "en" when none matches.
     */
    private void applyLanguageDirection() {
        SourceLanguage language = categoryRepository.getSourceLanguage(languageName);
        if (language != null) {
            int position = language.getPosition();
            if (position == 1) {
                getWindow().getDecorView().setLayoutDirection(ViewCompat.LAYOUT_DIRECTION_RTL);
            } else {
                getWindow().getDecorView().setLayoutDirection(ViewCompat.LAYOUT_DIRECTION_LTR);
            }
            String code = language.getCode();
            Translator.setLocale(this, code);
        } else {
            getWindow().getDecorView().setLayoutDirection(ViewCompat.LAYOUT_DIRECTION_LTR);
            Translator.setLocale(this, "en");
        }
    }

    /**
     * Uses the framework fragment manager, not the support one. The context must be a
     * FragmentActivity or the cast throws. The commit is asynchronous, so the fragment is not yet
     * attached when this returns.
     */
    public void replaceFragment(Context context, BaseFragment fragment, String tag) {
        FragmentTransaction transaction = ((FragmentActivity) context).getFragmentManager().beginTransaction();
        transaction.replace(R.id.activity_main_frameLayout, fragment, tag).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).commit();
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Resets the shared edit flag and current order on BaseApplication before opening order
        // creation, the same reset the order button performs.
        if (id == R.id.nav_create_order) {
            BaseApplication.isEditMode = false;
            BaseApplication.currentOrder = null;
            Intent intent = new Intent(DashboardCourierActivity.this, CreateOrderActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_import_order) {
            Intent intent = new Intent(DashboardCourierActivity.this, ImportOrdersActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_history_details) {
            Intent intent = new Intent(DashboardCourierActivity.this, MerchantCourierHistory.class);
            startActivity(intent);
        } else if (id == R.id.nav_language) {
            showLanguageDialog();
        } else if (id == R.id.nav_profile) {
            // Only this route opens the profile for a result. The header profile icon starts it
            // without one, so returning from there triggers no reload.
            startActivityForResult(new Intent(DashboardCourierActivity.this, ProfileActivity.class), requestCode);
        } else if (id == R.id.nav_logout) {
            showLogoutDialog();
        }

        // Closes the drawer after any item, including language and logout, whose dialogs stay open
        // over it.
        DrawerLayout drawer =  findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    protected void onActivityResult(int requestCodeNew, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCodeNew, resultCode, data);
        // Both checks are needed: a cancelled profile screen or a different request code leaves
        // the data as it is.
        if (resultCode == RESULT_OK && requestCodeNew == requestCode) {
            loadData(1, this);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer and only leaves the screen when the drawer is already
        // closed.
        DrawerLayout drawer =  findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }


    @Override
    public void onClick(View view) {
        // Header icons and floating buttons share one listener, told apart by comparing the
        // clicked view with the stored references.
        if (view == logoutImage) {
            showLogoutDialog();
        } else if (view == languageImage) {
            showLanguageDialog();
        } else if (view == orderFab) {
            BaseApplication.isEditMode = false;
            BaseApplication.currentOrder = null;
            Intent intent = new Intent(this, CreateOrderActivity.class);
            startActivity(intent);
        } else if (view == importFab) {
            Intent intent = new Intent(this, ImportOrdersActivity.class);
            startActivity(intent);
        } else if (view == refreshImage) {
            // Refresh just replaces the journey fragment with a newly built one.
            showDashboardFragment();
        } else if (view == profileImage) {
            startActivity(new Intent(DashboardCourierActivity.this, ProfileActivity.class));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_courier_dashboard);
        // The order of these steps matters. The session must exist before company and labels load,
        // and labels must load before setupDrawer and applyLanguageDirection. The toolbar must
        // also be the action bar before setupDrawer tints it.
        settings = new SessionManager(this);
        loadCompany();
        uploadFcmToken();
        loadLabels();
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setupDrawer();
        headerLayout = (RelativeLayout) findViewById(R.id.header_layout);
        applyLanguageDirection();
        titleText = (TextView) findViewById(R.id.textView);
        toolbarTitle = (TextView) findViewById(R.id.text_view_toolbar_title);
        orderFab = (FloatingActionButton) findViewById(R.id.fab_order);
        orderFab.setOnClickListener(this);
        importFab = (FloatingActionButton) findViewById(R.id.fab_import);
        importFab.setOnClickListener(this);
        logoutImage = (ImageView) findViewById(R.id.image_logout);
        logoutImage.setOnClickListener(this);
        languageImage = (ImageView) findViewById(R.id.image_language);
        languageImage.setOnClickListener(this);
        refreshImage = (ImageView) findViewById(R.id.image_refresh);
        refreshImage.setOnClickListener(this);
        profileImage = (ImageView) findViewById(R.id.image_profile);
        profileImage.setOnClickListener(this);

        // Passes no listener, so this first load reports nothing back to onDataLoaded.
        loadData(0, null);
    }

    @Override
    public void onDataLoaded(boolean success) {

    }

    @Override
    public void onLocationChanged(Location location) {
        // Location updates are only logged here; status and provider changes are ignored.
        Log.d("LocationUpdate", "--------------: " + location);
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

    @Override
    protected void onResume() {
        super.onResume();
        // Relabelling and tinting run on each resume, so changes saved elsewhere while this screen
        // was paused show up.
        refreshLabels();
        applyHeaderColor();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Replacing on every start means returning from any other screen shows a freshly built
        // journey fragment.
        showDashboardFragment();
    }
}
