/*
 * Exercises the courier's order detail dialog. Each test opens the courier home and one order's
 * detail through the CourierJourneyTest helpers, drives the dialog's buttons, and checks the fake
 * server's courier_orders entry, OrderRepository or the receipt printer log. The scanner and card
 * payment screens are captured from the home's started-for-result queue and built by hand with
 * that intent. Their result code and intent are then handed back to the home with receiveResult.
 * Between steps, settle waits on a condition so each tap follows the server's answer to the
 * previous one.
 */
package com.bellevan.app;

import static com.bellevan.app.CourierJourneyTest.courierHome;
import static com.bellevan.app.CourierJourneyTest.openDetail;
import static com.bellevan.app.CourierJourneyTest.settle;
import static com.bellevan.app.CourierJourneyTest.tapShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellevan.app.base.ui.views.RQuantityView;
import com.bellevan.app.gotrove.activities.DashboardCourierActivity;
import com.bellevan.app.gotrove.warehouse.ScannerActivity;
import com.bellevan.app.paytabs.PayTabsActivity;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.warehouse.ksa.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.journey.OrderDetailDialog;
import data.OrderRepository;
import printer.ReceiptPrinter;

/** The courier's order detail and the screens it opens, from the courier home's journey plan. */
public class OrderDetailTest extends ScreenTest {

    /**
     * The proceed card's label changes with the order's state, for example Deliver, Skip or
     * Complete Return.
     */
    private static String proceedText(OrderDetailDialog dialog) {
        return ((TextView) dialog.getView().findViewById(R.id.btn_proceed)).getText().toString();
    }

    /** Taps the dialog's proceed card once the server has answered the previous tap. */
    private static void proceed(OrderDetailDialog dialog, String label) {
        // The label names the action the tap will take, so the tap waits until it reads as
        // expected.
        settle(() -> label.equals(proceedText(dialog)));
        tapShown(dialog.getView().findViewById(R.id.cvButtonProceed));
    }

    /** The next screen of this type that the host started for a result. */
    private static Intent startedForResult(Activity host, Class<?> type) {
        // Each poll pops one started-for-result intent from the host. Intents of other types are
        // discarded, not kept, so only a matching start is returned.
        Intent[] started = new Intent[1];
        settle(() -> {
            org.robolectric.shadows.ShadowActivity.IntentForResult next = shadowOf(host).getNextStartedActivityForResult();
            if (next != null && next.intent.getComponent().getClassName().equals(type.getName()))
                started[0] = next.intent;
            return started[0] != null;
        });
        return started[0];
    }

    /**
     * Finds the order with this id in the local repository, or null when it is absent.
     */
    private static com.bellevan.app.models.Order stored(long id) {
        for (com.bellevan.app.models.Order order : new OrderRepository().getOrders())
            if (order.getId() == id)
                return order;
        return null;
    }

    /**
     * Finds the order with this id in the fake server's courier_orders, or null when it is absent.
     */
    private JsonObject serverOrder(long id) {
        for (JsonElement order : server.state.getAsJsonArray("courier_orders"))
            if (order.getAsJsonObject().get("id").getAsLong() == id)
                return order.getAsJsonObject();
        return null;
    }

    /** Opens the signature pad and signs on it with a stroke. */
    private static void sign(OrderDetailDialog dialog) {
        // The pad sits in an expandable section, which is tapped open only when hidden. The wait
        // for a non-zero width makes sure the touch points fall inside a laid-out pad.
        if (dialog.getView().findViewById(R.id.ll_signature_pad_container).getVisibility() != View.VISIBLE)
            tapShown(dialog.getView().findViewById(R.id.cvSignatureExpandable));
        SignaturePad pad = dialog.getView().findViewById(R.id.signature_pad);
        settle(() -> pad.isShown() && pad.getWidth() > 0);
        // All three events share one downTime and are 20 ms apart, drawing one stroke from (10,10)
        // to (90,50).
        long now = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 60, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_UP, 90, 50, 0));
    }

    /** Taps the scan card, types the code on the scanner screen it opens and hands its answer back. */
    private static void scan(DashboardCourierActivity home, OrderDetailDialog dialog, String code) {
        // The scanner reads the code from its SKU field, and cvAdd must finish it immediately. Its
        // result code and intent then go back to the home.
        tapShown(dialog.getView().findViewById(R.id.cvScan));
        Intent started = startedForResult(home, ScannerActivity.class);
        ScannerActivity scanner = Robolectric.buildActivity(ScannerActivity.class, started).setup().get();
        ((EditText) scanner.findViewById(R.id.edt_skucode)).setText(code);
        tapShown(scanner.findViewById(R.id.cvAdd));
        assertTrue(scanner.isFinishing());
        shadowOf(home).receiveResult(started, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
    }

    @Test
    public void anOrderIsVerifiedAndDeliveredForCash() {
        DashboardCourierActivity home = courierHome();
        OrderDetailDialog dialog = openDetail(home, "TRK-301");
        // Verifying marks the parcel. The wait on is_order_pickup == 1 ensures the reloaded order
        // is in the store before the amount is typed.
        tapShown(dialog.getView().findViewById(R.id.cvMVerify));
        waitFor(() -> ShadowToast.showedToast("Barcode verified successfully"));
        // The pickup reloads the journey plan into the store and the dialog from it.
        settle(() -> stored(301).getIs_order_pickup() == 1);
        ((EditText) dialog.getView().findViewById(R.id.et_received_amount)).setText("100");
        // The company asks for the receiver's signature: Deliver shows once signed.
        assertFalse(dialog.getView().findViewById(R.id.cvButtonProceed).isShown());
        // Proceed appears only after signing. The delivery is then checked as status id 3 with the
        // 100 typed.
        sign(dialog);
        proceed(dialog, "Deliver");
        waitFor(() -> serverOrder(301).getAsJsonObject("status").get("id").getAsInt() == 3);
        assertEquals(100.0, serverOrder(301).get("received_amount").getAsDouble(), 0.001);

        // The delivered order's invoice goes to the receipt printer.
        settle(() -> dialog.getView().findViewById(R.id.ll_final_buttons).getVisibility() == View.VISIBLE);
        // The log size before the tap marks where the new receipt lands, so entries already in the
        // log do not matter.
        int printed = ReceiptPrinter.printed().size();
        tapShown(dialog.getView().findViewById(R.id.cvPrintInvoice));
        assertEquals(printed + 1, ReceiptPrinter.printed().size());
        assertTrue(ReceiptPrinter.printed().get(printed).text.contains("Order #301 TRK-301"));
    }

    @Test
    public void aScannedTrackingNumberVerifiesTheParcel() {
        DashboardCourierActivity home = courierHome();
        OrderDetailDialog dialog = openDetail(home, "TRK-302");
        // Another of the courier's orders doesn't match, and the server leaves that order as it was.
        scan(home, dialog, "TRK-301");
        waitFor(() -> ShadowToast.showedToast("Barcode not matched with your current order. Please try again"));
        assertFalse(serverOrder(301).has("scan_state") && serverOrder(301).toString().contains("AtCustomerSite"));
        scan(home, dialog, "TRK-302");
        waitFor(() -> ShadowToast.showedToast("Barcode verified successfully"));
        assertEquals("AtCustomerSite", serverOrder(302).getAsJsonObject("scan_state").get("name").getAsString());
    }

    @Test
    public void aSkipTakesTheChosenReason() {
        DashboardCourierActivity home = courierHome();
        OrderDetailDialog dialog = openDetail(home, "TRK-303");
        Spinner reasons = dialog.getView().findViewById(R.id.sp_skip_spinner);
        // Straight after sign-in the spinner lists the reasons (after its placeholder).
        assertEquals(server.state.getAsJsonArray("skip_reasons").size() + 1, reasons.getCount());
        reasons.setSelection(1);
        // An amount left empty counts as none.
        ((EditText) dialog.getView().findViewById(R.id.et_received_amount)).setText("");
        proceed(dialog, "Skip");
        waitFor(() -> serverOrder(303).getAsJsonObject("status").get("id").getAsInt() == 10);
        assertEquals("1", serverOrder(303).get("skip_reason").getAsString());
    }

    @Test
    public void aReturnedQuantityLeavesTheRestOnTheOrder() {
        DashboardCourierActivity home = courierHome();
        OrderDetailDialog dialog = openDetail(home, "TRK-302");
        tapShown(dialog.getView().findViewById(R.id.cvReturnMode));
        RecyclerView items = dialog.getView().findViewById(R.id.co_order_list);
        settle(() -> items.findViewHolderForAdapterPosition(1) != null);
        tapShown(items.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.edit_button));
        // The return dialog is found through its quantity view's root view.
        View returnDialog = ShadowDialog.getLatestDialog().findViewById(R.id.item_quantity).getRootView();
        // Its stepper's − and + (either side of the count) set the quantity given back to 1.
        RQuantityView returned = returnDialog.findViewById(R.id.item_quantity);
        // Child 0 is minus and child 2 is plus. Starting from 3, for example, minus is tapped
        // twice to reach 1.
        while (returned.getQuantity() != 1)
            tapShown(returned.getChildAt(returned.getQuantity() > 1 ? 0 : 2));
        tapShown(returnDialog.findViewById(R.id.cvEditOrder));
        proceed(dialog, "Complete Return");
        // After the return, the server's first item records returned_quantity 1 and keeps a
        // quantity of 2.
        JsonObject item = serverOrder(302).getAsJsonArray("order_items").get(0).getAsJsonObject();
        waitFor(() -> item.has("returned_quantity"));
        assertEquals(1, item.get("returned_quantity").getAsInt());
        assertEquals(2, item.get("quantity").getAsInt());
    }

    @Test
    public void aCardPaymentCompletesTheOrder() {
        DashboardCourierActivity home = courierHome();
        OrderDetailDialog dialog = openDetail(home, "TRK-302");
        // With the registered card mode chosen, Deliver starts the card payment screen for a
        // result.
        tapShown(dialog.getView().findViewById(R.id.cvCardRegistered));
        sign(dialog);
        proceed(dialog, "Deliver");
        Intent card = startedForResult(home, PayTabsActivity.class);
        PayTabsActivity screen = Robolectric.buildActivity(PayTabsActivity.class, card).setup().get();
        int[] fields = {R.id.billing_name, R.id.billing_email, R.id.billing_phone, R.id.street_billing, R.id.city_billing, R.id.country_billing};
        String[] values = {"Majed Ali", "majed@example.com", "0561234502", "21 Tahlia St", "Riyadh", "SA"};
        // The billing fields are filled from two parallel arrays, each field paired with the value
        // at the same index.
        for (int i = 0; i < fields.length; i++)
            ((EditText) screen.findViewById(fields[i])).setText(values[i]);
        tapShown(screen.findViewById(R.id.pay));
        waitFor(screen::isFinishing);
        shadowOf(home).receiveResult(card, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        waitFor(() -> serverOrder(302).getAsJsonObject("status").get("id").getAsInt() == 3);
        // The order ends with payment_mode 1, and its trans_ref must equal the first transaction
        // id in the fake payment server's list.
        assertEquals(1, serverOrder(302).get("payment_mode").getAsInt());
        JsonArray transactions = server.state.getAsJsonObject("paytabs").getAsJsonArray("transactions");
        assertEquals(transactions.get(0).getAsJsonObject().get("transaction_id").getAsString(), serverOrder(302).get("trans_ref").getAsString());
    }
}
