package com.bellevan.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellevan.app.gotrove.warehouse.DashboardWarehouse;
import com.bellevan.app.gotrove.warehouse.OrderDetailsActivity;
import com.bellevan.app.gotrove.warehouse.PackActivity;
import com.bellevan.app.gotrove.warehouse.PickActivity;
import com.bellevan.app.gotrove.warehouse.PickOrderSorterActivity;
import com.bellevan.app.gotrove.warehouse.ProductBarcodeActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.warehouse.ksa.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class PickPackTest extends ScreenTest {

    /** The warehouse home's button opens the screen; its list shows once the server answered. */
    private static <T extends Activity> T open(int button, Class<T> type, int rows) {
        launch(DashboardWarehouse.class).findViewById(button).performClick();
        T screen = next(type);
        waitFor(() -> list(screen).getChildCount() == rows);
        return screen;
    }

    private static RecyclerView list(Activity screen) {
        return screen.findViewById(R.id.recycler_orders);
    }

    /** Every text shown in the view, one per line. */
    private static String text(View view) {
        if (!view.isShown())
            return "";
        if (view instanceof TextView)
            return ((TextView) view).getText() + "\n";
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                all.append(text(((ViewGroup) view).getChildAt(i)));
        return all.toString();
    }

    private static View row(Activity screen, int i) {
        return list(screen).getChildAt(i);
    }

    private static JsonElement call(String method, String path, String body) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL("http://localhost:8089/" + path).openConnection();
        http.setRequestMethod(method);
        if (body != null) {
            http.setDoOutput(true);
            try (OutputStream out = http.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        return JsonParser.parseReader(new InputStreamReader(http.getInputStream(), StandardCharsets.UTF_8));
    }

    /** Whether the server holds the order as accepted. */
    private static boolean accepted(String status, long id) throws Exception {
        for (JsonElement order : call("GET", "api/orders?status=" + status, null).getAsJsonObject().getAsJsonArray("data"))
            if (order.getAsJsonObject().get("id").getAsLong() == id)
                return order.getAsJsonObject().get("is_accepted_fullfilment_order").getAsInt() == 1;
        throw new AssertionError("no order " + id);
    }

    @Test
    public void pickAcceptsAllGroupsByProductAndOpensTheTickedGroupsOrders() throws Exception {
        PickActivity pick = open(R.id.btn_pick, PickActivity.class, 3);
        assertTrue(text(row(pick, 0)).startsWith("1\nOrder # 101\n2\nPending\nAccept\n"));
        assertTrue(text(row(pick, 2)).contains("Order # 103"));
        assertFalse(text(row(pick, 2)).contains("Accept"));

        pick.findViewById(R.id.img_multiple_accept).performClick();
        pick.findViewById(R.id.fab_bulk_accept).performClick();
        waitFor(() -> !text(list(pick)).contains("Accept"));
        assertTrue(accepted("pick", 101) && accepted("pick", 102));

        row(pick, 0).performClick();
        row(pick, 2).performClick();
        pick.findViewById(R.id.fab_move_next).performClick();
        PickOrderSorterActivity sorter = next(PickOrderSorterActivity.class);
        waitFor(() -> list(sorter).getChildCount() == 3);
        // Dates: 2 in order 101 and 1 in order 103, held at the first item's place.
        assertTrue(text(row(sorter, 0)).startsWith("1\nDates 1kg\n3\n"));
        assertTrue(text(row(sorter, 0)).contains("Riyadh Main\nAisle A1\nShelf S3\n40\n"));
        assertTrue(text(row(sorter, 1)).contains("Arabic Coffee 500g\n1\n"));
        assertEquals(View.GONE, sorter.findViewById(R.id.fab_move_next).getVisibility());
        row(sorter, 0).findViewById(R.id.img_pin).performClick();
        waitFor(() -> sorter.getSupportFragmentManager().findFragmentByTag("map_dialog") != null);
        View place = sorter.getSupportFragmentManager().findFragmentByTag("map_dialog").requireView();
        assertEquals("Dates 1kg\n24.7136, 46.6753\nClose\n", text(place));
        place.findViewById(R.id.btn_close).performClick();

        row(sorter, 0).performClick();
        sorter.findViewById(R.id.fab_move_next).performClick();
        OrderDetailsActivity details = next(OrderDetailsActivity.class);
        waitFor(() -> list(details).getChildCount() == 2);
        assertTrue(text(row(details, 0)).startsWith("Order # 101\nDates 1kg\nSKU: DT-1000\n"));
        assertTrue(text(row(details, 0)).contains("QTY\n2"));
        assertFalse(text(list(details)).contains("Arabic Coffee"));
        assertTrue(text(row(details, 1)).startsWith("Order # 103\nDates 1kg\n"));
    }

    @Test
    public void packAcceptsAnOrderAndOpensTheCheckedOnes() throws Exception {
        PackActivity pack = open(R.id.btn_pack, PackActivity.class, 2);
        assertTrue(text(row(pack, 1)).contains("Order # 202\n1\nPending\nAccept\n"));
        row(pack, 1).findViewById(R.id.txt_accept).performClick();
        waitFor(() -> !text(list(pack)).contains("Accept"));
        assertTrue(accepted("pack", 202));

        row(pack, 1).performClick();
        pack.findViewById(R.id.fab_move_next).performClick();
        OrderDetailsActivity details = next(OrderDetailsActivity.class);
        waitFor(() -> list(details).getChildCount() == 1);
        assertTrue(text(row(details, 0)).startsWith("Order # 202\nOlive Oil 1L\nSKU: OO-1000\n"));
        row(details, 0).findViewById(R.id.ll_print).performClick();
        ProductBarcodeActivity label = next(ProductBarcodeActivity.class);
        assertEquals("Olive Oil 1L", ((TextView) label.findViewById(R.id.product_name)).getText().toString());
    }

    @Test
    public void anOrderAcceptedMeanwhileIsRefusedWithTheServersMessage() throws Exception {
        PickActivity pick = open(R.id.btn_pick, PickActivity.class, 3);
        call("POST", "api/orders/accept", "{\"order_id\": 102}");
        row(pick, 1).findViewById(R.id.txt_accept).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Order #102 is already accepted.", ShadowToast.getTextOfLatestToast());

        // Accepting together is all or none: one accepted order refuses the rest.
        JsonObject answer = call("POST", "api/orders/accept-all", "{\"order_ids\": [\"101\", \"102\"]}").getAsJsonObject();
        assertFalse(answer.get("success").getAsBoolean());
        assertFalse(accepted("pick", 101));
    }
}
