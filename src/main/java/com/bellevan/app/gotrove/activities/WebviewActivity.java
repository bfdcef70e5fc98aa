/*
 * Shows a fixed web page in a WebView with JavaScript enabled. onCreate first sets up the session
 * and loads the labels for key "323" and the company, then loads the page. onResume calls
 * refreshLabels each time the screen resumes.
 */
package com.bellevan.app.gotrove.activities;

import android.location.Location;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bellevan.app.models.Company;
import com.bellevan.app.models.LanguageLabels;
import com.warehouse.ksa.R;

import session.SessionManager;

import java.util.ArrayList;

import base.BaseActivity;

public class WebviewActivity extends BaseActivity {

    private SessionManager session;
    private Company company;

    private String language = "";
    private ArrayList<LanguageLabels> labels = new ArrayList<>();
    private long languageId = 0;

    private void loadCompany() {

        company = session.getCompany();

    }

    /**
     * Uses the session language id unless the language is English or the id is 0 or -1, in which
     * case id 2 is used. With no database the list is only cleared.
     */
    private void loadLabels() {
        languageId = session.getLanguageId(this);
        language = session.getLanguage(this);

        if (labels != null) {
            labels.clear();
        }

        if (database != null) {
            if (!language.equalsIgnoreCase("English") && languageId != 0 && languageId != -1) {
                labels = database.getLanguageLabels("323", languageId);
            } else {
                labels = database.getLanguageLabels("323", 2);
            }
        }

    }

    private void refreshLabels() {

        if (labels != null && labels.size() > 0) {

        }


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fragment_webview);

        session = new SessionManager(this);

        loadLabels();
        loadCompany();

        WebView webView = (WebView) findViewById(R.id.web);

        webView.loadUrl("https://portal.example/customer/list/categories?encryptedCompanyId=COMPANY_ID_PLACEHOLDER");
        webView.getSettings().setJavaScriptEnabled(true); // enable javascript

        // A plain WebViewClient keeps links the user follows inside this WebView instead of
        // handing them to another app.
        webView.setWebViewClient(new WebViewClient());

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onResume()
    {

        super.onResume();
        refreshLabels();

    }

    /**
     * Location and provider callbacks are left empty.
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
