/*
 * Covers the warehouse sorter and pallet screens, entered through SignInTest.warehouseHome:
 * putting sorted items on a pallet, showing a product's barcode, shelving checked pallets and
 * creating a pallet. Each screen is opened by capturing the intent the home starts and building
 * the activity from it. The controller is returned so a test can pause and resume the list to
 * reload it. Outcomes are checked against the screens' rows and the fake server's pallets array,
 * indexed in its seeded order.
 */
package com.bellevan.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellevan.app.gotrove.warehouse.CreatePalletsActivity;
import com.bellevan.app.gotrove.warehouse.PalletAssignActivity;
import com.bellevan.app.gotrove.warehouse.PalletsActivity;
import com.bellevan.app.gotrove.warehouse.ProductBarcodeActivity;
import com.bellevan.app.gotrove.warehouse.SorterActivity;
import com.google.gson.JsonObject;
import com.warehouse.ksa.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * pallet(i) indexes the fake server's pallets array directly, so index 0 is the first seeded
 * pallet.
 */
public class PalletTest extends ScreenTest {

    /** Signs in as sara and taps the home's button; the screen it opens, kept to be resumed. */
    private static <T extends Activity> ActivityController<T> open(int button, Class<T> type) {
        // getNextStartedActivity pops the home's start. Asserting its class before building
        // catches a tap that opened a different screen.
        tap(SignInTest.warehouseHome().findViewById(button));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(type, started).setup();
    }

    private static RecyclerView rows(Activity activity, int count) {
        RecyclerView list = activity.findViewById(R.id.recycler_orders);
        // The wait requires exactly count items and at least one laid-out child, so callers read
        // rows that exist.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count && list.getChildCount() > 0);
        return list;
    }

    /** The list's row at this position, scrolled into view. */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Searches the whole window, for views that sit outside any single row.
     */
    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private JsonObject pallet(int index) {
        return server.state.getAsJsonArray("pallets").get(index).getAsJsonObject();
    }

    @Test
    public void checkedGroupsGoOnThePalletPickedInTheSheet() {
        SorterActivity sorter = open(R.id.btn_sorter, SorterActivity.class).get();
        RecyclerView list = rows(sorter, 2);
        // Olive oil comes in two inbound orders (3 + 4), rice in one.
        assertEquals("Olive Oil 1L", text(row(list, 0), R.id.order_number));
        assertEquals("7", text(row(list, 0), R.id.item_number));

        // Tapping row 1 checks the rice group. The assign text, once drawn, opens the bottom
        // sheet.
        tap(row(list, 1));
        tap(SignInTest.drawn(sorter.findViewById(R.id.txt_assign_pallet)));
        View sheet = sorter.findViewById(R.id.bottom_sheet);
        assertEquals("Name\n\nBasmati Rice 5kg\n", text(sheet, R.id.order_number));
        Spinner pallets = sorter.findViewById(R.id.sp_pallet_spinner);
        // The spinner has three entries and no placeholder. Selection 2 is the pallet at server
        // index 2, where the items are then found.
        waitFor(() -> pallets.getCount() == 3);
        pallets.setSelection(2);
        tap(sheet.findViewById(R.id.txt_accept));

        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Pallet has been created successfully.", ShadowToast.getTextOfLatestToast());
        // The pallet holds product 7, quantity 2, from order 101.
        JsonObject onPallet = pallet(2).getAsJsonArray("pallets_items").get(0).getAsJsonObject();
        assertEquals(7, onPallet.getAsJsonObject("product").get("id").getAsInt());
        assertEquals(2, onPallet.get("quantity").getAsInt());
        assertEquals(101, onPallet.get("order_id").getAsInt());
        // Sorted items leave the list.
        rows(sorter, 1);
        assertEquals("Olive Oil 1L", text(row(list, 0), R.id.order_number));
    }

    @Test
    public void aGroupsProductShowsItsBarcode() {
        SorterActivity sorter = open(R.id.btn_sorter, SorterActivity.class).get();
        // Row 1 is the rice group, and its barcode icon opens the product's barcode screen.
        tap(row(rows(sorter, 2), 1).findViewById(R.id.img_barcode));
        ProductBarcodeActivity product = next(ProductBarcodeActivity.class);
        assertEquals("Basmati Rice 5kg", text(product, R.id.product_name));
        assertEquals("SKU-RICE-5KG", text(product, R.id.product_sku_barcode));
        ImageView barcode = product.findViewById(R.id.product_barcode);
        // The server draws the code as a wide barcode; the app icon stands in only without one.
        waitFor(() -> barcode.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) barcode.getDrawable()).getBitmap().getWidth() > 2 * ((BitmapDrawable) barcode.getDrawable()).getBitmap().getHeight());
    }

    @Test
    public void checkedPalletsArePlacedOnTheChosenShelf() {
        PalletsActivity pallets = open(R.id.btn_pallets, PalletsActivity.class).get();
        RecyclerView list = rows(pallets, 3);
        // Row 0 shows the first pallet's name and grade, with three free-space figures on separate
        // lines.
        assertEquals("P-001 - ( Grade: A)", text(row(list, 0), R.id.order_number));
        assertEquals("T-A: 100%\nC-A: 0%\nF-A: 100%", text(row(list, 0), R.id.pallet_free));
        assertEquals("Green Tea 100 bags", text(row(list, 1), R.id.product_name));
        // Rows 0 and 2 are checked, so pallet 1 stays unshelved.
        tap(row(list, 0));
        tap(row(list, 2));
        tap(pallets.findViewById(R.id.fab_move_next));
        PalletAssignActivity assign = next(PalletAssignActivity.class);
        rows(assign, 2);
        Spinner aisles = assign.findViewById(R.id.sp_aisle_spinner);
        Spinner shelves = assign.findViewById(R.id.sp_shelve_spinner);
        Spinner forklifts = assign.findViewById(R.id.sp_forklift_spinner);
        // Each count includes its "Select" entry, so there are 2 aisles, 3 shelves and 2 forklifts
        // to choose from.
        waitFor(() -> aisles.getCount() == 3 && shelves.getCount() == 4 && forklifts.getCount() == 3);

        // The first entries are "Select ..." and count as nothing chosen.
        tap(assign.findViewById(R.id.txt_assign));
        // Validation checks the aisle before the shelf. With the aisle and forklift chosen, the
        // shelf message shows next.
        assertEquals("Please select Aisle.", ShadowToast.getTextOfLatestToast());
        aisles.setSelection(1);
        forklifts.setSelection(2);
        tap(assign.findViewById(R.id.txt_assign));
        assertEquals("Please select Shelve.", ShadowToast.getTextOfLatestToast());

        // A1-S1 holds one pallet: the server refuses two and the screen stays.
        shelves.setSelection(1);
        tap(assign.findViewById(R.id.txt_assign));
        // The refusal leaves the screen open and pallet 0's shelve_id still at 0.
        waitFor(() -> "A1-S1 has room for 1 more pallet(s).".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(assign.isFinishing());
        assertEquals(0, pallet(0).get("shelve_id").getAsInt());

        // Shelf position 2 is id 12. Both checked pallets get aisle 1, shelf 12 and forklift 2,
        // while pallet 1 keeps 0.
        shelves.setSelection(2);
        tap(assign.findViewById(R.id.txt_assign));
        waitFor(assign::isFinishing);
        for (int i : new int[]{0, 2}) {
            assertEquals(1, pallet(i).get("aisle_id").getAsInt());
            assertEquals(12, pallet(i).get("shelve_id").getAsInt());
            assertEquals(2, pallet(i).get("forklift_id").getAsInt());
        }
        assertEquals(0, pallet(1).get("shelve_id").getAsInt());
    }

    @Test
    public void aNewPalletAppearsInTheList() {
        // The controller is kept so that pausing and resuming the list reloads it.
        ActivityController<PalletsActivity> controller = open(R.id.btn_pallets, PalletsActivity.class);
        rows(controller.get(), 3);
        tap(controller.get().findViewById(R.id.txt_create));
        CreatePalletsActivity create = next(CreatePalletsActivity.class);
        Spinner grades = create.findViewById(R.id.sp_grade_spinner);
        waitFor(() -> grades.getCount() == 3);
        ((EditText) create.findViewById(R.id.et_pallet_name)).setText("P-004");
        // Grade selection 2 shows as Grade C on the new row.
        grades.setSelection(2);
        ((EditText) create.findViewById(R.id.et_height)).setText("40");
        ((EditText) create.findViewById(R.id.et_width)).setText("40");
        ((EditText) create.findViewById(R.id.et_length)).setText("48");
        tap(create.findViewById(R.id.txt_create));
        waitFor(create::isFinishing);

        controller.pause().resume();
        // After the reload there are four rows, with the new pallet last and its size on three
        // lines.
        RecyclerView list = rows(controller.get(), 4);
        assertEquals("P-004 - ( Grade: C)", text(row(list, 3), R.id.order_number));
        assertEquals("H: 40\nW: 40\nL: 48", text(row(list, 3), R.id.pallet_size));
    }
}
