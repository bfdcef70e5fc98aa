package com.bellevan.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.bellevan.app.gotrove.warehouse.ScannerActivity;
import com.bellevan.app.paytabs.PayTabsActivity;
import com.google.gson.JsonArray;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.warehouse.ksa.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

/** The courier's order detail and the screens it opens, signed in as the seeded courier. */
public class OrderDetailTest extends ScreenTest {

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
        int[] fields = {R.id.billing_name, R.id.billing_email, R.id.billing_phone, R.id.street_billing, R.id.city_billing, R.id.country_billing};
        String[] values = {"Majed Ali", "majed@example.com", "0561234502", "21 Tahlia St", "Riyadh", "SA"};
        for (int i = 0; i < fields.length; i++)
            ((EditText) screen.findViewById(fields[i])).setText(values[i]);
        return screen;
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
