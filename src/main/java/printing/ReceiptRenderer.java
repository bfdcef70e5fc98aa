package printing;

import android.graphics.Bitmap;

import java.util.Collections;

import printer.ReceiptPrinter;

/** Prints an image with a caption under it (a logo, a barcode label) on the receipt printer. */
public class ReceiptRenderer {

    public Bitmap resize(Bitmap bitmap, int width) {
        int height = Math.max(1, bitmap.getHeight() * width / bitmap.getWidth());
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /** The caption is printed under the image; the receipt printer takes no text size, so textSize is not passed on. */
    public boolean printWithCaption(Bitmap image, String caption, int textSize) {
        return ReceiptPrinter.print(caption, Collections.singletonList(PrinterHelper.toPng(image)));
    }
}
