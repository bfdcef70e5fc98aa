package com.bellevan.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bellevan.app.gotrove.activities.GoTroveLoginActivity;
import com.bellevan.app.gotrove.activities.ImportOrdersActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.warehouse.ksa.R;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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

    @Test
    public void aSheetOfThreeRowsCreatesThreeOrders() throws Exception {
        ImportOrdersActivity screen = importFile(sheet(row("R-1", "Huda", "0551111111"),
                row("R-2", "Faisal", "0552222222"), row("R-3", "Noura", "0553333333")));
        waitFor(screen::isFinishing);
        assertEquals(3, courierOrders().size());
        JsonObject second = courierOrders().get(1);
        assertEquals("Faisal", second.get("receiver_name").getAsString());
        assertEquals("0552222222", second.get("receiver_mobile").getAsString());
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
