package com.bellevan.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import app.journey.JourneyPlanFragment;
import com.bellevan.app.gotrove.activities.ChatActivity;
import com.bellevan.app.gotrove.activities.DashboardCourierActivity;
import com.bellevan.app.gotrove.activities.JourneyPlanActivity;
import com.bellevan.app.gotrove.activities.GoTroveLoginActivity;
import com.bellevan.app.gotrove.activities.ProfileActivity;
import com.bellevan.app.gotrove.warehouse.DashboardWarehouse;
import com.bellevan.app.models.Order;
import com.bellevan.app.models.User;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.shawnlin.preferencesmanager.PreferencesManager;
import com.warehouse.ksa.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import session.SessionManager;

/** The courier's screens, signed in as the seeded courier. */
public class CourierJourneyTest extends ScreenTest {

    /** Signs in as the seeded courier; the sign-in screen opens the warehouse home, as it does for every role. */
    private static void signInAsCourier() {
        GoTroveLoginActivity login = launch(GoTroveLoginActivity.class);
        waitFor(() -> login.findViewById(R.id.ll_register_section).getVisibility() == View.VISIBLE);
        ((EditText) login.findViewById(R.id.et_username)).setText("khalid");
        ((EditText) login.findViewById(R.id.et_password)).setText("secret3");
        login.findViewById(R.id.login_button).performClick();
        next(DashboardWarehouse.class);
    }

    private JsonObject serverUser(String username) {
        for (JsonElement user : server.state.getAsJsonArray("users"))
            if (user.getAsJsonObject().get("username").getAsString().equals(username))
                return user.getAsJsonObject();
        return null;
    }

    @Test
    public void profileShowsTheUserAndSavesTheEditedDetails() {
        signInAsCourier();
        ProfileActivity profile = launch(ProfileActivity.class);
        EditText name = profile.findViewById(R.id.et_name);
        assertEquals("Khalid Courier", name.getText().toString());
        assertEquals("0500000003", ((EditText) profile.findViewById(R.id.et_phone)).getText().toString());

        // An empty name is refused before anything is sent.
        name.setText(" ");
        profile.findViewById(R.id.btn_save).performClick();
        assertEquals(profile.getString(R.string.error_field_required), name.getError().toString());
        assertFalse(profile.isFinishing());

        name.setText("Khalid Saeed");
        ((EditText) profile.findViewById(R.id.et_phone)).setText("0507654321");
        profile.findViewById(R.id.btn_save).performClick();
        waitFor(profile::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(profile).getResultCode());
        assertEquals("Khalid Saeed", serverUser("khalid").get("name").getAsString());
        assertEquals("0507654321", serverUser("khalid").get("phone").getAsString());
        assertEquals("Khalid Saeed", PreferencesManager.getObject("user_pref", User.class).getName());
    }

    @Test
    public void chatShowsTheOrdersMessagesAndSendsOne() {
        signInAsCourier();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("order_id", "401");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        ListView list = chat.findViewById(R.id.list_messages);
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertTrue(list.getAdapter().getItem(0).toString().endsWith("Please call when you arrive."));

        ((EditText) chat.findViewById(R.id.et_message)).setText("On my way");
        chat.findViewById(R.id.btn_send).performClick();
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertTrue(list.getAdapter().getItem(1).toString().startsWith("Khalid Courier"));
        assertEquals("", ((EditText) chat.findViewById(R.id.et_message)).getText().toString());
        JsonObject sent = server.state.getAsJsonArray("chat_messages").get(1).getAsJsonObject();
        assertEquals("401", sent.get("order_id").getAsString());
        assertEquals("On my way", sent.get("message").getAsString());
    }

    /**
     * Signs in, then the host launches the screen; its journey plan shows the courier's orders. The
     * sign-in screen first loads the company signed out, so the wait is for the courier's own.
     */
    private static <T extends Activity> T signedInHost(Class<T> type) {
        signInAsCourier();
        waitFor(() -> new SessionManager(RuntimeEnvironment.getApplication()).getCompany() != null
                && new SessionManager(RuntimeEnvironment.getApplication()).getCompany().getCompany_type().getCompany_type_name().equals("Courier"));
        T host = launch(type);
        waitFor(() -> list(host).getAdapter() != null && list(host).getAdapter().getCount() > 0);
        return host;
    }

    private static DashboardCourierActivity courierHome() {
        return signedInHost(DashboardCourierActivity.class);
    }

    private static ListView list(Activity screen) {
        return screen.findViewById(R.id.mainListView);
    }

    /** The rows as the courier sees them, each by the order number it shows. */
    private static List<String> rows(Activity screen) {
        ListAdapter adapter = list(screen).getAdapter();
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++)
            shown.add(((TextView) adapter.getView(i, null, list(screen)).findViewById(R.id.order_id)).getText().toString());
        return shown;
    }

    /** Whether the rows' amounts to collect, as shown, go from least to most. */
    private static boolean byAmount(Activity screen) {
        ListAdapter adapter = list(screen).getAdapter();
        double last = -1;
        for (int i = 0; i < adapter.getCount(); i++) {
            String shown = ((TextView) adapter.getView(i, null, list(screen)).findViewById(R.id.tv_order_value)).getText().toString();
            double amount = Double.parseDouble(shown.trim().split(" ")[0]);
            if (amount < last)
                return false;
            last = amount;
        }
        return true;
    }

    private JsonObject serverOrder(long id) {
        for (JsonElement order : server.state.getAsJsonArray("courier_orders"))
            if (order.getAsJsonObject().get("id").getAsLong() == id)
                return order.getAsJsonObject();
        return null;
    }

    /** The tracking numbers of the orders the server assigns to the courier (driver 3). */
    private List<String> couriersOrders() {
        List<String> found = new ArrayList<>();
        for (JsonElement order : server.state.getAsJsonArray("courier_orders"))
            if (order.getAsJsonObject().get("driver_id").getAsInt() == 3)
                found.add(order.getAsJsonObject().get("tracking_no").getAsString());
        return found;
    }

    @Test
    public void courierHomeListsTheCouriersOrdersByAmount() {
        DashboardCourierActivity home = courierHome();
        List<String> shown = rows(home);
        assertTrue(shown.containsAll(couriersOrders()) && couriersOrders().containsAll(shown));
        assertFalse(shown.contains("TRK-405"));
        assertTrue(byAmount(home));
    }

    @Test
    public void aSortReordersAndAFilterNarrowsUntilCancelled() {
        DashboardCourierActivity home = courierHome();
        List<String> byAmount = rows(home);
        home.findViewById(R.id.btn_payment_term_sort).performClick();
        assertFalse(byAmount.equals(rows(home)));
        assertFalse(byAmount(home));
        home.findViewById(R.id.btn_order_amount_sort).performClick();
        assertEquals(byAmount, rows(home));

        shadowOf(home).clickMenuItem(R.id.action_filters);
        PopupMenu filters = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(filters).getOnMenuItemClickListener().onMenuItemClick(filters.getMenu().findItem(R.id.menu_seven));
        ((EditText) home.findViewById(R.id.et_search)).setText("trk-402");
        home.findViewById(R.id.cvFilter).performClick();
        assertEquals(Arrays.asList("TRK-402"), rows(home));

        home.findViewById(R.id.cvCancel).performClick();
        assertEquals(byAmount.size(), rows(home).size());
    }

    @Test
    public void bulkCompletingTwoOrdersMarksBothDelivered() {
        DashboardCourierActivity home = courierHome();
        // The rows' titles select orders in the selection mode, which nothing in the app turns on.
        JourneyPlanFragment.selectedOrderCount = 1;
        ListAdapter adapter = list(home).getAdapter();
        adapter.getView(0, null, list(home)).findViewById(R.id.title_main).performClick();
        adapter.getView(1, null, list(home)).findViewById(R.id.title_main).performClick();
        long first = ((Order) adapter.getItem(0)).getId(), second = ((Order) adapter.getItem(1)).getId();
        long third = ((Order) adapter.getItem(2)).getId();
        assertEquals(View.VISIBLE, home.findViewById(R.id.multi_order_bottom_sheet).getVisibility());

        // The company asks for the receiver's signature first.
        home.findViewById(R.id.btn_multi_proceed).performClick();
        assertEquals("Signature is required", ShadowToast.getTextOfLatestToast());
        View pad = home.findViewById(R.id.multi_signature_pad);
        shadowOf(Looper.getMainLooper()).idle();
        long now = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 60, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_UP, 90, 50, 0));
        home.findViewById(R.id.btn_multi_proceed).performClick();
        waitFor(() -> "Order Completed".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, serverOrder(first).getAsJsonObject("status").get("id").getAsInt());
        assertEquals(3, serverOrder(second).getAsJsonObject("status").get("id").getAsInt());
        assertTrue(serverOrder(third).getAsJsonObject("status").get("id").getAsInt() != 3);
    }

    @Test
    public void journeyPlanScreenShowsTheListThenTheMapTab() {
        JourneyPlanActivity plan = signedInHost(JourneyPlanActivity.class);
        List<String> shown = rows(plan);
        assertTrue(shown.containsAll(couriersOrders()) && couriersOrders().containsAll(shown));
        plan.findViewById(R.id.image_map).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView places = plan.findViewById(R.id.list_places);
        assertEquals(shown.size(), places.getAdapter().getCount());
        assertTrue(places.getAdapter().getItem(0).toString().contains(" -> "));
    }

    @Test
    public void whereOrdersMustBeAcceptedAnUnacceptedOneIsNotSelected() {
        server.state.getAsJsonObject("courier_company").addProperty("is_accepted", 1);
        DashboardCourierActivity home = courierHome();
        JourneyPlanFragment.selectedOrderCount = 1;
        list(home).getAdapter().getView(0, null, list(home)).findViewById(R.id.title_main).performClick();
        assertEquals("Please accept order first", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, home.findViewById(R.id.multi_order_bottom_sheet).getVisibility());
    }
}
