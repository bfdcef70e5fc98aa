/*
 * Drives the merchant screens through Robolectric. Each test signs in through the login screen,
 * launches the dashboard, taps one of its cards and checks what the started screen shows. Results
 * are read from the UI, from the local OrderRepository, or from the fake server's JSON in
 * server.state. The helpers chain together: home calls signIn, which waits until the repository
 * holds the merchant's categories, so every test starts with the catalogue stored. The open,
 * started and next helpers turn a tap into the activity it starts. Screens started for a result
 * are built by hand from the captured intent, and their result is handed back to the host with
 * receiveResult.
 */
package com.bellevan.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellevan.app.gotrove.activities.CategoriesActivity;
import com.bellevan.app.gotrove.activities.CreateDealOrder;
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

import app.adapters.EditDealItemAdapter;
import data.OrderRepository;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The merchant's screens besides the catalogue, signed in as the seeded merchant lina, each reached
 * from her home (launched as the system does once she is signed in) by tapping what it shows.
 */
public class MerchantHomeTest extends ScreenTest {

    /**
     * The test waits on OrderRepository until it reports a non-empty merchant category list.
     * Without that wait, callers could read the catalogue before the first load has stored it.
     */
    static void signIn() {
        signIn("lina", "secret4");
        // Signing in runs the first load, which stores her catalogue.
        waitFor(() -> !new OrderRepository().getMerchantCategories().isEmpty());
    }

    /** Signs in; the first load stores the merchant's catalogue (with the deals). */
    static void signIn(String username, String password) {
        // The username and password fields are filled only after the register section turns
        // visible, which this test uses as the screen's ready signal.
        GoTroveLoginActivity login = launch(GoTroveLoginActivity.class);
        waitFor(() -> login.findViewById(R.id.ll_register_section).getVisibility() == View.VISIBLE);
        ((EditText) login.findViewById(R.id.et_username)).setText(username);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        // A successful login starts DashboardWarehouse, not the merchant home, so home() launches
        // DashboardActivity as a separate step.
        tap(login.findViewById(R.id.login_button));
        next(DashboardWarehouse.class);
    }

    /** Signs in as lina and opens her home, as the system launches it. */
    static DashboardActivity home() {
        signIn();
        return launch(DashboardActivity.class);
    }

    /** Taps the view and brings up the screen of this type that the app starts. */
    static <T extends Activity> T open(View view, Class<T> type) {
        tap(view);
        return next(type);
    }

    /** Taps the item of the dialog's list, as a finger would. */
    static void pick(AlertDialog dialog, int position) {
        // A dialog's rows exist only after layout, so the test waits until there are at least
        // position + 1 children. getChildAt indexes visible children, so it matches the adapter
        // position only while the list is unscrolled.
        ListView list = dialog.getListView();
        waitFor(() -> list.getChildCount() > position);
        tap(list.getChildAt(position));
    }

    /** The dialog's button, once the dialog shown is laid out. */
    static View button(AlertDialog dialog, int which) {
        // Idling the main looper lets the dialog finish showing, so getButton has a laid-out
        // button to return.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog.getButton(which);
    }

    @Test
    public void webCatalogueLoadsTheCompanysPage() {
        // The catalogue card opens a WebView screen. The shadow's getLastLoadedUrl is the URL
        // passed to loadUrl, and it is compared whole, query string included.
        WebView web = open(home().findViewById(R.id.cvCategories), WebviewActivity.class).findViewById(R.id.web);
        assertEquals("https://portal.example/customer/list/categories?encryptedCompanyId=COMPANY_ID_PLACEHOLDER", shadowOf(web).getLastLoadedUrl());
    }

    /** The list's row at this position, scrolled into view. */
    static View row(RecyclerView list, int position) {
        // scrollToPosition only requests a layout, so the view holder for the position may still
        // be null. Reading itemView before the wait would throw.
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The intent of the next screen the app starts. */
    static Intent started() {
        // A one-element array lets the lambda keep the intent it polls for. getNextStartedActivity
        // removes each intent from the application's queue, so consecutive calls see successive
        // starts and never the same one twice.
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return started[0];
    }

    /** The activity of that intent, brought up. */
    static <T extends Activity> T started(Intent intent, Class<T> type) {
        // The target class is checked first. Then setup() creates, starts and resumes the activity
        // with this intent, so the intent's extras reach it.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Returns the first deal in the fake server's deals array whose name matches, or null when
     * none does. Callers dereference the result directly, so a missing deal fails the test with a
     * NullPointerException.
     */
    private JsonObject serverDeal(String name) {
        for (JsonElement deal : server.state.getAsJsonArray("deals"))
            if (deal.getAsJsonObject().get("name").getAsString().equals(name))
                return deal.getAsJsonObject();
        return null;
    }

    @Test
    public void dealCreatedWithTwoProductsIsListed() {
        // The merchant is seeded with exactly one deal, so an adapter count of 1 means the list
        // has loaded.
        DealsActivity deals = open(home().findViewById(R.id.cvDeals), DealsActivity.class);
        RecyclerView list = deals.findViewById(R.id.recycler_deals);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);

        // The intent that starts the create screen is kept so its result can later be returned
        // against the same request.
        tap(deals.findViewById(R.id.btn_create_deals));
        Intent createIntent = started();
        CreateDealsActivity create = started(createIntent, CreateDealsActivity.class);
        ((EditText) create.findViewById(R.id.et_deal_name)).setText("Rice Combo");
        ((EditText) create.findViewById(R.id.et_deal_price)).setText("60");
        RecyclerView products = create.findViewById(R.id.recycler_products);
        // For the first two products, each is marked included and then has its quantity raised.
        // row() is called again for each tap because scrolling may rebind the holder.
        for (int position = 0; position < 2; position++) {
            tap(row(products, position).findViewById(R.id.img_included));
            tap(row(products, position).findViewById(R.id.image_add));
        }
        tap(create.findViewById(R.id.btn_save_deal));
        // Saving finishes the screen with RESULT_OK. The server's new deal must then hold both
        // products.
        waitFor(create::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());
        assertEquals(2, serverDeal("Rice Combo").getAsJsonArray("products").size());

        // The deals list reloads only when it receives the result, which the test delivers itself.
        // The new deal then becomes row 1, after the seeded one.
        shadowOf(deals).receiveResult(createIntent, Activity.RESULT_OK, null);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("Rice Combo", text(row(list, 1), R.id.text_product_name));
    }

    @Test
    public void editingADealListsItsItemsAndKeepsTheirOptions() {
        DealsActivity deals = open(home().findViewById(R.id.cvDeals), DealsActivity.class);
        RecyclerView list = deals.findViewById(R.id.recycler_deals);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // Tapping the only deal row opens its editor, prefilled from that deal.
        EditDealsActivity edit = open(row(list, 0), EditDealsActivity.class);
        assertEquals("Pantry Saver", ((EditText) edit.findViewById(R.id.et_deal_name)).getText().toString());

        // The deal's items under a header, each with its edit action.
        RecyclerView items = edit.findViewById(R.id.recycler_deal_items);
        assertTrue(items.getAdapter() instanceof EditDealItemAdapter);
        // Four rows: one header plus three items. Position 2 is the dates item, seeded with
        // quantity 2.
        assertEquals(4, items.getAdapter().getItemCount());
        assertEquals("Sukkari Dates 1kg", text(row(items, 2), R.id.product_name));
        assertEquals("2", text(row(items, 2), R.id.quantity));
        tap(row(items, 2).findViewById(R.id.edit_button));

        // The form shows each product's options as the deal holds them; a lower quantity keeps them.
        RecyclerView products = edit.findViewById(R.id.recycler_products);
        // Option state is kept in string tags, where "1" means the option is set. The dates
        // product at position 2 is included, and the product at position 0 is required.
        waitFor(() -> products.findViewHolderForAdapterPosition(2) != null);
        View dates = products.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("1", dates.findViewById(R.id.img_included).getTag());
        assertEquals("1", row(products, 0).findViewById(R.id.img_required).getTag());
        // One tap on subtract takes the dates from 2 to 1. The items list above shows the change
        // immediately, before any save.
        tap(row(products, 2).findViewById(R.id.image_sub));
        assertEquals("1", text(row(items, 2), R.id.quantity));
        ((EditText) edit.findViewById(R.id.et_deal_price)).setText("55");
        tap(edit.findViewById(R.id.btn_save_deal));
        waitFor(edit::isFinishing);

        JsonObject saved = serverDeal("Pantry Saver");
        assertEquals(55.0, saved.get("price").getAsDouble(), 0);
        // The server keeps the deal's products in order. Index 1 is product 303, now with deal_qty
        // 1 and still included. Index 0 keeps required and index 2 keeps extras, so lowering a
        // quantity reset no option.
        JsonObject held = saved.getAsJsonArray("products").get(1).getAsJsonObject();
        assertEquals(303, held.get("id").getAsLong());
        assertEquals(1, held.get("deal_qty").getAsInt());
        assertEquals(1, held.get("included").getAsInt());
        assertEquals(1, saved.getAsJsonArray("products").get(0).getAsJsonObject().get("required").getAsInt());
        assertEquals(1, saved.getAsJsonArray("products").get(2).getAsJsonObject().get("extras").getAsInt());
    }

    @Test
    public void productAddedFromItsDetailIsInTheCart() {
        MerchantCreateOrderActivity order = open(home().findViewById(R.id.cvCreateOrder), MerchantCreateOrderActivity.class);
        RecyclerView menu = order.findViewById(R.id.recycler_menu);
        // Row 0 of the menu is a category heading, so the first product is at row 1.
        assertEquals("Household", text(row(menu, 0), R.id.tv_product_heading));
        ProductDetailActivity detail = open(row(menu, 1), ProductDetailActivity.class);
        assertEquals("Dish Soap 750ml", text(detail.getWindow().getDecorView(), R.id.tv_product_name));
        // One tap on add, then add to cart, gives product 304 a quantity of 2. The cart is read
        // straight from OrderRepository rather than from the screen.
        tap(detail.findViewById(R.id.image_add));
        tap(detail.findViewById(R.id.btn_add_to_cart));
        List<OrderItem> cart = new OrderRepository().getCart();
        assertEquals(1, cart.size());
        assertEquals(304, cart.get(0).getProduct().getId());
        assertEquals(2, cart.get(0).getQuantity());
    }

    @Test
    public void aDealOrderedWithAnExtraCheckedPutsBothInTheCart() {
        MerchantCreateOrderActivity order = open(home().findViewById(R.id.cvCreateOrder), MerchantCreateOrderActivity.class);
        // The deal order screen lists extras and included products in separate lists. The soap is
        // the first extra and the dates the first included item.
        CreateDealOrder deal = open(row(order.findViewById(R.id.recycler_deals), 0), CreateDealOrder.class);
        assertEquals("Pantry Saver", text(deal.getWindow().getDecorView(), R.id.tv_product_name));
        View soap = row(deal.findViewById(R.id.recycler_extras), 0);
        assertEquals("Dish Soap 750ml", text(soap, R.id.text_name));
        assertEquals("Sukkari Dates 1kg", text(row(deal.findViewById(R.id.recycler_included), 0), R.id.text_name));
        tap(soap.findViewById(R.id.check_image));
        tap(deal.findViewById(R.id.btn_add_to_cart));
        // The deal's required product and the checked extra, under the deal.
        List<OrderItem> cart = new OrderRepository().getCart();
        // The cart gets two lines. The first is product 301; the second is the checked extra 304,
        // carrying the deal id as the string "601".
        assertEquals(2, cart.size());
        assertEquals(301, cart.get(0).getProduct().getId());
        assertEquals(304, cart.get(1).getProduct().getId());
        assertEquals("601", cart.get(1).getDeal_id());
    }

    @Test
    public void diningListsTheMerchantsSlotsByDate() {
        // The dining adapter's items are preformatted strings of weekday, date and time range. Two
        // slots are seeded, and the first is compared verbatim, including the three spaces.
        ListView slots = open(home().findViewById(R.id.cvDiningSlots), DiningActivity.class).findViewById(R.id.list_slots);
        waitFor(() -> slots.getAdapter().getCount() == 2);
        assertEquals("Thursday 2026-12-17   20:00 - 22:00", slots.getAdapter().getItem(0));
    }

    /** Picks the date in the field's date picker. */
    private static void pickDate(MerchantCourierHistory history, int field, int year, int month, int day) {
        // Month is 1-based here, while updateDate takes 0-11, so 12 becomes 11. After OK the
        // looper is idled so the screen's date listener has written the field before the next
        // pick.
        tap(history.findViewById(field));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month - 1, day);
        tap(button(picker, DialogInterface.BUTTON_POSITIVE));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the history from the home once its first load (the last jp_days days) has shown, and searches from..to. */
    private static MerchantCourierHistory search(int[] from, int[] to) {
        // The check parses both count texts, so it requires delivered to be non-empty first to
        // keep parseInt from throwing on an empty string. Equality between rows and the two counts
        // holds only once every page of the first load is appended.
        MerchantCourierHistory history = open(home().findViewById(R.id.cvHistory), MerchantCourierHistory.class);
        RecyclerView rows = history.findViewById(R.id.cd_order_list);
        TextView delivered = history.findViewById(R.id.txt_count_deliver), scheduled = history.findViewById(R.id.txt_count_open);
        // Every page is listed: a row for each of the range's orders.
        waitFor(() -> delivered.length() > 0 && rows.getAdapter().getItemCount()
                == Integer.parseInt(delivered.getText().toString()) + Integer.parseInt(scheduled.getText().toString()));
        // The calendar icon is tapped only when the from field is not shown, so a panel that is
        // already open is left as it is.
        if (!history.findViewById(R.id.fromDateValue).isShown())
            tap(history.findViewById(R.id.img_calander));
        pickDate(history, R.id.fromDateValue, from[0], from[1], from[2]);
        pickDate(history, R.id.toDateValue, to[0], to[1], to[2]);
        tap(history.findViewById(R.id.cvSearch));
        return history;
    }

    @Test
    @Config(shadows = ShadowPdfDocument.class)
    public void historyOfARangeListsItsInvoicesAndARowOpensItsInvoiceThatPrints() {
        // The range 1 to 10 December holds three delivered orders, and the outstanding total is
        // compared as the screen formats it.
        MerchantCourierHistory history = search(new int[]{2026, 12, 1}, new int[]{2026, 12, 10});
        TextView delivered = history.findViewById(R.id.txt_count_deliver);
        RecyclerView rows = history.findViewById(R.id.cd_order_list);
        // Both pages' rows stay listed.
        waitFor(() -> "3".equals(delivered.getText().toString()) && rows.getAdapter().getItemCount() == 3);
        assertEquals("Outstanding Amount : 318.26 SAR", ((TextView) history.findViewById(R.id.tv_total_amount)).getText().toString());
        assertTrue(history.findViewById(R.id.tv_total_outstanding).isShown());

        InvoiceActivity invoice = open(row(rows, 0), InvoiceActivity.class);
        // The invoice number text begins with a space, as the screen writes it.
        assertEquals(" 9004", ((TextView) invoice.findViewById(R.id.txt_invoice_no)).getText().toString());
        assertEquals("Hala Market", ((TextView) invoice.findViewById(R.id.txt_name)).getText().toString());
        assertTrue(invoice.findViewById(R.id.txt_route).isShown());
        assertEquals("Riyadh North", ((TextView) invoice.findViewById(R.id.txt_route)).getText().toString());
        assertEquals("125.06", ((TextView) invoice.findViewById(R.id.total_w_tax)).getText().toString());
        RecyclerView lines = invoice.findViewById(R.id.rc_order_list);
        // Five invoice lines are grouped under deal headings: row 0 is under Pantry Saver, and row
        // 3 is under Other.
        assertEquals(5, lines.getAdapter().getItemCount());
        assertEquals("Pantry Saver", text(row(lines, 0), R.id.tv_deal_heading));
        assertEquals("Other", text(row(lines, 3), R.id.tv_deal_heading));

        // As on a device, the public folders lie in the external storage.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // Printing writes the PDF to Downloads/mypdf, named after the invoice number.
        // ShadowPdfDocument from @Config replaces the framework PdfDocument, and a non-empty file
        // shows it was written.
        tap(invoice.findViewById(R.id.img_print));
        File pdf = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "mypdf/invoice_9004.pdf");
        assertTrue(pdf.length() > 0);
        // After printing, the screen starts a chooser whose EXTRA_INTENT holds the view intent.
        Intent chooser = shadowOf(invoice).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The viewer gets the PDF as content it may read, not as a file: URI.
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("content", view.getData().getScheme());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void aRangeWithoutInvoicesSaysSo() {
        // The toast shadow is reset so that no toast from setup can satisfy the wait. A range with
        // no invoices hides the list as GONE.
        ShadowToast.reset();
        MerchantCourierHistory history = search(new int[]{2026, 10, 1}, new int[]{2026, 10, 5});
        waitFor(() -> "No record found. Please try other dates.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, history.findViewById(R.id.cd_order_list).getVisibility());
    }

    @Test
    public void eachCardOfTheHomeOpensItsScreen() {
        DashboardActivity home = home();
        // cards and screens are parallel arrays: cards[i] must start screens[i]. Only the started
        // intents are checked; the activities are not built. started() consumes each intent, so
        // every iteration sees only its own tap's start.
        int[] cards = {R.id.orders, R.id.items, R.id.profile, R.id.cvHistory, R.id.cvDeals, R.id.cvCreateOrder, R.id.cvDiningSlots, R.id.cvCategories};
        Class<?>[] screens = {JourneyPlanActivity.class, CategoriesActivity.class, ProfileActivity.class, MerchantCourierHistory.class,
                DealsActivity.class, MerchantCreateOrderActivity.class, DiningActivity.class, WebviewActivity.class};
        for (int i = 0; i < cards.length; i++) {
            tap(home.findViewById(cards[i]));
            assertEquals(screens[i].getName(), started().getComponent().getClassName());
        }
    }

    @Test
    public void arabicRelaunchesTheHomeRightToLeft() {
        // The current default is saved because choosing a language changes the JVM's default
        // locale.
        Locale before = Locale.getDefault();
        try {
            DashboardActivity home = home();
            tap(home.findViewById(R.id.language_button));
            AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
            // English once, then the user's other languages as the server lists them: Arabic.
            assertEquals(2, dialog.getListView().getAdapter().getCount());
            // Picking row 1 finishes the home and starts a new one. It is built from the captured
            // intent and must lay out right to left.
            pick(dialog, 1);
            DashboardActivity relaunched = started(started(), DashboardActivity.class);
            assertTrue(home.isFinishing());
            assertEquals(View.LAYOUT_DIRECTION_RTL, relaunched.getWindow().getDecorView().getLayoutDirection());
        } finally {
            // The app's locale is the JVM's default, which outlives this test.
            Locale.setDefault(before);
        }
    }

    @Test
    public void savingTheProfileWithDealsOffHidesTheDealsCard() {
        // nadia, a merchant without deals.
        signIn("nadia", "secret5");
        // This merchant has deals off and saves the profile unchanged. The home reacts only to the
        // delivered result, hiding the deals card as INVISIBLE, not GONE.
        DashboardActivity home = launch(DashboardActivity.class);
        tap(home.findViewById(R.id.profile));
        Intent profileIntent = started();
        ProfileActivity profile = started(profileIntent, ProfileActivity.class);
        tap(profile.findViewById(R.id.btn_save));
        waitFor(profile::isFinishing);
        shadowOf(home).receiveResult(profileIntent, Activity.RESULT_OK, null);
        waitFor(() -> home.findViewById(R.id.cvDeals).getVisibility() == View.INVISIBLE);
    }

    @Test
    public void aPendingPushTokenIsSentWhenTheHomeOpens() {
        // The token is stored after sign-in so the home's launch finds it pending. The flag is
        // read with a default of true, so the wait ends only once the app writes false; the
        // server's users entry must then hold the token.
        signIn();
        // The push service's token; signing in marks it to be sent.
        PreferencesManager.putString("fcm_token", "token-1");
        launch(DashboardActivity.class);
        waitFor(() -> !PreferencesManager.getBoolean("NEED_TO_UPDATE_FCM_TOKEN", true));
        for (JsonElement user : server.state.getAsJsonArray("users"))
            if (user.getAsJsonObject().get("username").getAsString().equals("lina"))
                assertEquals("token-1", user.getAsJsonObject().get("fcm_token").getAsString());
    }

    @Test
    public void logoutReturnsToSignIn() {
        DashboardActivity home = home();
        // The header's icon asks the same question; No keeps her signed in.
        tap(home.findViewById(R.id.image_logout));
        tap(button((AlertDialog) ShadowAlertDialog.getLatestDialog(), DialogInterface.BUTTON_NEGATIVE));
        tap(home.findViewById(R.id.logout_button));
        tap(button((AlertDialog) ShadowAlertDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE));
        next(GoTroveLoginActivity.class);
        assertTrue(home.isFinishing());
    }
}
