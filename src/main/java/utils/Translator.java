package utils;

import android.graphics.Bitmap;
import android.util.Base64;

import com.bellevan.app.models.Company;
import com.bellevan.app.models.LanguageLabels;
import com.bellevan.app.models.Product;

import java.io.ByteArrayOutputStream;
import java.util.List;

/**
 * Label translation: each text is looked up by its exact English text.
 */
public class Translator {

    /** The product the edit screen opens with, set by the screen that opens it. */
    public static Product selectedProduct;

    /** The label's translation, or the text itself where no label with a translation matches. */
    public static String translate(String text, List<LanguageLabels> labels) {
        if (labels != null) {
            for (LanguageLabels label : labels) {
                if (text.equals(label.getLabel()) && label.getTranslation() != null && !label.getTranslation().isEmpty())
                    return label.getTranslation();
            }
        }
        return text;
    }

    /** True when the applied company gives its own primary colour. */
    public static boolean isThemed() {
        Company company = ThemeColors.company();
        return company != null && !company.getColorPrimary().isEmpty();
    }

    /** The bitmap scaled so that its longer side is at most maxSize, keeping its proportions. */
    public static Bitmap resizeBitmap(Bitmap bitmap, int maxSize) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width <= maxSize && height <= maxSize)
            return bitmap;
        float scale = (float) maxSize / Math.max(width, height);
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(width * scale)), Math.max(1, Math.round(height * scale)), true);
    }

    /** The bitmap as PNG, Base64 encoded without line breaks. */
    public static String toBase64(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
