package printing;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import printer.ReceiptPrinter;

/**
 * Prints a receipt's text with the company logo (logoData) and a signature on the receipt
 * printer; connected says whether the printer answers.
 */
public class PrinterHelper {

    public static boolean connected;
    public static byte[] logoData;

    public PrinterHelper(Context context) {
        connected = true;
    }

    public static byte[] convertLogo(Bitmap logo) {
        return toPng(logo);
    }

    static byte[] toPng(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    public boolean print(String text, Bitmap signature) {
        List<byte[]> images = new ArrayList<>();
        if (logoData != null)
            images.add(logoData);
        if (signature != null)
            images.add(toPng(signature));
        return connected = ReceiptPrinter.print(text, images);
    }
}
