package com.bellevan.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Spinner;

import com.bellevan.app.gotrove.activities.GoTroveLoginActivity;
import com.bellevan.app.gotrove.warehouse.DashboardWarehouse;
import com.bellevan.app.base.ui.views.RQuantityView;
import com.bellevan.app.gotrove.warehouse.ScannerActivity;
import com.bellevan.app.models.Order;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.bellevan.app.paytabs.PayTabsActivity;
import com.google.gson.JsonArray;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.warehouse.ksa.R;

import org.junit.Test;

import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import api.ApiClient;
import app.journey.OrderDetailDialog;
import data.OrderRepository;
import me.dm7.barcodescanner.zxing.ZXingScannerView;
import printer.ReceiptPrinter;

/** The courier's order detail and the screens it opens, signed in as the seeded courier. */
public class OrderDetailTest extends ScreenTest {

    /** Signs in as the seeded courier; the sign-in screen opens the warehouse home (as it does for every role), which hosts the dialog. */
    private static DashboardWarehouse signInAsCourier() {
        GoTroveLoginActivity login = launch(GoTroveLoginActivity.class);
        waitFor(() -> login.findViewById(R.id.ll_register_section).getVisibility() == View.VISIBLE);
        ((EditText) login.findViewById(R.id.et_username)).setText("khalid");
        ((EditText) login.findViewById(R.id.et_password)).setText("secret3");
        login.findViewById(R.id.login_button).performClick();
        return next(DashboardWarehouse.class);
    }

    /** Opens an order of the courier's journey plan in the detail dialog, as the journey plan does. */
    private static OrderDetailDialog open(DashboardWarehouse host, long id) {
        boolean[] loaded = {false};
        new ApiClient(host).loadJourneyPlan(fromServer -> loaded[0] = true, new OrderRepository(), (orders, ok, message) -> { });
        waitFor(() -> loaded[0]);
        OrderDetailDialog dialog = OrderDetailDialog.newInstance(host.getSupportFragmentManager(), stored(id), host, () -> { }, null);
        waitFor(() -> dialog.getView() != null);
        return dialog;
    }

    private static String proceedText(OrderDetailDialog dialog) {
        return ((TextView) dialog.getView().findViewById(R.id.btn_proceed)).getText().toString();
    }

    /**
     * Runs the main looper, its clock moving a frame at a time so that the dialog's window is laid
     * out (its spinners report their selection), until the condition holds.
     */
    private static void settle(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            for (android.app.Dialog shown : ShadowDialog.getShownDialogs()) {
                View window = shown.getWindow().getDecorView();
                if (window.isLayoutRequested()) {
                    window.measure(View.MeasureSpec.makeMeasureSpec(window.getWidth(), View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(window.getHeight(), View.MeasureSpec.EXACTLY));
                    window.layout(0, 0, window.getWidth(), window.getHeight());
                }
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
        }
    }

    /** Taps the dialog's proceed card once the server has answered the previous tap. */
    private static void proceed(OrderDetailDialog dialog, String label) {
        settle(() -> label.equals(proceedText(dialog)));
        dialog.getView().findViewById(R.id.cvButtonProceed).performClick();
    }

    /** The next screen of this type that the host started for a result. */
    private static Intent startedForResult(Activity host, Class<?> type) {
        Intent[] started = new Intent[1];
        settle(() -> {
            org.robolectric.shadows.ShadowActivity.IntentForResult next = shadowOf(host).getNextStartedActivityForResult();
            if (next != null && next.intent.getComponent().getClassName().equals(type.getName()))
                started[0] = next.intent;
            return started[0] != null;
        });
        return started[0];
    }

    private static Order stored(long id) {
        for (Order order : new OrderRepository().getOrders())
            if (order.getId() == id)
                return order;
        return null;
    }

    private JsonObject serverOrder(long id) {
        for (JsonElement order : server.state.getAsJsonArray("courier_orders"))
            if (order.getAsJsonObject().get("id").getAsLong() == id)
                return order.getAsJsonObject();
        return null;
    }

    /** Opens the signature pad and signs on it. */
    private static void sign(OrderDetailDialog dialog) {
        if (dialog.getView().findViewById(R.id.ll_signature_pad_container).getVisibility() != View.VISIBLE)
            dialog.getView().findViewById(R.id.cvSignatureExpandable).performClick();
        SignaturePad pad = dialog.getView().findViewById(R.id.signature_pad);
        settle(() -> pad.getWidth() > 0);
        Bitmap signature = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        signature.eraseColor(0xFF000000);
        pad.setSignatureBitmap(signature);
    }

    @Test
    public void anOrderIsAcceptedArrivedVerifiedAndDeliveredForCash() {
        server.state.getAsJsonObject("courier_company").addProperty("is_accepted", 1);
        DashboardWarehouse home = signInAsCourier();
        OrderDetailDialog dialog = open(home, 301);
        proceed(dialog, "Accept");
        waitFor(() -> serverOrder(301).get("is_accepted_fullfilment_order").getAsInt() == 1);
        proceed(dialog, "Arrive");
        waitFor(() -> serverOrder(301).get("is_order_arrived").getAsInt() == 1);
        dialog.getView().findViewById(R.id.cvMVerify).performClick();
        waitFor(() -> ShadowToast.showedToast("Barcode verified successfully"));
        // The pickup reloads the journey plan into the store and the dialog from it.
        settle(() -> stored(301).getIs_order_pickup() == 1);
        ((EditText) dialog.getView().findViewById(R.id.et_received_amount)).setText("100");
        sign(dialog);
        proceed(dialog, "Deliver");
        waitFor(() -> serverOrder(301).getAsJsonObject("status").get("id").getAsInt() == 3);
        assertEquals(100.0, serverOrder(301).get("received_amount").getAsDouble(), 0.001);

        // The delivered order's invoice goes to the receipt printer.
        settle(() -> dialog.getView().findViewById(R.id.ll_final_buttons).getVisibility() == View.VISIBLE);
        int printed = ReceiptPrinter.printed().size();
        dialog.getView().findViewById(R.id.cvPrintInvoice).performClick();
        assertEquals(printed + 1, ReceiptPrinter.printed().size());
        assertTrue(ReceiptPrinter.printed().get(printed).text.contains("Order #301 TRK-301"));
    }

    @Test
    public void aScannedTrackingNumberVerifiesTheParcel() {
        server.state.getAsJsonObject("courier_company").addProperty("is_accepted", 1);
        DashboardWarehouse home = signInAsCourier();
        OrderDetailDialog dialog = open(home, 302);
        dialog.getView().findViewById(R.id.cvScan).performClick();
        Intent scanner = startedForResult(home, ScannerActivity.class);
        shadowOf(home).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("scanned_data", "TRK-302"));
        waitFor(() -> ShadowToast.showedToast("Barcode verified successfully"));
        assertEquals("AtCustomerSite", serverOrder(302).getAsJsonObject("scan_state").get("name").getAsString());
    }

    @Test
    public void aSkipTakesTheChosenReason() {
        DashboardWarehouse home = signInAsCourier();
        boolean[] loaded = {false};
        home.loadData(1, ok -> loaded[0] = true);
        waitFor(() -> loaded[0]);
        OrderDetailDialog dialog = open(home, 303);
        ((Spinner) dialog.getView().findViewById(R.id.sp_skip_spinner)).setSelection(1);
        proceed(dialog, "Skip");
        waitFor(() -> serverOrder(303).getAsJsonObject("status").get("id").getAsInt() == 10);
        assertEquals("1", serverOrder(303).get("skip_reason").getAsString());
    }

    @Test
    public void deliveringWithoutTheRequiredSignatureIsRefused() {
        DashboardWarehouse home = signInAsCourier();
        OrderDetailDialog dialog = open(home, 302);
        proceed(dialog, "Deliver");
        settle(() -> ShadowToast.showedToast("Signature is required"));
        assertEquals(1, serverOrder(302).getAsJsonObject("status").get("id").getAsInt());
    }

    @Test
    public void aReturnedQuantityLeavesTheRestOnTheOrder() {
        DashboardWarehouse home = signInAsCourier();
        OrderDetailDialog dialog = open(home, 302);
        dialog.getView().findViewById(R.id.cvReturnMode).performClick();
        RecyclerView items = dialog.getView().findViewById(R.id.co_order_list);
        settle(() -> items.findViewHolderForAdapterPosition(1) != null);
        items.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.edit_button).performClick();
        View returnDialog = ShadowDialog.getLatestDialog().findViewById(R.id.item_quantity).getRootView();
        ((RQuantityView) returnDialog.findViewById(R.id.item_quantity)).setQuantity(1);
        returnDialog.findViewById(R.id.cvEditOrder).performClick();
        proceed(dialog, "Complete Return");
        JsonObject item = serverOrder(302).getAsJsonArray("order_items").get(0).getAsJsonObject();
        waitFor(() -> item.has("returned_quantity"));
        assertEquals(1, item.get("returned_quantity").getAsInt());
        assertEquals(2, item.get("quantity").getAsInt());
    }

    @Test
    public void aCardPaymentCompletesTheOrder() {
        DashboardWarehouse home = signInAsCourier();
        OrderDetailDialog dialog = open(home, 302);
        dialog.getView().findViewById(R.id.cvCardRegistered).performClick();
        sign(dialog);
        proceed(dialog, "Deliver");
        Intent card = startedForResult(home, PayTabsActivity.class);
        PayTabsActivity screen = Robolectric.buildActivity(PayTabsActivity.class, card).setup().get();
        fillBilling(screen);
        screen.findViewById(R.id.pay).performClick();
        waitFor(screen::isFinishing);
        shadowOf(home).receiveResult(card, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        waitFor(() -> serverOrder(302).getAsJsonObject("status").get("id").getAsInt() == 3);
        assertEquals(1, serverOrder(302).get("payment_mode").getAsInt());
        assertEquals(transactions().get(0).getAsJsonObject().get("transaction_id").getAsString(), serverOrder(302).get("trans_ref").getAsString());
    }

    /** A camera preview frame (NV21, 640 x 480) showing this code as a Code 128 barcode. */
    private static byte[] frame(String code) throws Exception {
        BitMatrix bars = new MultiFormatWriter().encode(code, BarcodeFormat.CODE_128, 400, 200);
        byte[] frame = new byte[640 * 480 * 3 / 2];
        for (int y = 0; y < 480; y++)
            for (int x = 0; x < 640; x++) {
                int bx = x - 120, by = y - 140;
                boolean dark = bx >= 0 && bx < 400 && by >= 0 && by < 200 && bars.get(bx, by);
                frame[y * 640 + x] = (byte) (dark ? 0 : 255);
            }
        return frame;
    }

    @Test
    public void theScannerReturnsATypedOrAScannedCode() throws Exception {
        ScannerActivity typed = launch(ScannerActivity.class);
        ((EditText) typed.findViewById(R.id.edt_skucode)).setText("TRK-301");
        typed.findViewById(R.id.cvAdd).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(typed).getResultCode());
        assertEquals("TRK-301", shadowOf(typed).getResultIntent().getStringExtra("scanned_data"));

        ScannerActivity scanned = launch(ScannerActivity.class);
        ZXingScannerView camera = (ZXingScannerView) ((FrameLayout) scanned.findViewById(R.id.content_frame)).getChildAt(0);
        camera.onPreviewFrame(frame("TRK-302"), null);
        waitFor(scanned::isFinishing);
        assertEquals("TRK-302", shadowOf(scanned).getResultIntent().getStringExtra("scanned_data"));
    }

    /** The card screen as the order detail opens it for order 302, with these keys, billing filled in. */
    private static PayTabsActivity cardScreen(String serverKey) {
        Intent intent = new Intent().putExtra("Orderid", 302L).putExtra("profile_id", "PT-1001")
                .putExtra("server_key", serverKey).putExtra("client_key", "CKEY-2B9C").putExtra("order_amount", 60.0);
        intent.setClass(RuntimeEnvironment.getApplication(), PayTabsActivity.class);
        PayTabsActivity screen = Robolectric.buildActivity(PayTabsActivity.class, intent).setup().get();
        fillBilling(screen);
        return screen;
    }

    private static void fillBilling(PayTabsActivity screen) {
        int[] fields = {R.id.billing_name, R.id.billing_email, R.id.billing_phone, R.id.street_billing, R.id.city_billing, R.id.country_billing};
        String[] values = {"Majed Ali", "majed@example.com", "0561234502", "21 Tahlia St", "Riyadh", "SA"};
        for (int i = 0; i < fields.length; i++)
            ((EditText) screen.findViewById(fields[i])).setText(values[i]);
    }

    private JsonArray transactions() {
        return server.state.getAsJsonObject("paytabs").getAsJsonArray("transactions");
    }

    @Test
    public void anApprovedCardPaymentReturnsItsTransaction() {
        PayTabsActivity screen = cardScreen("SKEY-7F3A");
        screen.findViewById(R.id.pay).performClick();
        waitFor(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals(true, result.getBooleanExtra("result", false));
        assertEquals(transactions().get(0).getAsJsonObject().get("transaction_id").getAsString(), result.getStringExtra("trans_ref"));
        assertEquals(60.0, transactions().get(0).getAsJsonObject().get("amount").getAsDouble(), 0.001);
    }

    @Test
    public void wrongKeysShowTheGatewaysRefusalAndPayNothing() {
        PayTabsActivity screen = cardScreen("SKEY-WRONG");
        screen.findViewById(R.id.pay).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Authentication failed: check the profile id and keys.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, transactions().size());
        assertEquals(false, screen.isFinishing());
    }
}
