package utils;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import com.bellevan.app.models.Company;
import com.bellevan.app.models.Deals;
import com.bellevan.app.models.LanguageLabels;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Label translation: each text is looked up by its exact English text.
 */
public class Translator {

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

    /** The deal the deals list hands to its edit screen. */
    public static Deals selectedDeal;

    /** The value with its digits in the app language's own: Arabic-Indic for Arabic. */
    public static String localizeNumber(String value, String language) {
        if (value == null || !"Arabic".equalsIgnoreCase(language))
            return value;
        StringBuilder out = new StringBuilder();
        for (char c : value.toCharArray())
            out.append(c >= '0' && c <= '9' ? (char) ('\u0660' + (c - '0')) : c);
        return out.toString();
    }

    /** The amount with two decimals, e.g. 12.5 gives "12.50". */
    public static String formatAmount(double amount) {
        return String.format(Locale.US, "%.2f", amount);
    }

    /** True when the app's language is written right to left. */
    public static boolean isRtl() {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }

    /** Asks for a date, starting at today, and writes the chosen one into the field in the pattern. */
    public static void showDatePicker(Activity activity, TextView field, String pattern) {
        Calendar today = Calendar.getInstance();
        new DatePickerDialog(activity, (view, year, month, day) -> {
            Calendar chosen = Calendar.getInstance();
            chosen.set(year, month, day);
            field.setText(new SimpleDateFormat(pattern, Locale.US).format(chosen.getTime()));
        }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)).show();
    }
}
