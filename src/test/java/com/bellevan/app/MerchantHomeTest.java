package com.bellevan.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellevan.app.gotrove.activities.CategoriesActivity;
import com.bellevan.app.gotrove.activities.CreateDealsActivity;
import com.bellevan.app.gotrove.activities.DashboardActivity;
import com.bellevan.app.gotrove.activities.DealsActivity;
import com.bellevan.app.gotrove.activities.DiningActivity;
import com.bellevan.app.gotrove.activities.EditDealsActivity;
import com.bellevan.app.gotrove.activities.GoTroveLoginActivity;
import com.bellevan.app.gotrove.activities.InvoiceActivity;
import com.bellevan.app.gotrove.activities.JourneyPlanActivity;
import com.bellevan.app.gotrove.activities.MerchantCourierHistory;
import com.bellevan.app.gotrove.activities.MerchantCreateOrderActivity;
import com.bellevan.app.gotrove.activities.ProductDetailActivity;
import com.bellevan.app.gotrove.activities.ProfileActivity;
import com.bellevan.app.models.OrderItem;
import com.bellevan.app.gotrove.activities.WebviewActivity;
import com.bellevan.app.gotrove.warehouse.DashboardWarehouse;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.shawnlin.preferencesmanager.PreferencesManager;
import com.warehouse.ksa.R;

import org.junit.Test;

import java.io.File;
import java.util.List;
import java.util.Locale;

import data.OrderRepository;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The merchant's screens besides the catalogue, signed in as the seeded merchant lina. */
public class MerchantHomeTest extends ScreenTest {

    /** Signs in as lina; her catalogue (with her deals) is then in the store. */
    static void signIn() {
        GoTroveLoginActivity login = launch(GoTroveLoginActivity.class);
        waitFor(() -> login.findViewById(R.id.ll_register_section).getVisibility() == View.VISIBLE);
        ((EditText) login.findViewById(R.id.et_username)).setText("lina");
        ((EditText) login.findViewById(R.id.et_password)).setText("secret4");
        login.findViewById(R.id.login_button).performClick();
        next(DashboardWarehouse.class);
        // Signing in runs the first load, which stores her catalogue.
        waitFor(() -> !new OrderRepository().getMerchantCategories().isEmpty());
    }

    @Test
    public void webCatalogueLoadsTheCompanysPage() {
        signIn();
        WebView web = launch(WebviewActivity.class).findViewById(R.id.web);
        assertEquals("https://portal.example/customer/list/categories?encryptedCompanyId=COMPANY_ID_PLACEHOLDER", shadowOf(web).getLastLoadedUrl());
    }

    /** The list's row at this position, scrolled into view. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The activity the app started last, brought up. */
    static <T extends Activity> T started(Intent intent, Class<T> type) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void dealCreatedWithTwoProductsIsListedAndEditedOnTheServer() {
        signIn();
        DealsActivity deals = launch(DealsActivity.class);
        RecyclerView list = deals.findViewById(R.id.recycler_deals);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);

        deals.findViewById(R.id.btn_create_deals).performClick();
        Intent createIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        CreateDealsActivity create = started(createIntent, CreateDealsActivity.class);
        ((EditText) create.findViewById(R.id.et_deal_name)).setText("Rice Combo");
        ((EditText) create.findViewById(R.id.et_deal_price)).setText("60");
        RecyclerView products = create.findViewById(R.id.recycler_products);
        for (int position = 0; position < 2; position++) {
            View product = row(products, position);
            product.findViewById(R.id.img_included).performClick();
            product.findViewById(R.id.image_add).performClick();
        }
        create.findViewById(R.id.btn_save_deal).performClick();
        waitFor(create::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());

        shadowOf(deals).receiveResult(createIntent, Activity.RESULT_OK, null);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        View created = row(list, 1);
        assertEquals("Rice Combo", ((TextView) created.findViewById(R.id.text_product_name)).getText().toString());

        created.performClick();
        EditDealsActivity edit = started(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), EditDealsActivity.class);
        assertEquals("Rice Combo", ((EditText) edit.findViewById(R.id.et_deal_name)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_deal_price)).setText("55");
        edit.findViewById(R.id.btn_save_deal).performClick();
        waitFor(edit::isFinishing);
        JsonObject saved = null;
        for (JsonElement deal : server.state.getAsJsonArray("deals"))
            if (deal.getAsJsonObject().get("name").getAsString().equals("Rice Combo"))
                saved = deal.getAsJsonObject();
        assertEquals(55.0, saved.get("price").getAsDouble(), 0);
        assertEquals(2, saved.getAsJsonArray("products").size());
    }

    @Test
    public void productAddedFromItsDetailIsInTheCart() {
        signIn();
        MerchantCreateOrderActivity order = launch(MerchantCreateOrderActivity.class);
        RecyclerView menu = order.findViewById(R.id.recycler_menu);
        assertEquals("Household", ((TextView) row(menu, 0).findViewById(R.id.tv_product_heading)).getText().toString());
        row(menu, 1).performClick();
        ProductDetailActivity detail = started(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), ProductDetailActivity.class);
        assertEquals("Dish Soap 750ml", ((TextView) detail.findViewById(R.id.tv_product_name)).getText().toString());
        detail.findViewById(R.id.image_add).performClick();
        detail.findViewById(R.id.btn_add_to_cart).performClick();
        List<OrderItem> cart = new OrderRepository().getCart();
        assertEquals(1, cart.size());
        assertEquals(304, cart.get(0).getProduct().getId());
        assertEquals(2, cart.get(0).getQuantity());
    }

    @Test
    public void diningListsTheMerchantsSlotsByDate() {
        signIn();
        ListView slots = launch(DiningActivity.class).findViewById(R.id.list_slots);
        waitFor(() -> slots.getAdapter().getCount() == 2);
        assertEquals("Thursday 2026-12-17   20:00 - 22:00", slots.getAdapter().getItem(0));
    }

    /** Searches the history for from..to once its first load (the last jp_days days) has shown. */
    private static void search(MerchantCourierHistory history, String from, String to) {
        ((TextView) history.findViewById(R.id.fromDateValue)).setText(from);
        ((TextView) history.findViewById(R.id.toDateValue)).setText(to);
        history.findViewById(R.id.cvSearch).performClick();
    }

    @Test
    @Config(shadows = ShadowPdfDocument.class)
    public void historyOfARangeListsItsInvoicesAndARowOpensItsInvoiceThatPrints() {
        signIn();
        MerchantCourierHistory history = launch(MerchantCourierHistory.class);
        TextView delivered = history.findViewById(R.id.txt_count_deliver);
        waitFor(() -> delivered.getText().length() > 0);
        delivered.setText("");
        search(history, "2026-12-01", "2026-12-10");
        RecyclerView rows = history.findViewById(R.id.cd_order_list);
        waitFor(() -> delivered.getText().length() > 0);
        assertEquals("3", delivered.getText().toString());
        assertEquals(3, rows.getAdapter().getItemCount());
        assertEquals("Outstanding Amount : 318.26 SAR", ((TextView) history.findViewById(R.id.tv_total_amount)).getText().toString());

        row(rows, 0).performClick();
        InvoiceActivity invoice = started(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), InvoiceActivity.class);
        assertEquals(" 9004", ((TextView) invoice.findViewById(R.id.txt_invoice_no)).getText().toString());
        assertEquals("Hala Market", ((TextView) invoice.findViewById(R.id.txt_name)).getText().toString());
        assertEquals("125.06", ((TextView) invoice.findViewById(R.id.total_w_tax)).getText().toString());
        RecyclerView lines = invoice.findViewById(R.id.rc_order_list);
        assertEquals(5, lines.getAdapter().getItemCount());
        assertEquals("Pantry Saver", ((TextView) row(lines, 0).findViewById(R.id.tv_deal_heading)).getText().toString());
        assertEquals("Other", ((TextView) row(lines, 3).findViewById(R.id.tv_deal_heading)).getText().toString());

        invoice.findViewById(R.id.img_print).performClick();
        File pdf = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "mypdf/invoice_9004.pdf");
        assertTrue(pdf.length() > 0);
        Intent chooser = shadowOf(invoice).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    }

    @Test
    public void aRangeWithoutInvoicesSaysSo() {
        signIn();
        MerchantCourierHistory history = launch(MerchantCourierHistory.class);
        TextView delivered = history.findViewById(R.id.txt_count_deliver);
        waitFor(() -> delivered.getText().length() > 0);
        ShadowToast.reset();
        search(history, "2026-10-01", "2026-10-05");
        waitFor(() -> "No record found. Please try other dates.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, history.findViewById(R.id.cd_order_list).getVisibility());
    }

    @Test
    public void eachCardOfTheHomeOpensItsScreen() {
        signIn();
        DashboardActivity home = launch(DashboardActivity.class);
        int[] cards = {R.id.orders, R.id.items, R.id.profile, R.id.cvHistory, R.id.cvDeals, R.id.cvCreateOrder, R.id.cvDiningSlots, R.id.cvCategories};
        Class<?>[] screens = {JourneyPlanActivity.class, CategoriesActivity.class, ProfileActivity.class, MerchantCourierHistory.class,
                DealsActivity.class, MerchantCreateOrderActivity.class, DiningActivity.class, WebviewActivity.class};
        for (int i = 0; i < cards.length; i++) {
            home.findViewById(cards[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void arabicRelaunchesTheHomeRightToLeft() {
        Locale before = Locale.getDefault();
        try {
            signIn();
            DashboardActivity home = launch(DashboardActivity.class);
            home.findViewById(R.id.language_button).performClick();
            AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
            // English first, then the user's languages as the server lists them: English, Arabic.
            shadowOf(dialog).clickOnItem(2);
            DashboardActivity relaunched = started(shadowOf(home).getNextStartedActivity(), DashboardActivity.class);
            assertTrue(home.isFinishing());
            assertEquals(View.LAYOUT_DIRECTION_RTL, relaunched.getWindow().getDecorView().getLayoutDirection());
        } finally {
            // The app's locale is the JVM's default, which outlives this test.
            Locale.setDefault(before);
        }
    }

    @Test
    public void savingTheProfileWithDealsOffHidesTheDealsCard() {
        signIn();
        DashboardActivity home = launch(DashboardActivity.class);
        for (JsonElement user : server.state.getAsJsonArray("users"))
            if (user.getAsJsonObject().get("username").getAsString().equals("lina"))
                user.getAsJsonObject().getAsJsonObject("merchant").addProperty("is_deal", 0);
        home.findViewById(R.id.profile).performClick();
        Intent profileIntent = shadowOf(home).getNextStartedActivity();
        ProfileActivity profile = started(profileIntent, ProfileActivity.class);
        profile.findViewById(R.id.btn_save).performClick();
        waitFor(profile::isFinishing);
        shadowOf(home).receiveResult(profileIntent, Activity.RESULT_OK, null);
        waitFor(() -> home.findViewById(R.id.cvDeals).getVisibility() == View.INVISIBLE);
    }

    @Test
    public void aPendingPushTokenIsSentWhenTheHomeOpens() {
        signIn();
        PreferencesManager.putString("fcm_token", "token-1");
        PreferencesManager.putBoolean("NEED_TO_UPDATE_FCM_TOKEN", true);
        launch(DashboardActivity.class);
        waitFor(() -> !PreferencesManager.getBoolean("NEED_TO_UPDATE_FCM_TOKEN", true));
        for (JsonElement user : server.state.getAsJsonArray("users"))
            if (user.getAsJsonObject().get("username").getAsString().equals("lina"))
                assertEquals("token-1", user.getAsJsonObject().get("fcm_token").getAsString());
    }

    @Test
    public void logoutReturnsToSignIn() {
        signIn();
        DashboardActivity home = launch(DashboardActivity.class);
        home.findViewById(R.id.logout_button).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        next(GoTroveLoginActivity.class);
        assertTrue(home.isFinishing());
    }
}
