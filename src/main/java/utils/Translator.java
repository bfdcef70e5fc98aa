package utils;

import android.graphics.Bitmap;
import android.util.Base64;

import com.bellevan.app.models.Company;
import com.bellevan.app.models.LanguageLabels;
import com.bellevan.app.models.SourceLanguage;
import com.bellevan.app.models.User;
import com.shawnlin.preferencesmanager.PreferencesManager;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import data.OrderRepository;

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

    // The courier journey plan's numbers and labels

    /** The text with Arabic-Indic and Persian digits (and the Arabic decimal sign) made Western. */
    public static String toEnglishDigits(String text) {
        StringBuilder out = new StringBuilder(text.length());
        for (char c : text.toCharArray()) {
            if (c >= '\u0660' && c <= '\u0669')
                out.append((char) ('0' + c - '\u0660'));
            else if (c >= '\u06F0' && c <= '\u06F9')
                out.append((char) ('0' + c - '\u06F0'));
            else
                out.append(c == '\u066B' ? '.' : c);
        }
        return out.toString();
    }

    /** The amount with two decimals, in the device's locale. */
    public static String formatAmount(double amount) {
        return String.format("%.2f", amount);
    }

    /** The number's digits as the language writes them: Arabic-Indic for "ar", else as given. */
    public static String localizeNumber(String number, String language) {
        if (!"ar".equalsIgnoreCase(language))
            return number;
        StringBuilder out = new StringBuilder(number.length());
        for (char c : number.toCharArray())
            out.append(c >= '0' && c <= '9' ? (char) ('\u0660' + c - '0') : c);
        return out.toString();
    }

    /** The signed-in user's languages besides English; none when nobody is signed in. */
    public static List<SourceLanguage> getSourceLanguages() {
        User user = PreferencesManager.getObject("user_pref", User.class);
        return user == null || user.getTargetLanguages() == null ? new ArrayList<>() : user.getTargetLanguages();
    }

    /** The text in the language with that code, from the stored labels of every screen. */
    public static String translate(String text, String language) {
        for (SourceLanguage source : getSourceLanguages()) {
            if (source.getCode() != null && source.getCode().equalsIgnoreCase(language))
                return translate(text, new OrderRepository().getLanguageLabels(source.getId()));
        }
        return text;
    }
}
