/*
 * Drives the login screen: onCreate loads translated labels and the session's company theme, binds
 * the form, then either jumps to the dashboard or starts a data load whose result comes back
 * through onDataLoaded. Permission results reach onPermissionsGranted through EasyPermissions,
 * which repeats the same token-or-load decision. updateUi styles and translates the form; it runs
 * from onResume and again from onDataLoaded after a load succeeds. The login button validates both
 * fields and calls attemptLogin, which on success clears cached tables, stores the user and
 * translations, and opens the dashboard. The shared TextWatcher only toggles the password hint.
 */
package com.bellevan.app.gotrove.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

import com.google.android.material.textfield.TextInputLayout;
import com.bellevan.app.gotrove.warehouse.DashboardWarehouse;
import com.bellevan.app.models.AppTranslation;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.LanguageLabels;
import com.bellevan.app.models.ModuleConfigs;
import com.bellevan.app.models.User;
import com.shawnlin.preferencesmanager.PreferencesManager;
import com.warehouse.ksa.R;

import callbacks.ResponseCallback;
import state.AppState;
import session.SessionManager;
import base.BaseActivity;
import utils.ImageLoader;
import utils.ThemeColors;
import utils.Translator;
import helpers.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Login screen. A stored token under "user_token_pref" skips straight to the dashboard only when
 * EasyPermissions.hasPermissions returns true for AppState.getPermissions(). Otherwise company data is loaded and the form
 * waits for credentials.
 */
public class GoTroveLoginActivity extends BaseActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks, BaseActivity.OnDataLoadedListener, TextWatcher {

    private RelativeLayout parentLayout, registerSection;
    private ImageView logoImage;
    private EditText usernameField, passwordField;
    private TextView registerText, forgotPasswordText;
    private TextView signInText, titleText, poweredByText;
    private CardView loginButton, emailBorder, emailInner, passwordBorder, passwordInner;
    private Company company;
    private SessionManager sessionHelper;
    private TextInputLayout passwordLayout;
    /**
     * Identifies this screen's permission request; requestPermissions passes it to
     * EasyPermissions, and it comes back in the result callbacks.
     */
    private int permissionRequestCode = 25;
    private String languageName = "";
    /**
     * Replaced wholesale by loadLanguageLabels and read by every Translator.translate call in
     * updateUi. It stays an empty list when dbHelper is null.
     */
    private ArrayList<LanguageLabels> labels = new ArrayList<>();
    /**
     * Both 0 and -1 are treated like English, which selects language id 2 in loadLanguageLabels.
     */
    private long languageId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gotrove_login);

        // Called here and again in attemptLogin after the new user has been stored.
        apiClient.init();
        sessionHelper = new SessionManager(this);
        // Labels must be loaded before onResume, because updateUi translates every visible string
        // from this list.
        loadLanguageLabels();

        company = sessionHelper.getCompany();
        // ThemeColors is set up before updateUi first runs, since updateUi reads primaryColor and
        // getLogoUrl from it. The company may be null here; every colour helper checks for that.
        ThemeColors.applyCompany(company);

        parentLayout = findViewById(R.id.parent_layout);
        registerSection = findViewById(R.id.ll_register_section);
        logoImage = findViewById(R.id.imageView);
        emailBorder = findViewById(R.id.cvEmailBorder);
        emailInner = findViewById(R.id.cvEmailInner);
        passwordBorder = findViewById(R.id.cvPasswordBorder);
        passwordInner = findViewById(R.id.cvPasswordInner);
        usernameField = findViewById(R.id.et_username);
        // Both fields share this watcher, and afterTextChanged reads both of them on every edit.
        usernameField.addTextChangedListener(this);
        passwordLayout = findViewById(R.id.til_password);
        passwordField = findViewById(R.id.et_password);
        passwordField.addTextChangedListener(this);
        titleText = findViewById(R.id.txt_title);
        signInText = findViewById(R.id.txt_signin);
        poweredByText = findViewById(R.id.txt_powered);
        registerText = findViewById(R.id.textVie3);
        registerText.setOnClickListener(this);
        forgotPasswordText = findViewById(R.id.textView4);
        forgotPasswordText.setOnClickListener(this);
        loginButton = findViewById(R.id.login_button);
        loginButton.setOnClickListener(this);

        // Only a full grant of AppState.getPermissions() combined with a stored token skips the
        // form.
        if (EasyPermissions.hasPermissions(this, AppState.getPermissions())) {
            String token = PreferencesManager.getString("user_token_pref", null);
            if (token != null){
                openDashboard();
            }else {
                loadData(0, this);
            }
        }
        else {
            // Data loads while the permission dialog is showing; if the user grants the
            // permissions, onPermissionsGranted makes the token check again.
            loadData(0, this);
            requestPermissions();
        }
    }

    /**
     * Runs on every onResume using the session company, and again from onDataLoaded after a
     * refresh, so it must tolerate a null company.
     */
    private void updateUi() {

        ThemeColors.setTextClickListener(parentLayout, this);
        ThemeColors.setTextClickListener(registerText, this);
        ThemeColors.setTextClickListener(forgotPasswordText, this);
        ThemeColors.setTextClickListener(titleText, this);
        ThemeColors.setTextClickListener(poweredByText, this);

        // A themed setup takes the ThemeColors primary colour; otherwise the company menu text
        // colour is used, if it is set.
        if (Translator.isThemed()) {
            signInText.setTextColor(ThemeColors.primaryColor());
        } else {
            applyTextViewColour(signInText);
        }

        applyEditTextColour(usernameField);
        applyEditTextColour(passwordField);

        applyCardColour(emailInner);
        applyCardColour(passwordInner);

        applyCardTextColour(loginButton);
        applyCardTextColour(emailBorder);
        applyCardTextColour(passwordBorder);

        String logoUrl = ThemeColors.getLogoUrl();

        // An empty logo URL falls back to the app's own launcher icon. If the package lookup
        // fails, the error is only logged and the image keeps its layout drawable.
        if (logoUrl.isEmpty()) {

            try {
                String packageName = getApplicationContext().getPackageName();
                Drawable d = this.getPackageManager().getApplicationIcon(packageName);
                logoImage.setImageDrawable(d);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

        } else {
            ImageLoader.load(logoUrl, logoImage);
        }

        titleText.setText(Translator.translate(getString(com.karumi.dexter.R.string.app_name), labels));
        usernameField.setHint(Translator.translate("Username", labels));
        passwordField.setHint(Translator.translate("Password", labels));
        forgotPasswordText.setText(Translator.translate("Forgot Password", labels));
        registerText.setText(Translator.translate("Register New User", labels));
        signInText.setText(Translator.translate("LOGIN", labels));
        poweredByText.setText(Translator.translate("Powered by milenow.com", labels));

        // The powered-by text and the register section appear only when the company flag equals 1;
        // a null company hides both.
        if (company != null && company.getIs_mile_now() == 1){
            poweredByText.setVisibility(View.VISIBLE);
            registerSection.setVisibility(View.VISIBLE);
        }
        else {
            poweredByText.setVisibility(View.GONE);
            registerSection.setVisibility(View.GONE);
        }
    }

    /**
     * Screen key "187" selects this screen's labels. English, 0 and -1 map to language id 2; any
     * other stored id is used as is.
     */
    private void loadLanguageLabels(){

        languageId = sessionHelper.getLanguageId(this);
        languageName = sessionHelper.getLanguageName(this);

        if (this.labels != null)
            this.labels.clear();

        if (dbHelper != null) {
            if (languageName.equalsIgnoreCase("English") || languageId == 0 || languageId == -1)
                labels = dbHelper.getLanguageLabels("187", 2);
            else
                labels = dbHelper.getLanguageLabels("187", languageId);
        }
    }

    /**
     * The rationale, both button texts and the dialog theme come from resources. The outcome
     * arrives through onRequestPermissionsResult.
     */
    private void requestPermissions(){

        PermissionRequest request = new PermissionRequest.Builder(this, permissionRequestCode, AppState.getPermissions())
                .setRationale(R.string.permission_required)
                .setPositiveButtonText(R.string.rationale_ask_ok)
                .setNegativeButtonText(R.string.rationale_ask_cancel)
                .setTheme(R.style.AlertDialogCustom)
                .build();

        EasyPermissions.requestPermissions(request);
    }

    /**
     * Does nothing when the company is null or the colour string is empty. A non-empty value must
     * be something Color.parseColor accepts, or it throws IllegalArgumentException; the same
     * applies to the three helpers below.
     */
    private void applyEditTextColour(EditText view) {
        if (company != null && company.getMenuTextColour().length() > 0)
            view.setTextColor(Color.parseColor(company.getMenuTextColour()));
    }

    private void applyTextViewColour(TextView textView) {
        if (company != null && company.getMenuTextColour().length() > 0)
            textView.setTextColor(Color.parseColor(company.getMenuTextColour()));
    }

    private void applyCardColour(CardView cardView) {
        if (company != null && company.getColorPrimary().length() > 0)
            cardView.setCardBackgroundColor(Color.parseColor(company.getColorPrimary()));
    }

    /**
     * Sets the card background from the company's primary text colour field.
     */
    private void applyCardTextColour(CardView cardView) {
        if (company != null && company.getPrimaryTextColour().length() > 0)
            cardView.setCardBackgroundColor(Color.parseColor(company.getPrimaryTextColour()));
    }

    @Override
    public void onDataLoaded(boolean b) {

        // A false result leaves the company and the UI as they were.
        if (b) {

            company = sessionHelper.getCompany();
            ThemeColors.applyCompany(company);
            updateUi();
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // The location callbacks come from the base activity; this screen only logs updates and
        // ignores provider changes.
        Log.d("LocationUpdate", "--------------: " + location);
    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the raw result to EasyPermissions, which dispatches it to onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

        // This can fire after only part of the set is granted, so the full set is checked again;
        // if some are still missing, the request is repeated.
        if (EasyPermissions.hasPermissions(this, AppState.getPermissions())) {
            String token = PreferencesManager.getString("user_token_pref", null);
            if (token != null){
                openDashboard();
            }else {
                loadData(0, this);
            }
        }
        else {
            requestPermissions();
        }
    }

    /**
     * A denial leaves the form usable, with no further prompt.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from the signup or forgot-password screens re-applies theme and text.
        updateUi();
    }

    /**
     * Shows progress, then sends the username, password and device id (converted to a string) to
     * apiClient.login; the callback hides progress before it branches.
     */
    private void attemptLogin(){

        showProgress();

        apiClient.login(usernameField.getText().toString(), passwordField.getText().toString(), "" + AppUtils.deviceId(this), new ResponseCallback<User>() {
            @Override
            public void onResponse(User user, boolean b, String message) {

                hideProgress();
                
                // Success needs both a non-null user and a true flag; anything else only shows the
                // server message.
                if (user != null && b) {

                    // Clears every cached table before the new user's data is saved, so nothing
                    // from a previous account remains.
                    dbHelper.clearUser();
                    dbHelper.clearCategories();
                    dbHelper.clearProducts();
                    dbHelper.clearOrders();
                    dbHelper.clearCart();
                    dbHelper.clearWishlist();
                    dbHelper.clearSearch();
                    
                    // Only the non-null fields are copied; a target-language list is copied only
                    // when it has at least one entry.
                    AppTranslation t = new AppTranslation();

                    if (user.getSourceLanguage() != null)
                        t.setSourceLanguage(user.getSourceLanguage());
                    if (user.getTargetLanguage() != null)
                        t.setTargetLanguage(user.getTargetLanguage());
                    if (user.getLabelTranslations() != null)
                        t.setLabelTranslations(user.getLabelTranslations());
                    if (user.getTargetLanguages() != null && user.getTargetLanguages().size() > 0)
                        t.setTargetLanguages(user.getTargetLanguages());

                    dbHelper.saveTranslation(t);

                    dbHelper.saveLabelTranslations(user.getLabelTranslations());

                    // A user with no module configs is given an all-access instance before being
                    // stored.
                    if (user.getConfigs() == null)
                        user.setConfigs(ModuleConfigs.createInstanceWithAllAccess());

                    PreferencesManager.putObject("user_pref", user);
                    PreferencesManager.putBoolean("NEED_TO_UPDATE_FCM_TOKEN", true);

                    apiClient.init();
                    // Passes no listener; openDashboard finishes this activity on the next line.
                    loadData(0, null);

                    openDashboard();
                } else {
                    // An empty message shows nothing.
                    if (!message.isEmpty())
                        AppUtils.showMessage(GoTroveLoginActivity.this, message);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {

        // The click is matched by comparing the view reference against the stored fields.
        if (v == registerText)
            startActivity(new Intent(this, SignupActivity.class));
        else if (v == forgotPasswordText)
            startActivity(new Intent(this, ForgotPasswordActivity.class));
        else if (v == loginButton){

            // Only the first empty field is reported. These checks run on untrimmed text, so a
            // field containing only spaces passes here.
            if (usernameField.getText().toString().isEmpty())
                AppUtils.showMessage(this, "Enter username.");

            else if (passwordField.getText().toString().isEmpty())
                AppUtils.showMessage(this, "Enter password.");

            else
                attemptLogin();
        }
    }

    private void openDashboard() {
        // Finishing before starting the dashboard removes the login screen from the back stack.
        finish();
        startActivity(new Intent(this, DashboardWarehouse.class));
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

        // Trimmed lengths are used here: for example, username "a" with password " " counts as
        // empty, so the "Password" hint is restored.
        boolean emailData = usernameField.getText().toString().trim().length()>0;
        boolean passwordData = passwordField.getText().toString().trim().length()>0;

        if (emailData && passwordData){
            passwordLayout.setHint("");
        }
        else {
            passwordLayout.setHint("Password");
        }
    }
}
