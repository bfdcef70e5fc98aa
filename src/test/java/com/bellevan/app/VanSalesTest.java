package com.bellevan.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bellevan.app.gotrove.activities.GoTroveLoginActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.warehouse.ksa.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.about.DayEndFragment;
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
}
