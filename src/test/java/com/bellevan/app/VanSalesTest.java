package com.bellevan.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bellevan.app.fragments.SyncStatusFragment;
import com.bellevan.app.fragments.WorkFlowFragment;
import com.bellevan.app.gotrove.activities.GoTroveLoginActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.warehouse.ksa.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.about.DayEndFragment;
import app.adapters2.IncomingAdapter;
import app.about.DriverStatusDialog;
import app.main.MainActivity;
import data.OrderRepository;
import session.SessionManager;

public class VanSalesTest extends ScreenTest {

    /** Signs in as the seeded salesman, then the host launches MainActivity once the route's data is in the store. */
    static MainActivity signIn() {
        GoTroveLoginActivity login = launch(GoTroveLoginActivity.class);
        waitFor(() -> login.findViewById(R.id.ll_register_section).getVisibility() == View.VISIBLE);
        ((EditText) login.findViewById(R.id.et_username)).setText("salim");
        ((EditText) login.findViewById(R.id.et_password)).setText("secret4");
        login.findViewById(R.id.login_button).performClick();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null
                && !new OrderRepository().getCompanies().isEmpty());
        MainActivity main = launch(MainActivity.class);
        waitFor(() -> !new OrderRepository().getCustomers().isEmpty());
        return main;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private JsonObject user(String username) {
        for (JsonElement user : server.state.getAsJsonArray("users")) {
            if (user.getAsJsonObject().get("username").getAsString().equals(username))
                return user.getAsJsonObject();
        }
        return null;
    }

    @Test
    public void aboutShowsTheSignedInUser() {
        MainActivity main = signIn();
        shadowOf(main).clickMenuItem(R.id.action_about);
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("about") != null);
        DialogFragment about = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("about");
        View view = about.getView();
        assertEquals("Salim Van", text(view, R.id.tv_info_driver_value));
        assertEquals("Salim Al-Harbi", text(view, R.id.tv_info_saleman_value));
        assertEquals("salim@example.com", text(view, R.id.tv_info_email_value));
        assertEquals("0551234567", text(view, R.id.tv_contact_no_value));
        view.findViewById(R.id.tv_info_report_cancel).performClick();
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("about") == null);
    }

    @Test
    public void onDutyAndSaveIsRecordedOnTheServer() {
        MainActivity main = signIn();
        // As the home shows it while the salesman is off duty.
        new DriverStatusDialog().show(main.getSupportFragmentManager(), "driver_dialog");
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("driver_dialog") != null);
        View dialog = ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("driver_dialog")).getView();
        assertEquals("Off Duty.", text(dialog, R.id.tv_info_driver));
        dialog.findViewById(R.id.toggle_duty).performClick();
        assertEquals("On Duty.", text(dialog, R.id.tv_info_driver));
        dialog.findViewById(R.id.cvSave).performClick();
        waitFor(() -> user("salim").has("on_duty") && user("salim").get("on_duty").getAsInt() == 1
                && main.getSupportFragmentManager().findFragmentByTag("driver_dialog") == null);
        assertTrue(new SessionManager(main).isOnDuty(main));
    }

    /** Types the range into the day end's date fields and taps Search. */
    private static void searchDayEnd(MainActivity main, String from, String to) {
        ((TextView) main.findViewById(R.id.fromDateValue)).setText(from);
        ((TextView) main.findViewById(R.id.toDateValue)).setText(to);
        main.findViewById(R.id.cvSearch).performClick();
    }

    @Test
    public void dayEndShowsTheRangesOrdersCountsAndAmount() {
        MainActivity main = signIn();
        main.replaceFragment(new DayEndFragment(), true, true);
        waitFor(() -> main.findViewById(R.id.cvSearch) != null);
        searchDayEnd(main, "May 01, 2024", "May 03, 2024");
        RecyclerView orders = main.findViewById(R.id.orders_list);
        waitFor(() -> orders.getAdapter().getItemCount() == 3 && orders.getChildCount() == 3);
        assertEquals("3", text(main.getWindow().getDecorView(), R.id.txt_count_open));
        assertEquals("2", text(main.getWindow().getDecorView(), R.id.txt_count_deliver));
        assertEquals("Amount Received : 161.00 SAR", text(main.getWindow().getDecorView(), R.id.tv_total_outstanding));
        assertEquals("Al Noor Grocery", text(orders.getChildAt(0), R.id.customer_name));

        // A reversed range is refused before any request.
        ShadowToast.reset();
        searchDayEnd(main, "May 03, 2024", "May 01, 2024");
        assertEquals("Please select a valid date range", ShadowToast.getTextOfLatestToast());
    }

    /** The work flow list once it shows this tab's adapter with that many rows. */
    private static RecyclerView requests(MainActivity main, boolean incoming, int count) {
        waitFor(() -> {
            RecyclerView list = main.findViewById(R.id.wo_list);
            return list != null && list.getAdapter() != null && (list.getAdapter() instanceof IncomingAdapter) == incoming
                    && list.getAdapter().getItemCount() == count && list.getChildCount() == count;
        });
        return main.findViewById(R.id.wo_list);
    }

    @Test
    public void workFlowListsTheRequestsOnTheirTabsAndIssuesOnlyApprovedAssets() {
        MainActivity main = signIn();
        main.replaceFragment(WorkFlowFragment.newInstance(1), true, true);
        // Approved: the asset request not yet delivered and the approved product request, newest first.
        RecyclerView list = requests(main, false, 2);
        assertEquals("ISSUE ASSETS REQUEST", text(list.getChildAt(0), R.id.tv_request_type));
        assertEquals("Asset Name : Water Dispenser", text(list.getChildAt(0), R.id.tv_asset_name));
        assertEquals("FREE PRODUCT REQUEST", text(list.getChildAt(1), R.id.tv_request_type));

        list.getChildAt(0).findViewById(R.id.cv_issue_asset).performClick();
        list = requests(main, false, 1);
        assertEquals("FREE PRODUCT REQUEST", text(list.getChildAt(0), R.id.tv_request_type));
        assertEquals("Delivered", server.state.getAsJsonArray("approval_requests").get(0).getAsJsonObject()
                .getAsJsonObject("request_issued_asset").get("status").getAsString());

        // Pending: the asset request waiting for approval and the customer request of 4 days ago.
        main.findViewById(R.id.cvWoIncoming).performClick();
        list = requests(main, true, 2);
        assertEquals("Asset Name : Water Cooler", text(list.getChildAt(0), R.id.tv_asset_name));
        assertEquals("CUSTOMER REQUEST", text(list.getChildAt(1), R.id.tv_request_type));
        ShadowToast.reset();
        list.getChildAt(0).findViewById(R.id.cv_issue_asset).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("issued asset is not approved yet", ShadowToast.getTextOfLatestToast());
    }

    /** The sync status card at this position, scrolled into view. */
    private static View syncCard(MainActivity main, int position) {
        RecyclerView cards = main.findViewById(R.id.sync_list);
        cards.scrollToPosition(position);
        waitFor(() -> cards.findViewHolderForAdapterPosition(position) != null);
        return cards.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void syncStatusShowsTheStoredCountsAndEachModulesLog() {
        MainActivity main = signIn();
        main.replaceFragment(SyncStatusFragment.newInstance(), true, true);
        // The modules synced at start, in that order.
        waitFor(() -> main.findViewById(R.id.sync_list) != null && ((RecyclerView) main.findViewById(R.id.sync_list)).getAdapter().getItemCount() == 5);
        View customers = syncCard(main, 0);
        assertEquals("Customer", text(customers, R.id.type));
        assertEquals("2", text(customers, R.id.total));
        assertEquals("2", text(customers, R.id.updatedPending));
        assertEquals("0", text(customers, R.id.newPending));
        assertEquals("Cash: 1, Credit: 1", text(customers, R.id.totalPending));
        assertEquals("2", text(syncCard(main, 2), R.id.totalPendingOther));
        View orders = syncCard(main, 4);
        assertEquals("Orders", text(orders, R.id.type));
        assertEquals("4", text(orders, R.id.totalPendingOther));

        orders.findViewById(R.id.sync_wraper).performClick();
        waitFor(() -> main.findViewById(R.id.log_list) != null && ((ListView) main.findViewById(R.id.log_list)).getCount() == 4);
        assertEquals("Order #301 - Al Noor Grocery", ((ListView) main.findViewById(R.id.log_list)).getItemAtPosition(0));

        main.onBackPressed();
        // The leaving screen goes once its fade-out has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> main.findViewById(R.id.log_list) == null && main.findViewById(R.id.sync_list) != null);
    }
}
