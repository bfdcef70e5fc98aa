/*
 * Drives the courier's order form, airway bills and order import through Robolectric, opening each
 * screen from the courier home by tapping the buttons a courier taps, then checking what the
 * screen shows and what the fake server's state holds afterwards. Helpers build the form once its
 * product list and vehicle spinner have loaded, scroll each view fully on screen before typing or
 * tapping, and write .xlsx sheets with Apache POI in the import template's column order. New
 * orders are told apart from seeded ones by id, so each test reads only the orders it made. Picker
 * and scanner results are fed back by hand through the activity shadows.
 */
package com.bellevan.app;

import static com.bellevan.app.CourierJourneyTest.courierHome;
import static com.bellevan.app.CourierJourneyTest.row;
import static com.bellevan.app.CourierJourneyTest.tapShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.bellevan.app.gotrove.activities.AirwayBillActivity;
import com.bellevan.app.gotrove.activities.CreateOrderActivity;
import com.bellevan.app.gotrove.activities.DashboardCourierActivity;
import com.bellevan.app.gotrove.activities.GoTroveLoginActivity;
import com.bellevan.app.gotrove.activities.ImportOrdersActivity;
import com.bellevan.app.gotrove.warehouse.ScannerActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.warehouse.ksa.R;

import androidx.recyclerview.widget.RecyclerView;

import app.main.MainActivity;
import courier.CourierFragment;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;


/**
 * The courier's order form, airway bills and order import, each opened from the courier home as
 * the courier opens it.
 */
public class CourierOrderFormTest extends ScreenTest {

    /** The columns of the app's import template. */
    private static final String[] COLUMNS = {"reference_id", "receiver_name", "receiver_phone_number", "receiver_address",
            "city", "postcode", "weight", "pieces", "cod_amount", "order_amount", "delivery_date", "order_notes"};

    /** The courier orders made since the seed's (its last is 452). */
    private List<JsonObject> courierOrders() {
        // Reads the server's shared state each call, so the list reflects every order posted up to
        // that moment, in the server's own order.
        List<JsonObject> made = new ArrayList<>();
        for (JsonElement order : server.state.getAsJsonArray("courier_orders")) {
            // Ids up to 452 belong to the seed; anything higher was posted during the test.
            if (order.getAsJsonObject().get("id").getAsInt() > 452)
                made.add(order.getAsJsonObject());
        }
        return made;
    }

    /**
     * Searches the activity's whole decor view, so the id may sit anywhere in the window,
     * including inside fragments.
     */
    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** An .xlsx whose first row names the template's columns and whose rows hold these values. */
    private static Uri sheet(String[]... rows) throws Exception {
        // Each call makes a fresh temp file, so tests never share a sheet.
        File file = File.createTempFile("orders", ".xlsx");
        // Try-with-resources closes the workbook and the stream after the write, so the file is
        // complete before its URI is handed out.
        try (Workbook workbook = new XSSFWorkbook(); FileOutputStream out = new FileOutputStream(file)) {
            Sheet sheet = workbook.createSheet();
            List<String[]> all = new ArrayList<>();
            // Row 0 is always the header; data rows start at sheet row 1 in the order given.
            all.add(COLUMNS);
            all.addAll(Arrays.asList(rows));
            for (int r = 0; r < all.size(); r++) {
                Row row = sheet.createRow(r);
                // Every cell is written as a string, numbers and dates included, so the import
                // must accept text cells.
                for (int c = 0; c < all.get(r).length; c++)
                    row.createCell(c).setCellValue(all.get(r)[c]);
            }
            workbook.write(out);
        }
        return Uri.fromFile(file);
    }

    private static String[] sheetRow(String reference, String name, String phone) {
        // Values follow COLUMNS in order; only reference, name and phone vary, and an empty phone
        // string leaves that cell blank rather than absent.
        return new String[]{reference, name, phone, "Tahlia & Olaya Street 5", "Riyadh", "12211", "1.5", "1", "50", "120", "2026-12-20", "Fragile"};
    }

    /** The import screen as the courier home's import button opens it. */
    private static ImportOrdersActivity importScreen() {
        // Goes through the courier home each time, so the screen starts exactly as a user would
        // reach it.
        tapShown(courierHome().findViewById(R.id.fab_import));
        return next(ImportOrdersActivity.class);
    }

    /** Taps the import card and picks the file, as the system's file picker hands it back. */
    private static ImportOrdersActivity importFile(Uri file) {
        ImportOrdersActivity screen = importScreen();
        tapShown(screen.findViewById(R.id.import_excel_btn));
        // Takes the intent the import button launched; the assertion below proves it was a content
        // picker rather than some other screen.
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // Hands the sheet back as if the picker returned it with RESULT_OK, which is what starts
        // the import.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(file));
        return screen;
    }

    /** The order form as the courier home's order button opens it, its products and vehicle types loaded. */
    private static CreateOrderActivity orderForm() {
        tapShown(courierHome().findViewById(R.id.fab_order));
        return loaded(next(CreateOrderActivity.class));
    }

    private static CreateOrderActivity loaded(CreateOrderActivity form) {
        RecyclerView products = form.findViewById(R.id.rv_product_list);
        Spinner vehicles = form.findViewById(R.id.sp_vehicle_spinner);
        // The form counts as ready only when all four products are laid out and the spinner holds
        // three vehicle types; tests that index products 0 to 3 rely on this.
        waitFor(() -> products.getAdapter() != null && products.getChildCount() == 4 && vehicles.getCount() == 3);
        return form;
    }

    private static View product(Activity form, int position) {
        // Throws a NullPointerException if the row at that position is not laid out, which is why
        // loaded waits for all four children first.
        return ((RecyclerView) form.findViewById(R.id.rv_product_list)).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String count(Activity form, int position) {
        return ((TextView) product(form, position).findViewById(R.id.text_quantity)).getText().toString();
    }

    /** Scrolls the form to the view as a person would, and checks that it then shows whole. */
    private static View reach(View view) {
        // Lets pending main-looper work run first, so layout sizes are current before scrolling.
        waitFor(() -> true);
        // With immediate set, the scroll happens at once instead of animating.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        Rect shown = new Rect();
        // The visible height must equal the full height, so a half-clipped view fails the test
        // instead of being tapped.
        assertTrue(view.getGlobalVisibleRect(shown) && shown.height() == view.getHeight());
        return view;
    }

    /**
     * Scrolls before typing so a field hidden below the fold fails here, the same way a person
     * could not reach it.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) reach(activity.findViewById(id))).setText(text);
    }

    /**
     * Matches by id as a long and returns null when the id is absent, so callers must know the
     * order exists.
     */
    private JsonObject serverOrder(long id) {
        for (JsonElement order : server.state.getAsJsonArray("courier_orders"))
            if (order.getAsJsonObject().get("id").getAsLong() == id)
                return order.getAsJsonObject();
        return null;
    }

    @Test
    public void aNewOrderIsCreatedWithItsItemsAndTotals() {
        CreateOrderActivity form = orderForm();
        assertEquals("Create Order", text(form, R.id.textView));
        assertEquals("SAR 25.0", ((TextView) product(form, 1).findViewById(R.id.tv_product_price)).getText().toString());
        // Product 0 goes up twice, product 1 up twice and down once, product 3 once: 2 + 1 + 1 = 4
        // items across three products.
        tap(reach(product(form, 0).findViewById(R.id.image_add)));
        tap(reach(product(form, 0).findViewById(R.id.image_add)));
        tap(reach(product(form, 1).findViewById(R.id.image_add)));
        tap(reach(product(form, 1).findViewById(R.id.image_add)));
        tap(reach(product(form, 1).findViewById(R.id.image_sub)));
        tap(reach(product(form, 3).findViewById(R.id.image_add)));
        assertEquals("2", count(form, 0));
        assertEquals("4 Items", text(form, R.id.tvItemCount));
        // The price per kilometre counts once both points are known.
        assertEquals("SAR 55.00", text(form, R.id.tvItemAmount));
        ((Spinner) form.findViewById(R.id.sp_vehicle_spinner)).setSelection(1);
        // Picks the pickup point from the first step before moving to the receiver step.
        tap(reach(form.findViewById(R.id.cvPHomeLocation)));
        tap(reach(form.findViewById(R.id.img_move_next)));
        type(form, R.id.deliver_name, "Huda");
        type(form, R.id.deliver_mobile, "0551111111");
        tap(reach(form.findViewById(R.id.cvWorkLocation)));
        type(form, R.id.edCOD, "60");
        // Captured before submitting so the shown total can be compared with the stored one after
        // the form closes.
        String shown = text(form, R.id.tvItemAmount);
        tap(reach(form.findViewById(R.id.tvSubmit)));

        // The form closes itself only after a successful post, and the result code tells its
        // caller to refresh.
        waitFor(form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        assertEquals(1, courierOrders().size());
        JsonObject order = courierOrders().get(0);
        assertEquals(2, order.get("vehicle_type").getAsInt());
        // The server's total is the one the form showed.
        assertEquals("SAR 60.34", shown);
        assertEquals(60.34, order.get("total_amount").getAsDouble(), 0.001);
        assertEquals("60", order.get("to_be_received_cod").getAsString());
        assertEquals("Olaya Street 12, Riyadh", order.get("pickup_address").getAsString());
        assertEquals("King Fahd Road, Riyadh", order.get("receiver_address").getAsString());
        assertEquals("0551111111", order.get("receiver_phone").getAsString());
        JsonArray items = order.getAsJsonArray("order_items");
        // Three distinct products carry quantities, so three items; product 0 comes first with
        // quantity 2, product 1 next with 1.
        assertEquals(3, items.size());
        assertEquals(1, items.get(0).getAsJsonObject().getAsJsonObject("item").get("id").getAsInt());
        assertEquals(2, items.get(0).getAsJsonObject().get("quantity").getAsInt());
        assertEquals(1, items.get(1).getAsJsonObject().get("quantity").getAsInt());
    }

    @Test
    public void submitWithoutItemsOrReceiverMobileCreatesNothing() {
        CreateOrderActivity form = orderForm();
        // With nothing added the form stops at the product check before any receiver check runs.
        tap(reach(form.findViewById(R.id.tvSubmit)));
        assertEquals("Please add at least one product", ShadowToast.getTextOfLatestToast());
        tap(reach(product(form, 2).findViewById(R.id.image_add)));
        tap(reach(form.findViewById(R.id.cvPWorkLocation)));
        tap(reach(form.findViewById(R.id.img_move_next)));
        type(form, R.id.deliver_name, "Huda");
        tap(reach(form.findViewById(R.id.cvHomeLocation)));
        tap(reach(form.findViewById(R.id.tvSubmit)));
        // The name and drop-off are filled but the mobile is not, so this is the check that now
        // blocks the post.
        assertEquals("Please enter receiver mobile", ShadowToast.getTextOfLatestToast());
        waitFor(() -> true);
        assertEquals(0, courierOrders().size());
        // The form stays open so the courier can add the missing number.
        assertTrue(!form.isFinishing());
        // Back walks to the first step, then closes the form.
        form.onBackPressed();
        // The first back press returns to the product step: the next arrow is visible again and
        // the receiver fields are hidden.
        assertEquals(View.VISIBLE, form.findViewById(R.id.img_move_next).getVisibility());
        assertTrue(!form.findViewById(R.id.deliver_name).isShown() && !form.findViewById(R.id.cvChangeLocation).isShown());
        // Only a back press on the first step closes the form.
        form.onBackPressed();
        assertTrue(form.isFinishing());
    }

    @Test
    public void aTypedCodeAndAScanResultEachAddTheirProduct() {
        CreateOrderActivity form = orderForm();
        // A typed code is matched to its product; this code lands on product 2 with a count of
        // one.
        type(form, R.id.edt_barcode, "CP-LARGE");
        tap(reach(form.findViewById(R.id.cvTxt)));
        assertEquals("1", count(form, 2));

        tap(reach(form.findViewById(R.id.cvCamera)));
        Intent started = shadowOf(form).getNextStartedActivityForResult().intent;
        // Robolectric does not launch the scanner on its own, so it is built from the exact intent
        // the form started.
        ScannerActivity scanner = Robolectric.buildActivity(ScannerActivity.class, started).setup().get();
        type(scanner, R.id.edt_skucode, "CP-DOC");
        tap(reach(scanner.findViewById(R.id.cvAdd)));
        assertTrue(scanner.isFinishing());
        // Passes the scanner's own result code and data back to the form, as the system would on
        // return.
        shadowOf(form).receiveResult(started, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        assertEquals("1", count(form, 0));
        // One unit each of products 2 and 0 gives two items.
        assertEquals("2 Items", text(form, R.id.tvItemCount));
        assertEquals("SAR 55.00", text(form, R.id.tvItemAmount));
    }

    @Test
    public void editModeChangesTheSameOrder() {
        // The journey plan's edit action opens the form on the order.
        tapShown(row(courierHome(), "TRK-302").findViewById(R.id.icon_edit));
        // The same form class opens in edit mode when started from an existing order.
        CreateOrderActivity form = loaded(next(CreateOrderActivity.class));
        assertEquals("Edit Order", text(form, R.id.textView));
        // Waits for the order's saved quantities to be applied, three of product 0 and two of
        // product 1, before changing them.
        waitFor(() -> "3".equals(count(form, 0)) && "2".equals(count(form, 1)));
        tap(reach(product(form, 0).findViewById(R.id.image_add)));
        tap(reach(form.findViewById(R.id.img_move_next)));
        assertEquals("Majed Ali", text(form, R.id.deliver_name));
        type(form, R.id.deliver_mobile, "0559999999");
        tap(reach(form.findViewById(R.id.tvSubmit)));

        waitFor(form::isFinishing);
        // Editing updates order 302 in place, so no order with a new id appears.
        assertEquals(0, courierOrders().size());
        JsonObject order = serverOrder(302);
        assertEquals("0559999999", order.get("receiver_phone").getAsString());
        // After one more unit of product 0 the total is 4 × 15 + 2 × 25 = 60 + 50 = 110.
        assertEquals(4 * 15 + 2 * 25, order.get("total_amount").getAsDouble(), 0.001);
    }

    @Test
    public void anOrderOfTwoAndThreeUnitsShowsFiveNumberedBills() {
        // The journey plan's airway-bill action on order 302, of three and two units.
        tapShown(row(courierHome(), "TRK-302").findViewById(R.id.icon_airways));
        AirwayBillActivity bills = next(AirwayBillActivity.class);
        RecyclerView list = bills.findViewById(R.id.rc_order_list);
        waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
        // One bill per unit: three plus two units give five rows.
        assertEquals(5, list.getAdapter().getItemCount());
        for (int i = 0; i < 5; i++) {
            // Scrolls each position into view first, since the list recycles rows and an
            // off-screen position has no view holder.
            list.scrollToPosition(i);
            int position = i;
            waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
            View bill = list.findViewHolderForAdapterPosition(i).itemView;
            // Pieces read one-based, so position 0 shows "1 of 5" and position 4 shows "5 of 5".
            assertEquals((i + 1) + " of 5", ((TextView) bill.findViewById(R.id.txt_peices_value)).getText().toString());
            assertEquals("TRK-302", ((TextView) bill.findViewById(R.id.tracking_no)).getText().toString());
            assertEquals("Majed Ali", ((TextView) bill.findViewById(R.id.txt_receiver_name_value)).getText().toString());
            assertEquals("Khalid Courier", ((TextView) bill.findViewById(R.id.txt_sender_name_value)).getText().toString());
        }
        // No printer was chosen: the status stays hidden.
        assertEquals(View.GONE, bills.findViewById(R.id.txt_printer_status).getVisibility());
    }

    @Test
    public void theCourierCompanysOrdersTileOpensTheOrderForm() {
        // Signs in first, so the main screen opens on the courier company's home.
        CourierJourneyTest.signInAsCourier();
        MainActivity main = launch(MainActivity.class);
        // The van-sales home's tiles open their screens while GPS is on.
        shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // A one-element array lets the lambda below store the tile it finds, since lambdas may
        // capture only effectively final locals.
        View[] orders = new View[1];
        CourierJourneyTest.settle(() -> {
            // Scans the three home tile rows for the tile titled Orders; a row that is not
            // inflated yet is skipped, and the search repeats until it appears.
            for (int row : new int[]{R.id.ll_home_opt1, R.id.ll_home_opt2, R.id.ll_home_opt3}) {
                LinearLayout tiles = main.findViewById(row);
                for (int i = 0; tiles != null && i < tiles.getChildCount(); i++)
                    if (text(tiles.getChildAt(i), R.id.tvTitle).equals("Orders"))
                        orders[0] = tiles.getChildAt(i);
            }
            return orders[0] != null;
        });
        tapShown(orders[0]);
        // The tile swaps a CourierFragment into the container, and the test waits until its
        // product list holds all four products.
        waitFor(() -> main.getFragmentManager().findFragmentById(R.id.container) instanceof CourierFragment
                && main.<RecyclerView>findViewById(R.id.rv_product_list).getAdapter() != null
                && main.<RecyclerView>findViewById(R.id.rv_product_list).getAdapter().getItemCount() == 4);
    }

    @Test
    public void aSheetOfThreeRowsCreatesThreeOrders() throws Exception {
        // The third name holds double quotes to check that they reach the server unchanged.
        ImportOrdersActivity screen = importFile(sheet(sheetRow("R-1", "Huda", "0551111111"),
                sheetRow("R-2", "Faisal", "0552222222"), sheetRow("R-3", "Noura \"Um Fahad\"", "0553333333")));
        waitFor(screen::isFinishing);
        // All three rows post, in sheet order, so index 1 is the second row.
        assertEquals(3, courierOrders().size());
        JsonObject second = courierOrders().get(1);
        assertEquals("Faisal", second.get("receiver_name").getAsString());
        assertEquals("0552222222", second.get("receiver_phone").getAsString());
        // Address and city arrive joined with one space.
        assertEquals("Tahlia & Olaya Street 5 Riyadh", second.get("receiver_address").getAsString());
        // Imported orders are credited to the signed-in courier.
        assertEquals("khalid", second.get("created_by").getAsString());
        // A name in quotes arrives as written.
        assertEquals("Noura \"Um Fahad\"", courierOrders().get(2).get("receiver_name").getAsString());
    }

    @Test
    public void aRowWithoutThePhoneCreatesNoneAndSaysWhichRow() throws Exception {
        // The second data row has an empty phone, which makes the whole sheet fail validation.
        ImportOrdersActivity screen = importFile(sheet(sheetRow("R-1", "Huda", "0551111111"), sheetRow("R-2", "Faisal", "")));
        // Rows count from 1 with the header as row 1, so the second data row is row 3.
        String message = "Row 3: Receiver phone number is required.";
        waitFor(() -> message.equals(ShadowToast.getTextOfLatestToast()));
        // The progress bar is hidden again once validation fails, and nothing is posted.
        assertEquals(View.GONE, screen.findViewById(R.id.ll_progress).getVisibility());
        assertEquals(0, courierOrders().size());
        assertTrue(!screen.isFinishing());
        // The sheet's rows stay, so export writes them back out for mending.
        tapShown(screen.findViewById(R.id.export_excel_btn));
        Intent save = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, save.getAction());
        File exported = File.createTempFile("export", ".xlsx");
        // Returns a temp file as the chosen save location, so the export writes there.
        shadowOf(screen).receiveResult(save, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(exported)));
        try (Workbook workbook = WorkbookFactory.create(new FileInputStream(exported))) {
            // Row 0 is the header and row 2 the second data row, so Faisal's row is written back
            // as read.
            assertEquals("receiver_name", workbook.getSheetAt(0).getRow(0).getCell(1).getStringCellValue());
            assertEquals("Faisal", workbook.getSheetAt(0).getRow(2).getCell(1).getStringCellValue());
        }
    }

    @Test
    public void theDownloadedTemplateHasTheImportColumns() throws Exception {
        // Removing any earlier copy ensures the file read below was written by this tap.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Import_Order_Template.xlsx");
        saved.delete();
        ImportOrdersActivity screen = importScreen();
        tapShown(screen.findViewById(R.id.download_excel_btn));
        // The download shows a dialog and closes it when done; waiting for it to close means the
        // file is complete.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
        try (Workbook workbook = WorkbookFactory.create(new FileInputStream(saved))) {
            Row header = workbook.getSheetAt(0).getRow(0);
            List<String> columns = new ArrayList<>();
            // getLastCellNum is one past the last cell index, so the loop reads every header cell.
            for (int c = 0; c < header.getLastCellNum(); c++)
                columns.add(header.getCell(c).getStringCellValue());
            assertEquals(Arrays.asList(COLUMNS), columns);
        }
    }
}
