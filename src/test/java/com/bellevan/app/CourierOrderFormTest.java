package com.bellevan.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.bellevan.app.gotrove.activities.AirwayBillActivity;
import com.bellevan.app.gotrove.activities.CreateOrderActivity;
import com.bellevan.app.gotrove.activities.GoTroveLoginActivity;
import com.bellevan.app.gotrove.activities.ImportOrdersActivity;
import com.bellevan.app.gotrove.warehouse.ScannerActivity;
import com.bellevan.app.models.Order;
import com.bellevan.app.models.dto.CourierOrderDTO;
import com.google.gson.Gson;
import com.shawnlin.preferencesmanager.PreferencesManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.warehouse.ksa.R;

import androidx.recyclerview.widget.RecyclerView;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import api.ApiClient;
import apiserver.OrderFormRoutes;

/**
 * The courier's order form, airway bills and order import, each screen started as the courier
 * home starts it, signed in as the seeded courier.
 */
public class CourierOrderFormTest extends ScreenTest {

    @Before
    public void signInAsCourier() {
        GoTroveLoginActivity login = launch(GoTroveLoginActivity.class);
        waitFor(() -> login.findViewById(R.id.ll_register_section).getVisibility() == View.VISIBLE);
        ((EditText) login.findViewById(R.id.et_username)).setText("khalid");
        ((EditText) login.findViewById(R.id.et_password)).setText("secret3");
        login.findViewById(R.id.login_button).performClick();
        // Signing in stores the user and the company, then opens the (warehouse) home.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null);
    }

    /** The courier orders made since the seed's. */
    private List<JsonObject> courierOrders() {
        List<JsonObject> made = new ArrayList<>();
        for (JsonElement order : server.state.getAsJsonArray("courier_orders")) {
            if (order.getAsJsonObject().get("id").getAsInt() > 405)
                made.add(order.getAsJsonObject());
        }
        return made;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** An .xlsx whose first row names the template's columns and whose rows hold these values. */
    private static Uri sheet(String[]... rows) throws Exception {
        File file = File.createTempFile("orders", ".xlsx");
        try (Workbook workbook = new XSSFWorkbook(); FileOutputStream out = new FileOutputStream(file)) {
            Sheet sheet = workbook.createSheet();
            List<String[]> all = new ArrayList<>();
            all.add(OrderFormRoutes.COLUMNS);
            all.addAll(Arrays.asList(rows));
            for (int r = 0; r < all.size(); r++) {
                Row row = sheet.createRow(r);
                for (int c = 0; c < all.get(r).length; c++)
                    row.createCell(c).setCellValue(all.get(r)[c]);
            }
            workbook.write(out);
        }
        return Uri.fromFile(file);
    }

    private static String[] row(String reference, String name, String phone) {
        return new String[]{reference, name, phone, "Tahlia Street 5", "Riyadh", "12211", "1.5", "1", "50", "120", "2026-12-20", "Fragile"};
    }

    /** Taps the import card and picks the file, as the system's file picker hands it back. */
    private static ImportOrdersActivity importFile(Uri file) {
        ImportOrdersActivity screen = launch(ImportOrdersActivity.class);
        screen.findViewById(R.id.import_excel_btn).performClick();
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(file));
        return screen;
    }

    /** The order form as the courier home opens it, its products and vehicle types loaded. */
    private static CreateOrderActivity orderForm() {
        CreateOrderActivity form = launch(CreateOrderActivity.class);
        RecyclerView products = form.findViewById(R.id.rv_product_list);
        Spinner vehicles = form.findViewById(R.id.sp_vehicle_spinner);
        waitFor(() -> products.getAdapter() != null && products.getChildCount() == 4 && vehicles.getCount() == 3);
        return form;
    }

    private static View product(Activity form, int position) {
        return ((RecyclerView) form.findViewById(R.id.rv_product_list)).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String count(Activity form, int position) {
        return ((TextView) product(form, position).findViewById(R.id.text_quantity)).getText().toString();
    }

    /** Scrolls the form to the view as a person would, and checks that it then shows whole. */
    private static View reach(View view) {
        waitFor(() -> true);
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        Rect shown = new Rect();
        assertTrue(view.getGlobalVisibleRect(shown) && shown.height() == view.getHeight());
        return view;
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) reach(activity.findViewById(id))).setText(text);
    }

    @Test
    public void aNewOrderIsCreatedWithItsItemsAndTotals() {
        BaseApplication.isEditMode = false;
        BaseApplication.currentOrder = null;
        CreateOrderActivity form = orderForm();
        assertEquals("Create Order", text(form, R.id.textView));
        assertEquals("SAR 25.0", ((TextView) product(form, 1).findViewById(R.id.tv_product_price)).getText().toString());
        tap(reach(product(form, 0).findViewById(R.id.image_add)));
        tap(reach(product(form, 0).findViewById(R.id.image_add)));
        tap(reach(product(form, 1).findViewById(R.id.image_add)));
        tap(reach(product(form, 1).findViewById(R.id.image_add)));
        tap(reach(product(form, 1).findViewById(R.id.image_sub)));
        assertEquals("2", count(form, 0));
        assertEquals("3 Items", text(form, R.id.tvItemCount));
        assertEquals("SAR 55.00", text(form, R.id.tvItemAmount));
        ((Spinner) form.findViewById(R.id.sp_vehicle_spinner)).setSelection(1);
        tap(reach(form.findViewById(R.id.cvPHomeLocation)));
        tap(reach(form.findViewById(R.id.img_move_next)));
        type(form, R.id.deliver_name, "Huda");
        type(form, R.id.deliver_mobile, "0551111111");
        tap(reach(form.findViewById(R.id.cvWorkLocation)));
        type(form, R.id.edCOD, "60");
        tap(reach(form.findViewById(R.id.tvSubmit)));

        waitFor(form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        assertEquals(1, courierOrders().size());
        JsonObject order = courierOrders().get(0);
        assertEquals(2, order.get("vehicle_type").getAsInt());
        assertEquals(55.0, order.get("total_amount").getAsDouble(), 0.001);
        assertEquals("60", order.get("to_be_received_cod").getAsString());
        assertEquals("Olaya Street 12, Riyadh", order.get("pickup_address").getAsString());
        assertEquals("King Fahd Road, Riyadh", order.get("receiver_address").getAsString());
        assertEquals("0551111111", order.get("receiver_phone").getAsString());
        JsonArray items = order.getAsJsonArray("order_items");
        assertEquals(2, items.size());
        assertEquals(1, items.get(0).getAsJsonObject().getAsJsonObject("item").get("id").getAsInt());
        assertEquals(2, items.get(0).getAsJsonObject().get("quantity").getAsInt());
        assertEquals(1, items.get(1).getAsJsonObject().get("quantity").getAsInt());
    }

    @Test
    public void submitWithoutItemsOrReceiverMobileCreatesNothing() {
        BaseApplication.isEditMode = false;
        CreateOrderActivity form = orderForm();
        tap(reach(form.findViewById(R.id.tvSubmit)));
        assertEquals("Please add at least one product", ShadowToast.getTextOfLatestToast());
        tap(reach(product(form, 2).findViewById(R.id.image_add)));
        tap(reach(form.findViewById(R.id.cvPWorkLocation)));
        tap(reach(form.findViewById(R.id.img_move_next)));
        type(form, R.id.deliver_name, "Huda");
        tap(reach(form.findViewById(R.id.cvHomeLocation)));
        tap(reach(form.findViewById(R.id.tvSubmit)));
        assertEquals("Please enter receiver mobile", ShadowToast.getTextOfLatestToast());
        waitFor(() -> true);
        assertEquals(0, courierOrders().size());
        assertTrue(!form.isFinishing());
        // Back walks to the first step, then closes the form.
        form.onBackPressed();
        assertEquals(View.VISIBLE, form.findViewById(R.id.img_move_next).getVisibility());
        assertTrue(!form.findViewById(R.id.deliver_name).isShown() && !form.findViewById(R.id.cvChangeLocation).isShown());
        form.onBackPressed();
        assertTrue(form.isFinishing());
    }

    @Test
    public void aTypedCodeAndAScanResultEachAddTheirProduct() {
        BaseApplication.isEditMode = false;
        CreateOrderActivity form = orderForm();
        type(form, R.id.edt_barcode, "CP-LARGE");
        tap(reach(form.findViewById(R.id.cvTxt)));
        assertEquals("1", count(form, 2));

        tap(reach(form.findViewById(R.id.cvCamera)));
        Intent started = shadowOf(form).getNextStartedActivityForResult().intent;
        ScannerActivity scanner = Robolectric.buildActivity(ScannerActivity.class, started).setup().get();
        type(scanner, R.id.edt_skucode, "CP-DOC");
        scanner.findViewById(R.id.cvAdd).performClick();
        assertTrue(scanner.isFinishing());
        shadowOf(form).receiveResult(started, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        assertEquals("1", count(form, 0));
        assertEquals("2 Items", text(form, R.id.tvItemCount));
        assertEquals("SAR 55.00", text(form, R.id.tvItemAmount));
    }

    @Test
    public void editModeChangesTheSameOrder() {
        JsonObject saved = new Gson().fromJson("{\"id\": 407, \"status\": {\"id\": 1, \"name\": \"new\"}, \"created_by\": \"khalid\","
                + " \"tracking_no\": \"TRK000407\", \"vehicle_type\": 3, \"pickup_address\": \"Olaya Street 12, Riyadh\","
                + " \"receiver_address\": \"Tahlia Street 5\", \"receiver_name\": \"Huda\", \"receiver_phone\": \"0551111111\","
                + " \"to_be_received_cod\": \"20\", \"order_items\": [{\"id\": 1, \"quantity\": 2, \"item\": {\"id\": 3, \"price\": 40.0}}]}", JsonObject.class);
        server.state.getAsJsonArray("courier_orders").add(saved);
        BaseApplication.currentOrder = new Gson().fromJson(saved, Order.class);
        BaseApplication.isEditMode = true;
        CreateOrderActivity form = orderForm();
        assertEquals("Edit Order", text(form, R.id.textView));
        waitFor(() -> "2".equals(count(form, 2)));
        assertEquals(2, ((Spinner) form.findViewById(R.id.sp_vehicle_spinner)).getSelectedItemPosition());
        tap(reach(product(form, 0).findViewById(R.id.image_add)));
        tap(reach(form.findViewById(R.id.img_move_next)));
        assertEquals("Huda", text(form, R.id.deliver_name));
        type(form, R.id.deliver_mobile, "0559999999");
        tap(reach(form.findViewById(R.id.tvSubmit)));

        waitFor(form::isFinishing);
        assertEquals(1, courierOrders().size());
        JsonObject order = courierOrders().get(0);
        assertEquals(407, order.get("id").getAsInt());
        assertEquals("0559999999", order.get("receiver_phone").getAsString());
        assertEquals(95.0, order.get("total_amount").getAsDouble(), 0.001);
        assertEquals(3, order.get("vehicle_type").getAsInt());
    }

    @Test
    public void anOrderOfTwoAndThreeUnitsShowsFiveNumberedBills() {
        CourierOrderDTO form = new CourierOrderDTO();
        form.getItems().add(new CourierOrderDTO.Item(1, 2));
        form.getItems().add(new CourierOrderDTO.Item(2, 3));
        form.setVehicle_type(1);
        form.setPickup_address("Olaya Street 12, Riyadh");
        form.setReceiver_address("Tahlia Street 5");
        form.setReceiver_name("Huda");
        form.setReceiver_phone("0551111111");
        Order[] made = new Order[1];
        new ApiClient(RuntimeEnvironment.getApplication()).createCourierOrder(form, (order, success, message) -> made[0] = order);
        waitFor(() -> made[0] != null);
        // The journey plan's airway-bill action hands the order over so.
        BaseApplication.currentOrder = made[0];
        AirwayBillActivity bills = launch(AirwayBillActivity.class);
        RecyclerView list = bills.findViewById(R.id.rc_order_list);
        waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
        assertEquals(5, list.getAdapter().getItemCount());
        for (int i = 0; i < 5; i++) {
            list.scrollToPosition(i);
            int position = i;
            waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
            View bill = list.findViewHolderForAdapterPosition(i).itemView;
            assertEquals((i + 1) + " of 5", ((TextView) bill.findViewById(R.id.txt_peices_value)).getText().toString());
            assertEquals(made[0].getTracking_no(), ((TextView) bill.findViewById(R.id.tracking_no)).getText().toString());
            assertEquals("Huda", ((TextView) bill.findViewById(R.id.txt_receiver_name_value)).getText().toString());
        }
        // No printer was chosen: the status stays hidden.
        assertEquals(View.GONE, bills.findViewById(R.id.txt_printer_status).getVisibility());
    }

    @Test
    public void theSavedPrinterShowsWhenItIsPaired() {
        // The printer settings save its name; Bluetooth knows it as a paired device.
        PreferencesManager.putString("printer_name", "AWB Printer");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
        shadowOf(bluetooth).setEnabled(true);
        BluetoothDevice printer = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(printer).setName("AWB Printer");
        shadowOf(bluetooth).setBondedDevices(Collections.singleton(printer));
        BaseApplication.currentOrder = new Order();
        AirwayBillActivity bills = launch(AirwayBillActivity.class);
        waitFor(() -> "Printer: AWB Printer".equals(text(bills, R.id.txt_printer_status)));
        assertEquals(View.VISIBLE, bills.findViewById(R.id.txt_printer_status).getVisibility());
    }

    @Test
    public void aSheetOfThreeRowsCreatesThreeOrders() throws Exception {
        ImportOrdersActivity screen = importFile(sheet(row("R-1", "Huda", "0551111111"),
                row("R-2", "Faisal", "0552222222"), row("R-3", "Noura", "0553333333")));
        waitFor(screen::isFinishing);
        assertEquals(3, courierOrders().size());
        JsonObject second = courierOrders().get(1);
        assertEquals("Faisal", second.get("receiver_name").getAsString());
        assertEquals("0552222222", second.get("receiver_phone").getAsString());
        assertEquals("khalid", second.get("created_by").getAsString());
    }

    @Test
    public void aRowWithoutThePhoneCreatesNoneAndSaysWhichRow() throws Exception {
        ImportOrdersActivity screen = importFile(sheet(row("R-1", "Huda", "0551111111"), row("R-2", "Faisal", "")));
        String message = "Row 3: Receiver phone number is required.";
        waitFor(() -> message.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, screen.findViewById(R.id.ll_progress).getVisibility());
        assertEquals(0, courierOrders().size());
        assertTrue(!screen.isFinishing());
    }

    @Test
    public void theDownloadedTemplateHasTheImportColumns() throws Exception {
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Import_Order_Template.xlsx");
        saved.delete();
        ImportOrdersActivity screen = launch(ImportOrdersActivity.class);
        screen.findViewById(R.id.download_excel_btn).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
        try (Workbook workbook = WorkbookFactory.create(new FileInputStream(saved))) {
            Row header = workbook.getSheetAt(0).getRow(0);
            List<String> columns = new ArrayList<>();
            for (int c = 0; c < header.getLastCellNum(); c++)
                columns.add(header.getCell(c).getStringCellValue());
            assertEquals(Arrays.asList(OrderFormRoutes.COLUMNS), columns);
        }
    }
}
