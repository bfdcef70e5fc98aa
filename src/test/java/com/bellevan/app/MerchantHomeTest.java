package com.bellevan.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.bellevan.app.gotrove.activities.GoTroveLoginActivity;
import com.bellevan.app.gotrove.activities.WebviewActivity;
import com.bellevan.app.gotrove.warehouse.DashboardWarehouse;
import com.warehouse.ksa.R;

import org.junit.Test;

/** The merchant's screens besides the catalogue, signed in as the seeded merchant lina. */
public class MerchantHomeTest extends ScreenTest {

    /** Signs in as lina and loads her catalogue (with her deals) into the store. */
    static void signIn() {
        GoTroveLoginActivity login = launch(GoTroveLoginActivity.class);
        waitFor(() -> login.findViewById(R.id.ll_register_section).getVisibility() == View.VISIBLE);
        ((EditText) login.findViewById(R.id.et_username)).setText("lina");
        ((EditText) login.findViewById(R.id.et_password)).setText("secret4");
        login.findViewById(R.id.login_button).performClick();
        DashboardWarehouse home = next(DashboardWarehouse.class);
        boolean[] loaded = new boolean[1];
        home.loadData(1, success -> loaded[0] = success);
        waitFor(() -> loaded[0]);
    }

    @Test
    public void webCatalogueLoadsTheCompanysPage() {
        signIn();
        WebView web = launch(WebviewActivity.class).findViewById(R.id.web);
        assertEquals("https://portal.example/customer/list/categories?encryptedCompanyId=COMPANY_ID_PLACEHOLDER", shadowOf(web).getLastLoadedUrl());
    }
}
