/*
 * Drives the pick and pack screens through their UI against the test server, then checks both what
 * the lists show and what the server's JSON holds afterwards. Each test starts with open, which
 * signs in, taps a warehouse home button and waits until the list has the expected number of rows.
 * The list and row helpers reach the recycler that every screen here shares by id. The text helper
 * flattens a view into newline-joined labels, so assertions can match visible labels in layout
 * order. After an accept, the test waits for a new adapter, because the screen reloads its list
 * once the server answers; it then reads the server's order JSON through order and accepted.
 */
package com.bellevan.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellevan.app.gotrove.warehouse.OrderDetailsActivity;
import com.bellevan.app.gotrove.warehouse.PackActivity;
import com.bellevan.app.gotrove.warehouse.PickActivity;
import com.bellevan.app.gotrove.warehouse.PickOrderSorterActivity;
import com.bellevan.app.gotrove.warehouse.ProductBarcodeActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.warehouse.ksa.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;


public class PickPackTest extends ScreenTest {

    /** Signs in; the warehouse home's button opens the screen; its list shows once the server answered. */
    private static <T extends Activity> T open(int button, Class<T> type, int rows) {
        // Sign-in happens inside this call, so each call goes through the sign-in screen again
        // before the button is tapped.
        tap(SignInTest.warehouseHome().findViewById(button));
        T screen = next(type);
        // Rows only appear once the server's answer is bound. A wrong expected count makes waitFor
        // time out after ten seconds.
        waitFor(() -> list(screen).getChildCount() == rows);
        return screen;
    }

    private static RecyclerView list(Activity screen) {
        // The pick, pack, sorter and details screens all use this same recycler id, so one helper
        // serves all of them.
        return screen.findViewById(R.id.recycler_orders);
    }

    /** Every text shown in the view, one per line. */
    private static String text(View view) {
        // A hidden view yields nothing, and neither does anything under it. So an assertion that a
        // label is absent also passes when its view is only hidden.
        if (!view.isShown())
            return "";
        // A TextView ends the recursion, and its text gets a trailing newline; this is how
        // "1\nOrder # 101\n..." lines up with the labels.
        if (view instanceof TextView)
            return ((TextView) view).getText() + "\n";
        StringBuilder all = new StringBuilder();
        // Children are visited depth first in index order. A plain view that is neither text nor
        // group adds an empty string.
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                all.append(text(((ViewGroup) view).getChildAt(i)));
        return all.toString();
    }

    private static View row(Activity screen, int i) {
        // getChildAt counts attached children, not adapter positions, so i matches a row only
        // while every row fits on screen, as with the two or three rows here.
        return list(screen).getChildAt(i);
    }

    /** The server's order with this id. */
    private JsonObject order(long id) {
        // This reads the live server state, so it sees changes the app made and also lets a test
        // change an order behind the app's back. An unknown id fails the test with that id.
        for (JsonElement order : server.state.getAsJsonArray("orders"))
            if (order.getAsJsonObject().get("id").getAsLong() == id)
                return order.getAsJsonObject();
        throw new AssertionError("no order " + id);
    }

    /** Whether the server holds the order as accepted. */
    private boolean accepted(long id) {
        // The flag is stored as a number, and only 1 counts as accepted. getAsInt throws if the
        // property is missing.
        return order(id).get("is_accepted_fullfilment_order").getAsInt() == 1;
    }

    @Test
    public void pickAcceptsAllGroupsByProductAndOpensTheTickedGroupsOrders() {
        PickActivity pick = open(R.id.btn_pick, PickActivity.class, 3);
        assertTrue(text(row(pick, 0)).startsWith("1\nOrder # 101\n2\nPending\nAccept\n"));
        assertTrue(text(row(pick, 2)).contains("Order # 103"));
        assertFalse(text(row(pick, 2)).contains("Accept"));

        // Multiple-accept mode is switched on first; drawn then waits until the bulk-accept button
        // has been laid out.
        tap(pick.findViewById(R.id.img_multiple_accept));
        // The current adapter is kept so that the wait below can tell the reload apart from the
        // first list.
        RecyclerView.Adapter<?> before = list(pick).getAdapter();
        tap(SignInTest.drawn(pick.findViewById(R.id.fab_bulk_accept)));
        // The reload after the server's answer lists the orders anew.
        waitFor(() -> list(pick).getAdapter() != before && list(pick).getChildCount() == 3);
        assertFalse(text(list(pick)).contains("Accept"));
        // Orders 101 and 102 were the rows still showing Accept, and both are now flagged on the
        // server.
        assertTrue(accepted(101) && accepted(102));

        // Rows 0 and 2 are ticked, orders 101 and 103, and only these go on to the sorter.
        tap(row(pick, 0));
        tap(row(pick, 2));
        tap(SignInTest.drawn(pick.findViewById(R.id.fab_move_next)));
        PickOrderSorterActivity sorter = next(PickOrderSorterActivity.class);
        waitFor(() -> list(sorter).getChildCount() == 3);
        // Dates: 2 in order 101 and 1 in order 103, held at the first item's place.
        assertTrue(text(row(sorter, 0)).startsWith("1\nDates 1kg\n3\n"));
        assertTrue(text(row(sorter, 0)).contains("Riyadh Main\nAisle A1\nShelf S3\n40\n"));
        assertTrue(text(row(sorter, 1)).contains("Arabic Coffee 500g\n1\n"));
        // The next button stays hidden in the sorter until a product group is ticked.
        assertEquals(View.GONE, sorter.findViewById(R.id.fab_move_next).getVisibility());
        tap(row(sorter, 0).findViewById(R.id.img_pin));
        // The map dialog is a fragment shown asynchronously, so its view is read only once the
        // manager finds it by tag.
        waitFor(() -> sorter.getSupportFragmentManager().findFragmentByTag("map_dialog") != null);
        View place = sorter.getSupportFragmentManager().findFragmentByTag("map_dialog").requireView();
        // The whole dialog text in order: the product name, the coordinates as latitude then
        // longitude, and the close button.
        assertEquals("Dates 1kg\n24.7136, 46.6753\nClose\n", text(place));
        tap(place.findViewById(R.id.btn_close));

        // Ticking only the Dates group sends just its lines to details, one row for each ticked
        // order holding it: 101 and 103, so two rows.
        tap(row(sorter, 0));
        tap(SignInTest.drawn(sorter.findViewById(R.id.fab_move_next)));
        OrderDetailsActivity details = next(OrderDetailsActivity.class);
        waitFor(() -> list(details).getChildCount() == 2);
        assertTrue(text(row(details, 0)).startsWith("Order # 101\nDates 1kg\nSKU: DT-1000\n"));
        assertTrue(text(row(details, 0)).contains("QTY\n2"));
        // Of the 40 in stock, 2 are on hold.
        assertTrue(text(row(details, 0)).contains("Avl Qty\n40\nOnHold\n2"));
        assertFalse(text(list(details)).contains("Arabic Coffee"));
        assertTrue(text(row(details, 1)).startsWith("Order # 103\nDates 1kg\n"));
    }

    @Test
    public void packAcceptsAnOrderAndOpensTheCheckedOnes() {
        // Pack lists two orders here; row 1, order 202, is still pending.
        PackActivity pack = open(R.id.btn_pack, PackActivity.class, 2);
        assertTrue(text(row(pack, 1)).contains("Order # 202\n1\nPending\nAccept\n"));
        RecyclerView.Adapter<?> before = list(pack).getAdapter();
        // A single order is accepted with its row's own Accept label, without switching to
        // multiple-accept mode.
        tap(row(pack, 1).findViewById(R.id.txt_accept));
        waitFor(() -> list(pack).getAdapter() != before && list(pack).getChildCount() == 2);
        assertFalse(text(list(pack)).contains("Accept"));
        assertTrue(accepted(202));

        // Once the list has reloaded, tapping the row ticks it, and the next button takes the
        // ticked order to details.
        tap(row(pack, 1));
        tap(SignInTest.drawn(pack.findViewById(R.id.fab_move_next)));
        OrderDetailsActivity details = next(OrderDetailsActivity.class);
        waitFor(() -> list(details).getChildCount() == 1);
        assertTrue(text(row(details, 0)).startsWith("Order # 202\nOlive Oil 1L\nSKU: OO-1000\n"));
        // The print area opens the barcode label screen, which carries the item's product name.
        tap(row(details, 0).findViewById(R.id.ll_print));
        ProductBarcodeActivity label = next(ProductBarcodeActivity.class);
        assertEquals("Olive Oil 1L", ((TextView) label.findViewById(R.id.product_name)).getText().toString());
    }

    @Test
    public void anOrderAcceptedMeanwhileIsRefusedWithTheServersMessage() {
        PickActivity pick = open(R.id.btn_pick, PickActivity.class, 3);
        // Another worker accepts order 102 while the list shows.
        order(102).addProperty("is_accepted_fullfilment_order", 1);
        tap(row(pick, 1).findViewById(R.id.txt_accept));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // The toast carries the refusal the server sent back, not a message of the app's own.
        assertEquals("Order #102 is already accepted.", ShadowToast.getTextOfLatestToast());
    }
}
