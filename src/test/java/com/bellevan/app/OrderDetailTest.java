package com.bellevan.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.bellevan.app.gotrove.warehouse.ScannerActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.warehouse.ksa.R;

import org.junit.Test;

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
}
