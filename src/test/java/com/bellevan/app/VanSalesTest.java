/*
 * Drives the van-sales app through its screens under Robolectric: it signs in on the sign-in
 * screen, reaches MainActivity's home, opens tiles, and checks both the views and the JSON state
 * the test server holds. The static helpers signIn, home, openTile, back and tiles are also
 * imported by other test classes. Each test starts from home() or signIn(), so it begins at a
 * known screen. Steps that load from the server are followed by a waitFor condition on views, the
 * local repository or server.state rather than assuming the work is done.
 */
package com.bellevan.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bellevan.app.gotrove.activities.GoTroveLoginActivity;
import com.bellevan.app.models.User;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.shawnlin.preferencesmanager.PreferencesManager;
import com.warehouse.ksa.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import printer.ReceiptPrinter;

import app.adapters2.IncomingAdapter;
import app.main.MainActivity;
import data.OrderRepository;
import session.SessionManager;

/**
 * Relies on ScreenTest for launch, waitFor, tap, text and the server field, whose state JSON the
 * tests read back after each action.
 */
public class VanSalesTest extends ScreenTest {

    /**
     * Signs in on the sign-in screen; once the user's company and route data are in the store, the
     * host launches MainActivity, whose home shows the duty dialog.
     */
    static MainActivity signIn(String username, String password, String company) {
        // The register section becoming visible marks the sign-in screen as ready before its
        // fields are typed into.
        GoTroveLoginActivity login = launch(GoTroveLoginActivity.class);
        waitFor(() -> login.findViewById(R.id.ll_register_section).getVisibility() == View.VISIBLE);
        ((EditText) login.findViewById(R.id.et_username)).setText(username);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        tap(login.findViewById(R.id.login_button));
        // Success is seen as the sign-in screen starting another activity; Robolectric only
        // records that intent and does not run it, so MainActivity is launched by hand further
        // down.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null);
        // The first stored company must match the expected full name exactly, so the home never
        // opens before the signed-in user's company has been saved locally.
        waitFor(() -> !new OrderRepository().getCompanies().isEmpty() && new OrderRepository().getCompanies().get(0).getFullName().equals(company));
        MainActivity main = launch(MainActivity.class);
        // The home counts as ready only when customers are stored and the duty dialog is attached
        // under the tag driver_dialog; callers rely on that dialog being present on return.
        waitFor(() -> !new OrderRepository().getCustomers().isEmpty()
                && main.getSupportFragmentManager().findFragmentByTag("driver_dialog") != null);
        return main;
    }

    static MainActivity signIn() {
        // The default account used by most tests.
        return signIn("salim", "secret4", "KSA Warehouse Logistics");
    }

    /** Signs in and closes the duty dialog, as the salesman does before using the home; GPS is on. */
    static MainActivity home(String username, String password, String company) {
        MainActivity main = signIn(username, password, company);
        // GPS is switched on before the dialog closes, because a tile opened with GPS off shows
        // only a GPS dialog, as the last test checks.
        shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The cancel image closes the duty dialog without saving, which leaves the salesman off
        // duty.
        tap(((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("driver_dialog")).getView().findViewById(R.id.img_cancel));
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("driver_dialog") == null);
        return main;
    }

    static MainActivity home() {
        return home("salim", "secret4", "KSA Warehouse Logistics");
    }

    /** Taps the home's tile with this title. */
    static void openTile(MainActivity main, String title) {
        // The first tile row must be laid out and shown; otherwise the search below could run on a
        // home that is empty or hidden.
        waitFor(() -> main.findViewById(R.id.ll_home_opt1) != null && main.findViewById(R.id.ll_home_opt1).isShown());
        // Rows are scanned in order, and the first tile whose tvTitle equals the title exactly is
        // tapped, so a later tile with the same title is never reached.
        for (int row : new int[]{R.id.ll_home_opt1, R.id.ll_home_opt2, R.id.ll_home_opt3}) {
            LinearLayout tiles = main.findViewById(row);
            for (int i = 0; i < tiles.getChildCount(); i++) {
                if (text(tiles.getChildAt(i), R.id.tvTitle).equals(title)) {
                    tap(tiles.getChildAt(i));
                    return;
                }
            }
        }
        // No row held that title, for example because the module is off for this user.
        throw new AssertionError("no tile " + title);
    }

    /** Goes back to the screen before, once the leaving one has gone. */
    static void back(MainActivity main, int shownId) {
        // The one-second idle lets fragment pops and transitions run before the previous screen is
        // checked.
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // shownId is a view of the screen expected after going back; it must be shown, not merely
        // present.
        waitFor(() -> main.findViewById(shownId) != null && main.findViewById(shownId).isShown());
    }

    /**
     * A linear search of the server's users array by exact username; it returns null when none
     * matches.
     */
    private JsonObject user(String username) {
        for (JsonElement user : server.state.getAsJsonArray("users")) {
            if (user.getAsJsonObject().get("username").getAsString().equals(username))
                return user.getAsJsonObject();
        }
        return null;
    }

    @Test
    public void aboutShowsTheSignedInUser() {
        MainActivity main = home();
        shadowOf(main).clickMenuItem(R.id.action_about);
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("about") != null);
        DialogFragment about = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("about");
        View view = about.getView();
        // The expected driver, salesman, email and phone are those of the default account as the
        // server holds it.
        assertEquals("Salim Van", text(view, R.id.tv_info_driver_value));
        assertEquals("Salim Al-Harbi", text(view, R.id.tv_info_saleman_value));
        assertEquals("salim@example.com", text(view, R.id.tv_info_email_value));
        assertEquals("0551234567", text(view, R.id.tv_contact_no_value));
        assertEquals("Cancel", text(view, R.id.tv_info_report_cancel));
        // Tapping the cancel label must remove the about fragment.
        tap(view.findViewById(R.id.tv_info_report_cancel));
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("about") == null);
    }

    @Test
    public void signingOutForgetsTheUserAndOpensTheSignIn() {
        MainActivity main = home();
        shadowOf(main).clickMenuItem(R.id.action_sign_out);
        // Finishing MainActivity, starting the sign-in screen and clearing the stored user are all
        // asserted straight after the menu click, with no wait.
        assertTrue(main.isFinishing());
        assertEquals(GoTroveLoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertEquals(null, PreferencesManager.getObject("user_pref", User.class));
    }

    @Test
    public void onDutyAndSaveIsRecordedOnTheServer() {
        // signIn rather than home, so the duty dialog is still open.
        MainActivity main = signIn();
        // The home shows it while the salesman is off duty.
        View dialog = ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("driver_dialog")).getView();
        assertEquals("Off Duty.", text(dialog, R.id.tv_info_driver));
        tap(dialog.findViewById(R.id.toggle_duty));
        // The label flips as soon as the toggle is tapped, before Save.
        assertEquals("On Duty.", text(dialog, R.id.tv_info_driver));
        tap(dialog.findViewById(R.id.cvSave));
        // The has check keeps the lookup from failing before on_duty exists; Save must set it to 1
        // and dismiss the dialog.
        waitFor(() -> user("salim").has("on_duty") && user("salim").get("on_duty").getAsInt() == 1
                && main.getSupportFragmentManager().findFragmentByTag("driver_dialog") == null);
        // The local session must agree with the server afterwards.
        assertTrue(new SessionManager(main).isOnDuty(main));
    }

    /** Picks the day in the date field's picker. */
    private static void pickDate(MainActivity main, int field, int day) {
        tap(main.findViewById(field));
        // The latest shown dialog is taken to be the picker that the field's tap opened.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof DatePickerDialog && ShadowDialog.getLatestDialog().isShowing());
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so 4 is May; every search uses 2024.
        picker.updateDate(2024, 4, day);
        tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        // Waiting for the picker to close ensures its date is written to the field before the next
        // field is tapped.
        waitFor(() -> !picker.isShowing());
    }

    /** Picks the range of days in May 2024 and taps Search. */
    private static void searchDayEnd(MainActivity main, int from, int to) {
        pickDate(main, R.id.fromDateValue, from);
        pickDate(main, R.id.toDateValue, to);
        // From is always picked before To; the range check then runs on that ordered pair when
        // Search is tapped.
        tap(main.findViewById(R.id.cvSearch));
    }

    @Test
    public void dayEndShowsTheRangesOrdersCountsAndAmount() {
        MainActivity main = home();
        openTile(main, "Day End");
        waitFor(() -> main.findViewById(R.id.cvSearch) != null);
        searchDayEnd(main, 1, 3);
        // The field shows the picked day as month name, day and year.
        assertEquals("May 01, 2024", text(main.getWindow().getDecorView(), R.id.fromDateValue));
        RecyclerView orders = main.findViewById(R.id.orders_list);
        // Both the adapter count and the laid-out children must be 3, so the child views read
        // below are bound rows.
        waitFor(() -> orders.getAdapter().getItemCount() == 3 && orders.getChildCount() == 3);
        assertEquals("3", text(main.getWindow().getDecorView(), R.id.txt_count_open));
        assertEquals("2", text(main.getWindow().getDecorView(), R.id.txt_count_deliver));
        // 161.00 SAR is the amount received over May 1 to 3.
        assertEquals("Amount Received : 161.00 SAR", text(main.getWindow().getDecorView(), R.id.tv_total_outstanding));
        assertEquals("Al Noor Grocery", text(orders.getChildAt(0), R.id.customer_name));

        // A range without orders hides the list, the balance and the counts.
        searchDayEnd(main, 20, 21);
        // A range with no orders hides the list rather than showing it empty.
        waitFor(() -> !orders.isShown());
        assertTrue(!main.findViewById(R.id.ll_order_count).isShown() && !main.findViewById(R.id.cvBalance).isShown());

        // A reversed range is refused before any request.
        ShadowToast.reset();
        // The toast is reset just before, so the latest toast can only come from this search; 3 to
        // 1 is reversed.
        searchDayEnd(main, 3, 1);
        assertEquals("Please select a valid date range", ShadowToast.getTextOfLatestToast());
    }

    /** The work flow list once it shows this tab's adapter with that many rows. */
    private static RecyclerView requests(MainActivity main, boolean incoming, int count) {
        // incoming picks the tab: true expects an IncomingAdapter (pending), false any other
        // adapter (approved). Matching the adapter type keeps the wait from passing on the
        // previous tab's rows just after a switch.
        waitFor(() -> {
            RecyclerView list = main.findViewById(R.id.wo_list);
            return list != null && list.getAdapter() != null && (list.getAdapter() instanceof IncomingAdapter) == incoming
                    && list.getAdapter().getItemCount() == count && list.getChildCount() == count;
        });
        // The list is looked up again because the lambda's local is not visible here.
        return main.findViewById(R.id.wo_list);
    }

    @Test
    public void workFlowOfflineShowsTheNoInternetScreen() {
        MainActivity main = home();
        // Clearing the active network makes the app see no connection before the tile opens.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        openTile(main, "Workflow");
        // lastViewed being shown marks the no-internet screen.
        waitFor(() -> main.findViewById(R.id.lastViewed) != null && main.findViewById(R.id.lastViewed).isShown());
    }

    @Test
    public void workFlowListsTheRequestsOnTheirTabsAndIssuesOnlyApprovedAssets() {
        MainActivity main = home();
        openTile(main, "Workflow");
        // Approved: the asset request not yet delivered and the approved product request, newest first.
        RecyclerView list = requests(main, false, 2);
        // Newest first: the asset request is row 0 and the product request row 1.
        assertEquals("ISSUE ASSETS REQUEST", text(list.getChildAt(0), R.id.tv_request_type));
        assertEquals("Asset Name : Water Dispenser", text(list.getChildAt(0), R.id.tv_asset_name));
        assertEquals("FREE PRODUCT REQUEST", text(list.getChildAt(1), R.id.tv_request_type));

        // Issuing the approved asset removes it from the approved tab, leaving one row.
        tap(list.getChildAt(0).findViewById(R.id.cv_issue_asset));
        list = requests(main, false, 1);
        assertEquals("FREE PRODUCT REQUEST", text(list.getChildAt(0), R.id.tv_request_type));
        // The first approval request's issued asset is now marked Delivered on the server.
        assertEquals("Delivered", server.state.getAsJsonArray("approval_requests").get(0).getAsJsonObject()
                .getAsJsonObject("request_issued_asset").get("status").getAsString());

        // Pending: the asset request waiting for approval and the customer request of 4 days ago.
        tap(main.findViewById(R.id.cvWoIncoming));
        // The pending tab holds the waiting asset request and the customer request.
        list = requests(main, true, 2);
        assertEquals("Asset Name : Water Cooler", text(list.getChildAt(0), R.id.tv_asset_name));
        assertEquals("CUSTOMER REQUEST", text(list.getChildAt(1), R.id.tv_request_type));
        ShadowToast.reset();
        // A pending asset cannot be issued; the refusal comes as a toast.
        tap(list.getChildAt(0).findViewById(R.id.cv_issue_asset));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("issued asset is not approved yet", ShadowToast.getTextOfLatestToast());
    }

    /** The sync status card at this position, scrolled into view. */
    private static View syncCard(MainActivity main, int position) {
        RecyclerView cards = main.findViewById(R.id.sync_list);
        // A RecyclerView binds only positions in view, so findViewHolderForAdapterPosition stays
        // null until the scroll brings the position in.
        cards.scrollToPosition(position);
        waitFor(() -> cards.findViewHolderForAdapterPosition(position) != null);
        return cards.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void syncStatusShowsTheStoredCountsAndEachModulesLog() {
        MainActivity main = home();
        openTile(main, "Sync");
        // The modules synced at start, in that order.
        waitFor(() -> main.findViewById(R.id.sync_list) != null && ((RecyclerView) main.findViewById(R.id.sync_list)).getAdapter().getItemCount() == 5);
        View customers = syncCard(main, 0);
        assertEquals("Customer", text(customers, R.id.type));
        assertEquals("2", text(customers, R.id.total));
        assertEquals("2", text(customers, R.id.updatedPending));
        assertEquals("0", text(customers, R.id.newPending));
        // The customer card splits its pending total by payment type.
        assertEquals("Cash: 1, Credit: 1", text(customers, R.id.totalPending));
        assertEquals("2", text(syncCard(main, 2), R.id.totalPendingOther));
        View orders = syncCard(main, 4);
        assertEquals("Orders", text(orders, R.id.type));
        assertEquals("4", text(orders, R.id.totalPendingOther));

        // Tapping the Orders card opens its log, one entry per order, four in all.
        tap(orders.findViewById(R.id.sync_wraper));
        waitFor(() -> main.findViewById(R.id.log_list) != null && ((ListView) main.findViewById(R.id.log_list)).getCount() == 4);
        // Log entries read as the order number followed by the customer name.
        assertEquals("Order #301 - Al Noor Grocery", ((ListView) main.findViewById(R.id.log_list)).getItemAtPosition(0));

        back(main, R.id.sync_list);
        // After going back, the log list is no longer in the view tree.
        assertEquals(null, main.findViewById(R.id.log_list));
    }

    /** Types the code and taps Add; the toast it gives, if any. */
    private static String addCoupon(MainActivity main, String code, int rows) {
        // The toast is reset first, so only a toast from this add is returned; the method returns
        // null if none appeared.
        ShadowToast.reset();
        ((EditText) main.findViewById(R.id.edt_couponcode)).setText(code);
        tap(main.findViewById(R.id.cvTxt));
        RecyclerView list = main.findViewById(R.id.recyclerView);
        // rows is the number of codes the list should hold afterwards, and the adapter holds one
        // more item than that. For example, once two codes are in, rows is 2 and the count 3. The
        // wait ends on either a toast or a cleared code field, so refused and accepted codes both
        // finish.
        waitFor(() -> list.getAdapter().getItemCount() == rows + 1 && ShadowToast.getTextOfLatestToast() != null
                || list.getAdapter().getItemCount() == rows + 1 && ((EditText) main.findViewById(R.id.edt_couponcode)).getText().length() == 0);
        return ShadowToast.getTextOfLatestToast();
    }

    private JsonObject leaflet(int book, int index) {
        // Index into server.state: the book-th coupon book, then its index-th leaflet.
        return server.state.getAsJsonArray("coupon_books").get(book).getAsJsonObject().getAsJsonArray("leaflets").get(index).getAsJsonObject();
    }

    @Test
    public void redeemedCodesAreMarkedOnTheServerAndPrinted() {
        MainActivity main = home();
        openTile(main, "Redeem");
        waitFor(() -> main.findViewById(R.id.edt_couponcode) != null);
        addCoupon(main, "CP1001", 1);
        View screen = main.getWindow().getDecorView();
        // The first code fills the customer fields from the code's owner.
        assertEquals("Al Noor Grocery", text(screen, R.id.customerNameTxt));
        assertEquals("Route: R-12 Olaya", text(screen, R.id.routeNoTxt));
        assertEquals("VAT ID: 300123456700003", text(screen, R.id.customer_vatId));
        // Adding the same code again is refused and the count stays at one code.
        assertEquals("Already in list", addCoupon(main, "CP1001", 1));
        addCoupon(main, "CP1002", 2);
        // The after-tax total of the two codes is 23.00.
        assertEquals("After Tax: 23.00", text(screen, R.id.afterTaxTxt));

        tap(main.findViewById(R.id.cvRadeem));
        waitFor(() -> "codes redeemed".equals(ShadowToast.getTextOfLatestToast()));
        // The emptied list's totals are zero again.
        assertEquals("After Tax: 0.00", text(screen, R.id.afterTaxTxt));
        // Redeeming marks both leaflets of the first book on the server.
        assertEquals(1, leaflet(0, 0).get("is_redeamed").getAsInt());
        assertEquals(1, leaflet(0, 1).get("is_redeamed").getAsInt());
        // Redeeming also takes stock off the first loadout's first product, leaving 8.
        assertEquals(8, server.state.getAsJsonArray("loadouts").get(0).getAsJsonObject().getAsJsonArray("stock")
                .get(0).getAsJsonObject().get("quantity").getAsInt());

        // The job count before printing lets the new job be found even if jobs were already
        // recorded.
        int printed = ReceiptPrinter.printed().size();
        tap(main.findViewById(R.id.cvPrint));
        // Without a connected printer the print dialog shows the receipt first.
        waitFor(() -> ReceiptPrinter.printed().size() > printed || main.getFragmentManager().findFragmentByTag("dialog") != null);
        // No new job means the dialog path was taken; its positive button prints. This dialog is a
        // framework android.app.DialogFragment found through getFragmentManager, not the support
        // manager.
        if (ReceiptPrinter.printed().size() == printed)
            tap(((AlertDialog) ((android.app.DialogFragment) main.getFragmentManager().findFragmentByTag("dialog")).getDialog())
                    .getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> ReceiptPrinter.printed().size() > printed);
        List<ReceiptPrinter.Job> jobs = ReceiptPrinter.printed();
        // Exactly one job is added, and the last one is this receipt.
        assertEquals(printed + 1, jobs.size());
        String receipt = jobs.get(jobs.size() - 1).text;
        // The receipt is passed as the failure message, so a failing run shows its text.
        assertTrue(receipt, receipt.contains("CP1001") && receipt.contains("CP1002") && receipt.contains("Al Noor Grocery"));
    }

    @Test
    public void redeemRefusesCodesItCannotTake() {
        MainActivity main = home();
        openTile(main, "Redeem");
        waitFor(() -> main.findViewById(R.id.edt_couponcode) != null);
        // Each refused code leaves the list with no codes, so rows is 0 throughout.
        assertEquals("Coupon code already redeemed", addCoupon(main, "CP1003", 0));
        assertEquals("Invalid coupon code", addCoupon(main, "XX9999", 0));
        assertEquals("This customer is not in your route", addCoupon(main, "CP3001", 0));
    }

    /** The titles of the tiles in a row of the home. */
    static String tiles(MainActivity main, int row) {
        // Titles are joined with |, and a tile without a title adds an empty string.
        LinearLayout tiles = main.findViewById(row);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < tiles.getChildCount(); i++)
            titles.append(i > 0 ? "|" : "").append(text(tiles.getChildAt(i), R.id.tvTitle));
        return titles.toString();
    }

    @Test
    public void homeShowsExactlyTheTilesOfTheUsersModules() {
        MainActivity main = home();
        waitFor(() -> main.findViewById(R.id.ll_home_opt1) != null);
        // modules_indexs 3, 4, 6, 9, 0, 1, 5, 2, 7; Assets (2) and Journey Plan (7) are off.
        assertEquals("Day End|Redeem|Workflow", tiles(main, R.id.ll_home_opt1));
        // Only seven modules are on, so the third row's last two tiles are blank, which gives Load
        // Out||.
        assertEquals("Sync|Customer|Orders", tiles(main, R.id.ll_home_opt2));
        assertEquals("Load Out||", tiles(main, R.id.ll_home_opt3));
    }

    @Test
    public void withGpsOffATileOpensOnlyTheGpsDialog() {
        MainActivity main = home();
        // GPS is turned off only after home() has turned it on and closed the duty dialog.
        shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        openTile(main, "Day End");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        // An empty framework back stack shows that the tile's screen did not open behind the GPS
        // dialog.
        assertEquals(0, main.getFragmentManager().getBackStackEntryCount());
        assertTrue(main.findViewById(R.id.ll_home_opt1).isShown());
    }
}
