/*
 * Drives the receive, QC and sorting screens through their UI, then checks the JSON the test
 * server holds. Each test opens a screen with open, which signs in again on every call. row waits
 * until the layout manager has bound the row at an adapter position, which covers lists that are
 * still loading. item reads one order line by index from the server's inbound_orders or
 * outbound_orders array. grade fills in an item's detail panel. A save is confirmed either by the
 * shared DONE toast or by the order list getting a new adapter.
 */
package com.bellevan.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellevan.app.gotrove.warehouse.QCOrdersActivity;
import com.bellevan.app.gotrove.warehouse.ReceiverOrdersActivity;
import com.bellevan.app.gotrove.warehouse.SortingOrdersActivity;
import com.google.gson.JsonObject;
import com.warehouse.ksa.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import in.mayanknagwanshi.imagepicker.ImageSelectActivity;

/** The warehouse receive, QC and sorting screens, signed in as the seeded worker sara. */
public class ReceiveQcTest extends ScreenTest {

    /**
     * The toast the saving screens show once the server has taken an update; tests wait on it
     * rather than polling server state.
     */
    private static final String DONE = "Data has been updated successfully.";

    /** Signs in through the sign-in screen and opens the screen under the warehouse home's button. */
    private static <T extends Activity> T open(int button, Class<T> type) {
        tap(SignInTest.warehouseHome().findViewById(button));
        // Nothing here waits for data: next only waits for the started intent and sets up the
        // activity, and row does the waiting for rows.
        return next(type);
    }

    private static View row(Activity screen, int list, int position) {
        RecyclerView recycler = screen.findViewById(list);
        // findViewByPosition works with adapter positions and returns null until that row is
        // bound, so this wait also covers the server round trip.
        waitFor(() -> recycler.getLayoutManager().findViewByPosition(position) != null);
        return recycler.getLayoutManager().findViewByPosition(position);
    }

    private JsonObject item(String orders, int order, int item) {
        // This reads the live server JSON by array index. A missing array ends in a
        // NullPointerException rather than a failed assertion.
        return server.state.getAsJsonArray(orders).get(order).getAsJsonObject().getAsJsonArray("order_items").get(item).getAsJsonObject();
    }

    /** Opens the item row's details, adds the quantity and picks the grade at that spinner position. */
    private static void grade(View item, int quantity, int spinner, int position) {
        // The update icon opens the panel; each add tap then raises the quantity by one. The
        // spinner is set directly, and its position 0 is the entry the refusal test treats as no
        // grade.
        tap(SignInTest.drawn(item.findViewById(R.id.img_update)));
        for (int i = 0; i < quantity; i++)
            tap(SignInTest.drawn(item.findViewById(R.id.image_add)));
        ((Spinner) item.findViewById(spinner)).setSelection(position);
    }

    @Test
    public void receivingSelectedItemsOfAnInboundOrderRecordsThemAndReloadsTheTab() {
        ReceiverOrdersActivity screen = open(R.id.btn_receiver, ReceiverOrdersActivity.class);
        RecyclerView orders = screen.findViewById(R.id.recycler_orders);
        // This text is ScreenTest's two-argument form, which reads a single label inside the row.
        assertEquals("Order # IN-101", text(row(screen, R.id.recycler_orders, 0), R.id.txt_order_number));
        // Tapping the order fills recycler_items; tapping item 0 selects only the first line for
        // receiving.
        tap(row(screen, R.id.recycler_orders, 0));
        tap(row(screen, R.id.recycler_items, 0));

        // Receiving reloads the tab's orders after saving, which replaces the adapter; the wait
        // below relies on that.
        RecyclerView.Adapter<?> before = orders.getAdapter();
        tap(screen.findViewById(R.id.txt_update));
        waitFor(() -> orders.getAdapter() != before);
        assertEquals(DONE, ShadowToast.getTextOfLatestToast());
        // Only the selected first line gets a received quantity, 3, while the second line has no
        // key at all; the order then reads partially received and the sheet closes.
        assertEquals(3, item("inbound_orders", 0, 0).get("received_quantity").getAsInt());
        assertFalse(item("inbound_orders", 0, 1).has("received_quantity"));
        assertEquals("partially received", text(row(screen, R.id.recycler_orders, 0), R.id.txt_status));
        assertEquals(View.GONE, screen.findViewById(R.id.bottom_sheet).getVisibility());
    }

    @Test
    public void qcOfAnOutboundOrderIsRecordedWithItsPhoto() throws Exception {
        QCOrdersActivity screen = open(R.id.btn_qc, QCOrdersActivity.class);
        // Waiting for the first inbound row means the first tab's load has finished before the
        // outbound tab is tapped.
        row(screen, R.id.recycler_orders, 0);
        tap(screen.findViewById(R.id.cvOutBound));
        // The wait is on the label's text, because a row at position 0 exists both before and
        // after the switch.
        waitFor(() -> text(row(screen, R.id.recycler_orders, 0), R.id.txt_order_number).equals("Order # OUT-201"));
        tap(row(screen, R.id.recycler_orders, 0));
        View item = row(screen, R.id.recycler_items, 0);
        // Two add taps and spinner position 1 are saved below as quantity 2 and grade "A".
        grade(item, 2, R.id.sp_grade_spinner, 1);
        ((EditText) item.findViewById(R.id.et_details)).setText("Sealed");
        tap(SignInTest.drawn(item.findViewById(R.id.txt_accept)));

        tap(SignInTest.drawn(item.findViewById(R.id.img_update)));
        tap(SignInTest.drawn(item.findViewById(R.id.img_picker)));
        // The app starts the picker library's activity for a result, and the test answers in its
        // place.
        Intent picker = shadowOf(screen).getNextStartedActivity();
        assertEquals(ImageSelectActivity.class.getName(), picker.getComponent().getClassName());
        // A real 8×8 PNG is written to disk, because the app reads the file at the returned path;
        // the server stores it as a base64 data URL.
        File photo = File.createTempFile("photo", ".png");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", photo);
        // result_file_path is the extra under which the picker hands back the chosen file.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("result_file_path", photo.getPath()));

        tap(screen.findViewById(R.id.txt_update));
        waitFor(() -> DONE.equals(ShadowToast.getTextOfLatestToast()));
        JsonObject qc = item("outbound_orders", 0, 0).getAsJsonObject("qc");
        // An accepted item is saved with qc_value "1"; the sorting test's reject saves "2".
        assertEquals("1", qc.get("qc_value").getAsString());
        assertEquals("A", qc.get("grade").getAsString());
        assertEquals(2, qc.get("quantity").getAsInt());
        assertEquals("Sealed", qc.get("comments").getAsString());
        // Only the data URL prefix is checked, since the encoded bytes depend on the image
        // encoder.
        assertTrue(qc.getAsJsonArray("images").get(0).getAsString().startsWith("data:image/png;base64,"));
    }

    @Test
    public void anItemWithoutAGradeIsRefused() {
        QCOrdersActivity screen = open(R.id.btn_qc, QCOrdersActivity.class);
        // Row 1 is checked below against inbound_orders index 1, so the QC screen opens on its
        // inbound tab.
        tap(row(screen, R.id.recycler_orders, 1));
        View item = row(screen, R.id.recycler_items, 0);
        // Spinner position 0 leaves the grade unset, so Accept is refused before anything is sent,
        // and the item gets no qc key.
        grade(item, 1, R.id.sp_grade_spinner, 0);
        tap(SignInTest.drawn(item.findViewById(R.id.txt_accept)));
        assertEquals("Please select the Accepted garde first.", ShadowToast.getTextOfLatestToast());
        assertFalse(item("inbound_orders", 1, 0).has("qc"));
    }

    @Test
    public void anotherTabClosesTheSelectedOrdersSheet() {
        ReceiverOrdersActivity screen = open(R.id.btn_receiver, ReceiverOrdersActivity.class);
        tap(row(screen, R.id.recycler_orders, 0));
        tap(row(screen, R.id.recycler_items, 0));
        // Receive can't then record the items against the other tab's order.
        tap(screen.findViewById(R.id.cvOutBound));
        // The sheet hides after the tab switch, not at once, so the test waits instead of
        // asserting straight away.
        waitFor(() -> screen.findViewById(R.id.bottom_sheet).getVisibility() == View.GONE);
    }

    @Test
    public void sortingResultsAreRecordedForTheSelectedOrder() {
        SortingOrdersActivity screen = open(R.id.btn_sorting, SortingOrdersActivity.class);
        tap(row(screen, R.id.recycler_orders, 1));
        View item = row(screen, R.id.recycler_items, 0);
        // Reject spinner position 2 is saved as grade "E", and the reject button gives qc_value
        // "2".
        grade(item, 1, R.id.sp_reject_spinner, 2);
        tap(SignInTest.drawn(item.findViewById(R.id.txt_reject)));

        tap(screen.findViewById(R.id.txt_update));
        waitFor(() -> DONE.equals(ShadowToast.getTextOfLatestToast()));
        JsonObject qc = item("inbound_orders", 1, 0).getAsJsonObject("qc");
        assertEquals("2", qc.get("qc_value").getAsString());
        assertEquals("E", qc.get("grade").getAsString());
        // Sorting also stores a container id on the order itself, 3 here, besides the item's qc
        // record.
        assertEquals(3, server.state.getAsJsonArray("inbound_orders").get(1).getAsJsonObject().get("container_id").getAsInt());
    }
}
