/*
 * Drives the courier's screens in Robolectric after signing in through the sign-in screen,
 * checking what they show against the server state the tests read. settle runs the main looper in
 * 20 ms steps and lays out shown dialogs by hand, so views gain real sizes before tapShown taps
 * them. Most tests start from courierHome: it signs in, launches the courier home and waits until
 * its journey plan list has rows. row and openDetail then find an order's row by its tracking
 * number and open its detail dialog. The tests cover the list's membership and order, sorts and
 * filters, bulk completion behind a signature, the profile, chat and the map tab.
 */
package com.bellevan.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.journey.OrderDetailDialog;
import data.OrderRepository;
import session.SessionManager;

/** The courier's screens, signed in as the seeded courier, from the courier home. */
public class CourierJourneyTest extends ScreenTest {

    /**
     * True only once the stored session company is of the Courier type; this tells the courier's
     * company apart from the one stored before sign-in.
     */
    private static boolean couriersCompany() {
        com.bellevan.app.models.Company company = new SessionManager(RuntimeEnvironment.getApplication()).getCompany();
        return company != null && company.getCompany_type().getCompany_type_name().equals("Courier");
    }

    /**
     * Signs in as the seeded courier once the sign-in screen has loaded (it loads the signed-out
     * company first, which must not land after the courier's own); the sign-in screen opens the
     * warehouse home and loads the courier's company and lookups.
     */
    static void signInAsCourier() {
        GoTroveLoginActivity login = launch(GoTroveLoginActivity.class);
        waitFor(() -> new SessionManager(RuntimeEnvironment.getApplication()).getCompany() != null);
        ((EditText) login.findViewById(R.id.et_username)).setText("khalid");
        ((EditText) login.findViewById(R.id.et_password)).setText("secret3");
        // The login button is tapped only after it has a width, which settle gives it by advancing
        // the clock frame by frame.
        settle(() -> login.findViewById(R.id.login_button).getWidth() > 0);
        tap(login.findViewById(R.id.login_button));
        next(DashboardWarehouse.class);
        // Sign-in counts as done only when the courier's company is stored and the order statuses
        // are cached; the status filter check relies on that cache.
        waitFor(() -> couriersCompany() && !new OrderRepository().getOrderStatuses().isEmpty());
    }

    /**
     * Runs the main looper, its clock moving a frame at a time so that the screens and the shown
     * dialogs are laid out, until the condition holds.
     */
    static void settle(BooleanSupplier condition) {
        // Ten-second deadline: once it passes, the assert fails the test with "timed out" instead
        // of looping forever.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            // Advancing the looper's clock by 20 ms runs the tasks and frame callbacks that fall
            // due in that time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // Each shown dialog whose layout was requested is measured exactly at its current
            // window size and laid out, so the views inside it get sizes that tapShown checks.
            for (android.app.Dialog shown : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
                View window = shown.getWindow().getDecorView();
                if (window.isLayoutRequested()) {
                    window.measure(View.MeasureSpec.makeMeasureSpec(window.getWidth(), View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(window.getHeight(), View.MeasureSpec.EXACTLY));
                    window.layout(0, 0, window.getWidth(), window.getHeight());
                }
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                // A short sleep between rounds gives other threads time before the condition is
                // checked again.
                Thread.sleep(2);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Taps the view once it is laid out and shown, scrolled to as a person would, as a finger would. */
    static void tapShown(View view) {
        long end = System.currentTimeMillis() + 5_000;
        // The five-second limit ends the wait even when the view never shows, so the tap is then
        // tried anyway; settle's ten-second assert cannot fire first.
        settle(() -> (view.isShown() && view.getWidth() > 0 && view.getHeight() > 0) || System.currentTimeMillis() > end);
        // Asking for the view's whole rectangle on screen makes scrolling parents bring it into
        // view before the tap.
        view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
        tap(view);
    }

    /** Signs in, then the host launches the screen; its journey plan shows the courier's orders. */
    static <T extends Activity> T signedInHost(Class<T> type) {
        signInAsCourier();
        T host = launch(type);
        // The host is ready once the journey plan list has an adapter and at least one laid-out
        // row.
        settle(() -> list(host).getAdapter() != null && list(host).getChildCount() > 0);
        return host;
    }

    static DashboardCourierActivity courierHome() {
        return signedInHost(DashboardCourierActivity.class);
    }

    private static ListView list(Activity screen) {
        return screen.findViewById(R.id.mainListView);
    }

    /** The journey plan's row of this order as the screen shows it, scrolled to. */
    static View row(Activity screen, String trackingNo) {
        ListView list = list(screen);
        // No break: the last adapter position with this tracking number is kept, and a number not
        // in the list fails the assert.
        int position = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            if (((Order) list.getAdapter().getItem(i)).getTracking_no().equals(trackingNo))
                position = i;
        assertTrue("no row " + trackingNo, position >= 0);
        int at = position;
        // setSelection scrolls to the row; a position's child sits at its offset from the first
        // visible position, and the wait holds until that child shows this order's number and is
        // on screen.
        list.setSelection(at);
        settle(() -> list.getChildAt(at - list.getFirstVisiblePosition()) != null
                && ((TextView) list.getChildAt(at - list.getFirstVisiblePosition()).findViewById(R.id.order_id)).getText().toString().equals(trackingNo)
                && list.getChildAt(at - list.getFirstVisiblePosition()).isShown());
        return list.getChildAt(at - list.getFirstVisiblePosition());
    }

    /** Opens the order's detail from its row, as the courier does, and returns the dialog. */
    static OrderDetailDialog openDetail(Activity screen, String trackingNo) {
        // The row's deliver icon opens the detail as a fragment, found among the activity's
        // fragments once its view exists.
        tapShown(row(screen, trackingNo).findViewById(R.id.icon_deliver));
        OrderDetailDialog[] dialog = new OrderDetailDialog[1];
        settle(() -> {
            for (androidx.fragment.app.Fragment fragment : ((androidx.fragment.app.FragmentActivity) screen).getSupportFragmentManager().getFragments())
                if (fragment instanceof OrderDetailDialog && fragment.getView() != null)
                    dialog[0] = (OrderDetailDialog) fragment;
            return dialog[0] != null;
        });
        return dialog[0];
    }

    private JsonObject serverUser(String username) {
        for (JsonElement user : server.state.getAsJsonArray("users"))
            if (user.getAsJsonObject().get("username").getAsString().equals(username))
                return user.getAsJsonObject();
        return null;
    }

    @Test
    public void profileShowsTheUserAndSavesTheEditedDetails() {
        DashboardCourierActivity home = courierHome();
        tapShown(home.findViewById(R.id.image_profile));
        ProfileActivity profile = next(ProfileActivity.class);
        EditText name = profile.findViewById(R.id.et_name);
        assertEquals("Khalid Courier", name.getText().toString());
        assertEquals("0500000003", ((EditText) profile.findViewById(R.id.et_phone)).getText().toString());

        // An empty name is refused before anything is sent.
        name.setText(" ");
        tapShown(profile.findViewById(R.id.btn_save));
        assertEquals(profile.getString(R.string.error_field_required), name.getError().toString());
        assertFalse(profile.isFinishing());

        name.setText("Khalid Saeed");
        ((EditText) profile.findViewById(R.id.et_phone)).setText("0507654321");
        tapShown(profile.findViewById(R.id.btn_save));
        waitFor(profile::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(profile).getResultCode());
        assertEquals("Khalid Saeed", serverUser("khalid").get("name").getAsString());
        assertEquals("0507654321", serverUser("khalid").get("phone").getAsString());
        assertEquals("Khalid Saeed", PreferencesManager.getObject("user_pref", User.class).getName());
    }

    @Test
    public void chatShowsTheOrdersMessagesAndSendsOne() {
        DashboardCourierActivity home = courierHome();
        // The order detail opens the chat by the order's tracking number.
        OrderDetailDialog detail = openDetail(home, "TRK-401");
        tapShown(detail.getView().findViewById(R.id.cvChat));
        ChatActivity chat = next(ChatActivity.class);
        ListView list = chat.findViewById(R.id.list_messages);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // The order's one stored message is shown as a single item ending with its text.
        assertTrue(list.getAdapter().getItem(0).toString().endsWith("Please call when you arrive."));

        ((EditText) chat.findViewById(R.id.et_message)).setText("On my way");
        tapShown(chat.findViewById(R.id.btn_send));
        // Sending adds a second item led by the sender's name and clears the box; the server
        // stores it as the second chat message, under order id 401 for the chat opened from
        // TRK-401.
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertTrue(list.getAdapter().getItem(1).toString().startsWith("Khalid Courier"));
        assertEquals("", ((EditText) chat.findViewById(R.id.et_message)).getText().toString());
        JsonObject sent = server.state.getAsJsonArray("chat_messages").get(1).getAsJsonObject();
        assertEquals("401", sent.get("order_id").getAsString());
        assertEquals("On my way", sent.get("message").getAsString());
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
        // Starting from -1, any first amount of zero or more passes, and an empty list is ordered.
        double last = -1;
        for (int i = 0; i < adapter.getCount(); i++) {
            String shown = ((TextView) adapter.getView(i, null, list(screen)).findViewById(R.id.tv_order_value)).getText().toString();
            // Only the text before the first space is parsed, so a shown "25.00 X" is read as
            // 25.0; any amount below the one before fails the order.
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
        // Containment both ways checks that the rows and the server's orders for the courier are
        // the same set, ignoring order; TRK-405 must not show, and the default order runs by
        // amount.
        assertTrue(shown.containsAll(couriersOrders()) && couriersOrders().containsAll(shown));
        assertFalse(shown.contains("TRK-405"));
        assertTrue(byAmount(home));
    }

    /** Taps the toolbar's action, as shown. */
    private static void tapAction(Activity screen, int id) {
        settle(() -> screen.findViewById(id) != null);
        tapShown(screen.findViewById(id));
    }

    /** Picks the filter of this kind from the toolbar's filter menu. */
    private static void pickFilter(Activity screen, int kind) {
        tapAction(screen, R.id.action_filters);
        PopupMenu filters = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(filters).getOnMenuItemClickListener().onMenuItemClick(filters.getMenu().findItem(kind));
    }

    @Test
    public void aSortReordersAndAFilterNarrowsUntilCancelled() {
        DashboardCourierActivity home = courierHome();
        List<String> byAmount = rows(home);
        // The payment-term sort must change the row order and break the amount order; the amount
        // sort then gives back exactly the first order.
        tapShown(home.findViewById(R.id.btn_payment_term_sort));
        assertFalse(byAmount.equals(rows(home)));
        assertFalse(byAmount(home));
        tapShown(home.findViewById(R.id.btn_order_amount_sort));
        assertEquals(byAmount, rows(home));

        // With this filter the search matches tracking numbers whatever the case: "trk-402" leaves
        // only TRK-402.
        pickFilter(home, R.id.menu_seven);
        ((EditText) home.findViewById(R.id.et_search)).setText("trk-402");
        tapShown(home.findViewById(R.id.cvFilter));
        assertEquals(Arrays.asList("TRK-402"), rows(home));

        tapShown(home.findViewById(R.id.cvCancel));
        // Cancel brings back as many rows as before the filter.
        assertEquals(byAmount.size(), rows(home).size());

        // Straight after sign-in, the status filter lists the statuses (after its placeholder).
        pickFilter(home, R.id.menu_five);
        android.widget.Spinner statuses = home.findViewById(R.id.sp_search_spinner);
        // The spinner holds one entry for each status the server has, plus one placeholder.
        assertEquals(server.state.getAsJsonArray("order_statuses").size() + 1, statuses.getAdapter().getCount());
    }

    @Test
    public void bulkCompletingTwoOrdersMarksBothDelivered() {
        DashboardCourierActivity home = courierHome();
        // Tapping a row's title selects that order; with two selected, the multi-order sheet is
        // shown.
        tapShown(row(home, "TRK-401").findViewById(R.id.title_main));
        tapShown(row(home, "TRK-402").findViewById(R.id.title_main));
        assertEquals(View.VISIBLE, home.findViewById(R.id.multi_order_bottom_sheet).getVisibility());
        // A tap on the sheet slides it up.
        tapShown(home.findViewById(R.id.multi_order_bottom_sheet));

        // The company asks for the receiver's signature first.
        tapShown(home.findViewById(R.id.btn_multi_proceed));
        assertEquals("Signature is required", ShadowToast.getTextOfLatestToast());
        View pad = home.findViewById(R.id.multi_signature_pad);
        settle(() -> pad.isShown() && pad.getWidth() > 0);
        // A down, move and up stroke across the pad, 20 ms apart, draws a signature so that
        // Proceed can go on.
        long now = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 60, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_UP, 90, 50, 0));
        tapShown(home.findViewById(R.id.btn_multi_proceed));
        waitFor(() -> "Order Completed".equals(ShadowToast.getTextOfLatestToast()));
        // Both selected orders reach status id 3 on the server, while the unselected order 403
        // does not.
        assertEquals(3, serverOrder(401).getAsJsonObject("status").get("id").getAsInt());
        assertEquals(3, serverOrder(402).getAsJsonObject("status").get("id").getAsInt());
        assertTrue(serverOrder(403).getAsJsonObject("status").get("id").getAsInt() != 3);

        // The next batch needs its own signature.
        tapShown(row(home, "TRK-403").findViewById(R.id.title_main));
        tapShown(row(home, "TRK-404").findViewById(R.id.title_main));
        tapShown(home.findViewById(R.id.btn_multi_proceed));
        assertEquals("Signature is required", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void journeyPlanScreenShowsTheListThenTheMapTab() {
        JourneyPlanActivity plan = signedInHost(JourneyPlanActivity.class);
        List<String> shown = rows(plan);
        assertTrue(shown.containsAll(couriersOrders()) && couriersOrders().containsAll(shown));
        tapShown(plan.findViewById(R.id.image_map));
        // Idling the looper lets the map tab fill its place list, which must have one item per
        // row, each containing " -> ".
        shadowOf(Looper.getMainLooper()).idle();
        ListView places = plan.findViewById(R.id.list_places);
        assertEquals(shown.size(), places.getAdapter().getCount());
        assertTrue(places.getAdapter().getItem(0).toString().contains(" -> "));
    }
}
